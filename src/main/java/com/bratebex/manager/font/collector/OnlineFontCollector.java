/*
 * Keeps the list of online fonts loaded by a FontListLoader for one page, hides blacklisted names
 * and names not matching the keyword, sorts it and posts messages to registered Handlers. The
 * constructor seeds a blacklist with three names and starts a TextLoader that adds more names when
 * its download arrives. The first getEntries call starts loading; onCached then delivers interim
 * data (state 3, message arg1 3, arg2 3) and onComplete the final result (message arg1 4, arg2 the
 * new state). resetState returns to state 1 only when no loader is active, so the next getEntries
 * loads again, for example after setPage.
 */
package com.bratebex.manager.font.collector;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.bratebex.manager.font.model.FontInfo;
import com.bratebex.manager.font.feedback.FontListLoader;
import com.bratebex.manager.font.g.AppSettings;
import com.bratebex.manager.font.net.loader.TextLoader;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

public class OnlineFontCollector implements FontListLoader.LoadCallback {
    private final Context context;
    /**
     * 1 means not loaded, 2 loading, 3 cached data shown, then 4, 8, 7 or 10 for onComplete
     * reasons 0 to 3.
     */
    private int state = 1;
    /**
     * Read only when the next load starts; setPage alone does not reload.
     */
    private int page = 1;

    private ArrayList<FontInfo> entries = new ArrayList<>();
    private FontListLoader loader = null;

    public class Listener {
        Handler handler;
        int what;
    }

    private ArrayList<Listener> listeners = new ArrayList<>();

    private String keyword;
    /**
     * Entries whose name exactly matches a blacklisted name are left out of getEntries.
     */
    private HashSet<String> blacklist = new HashSet<>();

    public OnlineFontCollector(Context context) {
        this.context = context;
        blacklist.add("叶根友童体");
        blacklist.add("毛笔简体行书");
        blacklist.add("仿德华体");

        // 在线更新
        TextLoader blacklistLoader = new TextLoader(this.context, "http://blacklist-host.example/list/black_list.txt", new TextLoader.Callback() {
            @Override
            public void onLoaded(String result) {
                // An empty or null download keeps only the built-in names.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // Names are separated by ";", so "A;B;A" adds A and B once; arg1 2 then makes
                // listeners refresh with the larger blacklist.
                String[] fontNames = result.split(";");
                for (String fontName : fontNames) {
                    if (!blacklist.contains(fontName)) {
                        blacklist.add(fontName);
                    }
                }
                notifyListeners(2, 0, 0);
            }
        });
        blacklistLoader.start();
    }

    public void setPage(int page) {
        this.page = page;
    }

    private void startLoading() {
        // Waits for any earlier loader so only one loader fills entries.
        stopLoading();

        state = 2;
        entries.clear();

        loader = new FontListLoader(this.context, this, page, "name", 0);
        loader.start();
    }

    private void stopLoading() {
        // No stop signal is given, so this blocks until the running load finishes.
        if ((loader != null) && loader.isAlive()) {
            try {
                loader.join();
            } catch (InterruptedException e) {
            }
        }
        loader = null;
    }

    /**
     * The first call returns an empty list and starts loading; later calls copy the entries that
     * pass the keyword and blacklist filters.
     */
    public ArrayList<FontInfo> getEntries() {
        ArrayList<FontInfo> es = new ArrayList<>();

        // state 1: nothing loaded yet
        if (1 == state) {
            startLoading();
        } else {
            synchronized (entries) {
                for (int i = 0; i < entries.size(); i++) {
                    if (!TextUtils.isEmpty(keyword)) {
                        if (!entries.get(i).name.toLowerCase().contains(keyword)) {
                            continue;
                        }
                    }
                    if (blacklist.contains(entries.get(i).name)) {
                        continue;
                    }

                    es.add(entries.get(i));
                }
            }
        }

        return es;
    }

    public void resetState() {
        // Ignored while a loader is active; onComplete clears loader, after which this returns to
        // state 1 and posts arg1 2 so listeners call getEntries.
        if (loader == null) {
            state = 1;
        } else {
            return;
        }
        notifyListeners(2, 0, 0);
    }

    private final Comparator<FontInfo> nameComparator = new Comparator<FontInfo>() {
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(FontInfo object1, FontInfo object2) {
            if ((object1.name != null) && (object2.name != null)) {
                return collator.compare(object1.name, object2.name);
            } else if (object1.name != null) {
                return -1;
            } else {
                return 1;
            }
        }
    };

    private final Comparator<FontInfo> dateComparator = new Comparator<FontInfo>() {
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(FontInfo object1, FontInfo object2) {

            if (object1.date < object2.date) {
                return 1;
            } else if (object1.date > object2.date) {
                return -1;
            } else if ((object1.name != null) && (object2.name != null)) {
                return collator.compare(object1.name, object2.name);
            } else if (object1.name != null) {
                return -1;
            } else {
                return 1;
            }
        }
    };

    /**
     * Higher score first, then by name as in nameComparator.
     */
    private final Comparator<FontInfo> popularityComparator = new Comparator<FontInfo>() {
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(FontInfo obj1, FontInfo obj2) {
            if (obj1.score < obj2.score) {
                return 1;
            } else if (obj1.score > obj2.score) {
                return -1;
            } else if ((obj1.name != null) && (obj2.name != null)) {
                return collator.compare(obj1.name, obj2.name);
            } else if (obj1.name != null) {
                return -1;
            } else {
                return 1;
            }
        }
    };

    public void sortByName() {
        sortEntries(nameComparator);
    }

    public void sortByPopularity() {
        sortEntries(popularityComparator);
    }

    public void sortByDate() {
        sortEntries(dateComparator);
    }

    public void addListener(Handler handler, int what) {
        Listener l = new Listener();
        l.handler = handler;
        l.what = what;

        synchronized (listeners) {
            listeners.add(l);
        }
    }

    public void removeListener(Handler handler) {
        synchronized (listeners) {
            for (Listener l : listeners) {
                if (l.handler == handler) {
                    listeners.remove(l);
                    return;
                }
            }
        }
    }

    private void notifyListeners(int arg1, int arg2, Object arg3) {
        synchronized (listeners) {
            for (Listener l : listeners) {
                l.handler.sendMessage(l.handler.obtainMessage(l.what, arg1, arg2, arg3));
            }
        }
    }

    /**
     * Null or empty turns the filter off; the lowercased keyword matches lowercased names in
     * getEntries.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        if (!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword.toLowerCase();
        }
        notifyListeners(2, 0, 0);
    }

    public void onLoadCompleted() {

    }

    @Override
    public void onStart() {
        notifyListeners(1, 0, 0);
    }

    @Override
    public void onCached(ArrayList<FontInfo> data) {
        int sortBy = AppSettings.getInt(context, "online_font_sort_by", 3);
        Comparator<FontInfo> sortBySettings;
        switch (sortBy) {
            case 3:
                sortBySettings = popularityComparator;
                break;
            case 1:
                sortBySettings = nameComparator;
                break;
            case 2:
                sortBySettings = dateComparator;
                break;
            default:
                sortBySettings = popularityComparator;
        }

        synchronized (entries) {
            entries.clear();
            entries.addAll(data);
            Collections.sort(entries, sortBySettings);
        }

        state = 3;
        notifyListeners(3, 3, 0);
    }

    @Override
    public void onComplete(int reason, ArrayList<FontInfo> data) {
        // Only reason 0 replaces entries; other reasons keep what onCached stored. Reason 2, for
        // example, sets state 7, and listeners get arg1 4 with arg2 7; an unlisted reason leaves
        // state unchanged.
        switch (reason) {
            case 0:
                state = 4;
                int sortBy = AppSettings.getInt(context, "online_font_sort_by", 3);
                Comparator<FontInfo> sortBySettings;
                switch (sortBy) {
                    case 3:
                        sortBySettings = popularityComparator;
                        break;
                    case 1:
                        sortBySettings = nameComparator;
                        break;
                    case 2:
                        sortBySettings = dateComparator;
                        break;
                    default:
                        sortBySettings = popularityComparator;
                }

                synchronized (entries) {
                    entries.clear();
                    entries.addAll(data);
                    Collections.sort(entries, sortBySettings);
                }
                break;
            case 1:
                state = 8;
                break;
            case 2:
                state = 7;
                break;
            case 3:
                state = 10;
                break;
        }

        notifyListeners(4, state, 0);

        // Clearing the loader lets resetState work again.
        loader = null;
    }

    /**
     * Drops the listeners and the entries; a running loader ends on its own.
     */
    public void release() {
        synchronized (listeners) {
            listeners.clear();
        }
        synchronized (entries) {
            entries.clear();
        }
    }

    /**
     * Sorts in place under the entries lock, then posts arg1 2 so lists redraw.
     */
    private void sortEntries(Comparator<FontInfo> comparator) {
        synchronized (entries) {
            Collections.sort(entries, comparator);
        }
        notifyListeners(2, 0, 0);
    }
}

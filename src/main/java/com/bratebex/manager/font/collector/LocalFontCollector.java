/*
 * Keeps the list of local font entries found by an ApkScanner thread, filters it by keyword, sorts
 * it and tells registered Handlers when it changes. The first getEntries call starts a scan and
 * returns an empty list; later calls return a filtered copy. The scanner calls back onStart
 * (message arg1 1), onApkFound (arg1 2) and onStatus (arg1 4), which sets the final state and
 * sorts by the saved setting. A stop flag exposed through isCancelled, together with join, ends a
 * running scan. An EntryReceiver listening for ACTION_ENTRY_CHANGED resets the state so that the
 * next getEntries scans again.
 */
package com.bratebex.manager.font.collector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import com.bratebex.manager.font.model.LocalFontEntry;
import com.bratebex.manager.font.feedback.ApkScanner;
import com.bratebex.manager.font.g.AppSettings;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class LocalFontCollector implements ApkScanner.ScanListener {
    private final Context context;
    /**
     * 1 means no scan yet, 2 scanning, then onStatus sets 4, 8 or 7 for reasons 0, 1 or 2; only 1
     * is tested here, and any other reason leaves 2.
     */
    private int state = 1;

    private ArrayList<LocalFontEntry> entries = new ArrayList<>();
    private boolean stopped = false;
    private ApkScanner scanThread = null;

    public class Listener {
        Handler handler;
        int what;
    }

    private ArrayList<Listener> listeners = new ArrayList<>();

    private String keyword;

    private EntryReceiver receiver;

    public LocalFontCollector(Context context) {
        this.context = context;
    }

    /**
     * Stops any earlier scan first so only one scanner adds to entries; the receiver is registered
     * once and kept until shutdown.
     */
    private void startScan() {
        stopScan();

        if (receiver == null) {
            receiver = new EntryReceiver();
            receiver.register();
        }

        state = 2;
        entries.clear();
        stopped = false;

        scanThread = new ApkScanner(context, this);
        scanThread.start();
    }

    /**
     * Sets the stop flag and blocks the caller until the scanner thread ends; an interrupt while
     * waiting is ignored.
     */
    private void stopScan() {
        if (scanThread != null && scanThread.isAlive()) {
            stopped = true;
            try {
                scanThread.join();
            } catch (InterruptedException ignored) {
            }
        }
        scanThread = null;
    }

    @Override
    public boolean isCancelled() {
        return this.stopped;
    }

    public ArrayList<LocalFontEntry> getEntries() {
        // A new list is built on each call, so callers may keep it while the scanner adds to
        // entries.
        ArrayList<LocalFontEntry> es = new ArrayList<>();

        // state 1: nothing scanned yet
        if (1 == state) {
            startScan();
        } else {
            synchronized (entries) {
                for (int i = 0; i < entries.size(); i++) {
                    if (!TextUtils.isEmpty(keyword)) {
                        // The keyword is already lowercased by setKeyword, so "sans" matches
                        // "DroidSans".
                        if (!entries.get(i).displayName.toLowerCase().contains(keyword)) {
                            continue;
                        }
                    }

                    es.add(entries.get(i));
                }
            }
        }

        return es;
    }

    public void shutdown() {
        // Only raises the stop flag without waiting, and unregisters the receiver.
        stopped = true;
        if(receiver != null) {
            receiver.unregister();
            receiver = null;
        }
    }

    public void reset() {
        // Waits for a running scan, then returns to state 1; entries stay until the next
        // getEntries starts a scan and clears them.
        stopScan();
        state = 1;
    }

    @Override
    protected void finalize() throws Throwable {
        // Unregisters the receiver if shutdown was not called first.
        if (receiver != null) {
            receiver.unregister();
        }
        super.finalize();
    }

    /**
     * Orders by collator; a null name sorts after any non-null one.
     */
    private final Comparator<LocalFontEntry> nameComparator = new Comparator<LocalFontEntry>() {
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(LocalFontEntry object1, LocalFontEntry object2) {
            if ((object1.displayName != null) && (object2.displayName != null)) {
                return collator.compare(object1.displayName, object2.displayName);
            } else if (object1.displayName != null) {
                return -1;
            } else {
                return 1;
            }
        }
    };

    /**
     * Newest first (larger date before smaller), then by name as in nameComparator.
     */
    private final Comparator<LocalFontEntry> dateComparator = new Comparator<LocalFontEntry>() {
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(LocalFontEntry object1, LocalFontEntry object2) {

            if (object1.date < object2.date) {
                return 1;
            } else if (object1.date > object2.date) {
                return -1;
            } else if ((object1.displayName != null) && (object2.displayName != null)) {
                return collator.compare(object1.displayName, object2.displayName);
            } else if (object1.displayName != null) {
                return -1;
            } else {
                return 1;
            }
        }
    };

    /**
     * Largest size first; equal sizes are then ordered by name.
     */
    private final Comparator<LocalFontEntry> sizeComparator = new Comparator<LocalFontEntry>() {
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(LocalFontEntry object1, LocalFontEntry object2) {

            if (object1.size < object2.size) {
                return 1;
            } else if (object1.size > object2.size) {
                return -1;
            } else if ((object1.displayName != null) && (object2.displayName != null)) {
                return collator.compare(object1.displayName, object2.displayName);
            } else if (object1.displayName != null) {
                return -1;
            } else {
                return 1;
            }
        }
    };

    public void sortByName() {
        sortEntries(nameComparator);
    }

    public void sortByDate() {
        sortEntries(dateComparator);
    }

    public void sortBySize() {
        sortEntries(sizeComparator);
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
     * Null or empty turns the filter off; arg1 2 tells listeners to fetch entries again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        if (!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword.toLowerCase();
        }
        notifyListeners(2, 0, 0);
    }

    /**
     * Without the setting, falls back to a folder under the app's external files directory.
     */
    public static String getLocalFontDirectory(Context context) {
        String localDir = AppSettings.getString(context, "settings_font_local_path", "");
        if (TextUtils.isEmpty(localDir)) {
            return context.getExternalFilesDir("").getPath() + "/jumobile/fonts/local/";
        }
        return localDir;
    }

    @Override
    public void onStart() {
        notifyListeners(1, 0, 0);
    }

    @Override
    public void onApkFound(LocalFontEntry e) {
        synchronized (entries) {
            entries.add(e);
        }

        notifyListeners(2, 0, 0);
    }

    @Override
    public void onStatus(int reason) {
        switch (reason) {
            case 0:
                state = 4;
                break;
            case 1:
                state = 8;
                break;
            case 2:
                state = 7;
                break;
        }

        // 1 name, 2 date, 3 or any other value size; the default is 4.
        int sortBy = AppSettings.getInt(context, "local_font_sort_by", 4);
        Comparator<LocalFontEntry> sortBySettings;
        switch (sortBy) {
            case 2:
                sortBySettings = dateComparator;
                break;
            case 3:
                sortBySettings = sizeComparator;
                break;
            case 1:
                sortBySettings = nameComparator;
                break;
            default:
                sortBySettings = sizeComparator;
        }

        // Sorting happens before the finish message, so listeners reading entries on arg1 4 see
        // the final order.
        synchronized (entries) {
            Collections.sort(entries, sortBySettings);
        }
        notifyListeners(4, 0, 0);

        // Clearing the thread lets a later stopScan return at once instead of joining.
        scanThread = null;
    }

    /**
     * Sorts in place under the entries lock, then posts arg1 2 so lists redraw.
     */
    private void sortEntries(Comparator<LocalFontEntry> comparator) {
        synchronized (entries) {
            Collections.sort(entries, comparator);
        }

        notifyListeners(2, 0, 0);
    }

    /**
     * When the action arrives, state returns to 1 and arg1 2 is posted; the next getEntries from a
     * listener then starts a fresh scan.
     */
    private class EntryReceiver extends BroadcastReceiver {
        public void register() {
            IntentFilter filter = new IntentFilter(LocalFontCollector.ACTION_ENTRY_CHANGED);
            context.registerReceiver(this, filter);
        }

        public void unregister() {
            context.unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (LocalFontCollector.ACTION_ENTRY_CHANGED.equals(intent.getAction())) {
                reset();
                notifyListeners(2, 0, 0);
            }
        }

    }

    public static final String ACTION_ENTRY_CHANGED = "com.bratebex.manager.font.collector.LocalFontCollector.ACTION_ENTRY_CHANGED";
}

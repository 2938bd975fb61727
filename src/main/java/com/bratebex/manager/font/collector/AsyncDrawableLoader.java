/*
 * Supplies a drawable for each image URL: a cached one when it has it, otherwise the placeholder
 * (null as constructed) while the URL is queued for a background fetch. getDrawable queues at most
 * one request per URL and keeps up to three ImageLoader workers alive; each worker asks nextUrl
 * for work, which prefers requests whose position lies inside the range set by setRange and
 * records on the worker which URL it was handed. onImageReady stores the result in the cache and
 * posts a message to every registered Handler, so the UI calls getDrawable again and now gets the
 * cached drawable. onFinished drops the worker, freeing a slot for a later getDrawable to fill.
 */
package com.bratebex.manager.font.collector;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.bratebex.manager.font.feedback.ImageLoader;
import com.bratebex.manager.font.util.ImageCache;

import java.util.ArrayList;

public class AsyncDrawableLoader implements ImageLoader.ImageListener {
    /**
     * Pairs a running ImageLoader with the URL it was last given; url starts as "" and only
     * becomes a real URL once nextUrl hands it work.
     */
    class Worker {
        ImageLoader loader;
        String url;
    }

    class Request {
        public Request(String url, int position) {
            this.url = url;
            this.position = position;
        }

        String url;
        int position;
    }

    /**
     * A Handler plus the message code sent to it on every notification.
     */
    public class Listener {
        Handler handler;
        int what;
    }

    ArrayList<Listener> listeners = new ArrayList<>();

    /**
     * With the defaults every position counts as inside the range until setRange is called.
     */
    private int rangeStart = 0;
    private int rangeLength = Integer.MAX_VALUE;

    private final ArrayList<Request> pendingRequests = new ArrayList<>();
    private final ArrayList<Worker> workers = new ArrayList<>();
    private ImageCache cache = null;
    private Drawable placeholder = null;
    private Context context;

    public AsyncDrawableLoader(Context context) {
        this.context = context;
        cache = new ImageCache();
        placeholder = null;
    }

    /**
     * Drops the URL if a worker already holds it or a pending request has it, so a duplicate keeps
     * the first request's position; otherwise it is appended, and requests are served in arrival
     * order within the range filter.
     */
    private void enqueue(String url, int position) {
        synchronized (workers) {
            for (Worker w : workers) {
                if (w.url.equals(url)) {
                    return;
                }
            }
        }

        synchronized (pendingRequests) {
            for (Request r : pendingRequests) {
                if (r.url.equals(url)) {
                    return;
                }
            }
            pendingRequests.add(new Request(url, position));
        }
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

    /**
     * Each handler gets a Message with its own what code and these args, and runs it on that
     * handler's thread.
     */
    private void notifyListeners(int arg1, int arg2, Object arg3) {
        synchronized (listeners) {
            for (Listener l : listeners) {
                l.handler.sendMessage(l.handler.obtainMessage(l.what, arg1, arg2, arg3));
            }
        }
    }

    /**
     * Only affects which queued requests nextUrl prefers; for example start 10 and length 5 accept
     * positions 10 to 14.
     */
    public void setRange(int start, int length) {
        rangeStart = start;
        rangeLength = length;
    }

    public Drawable getDrawable(String url, int position) {
        // A null URL returns the placeholder and queues nothing.
        if (url == null) {
            return placeholder;
        }

        Drawable d = null;
        synchronized (cache) {
            d = cache.get(url);
        }

        if (d == null) {
            d = placeholder;
        } else {
            return d;
        }

        enqueue(url, position);

        synchronized (workers) {
            // Caps the pool at three loaders; a new worker's url is "" until its first nextUrl, so
            // it never blocks a duplicate check.
            if (workers.size() < 3) {
                Worker worker = new Worker();
                worker.loader = new ImageLoader(context, this);
                worker.url = "";
                workers.add(worker);
                worker.loader.start();
            }
        }

        return d;
    }

    @Override
    public synchronized String nextUrl(ImageLoader loader) {
        // Returns null when nothing is pending. Example: range start 10, length 5, queue positions
        // 3 then 12; 3 is removed and dropped, and 12 is returned.
        Request request = null;
        synchronized (pendingRequests) {
            // skips requests outside the range; the last one taken is kept if none is inside
            while (pendingRequests.size() > 0) {
                request = pendingRequests.remove(0);
                if (request.position >= rangeStart && request.position < rangeStart + rangeLength) {
                    break;
                }
            }
        }

        if (request == null) {
            return null;
        }

        // Recording the URL on the worker makes enqueue ignore further requests for an image
        // already being fetched.
        synchronized (workers) {
            for (Worker w : workers) {
                if (w.loader == loader) {
                    w.url = request.url;
                    break;
                }
            }
        }

        return request.url;
    }

    @Override
    public void onImageReady(String url, Drawable drawable) {
        // The cache is locked because loader threads call this while getDrawable reads from other
        // threads; listeners get arg1 1 and arg2 0.
        synchronized (cache) {
            cache.put(url, drawable);
        }
        notifyListeners(1, 0, 0);
    }

    @Override
    public boolean isCancelled() {
        // No worker is ever asked to stop early.
        return false;
    }

    @Override
    public void onFinished(ImageLoader loader, int reason) {
        // The reason is not used; removing the worker frees one of the three slots that
        // getDrawable fills.
        synchronized (workers) {
            for (Worker w : workers) {
                if (w.loader == loader) {
                    workers.remove(w);
                    break;
                }
            }
        }
    }
}

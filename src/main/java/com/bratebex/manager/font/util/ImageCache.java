package com.bratebex.manager.font.util;

import android.graphics.drawable.Drawable;
import android.util.LruCache;

/**
 * Loaded images by URL; the least recently used are dropped beyond 100.
 */
public class ImageCache {
    /**
     * LruCache counts entries here, not bytes, because sizeOf is not overridden. A null url or
     * drawable throws.
     */
    private final LruCache<String, Drawable> images = new LruCache<>(100);

    public Drawable get(String url) {
        return images.get(url);
    }

    public void put(String url, Drawable drawable) {
        images.put(url, drawable);
    }
}

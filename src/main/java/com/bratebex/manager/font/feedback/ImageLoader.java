/*
 * Serves preview images on a background thread by asking the listener for the next URL and looking
 * for it in three places in turn: bundled assets under cache/images, a copy in the app's external
 * cache, then the network. Each image that decodes is handed back through onImageReady; a URL that
 * cannot be found, opened or downloaded is skipped with no callback. The loop ends with onFinished
 * status 0 when nextUrl returns null, or 2 when the cancelled flag is set. Downloads go to a
 * ".tmp" file that is renamed into the cache only after a full copy.
 */
package com.bratebex.manager.font.feedback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Process;

import com.bratebex.manager.font.util.AndroidUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Loads preview images from assets, the local cache or the network.
 */
public class ImageLoader extends Thread {

    private final Context context;
    private final ImageListener listener;
    /**
     * The URL now being served; the download step declares a local URL object of the same name, so
     * there the string is read through this.url.
     */
    private String url;
    /**
     * Checked once per URL, right after nextUrl returns one, so setting it drops that URL and ends
     * the loop; a load already under way does not stop because of it.
     */
    boolean cancelled = false;

    public interface ImageListener {
        String nextUrl(ImageLoader task);

        void onImageReady(String url, Drawable drawable);

        boolean isCancelled();

        void onFinished(ImageLoader task, int statusCode);
    }

    public ImageLoader(Context context,
            ImageListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void run() {
        super.run();
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        if (listener == null) {
            return;
        }

        while (true) {
            url = listener.nextUrl(this);
            if (url == null) {
                listener.onFinished(this, 0);
                return;
            }
            if(cancelled) {
                listener.onFinished(this, 2);
                return;
            }
            // Bundled image in assets
            InputStream in = null;
            // open throws when no bundled file exists, and the empty catch turns that into a move
            // to the cache lookup; an asset that does not decode also moves on.
            try {
                in = context.getAssets().open(
                        "cache/images/" + AndroidUtils.toCacheFileName(url));
                if (in != null) {
                    Drawable drawable = Drawable.createFromStream(in,
                            null);
                    if (drawable != null) {
                        in.close();
                        listener.onImageReady(url, drawable);
                        continue;
                    }
                }
            } catch (Exception ignored) {
            }
            // Previously downloaded image in the external cache
            String filePath = context.getExternalCacheDir().getPath()
                    + "/fontapp/fonts/cache/images/"
                    + AndroidUtils.toCacheFileName(url);
            File file = new File(filePath);
            if (file.exists()) {
                // A cached file that does not decode falls through to a fresh download.
                Drawable drawable = Drawable.createFromPath(filePath);
                if (drawable != null) {
                    listener.onImageReady(url, drawable);
                    continue;
                }
            }
            // If the cache folder cannot be made the URL is skipped, since there is nowhere to
            // write the download.
            File dirs = file.getParentFile();
            if (!dirs.exists()) {
                if (!dirs.mkdirs()) {
                    continue;
                }
            }
            // Download from the network
            URL url;
            try {
                url = new URL(this.url);
            } catch (MalformedURLException e) {
                continue;
            }
            HttpURLConnection urlConnection;
            try {
                urlConnection = (HttpURLConnection) url.openConnection();
            } catch (IOException e) {
                continue;
            }
            String tmpFilePath = filePath + ".tmp";
            File tmpFile = new File(tmpFilePath);
            long downloadedBytes = 0;
            // Unlike the font download, a leftover temp file is resumed without checking whether
            // the remote image has changed.
            if (tmpFile.exists()) {
                downloadedBytes = tmpFile.length();
            }
            if (downloadedBytes > 0) {
                urlConnection.setRequestProperty("User-Agent", "NetFox");
                urlConnection.setRequestProperty("RANGE", "bytes="
                        + downloadedBytes + "-");
            }
            urlConnection.setRequestProperty("Keep-Alive", "300");
            urlConnection.setRequestProperty("Connection", "keep-alive");
            urlConnection.setConnectTimeout(20 * 1000);
            urlConnection.setReadTimeout(20 * 1000);
            try {
                urlConnection.connect();
            } catch (IOException e) {
                continue;
            }
            int statusCode = 0;
            {
                RandomAccessFile out = null;
                try {
                    in = urlConnection.getInputStream();
                    out = new RandomAccessFile(tmpFile, "rw");
                    // A reply that ignores the range holds the whole image, so it is written from
                    // the start.
                    if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                        downloadedBytes = 0;
                        out.setLength(0);
                    }
                    out.seek(downloadedBytes);
                    int byteCount;
                    byte[] buffer = new byte[1024];
                    while ((byteCount = in.read(buffer)) > 0) {
                        out.write(buffer, 0, byteCount);
                        // Listener cancellation stops only the current copy with status 2; the
                        // partial temp file is kept for a later resume, and the loop still asks
                        // for the next URL.
                        if (listener.isCancelled()) {
                            statusCode = 2;
                            break;
                        }
                    }
                } catch (Exception e) {
                    statusCode = 8;
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
            // A failed or cancelled copy puts nothing in the cache and gives no callback for that
            // URL.
            if (statusCode == 0) {
                AndroidUtils.syncFile(tmpFilePath);
                new File(tmpFilePath).renameTo(file);
                Drawable drawable = Drawable.createFromPath(filePath);
                if (drawable != null) {
                    listener.onImageReady(this.url, drawable);
                }
            }
        }
    }

}

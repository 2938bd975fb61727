/*
 * Rebuilds the FontInfo from marshalled parcel bytes in the intent, derives its DownloadEntry,
 * fills the page and binds to DownloadService. Once bound, it asks the service for a download of
 * the same entry, passing client. The download button registers client and enqueues the entry.
 * Service callbacks are posted to the main thread through handler: showEntry updates the progress
 * views, and onFinished either opens the local preview or re-enables the button. onDestroy removes
 * the image listener, unregisters client while the service is connected, and unbinds.
 */
package com.bratebex.manager.font.ui.activity;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.collector.AsyncDrawableLoader;
import com.bratebex.manager.font.collector.LocalFontCollector;
import com.bratebex.manager.font.model.FontInfo;
import com.bratebex.manager.font.service.DownloadClient;
import com.bratebex.manager.font.service.DownloadEntry;
import com.bratebex.manager.font.service.DownloadService;
import com.bratebex.manager.font.service.IDownloadService;
import com.bratebex.manager.font.ui.widget.ActionBar;
import com.bratebex.manager.font.util.AndroidUtils;

/**
 * An online font's page: its preview image and facts, and the download of its package through
 * DownloadService; once the package is saved the local preview opens in its place.
 */
public class OnlineFontPreviewActivity extends FragmentActivity implements View.OnClickListener {
    private FontInfo fontInfo;
    private DownloadEntry entry;
    private IDownloadService service;
    private AsyncDrawableLoader imageLoader;

    private ImageView previewImage;
    private TextView loadingText;
    private ProgressBar progressBar;
    private TextView statusText;
    private Button downloadButton;

    /**
     * The image loader posts what 1 here once the preview image is in.
     */
    private final Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showPreview();
        }
    };

    /**
     * Uses the main looper in the same way; client posts all view updates through it, because
     * views may only be touched on that thread.
     */
    private final Handler handler = new Handler();

    /**
     * The service calls these on its download threads.
     */
    private final DownloadClient.Stub client = new DownloadClient.Stub() {
        @Override
        public void onStatusChanged(final DownloadEntry e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showEntry(e);
                }
            });
        }

        @Override
        public void onProgressChanged(DownloadEntry e) {
            // progress shows the way a status change does
            onStatusChanged(e);
        }

        // Only code is passed on; onFinished reads the activity's own entry, not e.
        @Override
        public void onFinish(final DownloadEntry e, final int code) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onFinished(code);
                }
            });
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // asInterface wraps the binder so the service's methods can be called through it.
            service = IDownloadService.Stub.asInterface(binder);
            try {
                // A download of this font still running from an earlier visit reports here too.
                DownloadEntry running = service.queryTask(entry, client);
                if (running != null) {
                    showEntry(running);
                }
            } catch (RemoteException ignored) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared so that startDownload and onDestroy skip service calls once the service has
            // gone.
            service = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_font_preview);

        // The extra holds a FontInfo written by writeToParcel. unmarshall fills the parcel, and
        // setDataPosition(0) rewinds it so FontInfo(Parcel) starts at the first field. Without the
        // extra, data is null and this line throws.
        byte[] data = getIntent().getByteArrayExtra("extra_font_data");
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(data, 0, data.length);
        parcel.setDataPosition(0);
        fontInfo = new FontInfo(parcel);
        parcel.recycle();
        // The entry's path is APKMD5.apk in the local font folder; onFinished passes this path to
        // the local preview.
        entry = fontInfo.toDownloadEntry(this);

        ActionBar actionBar = findViewById(R.id.actionBar);
        actionBar.titleView.setText(fontInfo.name);
        actionBar.leftButton.setOnClickListener(this);
        previewImage = findViewById(R.id.preview_image);
        loadingText = findViewById(R.id.preview_loading);
        progressBar = findViewById(R.id.download_progress);
        statusText = findViewById(R.id.download_status);
        downloadButton = findViewById(R.id.download_button);
        downloadButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.font_name)).setText(fontInfo.name);
        ((TextView) findViewById(R.id.font_size)).setText(AndroidUtils.formatSize(fontInfo.size));
        ((TextView) findViewById(R.id.font_count)).setText(
                getString(R.string.download_count, String.valueOf(fontInfo.score)));
        ((TextView) findViewById(R.id.font_uploader)).setText(getString(R.string.author, fontInfo.uploader));

        imageLoader = new AsyncDrawableLoader(getApplicationContext());
        // The listener is registered before showPreview is first called.
        imageLoader.addListener(imageHandler, 1);
        // Shows the image at once if getDrawable already returns it; otherwise the loading text
        // stays until imageHandler calls showPreview again.
        showPreview();

        // Until onServiceConnected sets service, startDownload returns without doing anything, so
        // a tap on the button has no effect.
        DownloadService.bindToService(this, connection);
    }

    @Override
    protected void onDestroy() {
        // Undoes each registration made in onCreate, in the connection and in startDownload;
        // client is unregistered only while service is still set.
        imageLoader.removeListener(imageHandler);
        if (service != null) {
            try {
                service.unregisterListener(entry, client);
            } catch (RemoteException ignored) {
            }
        }
        DownloadService.unbindFrom(this, connection);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.download_button) {
            startDownload();
        } else {
            finish();
        }
    }

    private void showPreview() {
        // A null result while the image is not in leaves the loading text showing.
        Drawable drawable = imageLoader.getDrawable(fontInfo.previewInPage, 0);
        if (drawable != null) {
            previewImage.setImageDrawable(drawable);
            previewImage.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.GONE);
        }
    }

    private void startDownload() {
        if (service == null) {
            return;
        }
        // A tap on the notification comes back to this page.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, entry.url.hashCode(), getIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            // registerListener comes before enqueue, so client is already in place when the
            // download is queued.
            service.registerListener(entry, client);
            service.enqueue(entry, true, fontInfo.name, pendingIntent);
            // The local font list rescans on this broadcast once the package is saved.
            service.setBroadcastAction(entry, LocalFontCollector.ACTION_ENTRY_CHANGED);
        } catch (RemoteException e) {
            // If any call fails, the button stays enabled so the download can be tried again.
            return;
        }
        downloadButton.setEnabled(false);
        // Shows the entry's current progress at once, before any callback arrives.
        showEntry(entry);
    }

    private void showEntry(DownloadEntry e) {
        // Every update disables the button, so a download found through queryTask also blocks a
        // second start.
        downloadButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(e.getProgress());
        statusText.setText(e.getContentText(this) + "  " + e.getSummary());
    }

    /**
     * code 0: the package is saved, and the local preview opens it; any other code is a failure.
     */
    private void onFinished(int code) {
        if (code == 0) {
            Intent intent = new Intent(this, LocalFontPreviewActivity.class);
            // The local preview gets the package path under the same extra key that carried the
            // parcel bytes here.
            intent.putExtra("extra_font_data", entry.path);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            // Finishing removes this page, so back from the local preview does not return to it.
            finish();
        } else {
            // After a failure the progress bar is hidden and the button is enabled for another
            // try.
            progressBar.setVisibility(View.GONE);
            statusText.setText(R.string.download_message_failed);
            downloadButton.setEnabled(true);
        }
    }
}

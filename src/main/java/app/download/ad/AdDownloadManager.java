/*
 * Acts as the process-wide entry point for the ad download API (the interface b_2), wiring the
 * downloader library once and then handing requests to the shared DownloadDispatcher. Bind,
 * action, unbind, cancel and clear requests are posted to BackgroundExecutor and return before any
 * work happens, so callers see results only through listeners. Queries such as isStarted, listener
 * registration and DownloadInfo lookups run on the caller's thread. The singleton itself is built
 * on the executor, so getInstance can return null until that task has run.
 */
package app.download.ad;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.download.api.a_2;
import com.ss.android.download.api.b_2;
import com.ss.android.download.api.config.IDownloadButtonClickListener;
import com.ss.android.download.api.config.w;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.downloadad.api.b;
import com.ss.android.socialbase.appdownloader.e_2;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import app.download.install.DownloadCheckScheduler;
import app.download.install.GlobalInfo;
import app.download.install.InstallStatusListener;
import app.download.ad.impl.DownloadEventReporter;
import app.download.ad.impl.DownloadSettingsProvider;
import app.download.ad.impl.DownloadStateListener;
import app.download.ad.impl.DownloadVerifier;

public class AdDownloadManager implements b_2 {

    /**
     * Volatile so the write made on the executor thread is seen by the unlocked null check in
     * getInstance.
     */
    private static volatile AdDownloadManager instance;
    // Set once the construction task is handed to the executor, so it is handed over only once.
    private static boolean creating;

    /**
     * Shared dispatcher singleton; every forwarding method reaches it through getDownloadManager.
     */
    private final DownloadDispatcher downloadManager;
    private final a_2 downloadConfig;

    /**
     * Created on the first call to c() and reused afterwards.
     */
    private b adModel;
    /**
     * Assigned last in the constructor, after initDownloader has registered everything with the
     * library.
     */
    private final com.ss.android.downloadad.api.a_2 adStore;

    /**
     * Wall-clock milliseconds, set at construction and refreshed only by updateLastActiveTime.
     */
    private long lastActiveTime;

    private DownloadDispatcher getDownloadManager() {
        return downloadManager;
    }

    @Override
    public b c() {
        if (adModel == null) {
            adModel = AdApiFactory.create();
        }
        return adModel;
    }

    public long getLastActiveTime() {
        return lastActiveTime;
    }

    public void updateLastActiveTime() {
        this.lastActiveTime = System.currentTimeMillis();
    }

    public String getChannel() {
        return GlobalInfo.getChannel();
    }

    public void refresh() {
        RefreshManager.getInstance().refresh();
    }

    /**
     * Runs on the executor thread when reached through getInstance; initDownloader runs before the
     * store is fetched.
     */
    private AdDownloadManager(Context context) {
        downloadManager = DownloadDispatcher.getInstance();
        downloadConfig = new DownloadConfigImpl();

        lastActiveTime = System.currentTimeMillis();

        initDownloader(context);
        adStore = AdStoreProvider.getStore();
    }

    /**
     * The outer check skips the lock once an instance exists, and inside the lock the creating
     * flag stops a second task. For example, two calls before the task runs: the first sets
     * creating and posts, the second sees creating and returns null, and only the first call's
     * context is used.
     */
    public static AdDownloadManager getInstance(final Context context) {

        if (instance == null) {
            synchronized (AdDownloadManager.class) {
                if (instance == null && !creating) {
                    creating = true;
                    // The instance is created inside a task handed to the executor,
                    // so this call may still return null.
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            instance = new AdDownloadManager(context);
                        }
                    });
                }
            }
        }

        return instance;
    }


    // Registers the context, settings and listeners with the downloader library.
    private void initDownloader(Context context) {
        // Must come first, because the later calls read GlobalInfo.getContext().
        GlobalInfo.init(context);
        com.ss.android.socialbase.downloader.downloader.a.b(GlobalInfo.getContext());

        DownloadCheckScheduler.getInstance().start();

        e_2 appDownloader = e_2.o();
        DownloadSettingsProvider settingsProvider = new DownloadSettingsProvider();
        DownloadEventReporter eventReporter = new DownloadEventReporter(context);
        DownloadMonitor monitor = new DownloadMonitor();
        // Passes the context, the "misc_config" string and the settings, event and monitor objects
        // to the app downloader in one call.
        appDownloader.a(GlobalInfo.getContext(), "misc_config", settingsProvider, eventReporter, monitor);

        // This one listener instance is registered with both the app downloader and the base
        // downloader below.
        DownloadStateListener downloadListener = new DownloadStateListener();
        e_2.o().a(downloadListener);

        com.ss.android.socialbase.downloader.downloader.a.b(context).a(downloadListener);

        e_2.o().a(new InstallStatusListener());

        com.ss.android.socialbase.downloader.downloader.e_2.a(new DownloadVerifier());

        // The interceptor singleton is registered last, after the listeners and the verifier.
        e_2.o().a(AppDownloadInterceptor.getInstance());
    }

    @Override
    public DownloadInfo c(String url) {
        // A null or empty url returns null without calling the library.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return e_2.o().a(GlobalInfo.getContext(), url);
    }

    @Override
    public a_2 a() {
        return downloadConfig;
    }

    @Override
    public void a(final Context context, final int i, final DownloadStatusChangeListener downloadStatusChangeListener, final DownloadModel downloadModel) {
        // Returns at once; the binding happens later on the executor, and status changes reach the
        // listener from there.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AdDownloadManager.this.getDownloadManager()
                        .bind(context, i, downloadStatusChangeListener, downloadModel);
            }
        });
    }

    @Override
    public void a(final int i, final DownloadStatusChangeListener downloadStatusChangeListener, final DownloadModel downloadModel) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Same binding as the four-argument form, but with no context.
                AdDownloadManager.this.getDownloadManager()
                        .bind(null, i, downloadStatusChangeListener, downloadModel);
            }
        });
    }

    @Override
    public void a(final String s, final long l, final int i, final DownloadEventConfig downloadEventConfig, final DownloadController downloadController, final w buttonHandler, final IDownloadButtonClickListener buttonClickListener) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Passes the button handler and the click listener through unchanged.
                AdDownloadManager.this.getDownloadManager()
                        .performActionWithClickListener(s, l, i, downloadEventConfig, downloadController, buttonHandler, buttonClickListener
                        );
            }
        });

    }

    @Override
    public void a(final String s, final long l, final int i, final DownloadEventConfig downloadEventConfig
            , final DownloadController downloadController) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AdDownloadManager.this.getDownloadManager().performAction(s, l, i, downloadEventConfig, downloadController);
            }
        });
    }

    @Override
    public com.ss.android.downloadad.api.a_2 b() {
        return adStore;
    }

    @Override
    public void a(final String s, final long l, final int i) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AdDownloadManager.this.getDownloadManager().performActionById(s, l, i);
            }
        });
    }

    /**
     * Reads the dispatcher directly, so binds or actions still queued on the executor are not yet
     * reflected.
     */
    @Override
    public boolean b(String downloadUrl) {
        return getDownloadManager().isStarted(downloadUrl);
    }

    @Override
    @Deprecated
    public void a(final String s, final int i, final DownloadEventConfig downloadEventConfig) {
        // Posts a task that calls the five-argument a() with id 0 and a null controller, and that
        // call posts again, so the action runs two executor tasks later.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AdDownloadManager.this.a(s, 0, i, downloadEventConfig, null);
            }
        });
    }

    @Override
    public void b(com.ss.android.download.api.download.a.a listener) {
        // Runs synchronously, unlike the posted requests.
        getDownloadManager().removeListener(listener);
    }

    @Override
    public void a(final String s, final long l, final int i, final DownloadEventConfig downloadEventConfig,
                  final DownloadController downloadController, final DownloadModel downloadModel) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AdDownloadManager.this.getDownloadManager().performActionWithModel(s, l, i, downloadEventConfig, downloadController, downloadModel
                );
            }
        });

    }

    @Override
    public void a(final String url, final int status) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The status value is passed to the dispatcher unchanged.
                AdDownloadManager.this.getDownloadManager().unbind(url, status);
            }
        });

    }

    @Override
    public void a(final String url, final boolean isCleanResume) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // isCleanResume is passed to the dispatcher's cancel unchanged.
                AdDownloadManager.this.getDownloadManager().cancel(url, isCleanResume);
            }
        });
    }

    @Override
    public void a(final String url) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AdDownloadManager.this.getDownloadManager().clearDownload(url);
            }
        });
    }

    @Override
    public void a(com.ss.android.download.api.download.a.a listener) {
        // Runs synchronously on the caller's thread.
        getDownloadManager().addListener(listener);
    }

    @Override
    public DownloadInfo a(String url, String savePath) {
        // An empty savePath falls back to the url-only lookup in c(url), which also returns null
        // for an empty url.
        if (TextUtils.isEmpty(savePath)) {
            return c(url);
        }
        return com.ss.android.socialbase.downloader.downloader.a.b(GlobalInfo.getContext()).a(url, savePath);
    }
}

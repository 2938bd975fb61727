/*
 * Runs downloads for bound clients, which may be in other processes, through the AIDL binder
 * returned from onBind. Each download is a DownloadTask record kept by id in either waitingTasks
 * or runningTasks. A new task starts at once only while fewer than three are running, otherwise it
 * waits; each onFinish starts one waiting task, and the service stops itself once none are
 * running. Downloaders report back through the DownloadListener callbacks, which update the entry
 * and pass the change on to registered clients, an optional status notification and an optional
 * broadcast. The binder methods and the callbacks all synchronize on the service, so every map
 * change and lookup happens under that one lock.
 */
package com.bratebex.manager.font.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.bratebex.manager.font.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadService extends Service implements com.bratebex.manager.font.feedback.DownloadTask.DownloadListener {
    private Context appContext;
    private NotificationManager notificationManager;

    /**
     * Tasks queued behind the running limit, keyed by task id. They come out in HashMap iteration
     * order, which is not the order they were queued in.
     */
    private final HashMap<Integer, DownloadTask> waitingTasks = new HashMap<Integer, DownloadTask>();
    /**
     * Tasks handed to their downloader. Only these tasks receive onStart, onConnected and
     * onProgress updates.
     */
    private final HashMap<Integer, DownloadTask> runningTasks = new HashMap<Integer, DownloadTask>();

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder object, but all of them operate on this service's shared
        // maps.
        return new DownloadBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.appContext = getApplicationContext();
        this.notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Looks in the waiting map first, then in the running map, and gives null when the id is in
     * neither. Callers hold the service lock.
     */
    private DownloadTask findTask(int id) {
        DownloadTask task = this.waitingTasks.get(Integer.valueOf(id));
        if (task != null)
            return task;

        task = this.runningTasks.get(Integer.valueOf(id));
        if (task != null)
            return task;

        return null;
    }

    @Override
    public synchronized void onConnected(int id) {
        DownloadTask task = this.runningTasks.get(Integer.valueOf(id));
        if (task != null) {
            task.entry.markConnected();
            task.notifyStatusChanged();
        }

    }

    private class DownloadBinder extends IDownloadService.Stub {

        @Override
        public DownloadEntry queryTask(DownloadEntry entry, DownloadClient client) throws RemoteException {
            synchronized (DownloadService.this) {
                int id = findTaskId(entry);
                if (-1 == id) {
                    return null;
                }
                DownloadTask task = findTask(id);
                if (task != null) {
                    task.addListener(client);
                    return task.entry;
                }
                return null;
            }
        }

        @Override
        public int cancel(DownloadEntry entry) throws RemoteException {
            synchronized (DownloadService.this) {
                int id = findTaskId(entry);
                if (-1 != id) {
                    DownloadTask task = waitingTasks.remove(id);
                    if (task != null) {
                        task.entry.markRemoved();
                        task.notifyFinished(2);
                        return id;
                    }
                    task = runningTasks.get(id);
                    if (task != null) {
                        task.cancelled = true;
                        task.removed = true;
                        task.entry.status = 5;
                        task.notifyStatusChanged();
                        return id;
                    }
                }
                return -1;
            }
        }

        @Override
        public int registerListener(DownloadEntry entry, DownloadClient client) throws RemoteException {
            synchronized (DownloadService.this) {
                int id = findTaskId(entry);
                if (-1 != id) {
                    return id;
                }
                com.bratebex.manager.font.feedback.DownloadTask task = new com.bratebex.manager.font.feedback.DownloadTask(appContext, entry, DownloadService.this);
                id = task.taskNumber();
                DownloadService.DownloadTask downloadTask = new DownloadService.DownloadTask();
                downloadTask.cancelled = false;
                downloadTask.downloader = task;
                downloadTask.entry = entry;
                downloadTask.entry.id = id;
                downloadTask.entry.status = 1;
                downloadTask.addListener(client);
                downloadTask.notifyStatusChanged();
                // For example, with three tasks running, a fourth waits in waitingTasks until an
                // onFinish frees a slot.
                if (runningTasks.size() < 3) {
                    runningTasks.put(id, downloadTask);
                    task.start();
                } else {
                    waitingTasks.put(id, downloadTask);
                }
                return id;
            }
        }

        @Override
        public int pause(DownloadEntry entry) throws RemoteException {
            synchronized (DownloadService.this) {
                int id = findTaskId(entry);
                if (-1 != id) {
                    DownloadTask task = waitingTasks.remove(id);
                    if (task != null) {
                        task.entry.markFinished(2);
                        task.notifyFinished(2);
                        return id;
                    }
                    task = runningTasks.get(id);
                    if (task != null) {
                        task.cancelled = true;
                        task.entry.status = 5;
                        task.notifyStatusChanged();
                        return id;
                    }
                }
                return -1;
            }
        }

        @Override
        public int enqueue(DownloadEntry entry, boolean notifying, String title, PendingIntent pendingIntent) throws RemoteException {
            synchronized (DownloadService.this) {
                int id = findTaskId(entry);
                if (-1 != id) {
                    DownloadTask task = findTask(id);
                    // The found id has its task: both lookups hold the service's lock, as every
                    // change to the maps does.
                    task.notifying = notifying;
                    task.title = title;
                    task.pendingIntent = pendingIntent;
                }
                return id;
            }
        }

        @Override
        public int setBroadcastAction(DownloadEntry entry, String broadcastAction) throws RemoteException {
            synchronized (DownloadService.this) {
                int id = findTaskId(entry);
                if (-1 != id) {
                    DownloadTask task = findTask(id);
                    task.broadcastAction = broadcastAction;
                }
                return id;
            }
        }

        @Override
        public int unregisterListener(DownloadEntry entry, DownloadClient client) throws RemoteException {
            synchronized (DownloadService.this) {
                int id = findTaskId(entry);
                if (-1 != id) {
                    DownloadTask task = waitingTasks.get(id);
                    if (task != null) {
                        task.removeListener(client);
                        return id;
                    }

                    task = runningTasks.get(id);
                    if (task != null) {
                        task.removeListener(client);
                    }
                }
                return id;
            }
        }

        @Override
        public DownloadEntry getTask(DownloadEntry entry) throws RemoteException {
            synchronized (DownloadService.this) {
                int id = findTaskId(entry);
                if (-1 != id) {
                    DownloadTask task = findTask(id);
                    if (task != null) {
                        return task.entry;
                    }
                }
                return null;
            }
        }

    }

    @Override
    public synchronized boolean isCancelled(int id) {
        DownloadTask task = runningTasks.get(Integer.valueOf(id));
        if (task != null) {
            return task.cancelled;
        }
        return true;
    }

    /**
     * Scans the waiting tasks, then the running tasks, for an entry that isSameAs the given one.
     * It returns that stored entry's id, or -1 if none matches. Cost grows linearly with the
     * number of tasks.
     */
    private int findTaskId(DownloadEntry entry) {
        int id = -1;

        synchronized (waitingTasks) {
            for (Map.Entry<Integer, DownloadTask> mapEntry : waitingTasks.entrySet()) {
                DownloadTask waitingTask = mapEntry.getValue();
                if (waitingTask.entry.isSameAs(entry)) {
                    return waitingTask.entry.id;
                }
            }
        }
        synchronized (runningTasks) {
            for (Map.Entry<Integer, DownloadTask> mapEntry : runningTasks.entrySet()) {
                DownloadTask runningTask = mapEntry.getValue();
                if (runningTask.entry.isSameAs(entry)) {
                    return runningTask.entry.id;
                }
            }
        }

        return id;
    }

    public static void bindToService(Context context, ServiceConnection connection) {
        Context applicationContext = context.getApplicationContext();
        // Starting the service before binding keeps it alive after clients unbind, until onFinish
        // calls stopSelf with nothing running.
        applicationContext.startService(new Intent(context, DownloadService.class));
        applicationContext.bindService(new Intent(context, DownloadService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public static void unbindFrom(Context context, ServiceConnection connection) {
        try {
            // unbindService throws IllegalArgumentException for a connection that is not bound.
            // Swallowing it makes a repeated unbind harmless.
            context.getApplicationContext().unbindService(connection);
        } catch (Exception ex) {
        }
    }

    @Override
    public synchronized void onFinish(int id, int code) {
        DownloadService.DownloadTask downloadTask = runningTasks.remove(Integer.valueOf(id));
        if (downloadTask != null) {
            // Only cancel sets removed, so this flag decides between the removed state and the
            // finished state.
            if (downloadTask.removed) {
                downloadTask.entry.markRemoved();
            } else {
                downloadTask.entry.markFinished(code);
            }
            downloadTask.notifyFinished(code);
        }
        // Promotes one waiting task per finish: the first key that HashMap iteration yields.
        if (!waitingTasks.isEmpty()) {
            Iterator<Integer> it = waitingTasks.keySet().iterator();
            while (it.hasNext()) {
                int taskNumber = it.next();
                DownloadService.DownloadTask task = waitingTasks.remove(taskNumber);
                if (task != null) {
                    runningTasks.put(taskNumber, task);
                    task.downloader.start();
                }
                // Leaves the loop right after the map was changed, so the iterator is never
                // advanced over a modified map.
                break;
            }
        }
        // This ends the started state that bindToService set up. Clients still bound keep the
        // service alive until they unbind.
        if (runningTasks.isEmpty()) {
            stopSelf();
        }
    }

    @Override
    public synchronized void onProgress(int id, long progress, long total) {
        DownloadService.DownloadTask task = runningTasks.get(Integer.valueOf(id));
        if (task != null) {
            task.entry.updateProgress(progress, total);
            task.notifyProgressChanged();
        }
    }

    @Override
    public synchronized void onStart(int id) {
        DownloadService.DownloadTask task = runningTasks.get(Integer.valueOf(id));
        if (task != null) {
            task.entry.markStarted();
            task.notifyStatusChanged();
        }
    }

    /**
     * The per-download record, joining the downloader, the entry that clients see, their listener
     * list and the notification settings. Its simple name clashes with the downloader class, which
     * is why that class is always written fully qualified.
     */
    class DownloadTask {
        boolean cancelled;
        com.bratebex.manager.font.feedback.DownloadTask downloader;
        DownloadEntry entry;
        boolean notifying = false;
        boolean removed = false;
        /**
         * Copy-on-write lets the notify loops remove dead clients while iterating, because each
         * loop walks a snapshot of the list.
         */
        CopyOnWriteArrayList<DownloadClient> listeners = new CopyOnWriteArrayList<DownloadClient>();
        public String broadcastAction;
        public String title;
        public PendingIntent pendingIntent;

        /**
         * Posts the task itself rather than a copy of its state. The notification is built from
         * the entry as it is when the message runs, which can be newer than when it was posted.
         */
        private void postNotification() {
            if (!notifying) return;
            handler.sendMessage(handler.obtainMessage(NotificationHandler.NOTIFICATION_WHAT_UPDATE, this));
        }

        private void notifyStatusChanged() {
            synchronized (listeners) {
                for (DownloadClient listener : listeners) {
                    try {
                        listener.onStatusChanged(this.entry);
                    } catch (RemoteException ex) {
                        // A client whose process died gets no more callbacks.
                        listeners.remove(listener);
                    }
                }
            }
            postNotification();
        }

        private void notifyProgressChanged() {
            synchronized (listeners) {
                for (DownloadClient listener : listeners) {
                    try {
                        listener.onProgressChanged(this.entry);
                    } catch (RemoteException ex) {
                        // A client whose process died gets no more callbacks.
                        listeners.remove(listener);
                    }
                }
            }
            postNotification();
        }

        // Removes the client if it is registered.
        private void removeListener(DownloadClient client) {
            synchronized (listeners) {
                Iterator<DownloadClient> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    DownloadClient listener = iterator.next();
                    // Binder identity is compared because proxies for the same client can be
                    // different objects from one call to the next.
                    if (client != null && listener.asBinder() == client.asBinder()) {
                        listeners.remove(listener);
                        return;
                    }
                }
            }
        }

        private void notifyFinished(int code) {
            synchronized (listeners) {
                for (DownloadClient listener : listeners) {
                    try {
                        listener.onFinish(entry, code);
                    } catch (RemoteException ex) {
                        // A client whose process died gets no more callbacks.
                        listeners.remove(listener);
                    }
                }
            }
            postNotification();
            // Sent with no extras, so receivers learn only that a task with this action finished.
            if (!TextUtils.isEmpty(broadcastAction)) {
                appContext.sendBroadcast(new Intent(broadcastAction));
            }
        }

        /**
         * Ignores null clients and clients already present by binder, so a client registered twice
         * still gets each callback once.
         */
        private void addListener(DownloadClient client) {
            if (null == client) {
                return;
            }
            synchronized (listeners) {
                Iterator<DownloadClient> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    DownloadClient listener = iterator.next();
                    if (listener.asBinder() == client.asBinder()) {
                        return;
                    }
                }
                listeners.add(client);
            }
        }

    }

    /**
     * Created along with the service, so it runs on the looper of the thread that constructs the
     * service.
     */
    final NotificationHandler handler = new NotificationHandler();

    class NotificationHandler extends Handler {

        private static final int NOTIFICATION_WHAT_UPDATE = 1;
        private static final int SHOW_TOAST_MESSAGE = 3;


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NOTIFICATION_WHAT_UPDATE:
                    DownloadService.DownloadTask task = (DownloadService.DownloadTask) msg.obj;
                    // Statuses 0, 5 and 6 take the notification down; 1 to 4 and 7 post or refresh
                    // it; any other status leaves it as it is.
                    switch (task.entry.status) {

                        case 0:
                        case 5:
                        case 6: {
                            // Notification ids are the task id plus 1000, for example task 7 uses
                            // 1007, with the title as tag, as they were posted.
                            int nId = task.entry.id + 1000;
                            notificationManager.cancel(task.title, nId);
                        }
                        break;

                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 7:
                            // The same channel id is set on every API level. On O and newer the
                            // channel is created before each post, and creating an existing
                            // channel again does not reset its user settings.
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, "huawei");
                            builder.setSmallIcon(R.drawable.ic_launcher);
                            builder.setContentTitle(task.title);
                            builder.setContentText(task.entry.getContentText(appContext));
                            builder.setContentIntent(task.pendingIntent);
                            builder.setAutoCancel(true);
                            // The bar's maximum is 100, so the value from getProgress is drawn
                            // against 100.
                            builder.setProgress(100, task.entry.getProgress(), false);
                            builder.setWhen(0L);
                            builder.setSubText(task.entry.getSummary());
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                NotificationChannel channel = new NotificationChannel("huawei", "huawei", NotificationManager.IMPORTANCE_DEFAULT);
                                channel.setDescription("channelDescription");
                                channel.enableVibration(true);
                                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                                notificationManager.createNotificationChannel(channel);
                                builder.setChannelId("huawei");
                            }
                            Notification notification = builder.build();
                            // Uses the same tag and id as the cancel branch, so each update
                            // replaces that task's earlier notification.
                            notificationManager.notify(task.title, task.entry.id + 1000, notification);
                            break;

                        default:
                            break;
                    }
                    break;
                case SHOW_TOAST_MESSAGE:
                    // arg1 goes to the Toast overload that takes a string resource id.
                    Toast.makeText(appContext, msg.arg1, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    }
}

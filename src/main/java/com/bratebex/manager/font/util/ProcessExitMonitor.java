/*
 * Counts registered keys in a process-wide singleton. Once the last one is removed, it kills the
 * app's own process after a two-second grace period unless something registers again. register,
 * unregister and the exit task's final check share the object's lock, so the list cannot change
 * between that check and the kill.
 */
package com.bratebex.manager.font.util;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类帮助你掌握当前程序所有Activity或Service的生命周期，
 *
 * 在Activity的onCreate或Service的onCreate中向这个类注册（ActiveEntry）
 * 在Activity或Service的onDestroy中解除注册。
 *
 * 当所有注册的Activity或Service全部解除注册后，
 * 会创建一个线程，检测是否仍没有任何注册，如果没有，就将此进程杀死。
 *
 * 注册和解除注册使用的key可以任意确定。
 */
public class ProcessExitMonitor {
    private static final String TAG = "i";
    /**
     * Duplicate keys are kept as separate entries, so each register call needs its own unregister.
     */
    private List<ActiveEntry> entries = new ArrayList<ActiveEntry>();
    private Context appContext;
    private Thread exitThread;
    private Runnable exitTask = new Runnable() {

        @Override
        public void run() {
            try {
                // Waits for an activity that is being recreated, e.g. on rotation, to register
                // again.
                Thread.sleep(2000);
                synchronized (ProcessExitMonitor.this) {
                    if(entries.size() == 0) {
                        // Reports to the analytics SDK first, because no code runs in this process
                        // after killProcess on its own pid.
                        MobclickAgent.onKillProcess(appContext);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            }catch (Exception e){

            }
        }
    };

    private static ProcessExitMonitor instance;

    private ProcessExitMonitor(Context context) {
        appContext = context.getApplicationContext();
    }

    public final synchronized static ProcessExitMonitor getInstance(Context context) {
        if(instance == null) {
            instance = new ProcessExitMonitor(context);
        }
        return instance;
    }

    /**
     * Removes only the first entry with this key. An unknown key changes nothing but still runs
     * the exit check, which starts the countdown if the list is already empty.
     */
    public synchronized void unregister(String key) {
        for (ActiveEntry entry : entries) {
            if(entry.tag.equals(key)) {
                entries.remove(entry);
                break;
            }
        }
        checkAndScheduleExit();
    }

    public synchronized void register(String key) {
        entries.add(new ActiveEntry(key));
    }

    private synchronized void checkAndScheduleExit() {
        logEntries();
        if(entries.size() == 0) {
            // Interrupting ends a task that is still waiting; the new one waits again.
            if(exitThread != null) {
                exitThread.interrupt();
            }
            exitThread = new Thread(exitTask);
            exitThread.start();
        }
    }

    private void logEntries() {
        for (ActiveEntry entry : entries) {
            Log.d(TAG, "activated entry: " + entry.tag);
        }
    }

    public static class ActiveEntry {
        public String tag;

        public ActiveEntry(String tag) {
            this.tag = tag;
        }
    }
}

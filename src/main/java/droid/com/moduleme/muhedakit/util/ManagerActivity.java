/*
 * Holds one lazily created instance whose exit() asks the system ActivityManager for this app's
 * tasks. It then finishes and removes each task, which closes its activities and drops it from the
 * recents list. ActivityManager.getAppTasks requires API level 21 or higher.
 */
package droid.com.moduleme.muhedakit.util;

import android.app.ActivityManager;
import android.content.Context;

import com.example.muheda.module_basekit.BaseApplication;

/**
 * Closes every screen of the app (关闭所有activity): finishes all of the app's tasks.
 */
public class ManagerActivity {

    private static ManagerActivity instance;

    private ManagerActivity() {
    }

    /**
     * Synchronized so concurrent first calls still create one instance.
     */
    public static synchronized ManagerActivity getInstence() {
        if (instance == null) {
            instance = new ManagerActivity();
        }
        return instance;
    }

    public void exit() {
        ActivityManager am = (ActivityManager) BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Without the system service there is nothing to finish.
        if (am == null) {
            return;
        }
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            task.finishAndRemoveTask();
        }
    }
}

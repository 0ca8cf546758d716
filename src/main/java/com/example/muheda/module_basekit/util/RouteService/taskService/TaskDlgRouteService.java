/*
 * Opens task-module dialogs through ARouter. Unlike the other route services, it finds the
 * provider by the path "/task/taskDlg" and casts the result, not by interface type. A null result
 * skips the call. If that path resolves to a different type, the cast throws.
 */
package com.example.muheda.module_basekit.util.RouteService.taskService;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class TaskDlgRouteService {

    public static void showNewTaskDlg(Context context) {
        ITaskDlgService iTaskDlgService = (ITaskDlgService) ARouter.getInstance().build("/task/taskDlg").navigation();
        if (null != iTaskDlgService) {
            iTaskDlgService.showNewTaskDlg(context);
        }
    }

    public static void showForSuccessfulDlg(Context context) {
        ITaskDlgService iTaskDlgService = (ITaskDlgService) ARouter.getInstance().build("/task/taskDlg").navigation();
        if (null != iTaskDlgService) {
            iTaskDlgService.showForSuccessfulDlg(context);
        }
    }

}

/*
 * Registers an ARouter service at /task/taskDlg that callers reach through ITaskDlgService to open
 * this module's task dialogs. Each show method builds a new dialog fragment and shows it on the
 * given context.
 */
package com.example.libtask.contract.task.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.libtask.contract.task.view.fragment.ForSuccessfulDlg;
import com.example.libtask.contract.task.view.fragment.NewTaskDlg;
import com.example.muheda.module_basekit.util.RouteService.taskService.ITaskDlgService;
import com.example.muheda.module_basekit.util.dialog.UIShowDlg;

@Route(path = "/task/taskDlg")
public class TaskDlgRouteService implements ITaskDlgService {
    @Override
    public void showNewTaskDlg(Context context) {
        // The dialog is shown only when UIShowDlg.isContextCanNotUser returns false, otherwise
        // nothing happens. The context must be a FragmentActivity, or the cast throws
        // ClassCastException.
        if (!UIShowDlg.isContextCanNotUser(context)) {
            NewTaskDlg newTaskDlg = new NewTaskDlg();
            newTaskDlg.showDialog((FragmentActivity) context);
        }
    }

    @Override
    public void showForSuccessfulDlg(Context context) {
        if (!UIShowDlg.isContextCanNotUser(context)) {
            ForSuccessfulDlg forSuccessfulDlg = new ForSuccessfulDlg();
            forSuccessfulDlg.showDialog((FragmentActivity) context);
        }
    }


    @Override
    public void init(Context context) {

    }
}

/*
 * Task dialogs another module shows on request, each needing a Context to display.
 */
package com.example.muheda.module_basekit.util.RouteService.taskService;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ITaskDlgService extends IProvider {
    void showNewTaskDlg(Context context);
    void showForSuccessfulDlg(Context context);
}

package com.example.muheda.module_basekit.util.RouteService.taskService;

import com.alibaba.android.arouter.launcher.ARouter;

public class TaskRouteService {


    public static void replace() {
        // With no ITaskService provider registered this is null, and replace does nothing.
        ITaskService iTaskService = ARouter.getInstance().navigation(ITaskService.class);
        if (null != iTaskService) {
            iTaskService.replace();
        }
    }
}

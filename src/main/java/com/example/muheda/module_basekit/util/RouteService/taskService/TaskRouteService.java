/*
 * Forwards replace() to the task module's ITaskService, and does nothing when RouteUtils.service
 * returns null.
 */
package com.example.muheda.module_basekit.util.RouteService.taskService;

import com.example.muheda.module_basekit.RouteUtils;

public class TaskRouteService {


    public static void replace() {
        ITaskService iTaskService = RouteUtils.service(ITaskService.class);
        if (null != iTaskService) {
            iTaskService.replace();
        }
    }
}

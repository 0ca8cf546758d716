/*
 * Task-module refresh hook, resolved by type through ARouter's provider lookup.
 */
package com.example.muheda.module_basekit.util.RouteService.taskService;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ITaskService extends IProvider {

    void replace();

}

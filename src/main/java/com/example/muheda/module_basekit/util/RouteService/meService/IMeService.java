/*
 * Login and refresh hooks the personal-center module provides as an ARouter provider.
 */
package com.example.muheda.module_basekit.util.RouteService.meService;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMeService extends IProvider {

    void replace();

    void loginIn();

    void loginOut();
}

package com.example.muheda.module_basekit.util.RouteService.meService;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 个人中心
 */

public class MeRouteService {


    public static void replace() {
        // With no IMeService provider registered this is null, and replace, loginIn and loginOut
        // all do nothing.
        IMeService iMeService = ARouter.getInstance().navigation(IMeService.class);
        if (null != iMeService) {
            iMeService.replace();
        }

    }

    public static void loginIn() {
        IMeService iMeService = ARouter.getInstance().navigation(IMeService.class);
        if (null != iMeService) {
            iMeService.loginIn();
        }

    }

    public static void loginOut() {
        IMeService iMeService = ARouter.getInstance().navigation(IMeService.class);
        if (null != iMeService) {
            iMeService.loginOut();
        }
    }
}

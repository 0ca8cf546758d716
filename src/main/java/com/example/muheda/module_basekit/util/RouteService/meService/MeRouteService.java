/*
 * Static entry points for personal-center actions, used by modules that cannot reference that
 * module directly. Each call looks up IMeService through RouteUtils.service and forwards to it, or
 * does nothing when the lookup returns null. No provider is cached, so each call repeats the
 * lookup.
 */
package com.example.muheda.module_basekit.util.RouteService.meService;

import com.example.muheda.module_basekit.RouteUtils;

/**
 * 个人中心
 */

public class MeRouteService {


    public static void replace() {
        IMeService iMeService = RouteUtils.service(IMeService.class);
        if (null != iMeService) {
            iMeService.replace();
        }

    }

    public static void loginIn() {
        IMeService iMeService = RouteUtils.service(IMeService.class);
        if (null != iMeService) {
            iMeService.loginIn();
        }

    }

    public static void loginOut() {
        IMeService iMeService = RouteUtils.service(IMeService.class);
        if (null != iMeService) {
            iMeService.loginOut();
        }
    }
}

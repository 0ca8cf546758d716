package com.example.muheda.module_basekit.util.RouteService.homeService;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 首页
 */

public class HomeRouteService {


    public static void replace() {
        // The lookup runs on every call. When no IHomeService provider is registered it returns
        // null, and the call does nothing.
        IHomeService iHomeService = ARouter.getInstance().navigation(IHomeService.class);
        if (null != iHomeService) {
            iHomeService.replace();
        }
    }

    public static void commonImageViliable() {
        IHomeService iHomeService = ARouter.getInstance().navigation(IHomeService.class);
        if (null != iHomeService) {
            iHomeService.commonImageViliable();
        }
    }

    public static void commonImageGone() {
        IHomeService iHomeService = ARouter.getInstance().navigation(IHomeService.class);
        if (null != iHomeService) {
            iHomeService.commonImageGone();
        }
    }

    public static void weatherLocation(final String city){
        IHomeService iHomeService = ARouter.getInstance().navigation(IHomeService.class);
        if (null != iHomeService) {
            iHomeService.weatherLocation(city);
        }
    }

}

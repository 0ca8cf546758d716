/*
 * Static entry points that let other modules trigger home-page actions without depending on the
 * home module's classes. Each method looks up the IHomeService provider through RouteUtils.service
 * every time it is called and forwards the call. When the lookup returns null the call is skipped
 * silently, so callers get no sign that nothing happened.
 */
package com.example.muheda.module_basekit.util.RouteService.homeService;

import com.example.muheda.module_basekit.RouteUtils;

/**
 * 首页
 */

public class HomeRouteService {


    public static void replace() {
        IHomeService iHomeService = RouteUtils.service(IHomeService.class);
        if (null != iHomeService) {
            iHomeService.replace();
        }
    }

    public static void commonImageViliable() {
        IHomeService iHomeService = RouteUtils.service(IHomeService.class);
        if (null != iHomeService) {
            iHomeService.commonImageViliable();
        }
    }

    public static void commonImageGone() {
        IHomeService iHomeService = RouteUtils.service(IHomeService.class);
        if (null != iHomeService) {
            iHomeService.commonImageGone();
        }
    }

    /**
     * The city is passed on unchanged; no check is made for null or empty values.
     */
    public static void weatherLocation(final String city){
        IHomeService iHomeService = RouteUtils.service(IHomeService.class);
        if (null != iHomeService) {
            iHomeService.weatherLocation(city);
        }
    }

}

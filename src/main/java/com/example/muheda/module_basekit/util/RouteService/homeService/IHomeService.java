/*
 * Home-page actions that the home module provides through ARouter's IProvider lookup.
 */
package com.example.muheda.module_basekit.util.RouteService.homeService;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IHomeService extends IProvider {

    void replace();

    void commonImageViliable();

    void commonImageGone();

    void weatherLocation(final String city);
}

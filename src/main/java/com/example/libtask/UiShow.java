/*
 * Opens the ARouter route /moduleold/jiaShiDriveingAct. It passes the latitude and longitude
 * strings stored on the application instance at call time as the extras lat and lng.
 */
package com.example.libtask;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.muheda.module_basekit.BaseApplication;

public class UiShow {

    /**
     * 学员驾驶页面
     * lat 纬度
     * lng 经度
     */
    public static void showJiaShiDriveingAct() {
        ARouter.getInstance().build("/moduleold/jiaShiDriveingAct")
                .withString("lat", BaseApplication.getInstance().mLat)
                .withString("lng", BaseApplication.getInstance().mLng)
                .navigation();
    }
}

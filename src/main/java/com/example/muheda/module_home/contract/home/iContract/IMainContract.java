/*
 * Unlike the other contracts, neither interface extends the base presenter or view, so there is no
 * destory hook here; version info returns through checkVersion.
 */
package com.example.muheda.module_home.contract.home.iContract;

import com.example.libbase.oldmodule.VersionInfo;

/**
 * MainActivity对应的合约类
 */
public interface IMainContract {
    interface Presenter {
        void getVersion(String deviceType, String versionCode,String channel);
    }

    interface View {
        void checkVersion(VersionInfo versionInfo);
    }
}

/*
 * Pairs a version-check presenter with a view that is handed the parsed VersionInfo; neither
 * interface extends the base view or presenter types.
 */
package com.obvetix.contract.home.iContract;

import com.obvetix.oldmuheda.mvp.contract.meContract.model.VersionInfo;

public interface IMainContract {


    interface Presenter {
        void getVersion(String url,String version,String platform);
    }

    interface View {
        void checkVersion(VersionInfo mVersionInfo);
    }

}

package com.obvetix.contract.task.iContract;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;

/**
 * Function：绑定扫描回调契约接口
 */
public interface IConcernWNContract {
    interface Presenter extends IBasePresenter {
        //提交数据
        void reqConcernWXData(String concernData);
    }

    interface View extends IBaseView<String> {
        void finishActivity();
    }
}

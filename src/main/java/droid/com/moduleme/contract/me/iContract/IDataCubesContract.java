/*
 * Declares the view and presenter pair for a data-cube screen: the presenter loads items by user
 * id and runs an Alipay auth-code flow, and the view receives a list of Data2 plus the auth URL
 * and result.
 */
package droid.com.moduleme.contract.me.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;

import droid.com.moduleme.contract.me.model.Data2;

import java.util.List;

public interface IDataCubesContract {

    interface View extends IBaseView<List<Data2>> {
        //返回芝麻认证profile 地址
        void getAuthCode(String url);
        //芝麻认证成功失败
        void getZhiMaAutoResult(int errorType);
    }

    interface Persenter extends IBasePresenter {
        void getDataCubesAllItems(String userId);
        //获取支付宝认证code
        void getAliAuthCode();

        //提交到服务器
        void putAliZhiMaAuthCode(String authCode,String success_url,String fail_url);
    }
}

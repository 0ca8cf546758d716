/*
 * Asks the server whether the user with the given uuid has a binding, and hands the parsed answer
 * to the view. queryUserIsBinding sends a GET with the uuid. On success it closes the progress
 * dialog with code 1 and passes the body to integrationDateDispose. There, ResponseResult chooses
 * between drawchange with a Gson-parsed QueryIsBindingDto and a toast with the failure message.
 * destory clears the view, so a response that arrives later is dropped.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.presenter;

import com.google.gson.Gson;
import com.obvetix.MuhedaApplication;
import com.obvetix.oldmuheda.mvp.contract.meContract.iContract.IQueryIsBindingContract;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.QueryIsBindingDto;
import com.obvetix.oldmuheda.mvp.muhedakit.util.HttpUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.util.RequestParamsUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.util.ResponseResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 查询数据是否绑定
 *
 */
public class QueryIsBindingPresenterImpl implements IQueryIsBindingContract.Presenter {
    /**
     * Cleared by destory; onSuccess returns early while it is null.
     */
    private IQueryIsBindingContract.View mQueryIsBindingView;

    public QueryIsBindingPresenterImpl(IQueryIsBindingContract.View queryIsBinding) {
        this.mQueryIsBindingView = queryIsBinding;
    }

    /**
     * 整合数据
     *
     * @param json
     */
    private void integrationDateDispose(String json) throws JSONException {
        // Runs only after onSuccess has confirmed the view is set, so neither callback checks it
        // again.
        ResponseResult.responseNet(json, new ResponseResult.IResponseRestult() {
            @Override
            public void successed(JSONObject jsonObject) {
                // Gson maps the whole success object onto QueryIsBindingDto by field name.
                QueryIsBindingDto queryDto = new Gson().fromJson(jsonObject.toString(), QueryIsBindingDto.class);
                mQueryIsBindingView.drawchange(queryDto);
            }

            @Override
            public void failed(String message) {
                mQueryIsBindingView.toastMessage(message);
            }
        });
    }

    @Override
    public void queryUserIsBinding(String url, String uuid) {
        RequestParams params = RequestParamsUtil.getCommonRequestParams(url, new Object[][]{
                {"uuid", uuid}
        });
        HttpUtil.sendGet(MuhedaApplication.getInstance().getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (mQueryIsBindingView == null) {
                    return;
                }
                try {
                    // The dialog is closed before parsing, so a server failure or a JSON error
                    // still leaves it closed.
                    mQueryIsBindingView.hideProgressDialog(1);
                    integrationDateDispose(s);
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged; the view gets neither
                    // drawchange nor a toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void destory() {
        mQueryIsBindingView = null;
    }
}

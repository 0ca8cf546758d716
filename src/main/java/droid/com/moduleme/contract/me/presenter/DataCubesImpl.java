/*
 * Presenter for a data-cubes screen that makes three network calls and reports the results to an
 * IDataCubesContract.View. getDataCubesAllItems fetches progress data for a uuid and passes the
 * raw body to dealWithResult, which turns a JSON array into Data2 objects for resetView.
 * getAliAuthCode fetches a string for getAuthCode, and putAliZhiMaAuthCode submits an auth code
 * with two ids and reports an integer to getZhiMaAutoResult. Every view call checks mView for null
 * first, so once destory has run, later responses are dropped instead of reaching the view.
 */
package droid.com.moduleme.contract.me.presenter;

import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.old.HttpUtil;
import com.example.muheda.module_basekit.old.ResponseResult;
import com.example.muheda.module_basekit.util.Constant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import droid.com.moduleme.contract.me.iContract.IDataCubesContract;
import droid.com.moduleme.contract.me.model.Data2;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class DataCubesImpl implements IDataCubesContract.Persenter {
    /**
     * Set once in the constructor and cleared by destory. It is the only state the request
     * callbacks share.
     */
    private IDataCubesContract.View mView;
    public DataCubesImpl(IDataCubesContract.View view){
        mView= view;
    }

    @Override
    public void getDataCubesAllItems(String mUuid) {
        // This request uses the Constant.mallurl base, while the other two use Constant.URL, so
        // changing one base leaves the others unaffected.
        String url = Constant.mallurl + "/api/debei/dimension/progress.htm";
        RequestParams mRequestParams = new RequestParams(url);
        mRequestParams.addBodyParameter("uuid", mUuid);
        // On a network error only a log line is written, and the view receives no call.
        HttpUtil.sendGet(BaseApplication.getInstance().getContext(), mRequestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d(result);
                try {
                    // A JSONException raised while parsing is printed and swallowed, so in that
                    // case the view also gets no call.
                    dealWithResult(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.d(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void getAliAuthCode() {
        String url=Constant.URL+"/api/debei/getAlipayAuthZhimaSign.htm";
        RequestParams mRequestParams=new RequestParams(url);
        HttpUtil.sendGet(BaseApplication.getInstance().getContext(),mRequestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d(result);
                try {
                    ResponseResult.responseDataString(result, new ResponseResult.IResponseRestult() {
                        @Override
                        public void successed(JSONObject jsonObject) throws JSONException {
                            // Reads data as text; a missing data key makes getString throw
                            // JSONException from this callback.
                            if (mView != null) mView.getAuthCode(jsonObject.getString("data"));
                        }

                        @Override
                        public void failed(String message) {
                            if (mView != null) mView.toastMessage(message);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.d(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void putAliZhiMaAuthCode(String authCode, String mUuid, String authUserId) {
        String url = Constant.URL + "/api/debei/zhimaCreditBind.htm";
        RequestParams mParams = new RequestParams(url);
        mParams.addBodyParameter("uuid", mUuid);
        mParams.addBodyParameter("authCode", authCode);
        mParams.addBodyParameter("authUserId",authUserId);
        // Uses HttpUtil.send rather than sendGet and carries three body parameters: uuid, authCode
        // and authUserId.
        HttpUtil.send(BaseApplication.getInstance().getContext(), mParams, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d(result);
                // Logs the request parameters after the reply arrives, so both appear together in
                // the log.
                Logger.d(mParams.toString());
                try {
                    ResponseResult.responseDataString(result, new ResponseResult.IResponseRestult() {
                        @Override
                        public void successed(JSONObject jsonObject) throws JSONException {
                            // org.json's getInt accepts a number or a numeric string. Any other
                            // value, or a missing key, throws JSONException.
                            if (mView != null) mView.getZhiMaAutoResult(jsonObject.getInt("data"));
                        }

                        @Override
                        public void failed(String message) {
                            if (mView != null) mView.toastMessage(message);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.d(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * ResponseResult.responseJsonArrayNet decides whether failed or successedJsonArray runs. On
     * success the array is turned back into text and parsed by Gson into a LinkedList of Data2, so
     * an empty array reaches resetView as an empty list.
     */
    private void dealWithResult(String result) throws JSONException {
        ResponseResult.responseJsonArrayNet(result, new ResponseResult.IResponseJsonArrayResult() {
            @Override
            public void failed(String message) {
                if (mView != null) mView.toastMessage(message);
            }

            @Override
            public void successedJsonArray(JSONArray jsonObject) {
                Type listType = new TypeToken<LinkedList<Data2>>() {
                }.getType();
                Gson gson = new Gson();
                List<Data2> la = gson.fromJson(jsonObject.toString(), listType);

                if (mView != null) mView.resetView(la);
            }
        });
    }
    /**
     * Only drops the reference. Requests already sent still complete, and their callbacks then
     * find mView null and skip the view.
     */
    @Override
    public void destory() {
        if (mView!=null){
            mView=null;
        }
    }

}

/*
 * Presenter that loads a page of driving-safety messages for a user and hands them to an
 * IDrivingSafeContract.View. getDrivingSafeData shows a progress dialog and sends a GET built from
 * uuid, messageType and pageNo. On success it hides the dialog and passes the body to
 * notificationDataDispose, which maps a JSON array to DrivingSafeDto objects for resetView.
 * destory clears the view, and the network callbacks check for that before touching it.
 */
package droid.com.moduleme.contract.me.presenter;

import android.util.Log;

import com.example.libbase.util.oldutil.RequestParamsUtil;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.old.HttpUtil;
import com.example.muheda.module_basekit.old.ResponseResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import droid.com.moduleme.contract.me.iContract.IDrivingSafeContract;
import droid.com.moduleme.contract.me.model.DrivingSafeDto;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class DrivingSafePresenterImpl implements IDrivingSafeContract.Presenter{
     private IDrivingSafeContract.View mDrivingSafeView;

    public DrivingSafePresenterImpl(IDrivingSafeContract.View mDrivingSafeView) {
        this.mDrivingSafeView = mDrivingSafeView;
    }

    @Override
    public void destory() {
        mDrivingSafeView = null;
    }

    @Override
    public void getDrivingSafeData(String url, String uuid, String messageType, String pageNo) {
        // Calls the view before any null check, so this method expects destory not to have been
        // called yet.
        mDrivingSafeView.showProgressDialog();
        // Each inner pair is a parameter name and its value. All three are passed as given, with
        // pageNo as a string.
        RequestParams params = RequestParamsUtil.getCommonRequestParams(url,new Object[][]{{"uuid",uuid},{"messageType",messageType},{"pageNo",pageNo}});
        HttpUtil.sendGet(BaseApplication.getInstance().getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (mDrivingSafeView != null) {
                    Log.d("-driving--", result);
                    // Passes 1 here and 2 in onError, so the view can tell the success path from
                    // the error path.
                    mDrivingSafeView.hideProgressDialog(1);
                    try {
                        notificationDataDispose(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("-driving--", e.toString());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (mDrivingSafeView!=null){
                    // The error path only hides the dialog, and no message is shown.
                    mDrivingSafeView.hideProgressDialog(2);
                }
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
     * Turns the JSON array back into text and parses it with Gson into a LinkedList of
     * DrivingSafeDto, so an empty array yields an empty list. Its callbacks use the view without
     * checking for null, so a caller must check first, as onSuccess does.
     */
    public void notificationDataDispose(String result) throws JSONException {
        ResponseResult.responseJsonArrayNet(result, new ResponseResult.IResponseJsonArrayResult() {
            @Override
            public void successedJsonArray(JSONArray jsonObject) {
                Log.d("-driving-json-", "ree");
                Type listType = new TypeToken<LinkedList<DrivingSafeDto>>(){}.getType();
                Gson gson=new Gson();
                List<DrivingSafeDto>drivingSafeDtoList=gson.fromJson(jsonObject.toString(),listType);
                Log.d("-driving-size-", drivingSafeDtoList.size()+"");
                mDrivingSafeView.resetView(drivingSafeDtoList);
            }

            @Override
            public void failed(String message) {
                mDrivingSafeView.toastMessage(message);
            }
        });
    }
}

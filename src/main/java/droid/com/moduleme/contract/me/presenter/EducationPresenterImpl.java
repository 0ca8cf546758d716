/*
 * Loads a list of areas with their colleges for an education view, and submits the user's chosen
 * education record. getSchoolDate checks connectivity, shows a progress dialog and sends a GET. On
 * success it hands the body to educationDataDispose, which lets ResponseResult split success from
 * failure, builds EducationSchoolDto objects with nested EducationCollegesDto lists in
 * resolveJsonResult, and passes them to resetView. commitSchoolData sends the form fields and maps
 * the reply code to view calls. destory clears the view, and the network callbacks return early or
 * skip the view once it is null.
 */
package droid.com.moduleme.contract.me.presenter;

import android.util.Log;

import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.libbase.util.oldutil.RequestParamsUtil;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.old.HttpUtil;
import com.example.muheda.module_basekit.old.ResponseResult;

import droid.com.moduleme.contract.me.iContract.IEducationContract;
import droid.com.moduleme.contract.me.model.EducationCollegesDto;
import droid.com.moduleme.contract.me.model.EducationSchoolDto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class EducationPresenterImpl implements IEducationContract.Presenter {

    /**
     * Receives progress, toast and result calls. It is null after destory, so each network
     * callback checks it before use.
     */
    private IEducationContract.View mEducationView;
    private List<EducationCollegesDto> mListEducationCollegesDto;
    /**
     * Started afresh by resolveJsonResult on every fetch, filled there, and passed to resetView.
     */
    private List<EducationSchoolDto> mListEducationSchoolDto;

    public EducationPresenterImpl(IEducationContract.View mEducationView) {
        this.mEducationView = mEducationView;
        mListEducationSchoolDto = new ArrayList<>();
    }

    @Override
    public void destory() {
        mEducationView = null;
    }

    @Override
    public void getSchoolDate(String url) {
        // When offline, no request is sent and no dialog is shown; the view is only told through
        // isNetWorkConnect.
        if (NetWorkUtils.isNetworkConnected(BaseApplication.getInstance().getContext())) {
            mEducationView.showProgressDialog();
            RequestParams params = RequestParamsUtil.getSchoolRequestParams(url);
            Log.d("---result--param", params.toString());
            HttpUtil.sendGet(BaseApplication.getInstance().getContext(), params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The view may have been released by destory while the request was in flight;
                    // returning here avoids calling a null view.
                    if (mEducationView == null) {
                        return;
                    }
                    // The dialog is hidden before parsing, so it closes even when the body later
                    // turns out to be malformed.
                    mEducationView.hideProgressDialog(1);
                    Log.d("---result", result);
                    educationDataDispose(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.d("---result-error", ex.toString());
                    // A failed request only closes the dialog; nothing else reaches the view.
                    if (mEducationView != null) {
                        mEducationView.hideProgressDialog(1);
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            mEducationView.isNetWorkConnect();
        }
    }

    @Override
    public void commitSchoolData(String url, String uuid, String studentStatus, String highestEducation, String graduateTime, int collegeId) {
        if (NetWorkUtils.isNetworkConnected(BaseApplication.getInstance().getContext())) {
            mEducationView.showProgressDialog();
            // Kept final so the success callback can log it next to the reply.
            final RequestParams params = RequestParamsUtil.getCommitSchoolRequestParams(url, uuid, studentStatus, highestEducation, graduateTime, collegeId);
            HttpUtil.send(BaseApplication.getInstance().getContext(), params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (mEducationView == null) {
                        return;
                    }
                    Log.d("---commit---", result + "--" + params.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        // The code is compared as text. "200" only calls commitSchoolData, "203"
                        // calls it and also toasts the server message, and any other code only
                        // toasts the message.
                        if ("200".equals(code)) {
                            mEducationView.commitSchoolData();
                        } else if ("203".equals(code)) {
                            mEducationView.commitSchoolData();
                            mEducationView.toastMessage(message);
                        } else {
                            mEducationView.toastMessage(message);
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON, or lacks "code" or "message", is only printed
                        // here: the view gets no result. The dialog is still closed below because
                        // that call sits outside the try.
                        e.printStackTrace();
                    }

                    mEducationView.hideProgressDialog(1);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (mEducationView != null) {
                        mEducationView.hideProgressDialog(1);
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            mEducationView.isNetWorkConnect();
        }
    }

    /**
     * On failure the server message is toasted. On success the array is parsed into a new list,
     * which is then given to resetView. If parsing throws partway, resetView is not called at all.
     */
    public void educationDataDispose(String result) {
        try {
            ResponseResult.responseJsonArrayNet(result, new ResponseResult.IResponseJsonArrayResult() {
                @Override
                public void failed(String message) {
                    mEducationView.toastMessage(message);
                }

                @Override
                public void successedJsonArray(JSONArray jsonObject) {
                    try {
                        resolveJsonResult(jsonObject);
                        mEducationView.resetView(mListEducationSchoolDto);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each element needs "area_name" and a "colleges" array, and each college needs "college_name"
     * and an integer "id". A missing key throws and aborts the whole parse. Example:
     * [{"area_name":"A","colleges":[{"college_name":"X","id":5}]}] yields one school holding one
     * college with id 5.
     */
    public void resolveJsonResult(JSONArray jsonArray) throws JSONException {
        mListEducationSchoolDto = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            EducationSchoolDto educationSchoolDto = new EducationSchoolDto();
            educationSchoolDto.setArea_name(jsonObject.getString("area_name"));
            List<EducationCollegesDto> educationCollegesDtoList = new ArrayList<>();
            educationSchoolDto.setmListEducationColleges(educationCollegesDtoList);
            JSONArray array = jsonObject.getJSONArray("colleges");
            for (int j = 0; j < array.length(); j++) {
                JSONObject object = array.getJSONObject(j);
                EducationCollegesDto educationCollegesDto = new EducationCollegesDto();
                educationCollegesDto.setCollege_name(object.getString("college_name"));
                educationCollegesDto.setId(object.getInt("id"));
                educationSchoolDto.getmListEducationColleges().add(educationCollegesDto);
            }
            mListEducationSchoolDto.add(educationSchoolDto);
        }
    }
}

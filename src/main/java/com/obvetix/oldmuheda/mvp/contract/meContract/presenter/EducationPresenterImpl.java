/*
 * Fetches a list of areas with their colleges from the server and posts a student's education
 * record, reporting progress and results to a view. getSchoolDate checks connectivity, shows a
 * progress dialog and sends a GET request. On success it passes the body to educationDataDispose,
 * which unwraps it through ResponseResult and builds EducationSchoolDto entries, each holding its
 * EducationCollegesDto items, in resolveJsonResult. commitSchoolData posts the chosen values and
 * maps the reply code to view callbacks. All callbacks share the view reference, which destory
 * clears, and the getSchoolDate callbacks then return early.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.presenter;

import android.util.Log;

import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.obvetix.MuhedaApplication;
import com.obvetix.oldmuheda.mvp.contract.meContract.iContract.IEducationContract;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.EducationCollegesDto;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.EducationSchoolDto;
import com.obvetix.oldmuheda.mvp.muhedakit.util.HttpUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.util.RequestParamsUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.util.ResponseResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class EducationPresenterImpl implements IEducationContract.Presenter {


    /**
     * Set by the constructor and set to null by destory; callbacks that may run after destory
     * check it before use.
     */
    private IEducationContract.View mEducationView;

    public EducationPresenterImpl(IEducationContract.View data){
        this.mEducationView=data;
        // The school list is created here. resolveJsonResult starts a fresh list on every fetch
        // and appends to that.
        mListEducationSchoolDto=new ArrayList<>();
    }

    @Override
    public void destory() {
        mEducationView=null;
    }

    private List<EducationSchoolDto> mListEducationSchoolDto;


    private List<EducationCollegesDto> mListEducationCollegesDto;


    @Override
    public void getSchoolDate(String url) {

        // When offline, no request is sent and no dialog is shown; the view is told through
        // isNetWorkConnect instead.
        if (NetWorkUtils.isNetworkConnected(MuhedaApplication.getInstance().getContext())) {
            mEducationView.showProgressDialog();

            RequestParams params = RequestParamsUtil.getSchoolRequestParams(url);
            Log.d("---result--param", params.toString());
            HttpUtil.sendGet(MuhedaApplication.getInstance().getContext(), params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    // A reply can arrive after destory has cleared the view, and returning here
                    // drops it.
                    if (mEducationView == null) return;
                    // The dialog is closed before parsing, so a parse failure later does not leave
                    // it open.
                    mEducationView.hideProgressDialog(1);
                    Log.d("---result", result);

                    educationDataDispose(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // The error is logged before the null check, so it is recorded even after
                    // destory.
                    Log.d("---result-error", ex.toString());
                    if (mEducationView == null) return;
                    mEducationView.hideProgressDialog(1);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }else {
            mEducationView.isNetWorkConnect();
        }
    }

    @Override
    public void commitSchoolData(String url, String uuid, String studentStatus, String highestEducation, String graduateTime, int collegeId) {

        if (NetWorkUtils.isNetworkConnected(MuhedaApplication.getInstance().getContext())) {
            mEducationView.showProgressDialog();

            // All six values go into one request; collegeId is the id read from a college entry in
            // resolveJsonResult.
            RequestParams params = RequestParamsUtil.getCommitSchoolRequestParams(url, uuid, studentStatus, highestEducation, graduateTime, collegeId);
            HttpUtil.send(MuhedaApplication.getInstance().getContext(), params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    Log.d("---commit---", result+"--"+params.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws JSONException when "code" or "message" is missing; the
                        // catch then only prints the trace.
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        // "200" reports success only, "203" reports success and also shows the
                        // server message, and any other code shows only the message; for example
                        // code "203" with message m calls commitSchoolData and then
                        // toastMessage(m).
                        if ("200".equals(code)) {
                            mEducationView.commitSchoolData();
                        } else if ("203".equals(code)) {
                            mEducationView.commitSchoolData();
                            mEducationView.toastMessage(message);
                        } else {
                            mEducationView.toastMessage(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Placed after the try/catch, so the dialog closes whether or not the reply
                    // parsed.
                    mEducationView.hideProgressDialog(1);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    mEducationView.hideProgressDialog(1);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }else {
            mEducationView.isNetWorkConnect();
        }

    }

    /**
     * Json解析
     * @param result
     */
    public void educationDataDispose(String result) {
        try {
            // ResponseResult decides success or failure from the reply and passes either the data
            // array or a message to the callback; a JSONException it throws is caught below.
            ResponseResult.responseJsonArrayNet(result, new ResponseResult.IResponseJsonArrayResult() {
                @Override
                public void successedJsonArray(JSONArray jsonObject) {
                    try {
                        resolveJsonResult(jsonObject);
                        // The view receives the list built by this fetch.
                        mEducationView.resetView(mListEducationSchoolDto);
                    } catch (JSONException e) {
                        // On a parse error resetView is not called, so the view keeps whatever it
                        // showed before.
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(String message) {
                    mEducationView.toastMessage(message);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Each element needs an "area_name" string and a "colleges" array whose items have
     * "college_name" and an int "id"; a missing key throws and stops the loop. For example
     * [{area_name:A, colleges:[{college_name:C, id:5}]}] gives one school A holding one college C
     * with id 5.
     */
    public void resolveJsonResult(JSONArray jsonArray) throws JSONException {
        mListEducationSchoolDto=new ArrayList<>();
        for (int i=0; i<jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            EducationSchoolDto educationSchoolDto = new EducationSchoolDto();
            educationSchoolDto.setArea_name(jsonObject.getString("area_name"));

            // The empty college list is attached first and then filled through the getter in the
            // loop below.
            List<EducationCollegesDto> educationCollegesDtoList = new ArrayList<>();
            educationSchoolDto.setmListEducationColleges(educationCollegesDtoList);

            JSONArray colleges = jsonObject.getJSONArray("colleges");
            for (int j=0; j<colleges.length(); j++) {
                JSONObject jsonObject1 = colleges.getJSONObject(j);
                EducationCollegesDto educationCollegesDto = new EducationCollegesDto();
                educationCollegesDto.setCollege_name(jsonObject1.getString("college_name"));
                educationCollegesDto.setId(jsonObject1.getInt("id"));
                educationSchoolDto.getmListEducationColleges().add(educationCollegesDto);
            }

            // This appends to the list started for this fetch, so earlier fetches do not repeat.
            mListEducationSchoolDto.add(educationSchoolDto);
        }
    }
}

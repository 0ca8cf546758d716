/*
 * Shows one user's data-asset scores beside a web page of score details. init creates the
 * presenter and asks for score details for Common.uuid. The presenter answers through resetView,
 * which writes the total, per-kind, last-week and cumulative scores into the bound views, keeps
 * the DTO for later clicks and loads the WebView. initView turns the "type" argument into type_id,
 * which resetView appends to the page URL, so type_id must be set before the response arrives or
 * the URL carries an empty type. Row clicks open ValueDetilActivity with the stored score, or
 * route to the change-history screen.
 */
package com.example.muheda.module_home.contract.home.view.fragment;

import android.annotation.SuppressLint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.example.libbase.base.BaseDBFragment;
import com.example.libbase.util.BuryUtil;
import com.example.libbase.util.IWebView;
import com.example.libbase.util.IntentToActivity;
import com.example.libbase.widget.dialog.MyDialogText;
import com.example.muheda.module_basekit.RouteUtils;
import com.example.muheda.module_basekit.old.net.HttpUtilsFilter;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.example.muheda.module_home.R;
import com.example.muheda.module_home.contract.home.iContract.IDataAssetContract;
import com.example.muheda.module_home.contract.home.model.DataAssetDto;
import com.example.muheda.module_home.contract.home.presenter.DataAssetPresenterImp;
import com.example.muheda.module_home.contract.home.view.activity.ValueDetilActivity;
import com.example.muheda.module_home.databinding.FragmentDataBinding;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

@SuppressLint("ValidFragment")
public class DataFragment extends BaseDBFragment<FragmentDataBinding>
        implements View.OnClickListener, IDataAssetContract.View {
    private IDataAssetContract.Presenter dataAssetPresenter;
    private String mTitle;
    private String type;
    /**
     * Stays empty unless the "type" argument matches one of the four labels: "全部" gives "1", "益贝"
     * "2", "财贝" "3", "乐贝" "4".
     */
    private String type_id = "";
    /**
     * Starts as a new empty DTO, so a row click before the response arrives still reads an object,
     * with whatever defaults a fresh DataAssetDto holds.
     */
    private DataAssetDto assetDto = new DataAssetDto();
    private boolean isSeclet=false;
    /**
     * Holds the most recently shown explanation dialog so its button listener can dismiss it; each
     * tap on the header row replaces it with a new instance.
     */
    MyDialogText dialog ;
    /**
     * Sets only the title. The "type" that TypeGetBudle reads comes from the fragment arguments,
     * so a caller must also supply arguments holding "type".
     */
    public static DataFragment getInstance(String title) {
        DataFragment sf = new DataFragment();
        sf.mTitle = title;
        return sf;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data;
    }

    @Override
    protected void initView() {
        addOnClickListener();
        TypeGetBudle();
        TopListenerTouch();
    }

    /**
     * Each matching label records its exposure event and sets type_id; for example "财贝" buries
     * "home_Assets_name_caibei" and sets type_id to "3". Any other label leaves both untouched.
     */
    private void TypeGetBudle() {
        type = (String) getArguments().get("type");
        if (type.equals("全部")) {
            home_Assets_name_all();
        } else if (type.equals("益贝")) {
            home_Assets_name_yibei();
        } else if (type.equals("财贝")) {
            home_Assets_name_caibei();
        } else if (type.equals("乐贝")) {
            home_Assets_name_lebei();
        }
    }

    @Override
    protected void init() {
        // The presenter keeps this fragment as its view and reports the fetched DTO back through
        // resetView.
        dataAssetPresenter = new DataAssetPresenterImp(this);
        dataAssetPresenter.getDataAsset("/api/debei/score/user/score/detail.html",
                Common.uuid);
    }

    @Override
    protected void replaceLoad() {

    }

    /**
     * @description 乐贝详情页曝光
     */
    private void home_Assets_name_lebei() {
        BuryUtil.bury("home_Assets_name_lebei");
        type_id = "4";
    }

    /**
     * @description 财贝详情页曝光
     */
    private void home_Assets_name_caibei() {
        BuryUtil.bury("home_Assets_name_caibei");
        type_id = "3";
    }

    /**
     * @description 益贝详情页曝光
     */
    private void home_Assets_name_yibei() {
        BuryUtil.bury("home_Assets_name_yibei");
        type_id = "2";
    }
    /**
     * @description 全部详情页曝光
     */
    private void home_Assets_name_all() {
        BuryUtil.bury("home_Assets_name_all");
        type_id = "1";
    }


    private void TopListenerTouch() {
        //多指触摸时阻止外层滚动控件拦截事件，交给webview处理
        mBinding.scoreurl.setITouch(new IWebView.ITouch() {
            @Override
            public void onTouchPointerSingle() {
                // With one finger down the outer container may intercept again, so ordinary
                // vertical scrolling goes back to it.
                mBinding.srceo.requestDisallowInterceptTouchEvent(false);
            }

            @Override
            public void onTouchPointerMult() {
                mBinding.srceo.requestDisallowInterceptTouchEvent(true);
            }
        });

        /*----------------------------总资产明文/密文切换-----------------------------*/
        mBinding.rbShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked masks the total with PasswordTransformationMethod; unchecked shows it as
                // plain text through HideReturnsTransformationMethod. Only the display changes;
                // the text itself stays as resetView set it.
                if(isChecked){
                    Logger.d("check");
                    mBinding.tvTotalValue. setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                else{
                    Logger.d("flase_check");
                    mBinding.tvTotalValue. setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
        /*----------------------------累积收益说明弹窗-----------------------------*/
        mBinding.stvHostiryTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new MyDialogText(getActivity(), R.style.MyDialog,
                    "累积数据收益资产即历史获得的财\u2ec9、益\u2ec9、乐\u2ec9三种数据资产总和，包含已兑换、使 用和消耗的各项数据资产。", "我知道了  ",
                    new MyDialogText.LeaveMyDialogListener() {
                        @Override
                        public void onClick(View view) {
                            // The OK button and the close button both just dismiss, and any other
                            // view id does nothing.
                            if (view.getId() == R.id.dialog_button_ok) {
                                dialog.dismiss();
                            } else if (view.getId() == R.id.btn_close) {
                                dialog.dismiss();
                            }
                        }
                    });
                dialog.show();
            }
        });
    }

    private void addOnClickListener() {
        mBinding.stvPublicValue.setOnClickListener(this);
        mBinding.stvConsumValue.setOnClickListener(this);
        mBinding.stvBusinessValue.setOnClickListener(this);
        //资产变动明细
        mBinding.stvHostiry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Sends each registered row to its handler by view id. Ids not listed here are ignored.
        if (v.getId() == R.id.stv_public_value) {
            home_Assets_yibei_property();
        } else if (v.getId() == R.id.stv_consum_value) {
            home_Assets_lebei_property();
        } else if (v.getId() == R.id.stv_business_value) {
            home_Assets_caibei_property();
        } else if (v.getId() == R.id.stv_hostiry) {
            home_Assets_property_change();
        }
    }

    /**
     * Builds the extras from the stored DTO, so the score is the value from the last resetView.
     * For example, a business score of 120 is sent as "120", with Name "财贝" and on "3".
     */
    private void home_Assets_caibei_property() {
        BuryUtil.bury("home_Assets_caibei_property");
        HashMap<String, Object> params = new HashMap<>();
        params.put("Score", assetDto.getUserBusinessScore() + "");
        params.put("Name", "财贝");
        params.put("on", "3");

        IntentToActivity.skipActivityAndValue(
                getActivity(), ValueDetilActivity.class, params);

    }

    private void home_Assets_lebei_property() {
        BuryUtil.bury("home_Assets_lebei_property");
        HashMap<String, Object> params = new HashMap<>();
        // The "on" codes here differ from type_id: "乐贝" is "2" here but "4" in type_id, and "益贝"
        // is "1" here but "2".
        params.put("Score", assetDto.getUserConsumeScore() + "");
        params.put("Name", "乐贝");
        params.put("on", "2");
        IntentToActivity.skipActivityAndValue(
                getActivity(), ValueDetilActivity.class, params);
    }

    private void home_Assets_yibei_property() {
        BuryUtil.bury("home_Assets_yibei_property");
        HashMap<String, Object> params = new HashMap<>();
        params.put("Score", assetDto.getUserPublicScore() + "");
        params.put("Name", "益贝");
        params.put("on", "1");
        IntentToActivity.skipActivityAndValue(
                getActivity(), ValueDetilActivity.class, params);
    }

    /**
     * 资产变动明细
     */
    private void home_Assets_property_change() {
        BuryUtil.bury("home_Assets_property_change");
        // Records the event first, then leaves navigation to RouteUtils.
        RouteUtils.skipChangeMessage();
    }

    /**
     * These contract callbacks have empty bodies, so the presenter's progress and message calls
     * change nothing on screen.
     */
    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog(int type) {
    }

    @Override
    public void toastMessage(String message) {
    }

    @Override
    public void resetView(DataAssetDto dataAssetDto) {

        // Replaces the stored DTO so later row clicks pass the scores just shown.
        assetDto = dataAssetDto;
        mBinding.tvTotalValue.setText(String.valueOf(dataAssetDto.getUsertotalScore()));
        mBinding.stvPublicValue.setRightString(String.valueOf(dataAssetDto.getUserPublicScore()));
        mBinding.stvConsumValue.setRightString(String.valueOf(dataAssetDto.getUserConsumeScore()));
        mBinding.stvBusinessValue.setRightString(String.valueOf(dataAssetDto.getUserBusinessScore()));
        mBinding.tvHistoryValue.setText(String.valueOf(dataAssetDto.getUserScoreChangeLastWeek()));
        mBinding.tvHistoryValueTop.setText(String.valueOf(dataAssetDto.getUserAllScore()));
        ininWebview(dataAssetDto);
    }

    private void ininWebview(DataAssetDto propertychangeDto) {
        // With type_id "3", the URL becomes the DTO's url followed by "?t=", the token, then
        // "&type=3". This assumes getUrl() returns a URL that has no query string yet.
        String url = propertychangeDto.getUrl() + "?t=" + Constant.getToken()+"&type="+type_id;

        // The URL goes through HttpUtilsFilter.checkWebUrl before loading. The settings below are
        // applied again on every resetView.
        mBinding.scoreurl.loadUrl(HttpUtilsFilter.checkWebUrl(url));
        mBinding.scoreurl.getSettings().setDefaultTextEncodingName("utf-8");
        mBinding.scoreurl.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        WebSettings webSettings = mBinding.scoreurl.getSettings();
        // 设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        // Wide viewport plus overview mode make the page lay out at its declared width and then
        // scale to fit the view.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // Pages loaded from file URLs may not reach other origins or read other local files.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        mBinding.scoreurl.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                //加载进度
            }
        });
    }

}

/*
 * Shows the current user's asset scores. inint builds a presenter that fetches score details for
 * the user's uuid, and the presenter hands a DataAssetDto back through resetView. resetView fills
 * the score labels, keeps the DTO for the row clicks and loads a chart page in the embedded web
 * view. The "type" argument decides which chart type_id goes into that page's URL, so TypeGetBudle
 * must run before resetView or the URL carries an empty type.
 */
package com.obvetix.contract.home.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.obvetix.R;
import com.obvetix.contract.home.iContract.IDataAssetContract;
import com.obvetix.contract.home.model.DataAssetDto;
import com.obvetix.contract.home.presenter.DataAssetPresenterImp;
import com.obvetix.contract.home.view.activity.ValueDetilActivity;
import com.obvetix.databinding.FragmentDataBinding;
import com.obvetix.muhedakit.util.Constant;
import com.obvetix.muhedakit.util.IWebView;
import com.obvetix.muhedakit.util.IntentToActivity;
import com.obvetix.oldmuheda.mvp.base.BaseDBFragment;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.view.activity.WebViewCommonActivity;
import com.obvetix.oldmuheda.mvp.contract.meContract.view.activity.PropeChangeDetailActivity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

@SuppressLint("ValidFragment")
public class DataFragment extends BaseDBFragment<FragmentDataBinding> implements View.OnClickListener, IDataAssetContract.View {

    /**
     * Presenter created in inint with this fragment as its view; it reports back through
     * resetView, showProgressDialog, hideProgressDialog and toastMessage.
     */
    private IDataAssetContract.Presenter IdataAseetViewiew;
    private String mTitle;
    private String type;
    /**
     * Stays empty when the "type" argument matches none of the four labels, and the chart URL then
     * ends in "&type=".
     */
    private String type_id = "";
    /**
     * Starts as an empty DTO so a row tapped before the response arrives reads that DTO's
     * defaults; resetView replaces it.
     */
    private DataAssetDto assetDto = new DataAssetDto();
    private boolean isSeclet = false;

    /**
     * The title is kept only in a field; the "type" the fragment needs must be supplied separately
     * through setArguments.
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
    protected void onCreatInit() {
        addOnClickListener();
        TypeGetBudle();
        TopListenerTouch();
    }

    private void TypeGetBudle() {
        // Requires an arguments bundle with a String under "type", or the equals call below
        // throws.
        type = (String) getArguments().get("type");
        // Maps the label to the chart code, for example "益贝" gives type_id "2".
        if (type.equals("全部")) {
            type_id = "1";
        } else if (type.equals("益贝")) {
            type_id = "2";
        } else if (type.equals("财贝")) {
            type_id = "3";
        } else if (type.equals("乐贝")) {
            type_id = "4";
        }

    }

    private void TopListenerTouch() {
        // Multi-touch inside the web view stops the scroll container from intercepting the gesture
        mBinding.scoreurl.setITouch(new IWebView.ITouch() {
            @Override
            public void onTouchPointerSingle() {
                mBinding.srceo.requestDisallowInterceptTouchEvent(false);
            }

            @Override
            public void onTouchPointerMult() {
                mBinding.srceo.requestDisallowInterceptTouchEvent(true);
            }
        });
        // Checking the toggle masks the total with password dots; unchecking shows the plain
        // digits again.
        mBinding.rbShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Logger.d("check");
                    mBinding.tvTotalValue.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    Logger.d("flase_check");
                    mBinding.tvTotalValue.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
        mBinding.stvHostiryTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared web activity on the asset explanation page under Constant.URL,
                // with its title passed as an extra.
                Intent intent = new Intent(getContext(), WebViewCommonActivity.class);
                intent.putExtra("Title_Name", "资产说明");
                intent.putExtra("Web_URL", Constant.URL + "/api/debei/score/user/weight/explain.html?address=asset_description");
                startActivity(intent);
            }
        });
    }

    private void addOnClickListener() {
        mBinding.stvPublicValue.setOnClickListener(this);
        mBinding.stvConsumValue.setOnClickListener(this);
        mBinding.stvBusinessValue.setOnClickListener(this);
        mBinding.stvHostiry.setOnClickListener(this);
    }

    @Override
    protected void inint() {
        IdataAseetViewiew = new DataAssetPresenterImp(this);
        // The relative path is resolved by the presenter; the result comes back through resetView.
        IdataAseetViewiew.getDataAsset("/api/debei/score/user/score/detail.html", Common.user.getUuid());
    }

    @Override
    public void onClick(View v) {
        // Each score row opens ValueDetilActivity with the score as text, its label and an "on"
        // code. These codes differ from type_id: "益贝" is "1" here but "2" in the chart URL, and
        // "乐贝" is "2" here but "4" there.
        switch (v.getId()) {
            case R.id.stv_business_value:
                HashMap<String, Object> stv_business_value = new HashMap<>();
                // Concatenating with "" turns the numeric score into a String for the extras map.
                stv_business_value.put("Score", "" + assetDto.getUserBusinessScore());
                stv_business_value.put("Name", "财贝");
                stv_business_value.put("on", "3");
                IntentToActivity.skipActivityAndValue(getActivity(), ValueDetilActivity.class, stv_business_value);
                break;
            case R.id.stv_consum_value:
                HashMap<String, Object> stv_consum_value = new HashMap<>();
                stv_consum_value.put("Score", "" + assetDto.getUserConsumeScore());
                stv_consum_value.put("Name", "乐贝");
                stv_consum_value.put("on", "2");
                IntentToActivity.skipActivityAndValue(getActivity(), ValueDetilActivity.class, stv_consum_value);
                break;
            case R.id.stv_hostiry:
                IntentToActivity.skipActivity(getActivity(), PropeChangeDetailActivity.class);
                break;
            case R.id.stv_public_value:
                HashMap<String, Object> hashMaps = new HashMap<>();
                hashMaps.put("Score", "" + assetDto.getUserPublicScore());
                hashMaps.put("Name", "益贝");
                hashMaps.put("on", "1");
                IntentToActivity.skipActivityAndValue(getActivity(), ValueDetilActivity.class, hashMaps);
                break;
        }
    }

    /**
     * Left empty, so the presenter's progress and message callbacks show nothing.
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

        // Kept so later row clicks pass the most recently loaded scores.
        assetDto = dataAssetDto;
        mBinding.tvTotalValue.setText(String.valueOf(dataAssetDto.getUsertotalScore()));
        mBinding.stvPublicValue.setRightString(String.valueOf(dataAssetDto.getUserPublicScore()));
        mBinding.stvConsumValue.setRightString(String.valueOf(dataAssetDto.getUserConsumeScore()));
        mBinding.stvBusinessValue.setRightString(String.valueOf(dataAssetDto.getUserBusinessScore()));
        mBinding.tvHistoryValue.setText(String.valueOf(dataAssetDto.getUserScoreChangeLastWeek()));

        mBinding.tvHistoryValueTop.setText(String.valueOf(dataAssetDto.getUserAllScore()));

        // Called on every response, so each refresh reloads the chart page.
        ininWebview(dataAssetDto);
    }

    private void ininWebview(DataAssetDto propertychangeDto) {
        // For a DTO url U and type "财贝" this builds "U?uuid=<user uuid>&type=3".
        String url = propertychangeDto.getUrl() + "?uuid=" + Common.user.getUuid() + "&type=" + type_id;
        mBinding.scoreurl.loadUrl(url);
        mBinding.scoreurl.getSettings().setDefaultTextEncodingName("utf-8");
        mBinding.scoreurl.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        WebSettings webSettings = mBinding.scoreurl.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript is enabled for the chart page, while pages loaded from file URLs are barred
        // from reading other file or cross-origin content.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        // The progress callback only defers to the default behaviour.
        mBinding.scoreurl.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}

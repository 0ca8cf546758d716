/*
 * Shows the user's weight history as a WebView chart for today's date plus a paged list of 10
 * records per request, both loaded with the current user's uuid. init wires the views and creates
 * the presenter, which answers getWeight through resetView. resetView clears the shared list on
 * page 1 and appends on later pages. A header pull resets pageNo to 1 and a footer pull advances
 * it. The record button opens a dialog whose value goes to getAddWeight. The presenter then calls
 * showDeleteResult, which locks the button and reloads page 1.
 */
package com.obvetix.contract.task.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.muheda.basekit.ui.pullfreshview.PullToRefreshView;
import com.example.muheda.basekit.util.ShowToast;
import com.obvetix.R;
import com.obvetix.adapter.weightAdapter.WeightAdapter;
import com.obvetix.base.BaseDBActivity;
import com.obvetix.contract.task.iContract.IWeightContract;
import com.obvetix.contract.task.model.WeightDto;
import com.obvetix.contract.task.presenter.WeightsPresenterImp;
import com.obvetix.databinding.ActivityWeightBinding;
import com.obvetix.muhedakit.util.Constant;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的资产体重踪迹
 */

public class WeightActivity extends BaseDBActivity<ActivityWeightBinding> implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,View.OnClickListener,IWeightContract.View{
    /**
     * Backing list shared with the adapter. It is cleared only when a page-1 response arrives, so
     * each later page accumulates onto it.
     */
    private List<WeightDto> myAssetDtoList = new ArrayList<WeightDto>();
    private IWeightContract.Presenter iWrerightPresenteriew;
    /**
     * Page sent with every getWeight request. Footer pulls increment it, while header pulls and a
     * saved weight reset it to 1.
     */
    private int pageNo = 1;
    private WeightAdapter weightAdapter;
    /**
     * Recreated on each showDialog; showDeleteResult dismisses the most recent one.
     */
    private Dialog dialogs;
    private WindowManager.LayoutParams wl;
    private EditText input_ex;
    private TextView tv_sice;
    Button btn_inger;
    /**
     * Read from the intent extra "weight" and defaulting to false when absent. True means the
     * button starts locked.
     */
    private boolean weight_btn;
    /**
     * Today's date as yyyy-MM-dd, set in initWebiew and reused by replaceLoad, so initWebiew must
     * run first.
     */
    private String data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weight;
    }

    @Override
    protected void initView() {
        setTitle("体重");
        setLeftBack();
    }

    @Override
    protected void replaceLoad() {
        replaceShow();
        // Reloads the chart with the stored date and re-requests whatever page pageNo currently
        // holds, without resetting it to 1.
        mBinding.webcommonWebview.loadUrl(Constant.ASSECT_WIGHTCHACT + "uuid=" + Common.user.getUuid() + "&date=" + data);
        iWrerightPresenteriew.getWeight(Constant.ASSECT_WIGHT, Common.user.getUuid(), "10", String.valueOf(pageNo));
    }

    @Override
    protected void init() {
        setOnClickListenr();
        initWebiew();
        // The adapter must exist before the presenter is created, because a response reaching
        // resetView calls weightAdapter.addList.
        weightAdapter();
        RefreshListener();
        weightPresenter();
        // weight_btn is only filled inside weightPresenter on the line above, so this check
        // depends on that call order.
        if (weight_btn){
            mBinding.tvWeight.setText("今日已记录");
            mBinding.tvWeight.setEnabled(false);
            mBinding.tvWeight.setBackgroundResource(R.drawable.btn_bg_grey);
        }else {
            mBinding.tvWeight.setText("记录体重");
            mBinding.tvWeight.setEnabled(true);
            mBinding.tvWeight.setBackgroundResource(R.drawable.btn_bg_green);
        }
    }

    private void weightPresenter() {
        iWrerightPresenteriew = new WeightsPresenterImp(this);
        iWrerightPresenteriew.getWeight(Constant.ASSECT_WIGHT, Common.user.getUuid(), "10", String.valueOf(pageNo));
        weight_btn = getIntent().getBooleanExtra("weight",false);
    }

    private void RefreshListener() {
        mBinding.ptrDataRefreshView.setOnFooterRefreshListener(this);
        mBinding.ptrDataRefreshView.setOnHeaderRefreshListener(this);
        // The footer stays hidden until resetView receives a full page of 10.
        mBinding.ptrDataRefreshView.removeFooter();

    }

    private void weightAdapter() {
        weightAdapter = new WeightAdapter(myAssetDtoList, R.layout.activity_weight_item);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBinding.recyclList.setLayoutManager(linearLayoutManager);
        mBinding.recyclList.setNestedScrollingEnabled(false);
        mBinding.recyclList.setAdapter(weightAdapter);
    }

    private void setOnClickListenr() {
        mBinding.tvWeight.setOnClickListener(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebiew() {
        mBinding.webcommonWebview.getSettings().setDefaultTextEncodingName("utf-8");
        mBinding.webcommonWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        WebSettings webSettings = mBinding.webcommonWebview.getSettings();
        webSettings.setBuiltInZoomControls(true);
        //设置这个属性，能够把html中的规格，长度等属性起作用
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置webview可以使用js
        webSettings.setJavaScriptEnabled(true);
        // Lets scripts in pages loaded from file URLs reach content from any origin.
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        mBinding.webcommonWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // On a load error the chart area is hidden; onPageFinished makes it visible again.
                mBinding.webcommonWebview.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mBinding.webcommonWebview.setVisibility(View.VISIBLE);
            }
        });
        Date day = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // The date is taken from the device clock in its default time zone when the screen is
        // built.
        data = df.format(day);
        mBinding.webcommonWebview.loadUrl(Constant.ASSECT_WIGHTCHACT + "uuid=" + Common.user.getUuid() + "&date=" + data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_weight:
                showDialog();
                break;
        }
    }
    private void showDialog() {
        View views = getLayoutInflater().inflate(
                R.layout.my_dialogs, null);
        input_ex = (EditText) views.findViewById(R.id.input_ex);
        // A number keypad with a decimal point, so values such as 65.5 can be typed.
        input_ex.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        tv_sice = (TextView) views.findViewById(R.id.tv_sice);
        tv_sice.setVisibility(View.GONE);
        btn_inger = (Button) views.findViewById(R.id.btn_inger);
        input_ex.setHint("请输入体重，单位kg");
        setEditClick(input_ex);
        btn_inger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input_text = input_ex.getText().toString();
                // Only emptiness is checked; any non-empty text is sent to the presenter unparsed
                // as the weight.
                if (TextUtils.isEmpty(input_text)) {
                    ShowToast.showShort(WeightActivity.this, "请输入数字");
                }else {
                    iWrerightPresenteriew.getAddWeight(Constant.ASSECT_WIGHT_ADD,Common.user.getUuid(),input_text);

                }
            }
        });
        dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the content.
        dialogs.setContentView(views, new  ViewGroup.LayoutParams(-1, -2));
        Window window = dialogs.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.CENTER;
        wl.width = -1;
        wl.height = -2;
        // Pushes the edited width, height, gravity and x back to the dialog window so it shows
        // centred and full width.
        dialogs.onWindowAttributesChanged(wl);
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Every view passed in gets a watcher. Each watcher checks input_ex, not its own view, and
     * toggles btn_inger.
     */
    private void setEditClick(EditText... views){
        for (EditText mEditText : views) {
            mEditText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                public void afterTextChanged(Editable editable) {
                    // The button is green and enabled while text is present and grey and disabled
                    // once the field is empty again.
                    if (!TextUtils.isEmpty(input_ex.getText().toString())){
                        btn_inger.setBackgroundResource(R.drawable.btn_bg_green);
                        btn_inger.setEnabled(true);
                    }else {
                        btn_inger.setEnabled(false);
                        btn_inger.setBackgroundResource(R.drawable.btn_bg_grey);
                    }
                }
            });
        }
    }

    @Override
    public void showProgressDialog() {
        show();
    }

    @Override
    public void hideProgressDialog(int type) {
        dismiss(type);
    }

    @Override
    public void resetView(List<WeightDto> weightDtos) {
        Logger.d(weightDtos.size());
        // Exactly 10 items marks a full page, so the footer is re-added to allow another pull. For
        // example, 7 items means the last page and the footer stays removed. Removing before
        // adding keeps a second footer from stacking.
        if (weightDtos.size() == 10) {
            mBinding.ptrDataRefreshView.removeFooter();
            mBinding.ptrDataRefreshView.addFooterView();
        } else {
            mBinding.ptrDataRefreshView.removeFooter();
        }
        // Both refresh indicators are stopped, whichever pull started the request.
        mBinding.ptrDataRefreshView.onFooterRefreshComplete();
        mBinding.ptrDataRefreshView.onHeaderRefreshComplete();
        // A first-page response replaces the list, so a header refresh does not duplicate rows.
        if (pageNo == 1) {
            if (weightDtos.size() == 0) {
            }
            myAssetDtoList.clear();
        }

        myAssetDtoList.addAll(weightDtos);
        // The whole accumulated list is handed over, not just the new page.
        weightAdapter.addList(myAssetDtoList);
    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Footer pulls pass false to setIsShow, while header pulls pass true.
        setIsShow(false);
        pageNo++;
        iWrerightPresenteriew.getWeight(Constant.ASSECT_WIGHT, Common.user.getUuid(), "10", String.valueOf(pageNo));
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        setIsShow(true);
        pageNo = 1;
        iWrerightPresenteriew.getWeight(Constant.ASSECT_WIGHT, Common.user.getUuid(), "10", String.valueOf(pageNo));
    }

    @Override
    protected void onDestroy() {
        if (iWrerightPresenteriew != null) {
            iWrerightPresenteriew.destory();
            iWrerightPresenteriew = null;
        }
        super.onDestroy();
    }

    /**
     * Runs after a weight is saved: it locks the button as done for today, closes the dialog and
     * requests the first page again.
     */
    @Override
    public void showDeleteResult(String msg) {
         mBinding.tvWeight.setEnabled(false);
        mBinding.tvWeight.setBackgroundResource(R.drawable.btn_bg_grey);
        mBinding.tvWeight.setText("今日已记录");
        // getAddWeight is only called from this dialog's button, so dialogs is set by the time
        // this callback runs.
        dialogs.dismiss();
        // Resetting to page 1 makes resetView clear the list and show the new record along with
        // the fresh first page.
        pageNo = 1;
        iWrerightPresenteriew.getWeight(Constant.ASSECT_WIGHT, Common.user.getUuid(), "10", String.valueOf(pageNo));
    }
}

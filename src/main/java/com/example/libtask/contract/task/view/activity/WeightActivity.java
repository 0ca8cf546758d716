/*
 * Weight screen: a WebView shows a chart page for today's date, a paged list shows weight records
 * from WeightsPresenterImp, and a button opens a dialog to record today's weight. init keeps its
 * order: views and the adapter are wired before the presenter sends the first page request, and
 * weightUp reads weight_btn only after weightPresenter has set it from the intent. Pull-down
 * reloads page 1, pull-up fetches the next page, and resetView merges each result into
 * myAssetDtoList. showDeleteResult greys the button and reloads the chart and the list.
 */
package com.example.libtask.contract.task.view.activity;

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

import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.util.ShowToast;
import com.example.libbase.widget.pullfreshview.PullToRefreshView;
import com.example.libtask.R;
import com.example.libtask.adapter.weightAdapter.WeightAdapter;
import com.example.libtask.contract.task.iContract.IWeightContract;
import com.example.libtask.contract.task.model.WeightDto;
import com.example.libtask.contract.task.presenter.WeightsPresenterImp;
import com.example.libtask.databinding.ActivityWeightBinding;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeightActivity extends BaseDBActivity<ActivityWeightBinding> implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, View.OnClickListener, IWeightContract.View {

    private IWeightContract.Presenter iWrerightPresenteriew;
    /**
     * Taken from the intent's "weight" extra, default false; true selects the "recorded today"
     * button state in weightUp.
     */
    private boolean weight_btn;
    /**
     * Backing list given to WeightAdapter; page 1 results replace its contents and later pages are
     * appended.
     */
    private List<WeightDto> myAssetDtoList = new ArrayList<>();
    /**
     * Page index sent with every list request, starting at 1, with a page size of "10".
     */
    private int pageNo = 1;
    private WeightAdapter weightAdapter;
    private Button btn_inger;
    private TextView tv_sice;
    private EditText input_ex;
    private WindowManager.LayoutParams wl;
    private Dialog dialogs;
    /**
     * Today's date as yyyy-MM-dd, set in initWebiew and reused whenever the chart URL is rebuilt.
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
    protected void init() {
        setOnClickListenr();
        initWebiew();
        weightAdapter();
        RefreshListener();
        weightPresenter();
        weightUp();
    }

    private void weightUp() {
        // Already recorded gives a grey, disabled button; otherwise a green, enabled one whose
        // click opens the input dialog.
        if (weight_btn) {
            getIntentweight("今日已记录", false, R.drawable.btn_bg_grey);
        } else {
            getIntentweight("记录体重", true, R.drawable.btn_bg_green);
        }
    }

    /**
     * btn_bg_grey receives either the grey or the green drawable from weightUp.
     */
    private void getIntentweight(String weightText, boolean enabled, int btn_bg_grey) {
        mBinding.tvWeight.setText(weightText);
        mBinding.tvWeight.setEnabled(enabled);
        mBinding.tvWeight.setBackgroundResource(btn_bg_grey);
    }

    private void weightPresenter() {
        iWrerightPresenteriew = new WeightsPresenterImp(this);
        // The first request asks for page 1 of 10 rows for the current user. The extra is read
        // after it, so weightUp must run after this method.
        iWrerightPresenteriew.getWeight(Constant.ASSECT_WIGHT, Common.user.getUuid(), "10", String.valueOf(pageNo));
        weight_btn = getIntent().getBooleanExtra("weight", false);
    }

    private void RefreshListener() {
        mBinding.ptrDataRefreshView.setOnFooterRefreshListener(this);
        mBinding.ptrDataRefreshView.setOnHeaderRefreshListener(this);
        // The footer starts hidden; resetView adds it only when a full page of 10 rows arrives.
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

    private void initWebiew() {
        mBinding.webcommonWebview.getSettings().setDefaultTextEncodingName("utf-8");
        mBinding.webcommonWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置排序的算法，这里是适合单个窗口的
        WebSettings mWebSettings = mBinding.webcommonWebview.getSettings();
        //设置是否运行web页面和缩小多指触控的配置
        mWebSettings.setBuiltInZoomControls(true);
        //设置是否使用宽视图端口（屏幕尺寸）
        mWebSettings.setUseWideViewPort(true);
        //设置是否加载整个页面
        mWebSettings.setLoadWithOverviewMode(true);
        //是否允许执行脚本
        mWebSettings.setJavaScriptEnabled(true);
        //js跨域问题
        mWebSettings.setAllowUniversalAccessFromFileURLs(true);
        mBinding.webcommonWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A load error hides the chart; onPageFinished shows it again when a page
                // completes.
                mBinding.webcommonWebview.setVisibility(View.GONE);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mBinding.webcommonWebview.setVisibility(View.VISIBLE);

            }
        });
        // The date is formatted once and kept in data, so later reloads keep the same date even if
        // the day changes while the screen is open.
        Date day = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        data = df.format(day);
        mBinding.webcommonWebview.loadUrl(Constant.URL + Constant.ASSECT_WIGHTCHACT + "t=" + Constant.getToken() + "&date=" + data);
    }

    @Override
    protected void replaceLoad() {
        // Reloads the chart and the list; the list request reuses the current pageNo and does not
        // reset it to 1.
        replaceShow();
        mBinding.webcommonWebview.loadUrl(Constant.URL + Constant.ASSECT_WIGHTCHACT + "t=" + Constant.getToken() + "&date=" + data);
        iWrerightPresenteriew.getWeight(Constant.ASSECT_WIGHT, Common.user.getUuid(), "10", String.valueOf(pageNo));
    }

    @Override
    public void onClick(View view) {
        // Only the record-weight button is bound to this listener, in setOnClickListenr.
        if (view.getId() == R.id.tv_weight) {
            showDialog();
        }
    }

    private void showDialog() {
        // A new view and Dialog are built on each click, and input_ex, tv_sice and btn_inger are
        // repointed to the new views, so the text watcher and the confirm handler act on the
        // latest dialog.
        final View views = getLayoutInflater().inflate(R.layout.my_dialogs, null);
        input_ex = (EditText) views.findViewById(R.id.input_ex);
        // Digits with a decimal point, so a value such as 65.5 can be typed; the text is sent to
        // the presenter unparsed.
        input_ex.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        tv_sice = (TextView) views.findViewById(R.id.tv_sice);
        tv_sice.setVisibility(View.GONE);
        btn_inger = (Button) views.findViewById(R.id.btn_inger);
        input_ex.setHint("请输入体重，单位kg");
        setEditClick(input_ex);
        btn_inger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input_text = input_ex.getText().toString();
                // Empty input only shows a toast; any other text is sent, as typed, with the
                // user's uuid to getAddWeight.
                if (TextUtils.isEmpty(input_text)) {
                    ShowToast.showShort(WeightActivity.this, "请输入数字");
                } else {
                    iWrerightPresenteriew.getAddWeight(Constant.ASSECT_WIGHT_ADD, Common.user.getUuid(), input_text);
                }
            }
        });
        dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
        // FILL_PARENT and MATCH_PARENT have the same value, so the content spans the dialog's
        // width.
        dialogs.setContentView(views, new ViewGroup.LayoutParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // Centres the dialog at full screen width and content height; onWindowAttributesChanged
        // applies these changed attributes.
        wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogs.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Each field passed gets its own watcher; here only input_ex is passed.
     */
    private void setEditClick(EditText... mEditText) {
        for (EditText editText : mEditText) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Tests the input_ex field rather than editable; with input_ex the only
                    // watched field they hold the same text. Text enables the green confirm
                    // button, and clearing it disables it and turns it grey.
                    if (!TextUtils.isEmpty(input_ex.getText().toString())) {


                        ChangedText(R.drawable.btn_bg_green, true);
                    } else {
                        ChangedText(R.drawable.btn_bg_grey, false);

                    }
                }
            });
        }
    }

    /**
     * Sets the confirm button's background and whether it can be clicked.
     */
    private void ChangedText(int backgroud, boolean weight_in) {
        btn_inger.setBackgroundResource(backgroud);
        btn_inger.setEnabled(weight_in);

    }

    @Override
    public void showProgressDialog() {
        show();
    }

    @Override
    public void hideProgressDialog(int count) {
        dismiss(count);
    }

    @Override
    public void resetView(List<WeightDto> string) {

        Logger.d(string.size());
        // Exactly 10 rows is a full page, so more rows may exist and the footer for the next page
        // is shown.
        if (string.size() == 10) {
            //添加footerview前先移除
            mBinding.ptrDataRefreshView.removeFooter();
            mBinding.ptrDataRefreshView.addFooterView();
        } else {
            // 不够十条数据，则移除footerview
            mBinding.ptrDataRefreshView.removeFooter();
        }
        // 结束刷新
        mBinding.ptrDataRefreshView.onFooterRefreshComplete();
        // Both pull indicators are stopped, whichever pull started the request.
        mBinding.ptrDataRefreshView.onHeaderRefreshComplete();
        // Example: pull-down sets pageNo to 1, and 10 rows clear the old list, leave 10 and show
        // the footer; pull-up then sets pageNo to 2, and 4 rows are appended, giving 14, and the
        // footer is removed.
        if (pageNo == 1) {
            myAssetDtoList.clear();
        }
        myAssetDtoList.addAll(string);
        // The adapter receives the whole accumulated list each time, not only the new rows.
        weightAdapter.addList(myAssetDtoList);

    }

    @Override
    public void toastMessage(String message) {

    }


    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        setIsShow(false);
        // pageNo is raised before the request, so page 2 follows page 1.
        pageNo += 1;
        iWrerightPresenteriew.getWeight(Constant.ASSECT_WIGHT, Common.user.getUuid(), "10", String.valueOf(pageNo));
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        setIsShow(true);
        // Pull-down restarts from page 1, so resetView replaces the list rather than appending.
        pageNo = 1;
        iWrerightPresenteriew.getWeight(Constant.ASSECT_WIGHT, Common.user.getUuid(), "10", String.valueOf(pageNo));
    }


    @Override
    protected void onDestroy() {
        // Releases the presenter before the activity is torn down; setting it to null means a
        // repeated call skips destory.
        if (null != iWrerightPresenteriew) {
            iWrerightPresenteriew.destory();
            iWrerightPresenteriew = null;
        }
        super.onDestroy();
    }

    @Override
    public void showDeleteResult(String msg) {
        // Marks today as recorded and closes the input dialog. Then it reloads the chart and the
        // list from page 1. dialogs is only set by showDialog.
        mBinding.tvWeight.setEnabled(false);
        mBinding.tvWeight.setBackgroundResource(R.drawable.btn_bg_grey);
        mBinding.tvWeight.setText("今日已记录");
        dialogs.dismiss();
        mBinding.webcommonWebview.loadUrl(Constant.URL + Constant.ASSECT_WIGHTCHACT + "t=" + Constant.getToken() + "&date=" + data);
        pageNo = 1;
        iWrerightPresenteriew.getWeight(Constant.ASSECT_WIGHT, Common.user.getUuid(), "10", String.valueOf(pageNo));

    }
}

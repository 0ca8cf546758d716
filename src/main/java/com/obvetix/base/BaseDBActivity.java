/*
 * Base activity that inflates the subclass layout through data binding and adds a three-part title
 * bar plus loading-page helpers. onCreate locks portrait, binds getLayoutId, sets it as content,
 * then runs setTopTitle, initView, init and the analytics setup in that order. It then toasts a
 * warning when no network is connected. Subclasses call setTitle or setLeftBack once the title
 * exists, and use show, replaceShow and dismiss to drive the loading page; dismiss calls back into
 * replaceLoad. onResume and onPause report page sessions to MobclickAgent.
 */
package com.obvetix.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.example.muheda.basekit.base.BaseActivity;
import com.example.muheda.basekit.util.ShowToast;
import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.obvetix.R;
import com.obvetix.muhedakit.util.LoadPageShow;
import com.obvetix.muhedakit.widght.TopTitleComponent.TitleComponent;
import com.obvetix.muhedakit.widght.TopTitleComponent.TitleImage;
import com.obvetix.muhedakit.widght.TopTitleComponent.TitleLinearLayout;
import com.obvetix.muhedakit.widght.TopTitleComponent.TitleTextView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 基础Activity，使用了dataBinding
 */
public abstract class BaseDBActivity<VB extends ViewDataBinding> extends BaseActivity {

    protected VB mBinding;

    protected TitleComponent root;
    protected TitleComponent left;
    protected TitleComponent center;
    protected TitleComponent right;

    protected TitleImage titleImage;
    protected TitleTextView centerTitleTextView;
    protected TitleTextView rightTitleTextView;

    private LinearLayout ll_title;
    private LinearLayout ll_load_page;
    private Context mContext;
    /**
     * Gate for all loading-page calls; when false, show, replaceShow and dismiss do nothing.
     */
    private boolean isShow = true;
    private ReplaceInterface replaceInterface;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Activity只允许竖着展示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        //初始化mBinding
        View rootView = getLayoutInflater().inflate(getLayoutId(), null, false);
        mBinding = DataBindingUtil.bind(rootView);
        super.setContentView(rootView);
        // Must follow setContentView, because setTopTitle looks up the title containers with the
        // activity's findViewById.
        setTopTitle();
        initView();
        //初始化数据
        init();
        //加入判斷網絡是否连接到最后一步
        mbok();
        if (!NetWorkUtils.isNetworkConnected(this)) {
            ShowToast.showShort(this, "未发现可用网络");
        }
    }


    /**
     * Configures Umeng analytics: debug and log output on, automatic activity duration tracking
     * off, normal scenario type. Because automatic tracking is off, onResume and onPause report
     * the page manually.
     */
    private void mbok() {
        //友盟数据
        MobclickAgent.setDebugMode(true);
        //开启日志输出
        UMConfigure.setLogEnabled(true);
        //关闭自动的Activity页面统计
        MobclickAgent.openActivityDurationTrack(false);
        //普通统计场景
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        //开启调试模式
        MobclickAgent.setDebugMode(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected abstract void initView();

    protected abstract void init();

    protected abstract int getLayoutId();

    /**
     * Looks up ll_title and ll_load_page in the content view. If the layout has no ll_title, every
     * title component stays null, so setTitle and setLeftBack require a layout that contains it.
     * The root row holds a left part with an image, a center part with black text and an empty
     * right part for subclasses to fill.
     */
    public void setTopTitle() {
        //初始化标题
        ll_title = findViewById(R.id.ll_title);
        ll_load_page = findViewById(R.id.ll_load_page);
        //向LinearLayout中添加标题
        if (ll_title != null) {
            root = new TitleLinearLayout(this, LinearLayout.HORIZONTAL, 1, Gravity.CENTER_VERTICAL);
            left = new TitleLinearLayout(this, LinearLayout.HORIZONTAL, 1, Gravity.CENTER_VERTICAL);
            titleImage = new TitleImage(this);
            left.addTitle(titleImage);
            center = new TitleLinearLayout(this, LinearLayout.HORIZONTAL, 3, Gravity.CENTER);
            centerTitleTextView = new TitleTextView(this, Gravity.LEFT | Gravity.CENTER_VERTICAL, R.color.font_black);
            center.addTitle(centerTitleTextView);
            right = new TitleLinearLayout(this, LinearLayout.HORIZONTAL, 1, Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            root.addTitle(left);
            root.addTitle(center);
            root.addTitle(right);
            addRoot(root);
        }
    }

    /**
     * Clears ll_title before adding the component's view, so a subclass can swap in its own root
     * and never ends up with two title rows.
     */
    public void addRoot(TitleComponent root) {
        ll_title.removeAllViews();
        ll_title.addView(root.creatView());
    }

    protected void setTitle(String title) {
        centerTitleTextView.setText(title);
    }

    /**
     * Makes the whole left section, not just the image, trigger onBackPressed.
     */
    protected void setLeftBack() {
        left.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    protected void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    protected void show() {

        if (isShow) {
            LoadPageShow.show(this, ll_load_page);
        }
    }

    protected void replaceShow() {

        if (isShow) {
            LoadPageShow.replaceShow(ll_load_page);
        }

    }

    /**
     * Passes the result code to LoadPageShow.diss together with a callback, so the loading page
     * can call replaceLoad in the subclass.
     */
    protected void dismiss(int code) {
        if (isShow) {
            LoadPageShow.diss(ll_load_page, code, new LoadPageShow.ReplaceInterface() {
                @Override
                public void replace() {
                    replaceLoad();
                }
            });
        }
    }

    protected abstract void replaceLoad();

    protected void setReplaceInterface(ReplaceInterface replaceInterface) {
        this.replaceInterface = replaceInterface;
    }

    public interface ReplaceInterface {
        public void replace();
    }


}

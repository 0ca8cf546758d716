/*
 * Inflates the subclass layout, binds it with data binding and sets it as the activity content in
 * portrait orientation. It then builds an optional title bar and calls the subclass hooks initView
 * and init, in that order. The title bar is a tree of TitleComponent objects (a left image group,
 * a centered text group and an empty right group) that goes into the layout's ll_title container
 * only when that container exists. A load page in ll_load_page is driven by show, replaceShow and
 * dismiss, all gated by isShow. When a dismissed page's retry callback fires, replaceLoad runs
 * first and then any registered ReplaceInterface.
 */
package com.example.libbase.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.example.libbase.R;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.libbase.util.LoadPageShow;
import com.example.libbase.util.ShowToast;
import com.example.libbase.widget.TopTitleComponent.TitleComponent;
import com.example.libbase.widget.TopTitleComponent.TitleImage;
import com.example.libbase.widget.TopTitleComponent.TitleLinearLayout;
import com.example.libbase.widget.TopTitleComponent.TitleTextView;

/**
 * Activity 基类
 */
public abstract class BaseDBActivity<VB extends ViewDataBinding> extends BaseActivity {
    /**
     * Binding for the layout from getLayoutId; it is set in onCreate before initView and init run,
     * so subclasses can use it there.
     */
    protected VB mBinding;

    /**
     * These components and the title views below stay null unless the layout contains ll_title;
     * setTitle and setLeftBack use them without a null check.
     */
    protected TitleComponent root;
    protected TitleComponent left;
    protected TitleComponent center;
    protected TitleComponent right;

    protected TitleImage titleImage;
    protected TitleTextView centerTitleTextView; //中间文字
    private LinearLayout ll_title;
    private LinearLayout ll_load_page;

    /**
     * Gate for every load-page call; defaults to true, so the load page is active unless a
     * subclass calls setIsShow(false).
     */
    private boolean isShow = true;

    protected TitleTextView rightTitleTextView;

    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        // The view is inflated with a null parent and handed to super.setContentView before
        // setTopTitle, because findViewById only finds ll_title and ll_load_page once the view is
        // the content view.
        View view = getLayoutInflater().inflate(getLayoutId(), null, false);
        mBinding = DataBindingUtil.bind(view);
        super.setContentView(view);
        setTopTitle();
        // initView runs after setTopTitle, so subclasses may call setTitle or setLeftBack inside
        // it.
        initView();
        init();
        mbok();
        // Connectivity is checked once at creation; onResume does not check again.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            ShowToast.showShort(this, "未发现可用网络");
        }
    }

    private void mbok() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * ll_load_page is looked up even when ll_title is absent, so the load page works in layouts
     * without a title bar.
     */
    public void setTopTitle() {
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        ll_load_page = (LinearLayout) findViewById(R.id.ll_load_page);
        /**
         * 如果没写这个<LinearLayout></LinearLayout>可地方，就不加顶部标题布局
         */
        if (ll_title != null) {
            root = new TitleLinearLayout(this, LinearLayout.HORIZONTAL, 1, Gravity.CENTER_VERTICAL);

            left = new TitleLinearLayout(this, LinearLayout.HORIZONTAL, 1, Gravity.CENTER_VERTICAL);
            titleImage = new TitleImage(this);
            left.addTitle(titleImage);

            center = new TitleLinearLayout(this, LinearLayout.HORIZONTAL, 3, Gravity.CENTER);
            centerTitleTextView = new TitleTextView(this, 19, R.color.font_black);
            center.addTitle(centerTitleTextView);

            right = new TitleLinearLayout(this, LinearLayout.HORIZONTAL, 1, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            //画面框架的组建
            root.addTitle(left);
            root.addTitle(center);
            root.addTitle(right);

            /**
             * 将全部标题内容放到布局中
             */
            addRoot(root);
        }

    }

    /**
     * Replaces everything inside ll_title with the view built from the given tree; ll_title must
     * be non-null, so direct callers need a layout that declares it.
     */
    public void addRoot(TitleComponent root) {
        ll_title.removeAllViews();
        ll_title.addView(root.creatView());
    }

    protected void setTitle(String title) {
        centerTitleTextView.setText(title);
    }

    /**
     * 点击左边图片返回设置
     */
    protected void setLeftBack() {
        // The click listener sits on the whole left group's view, not only on titleImage.
        left.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * 设置loadpage 是否有效
     */
    protected void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    protected void show() {
        if (isShow) LoadPageShow.show(this, ll_load_page);
    }

    protected void replaceShow() {
        if (isShow) LoadPageShow.replaceShow(ll_load_page);
    }

    /**
     * errorCode goes to LoadPageShow.diss; the callback it receives runs replaceLoad and then the
     * optional replaceInterface.
     */
    protected void dismiss(int errorCode) {
        if (isShow)
            LoadPageShow.diss(ll_load_page, errorCode, new LoadPageShow.ReplaceInterface() {
                @Override
                public void replace() {
                    replaceLoad();
                    if (replaceInterface != null) replaceInterface.replace();
                }
            });
    }

    /**
     * Optional extra retry listener; while null, a retry runs only replaceLoad.
     */
    private ReplaceInterface replaceInterface;

    protected void setReplaceInterface(ReplaceInterface replaceInterface) {
        this.replaceInterface = replaceInterface;
    }

    public interface ReplaceInterface {
        void replace();
    }

    /**
     * 重新加载回调
     */
    protected abstract void replaceLoad();

    /**
     * 布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void init();

    /**
     * 初始化控件
     */
    protected abstract void initView();
}

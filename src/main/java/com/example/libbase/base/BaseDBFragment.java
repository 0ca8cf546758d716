/*
 * Gives support fragments the same setup as the data-binding activity base. onCreateView inflates
 * the layout through DataBindingUtil without attaching it, looks up ll_title and ll_load_page
 * inside the binding root and builds the same left, center and right title tree. It then runs
 * initView and init and returns the binding root as the fragment view. It adds status-bar fitting:
 * setStatusTop sizes the title container from a height that getStateHeight reads by reflection,
 * and setTitleAlpha fades the title. The load-page calls are gated by isShow, and a retry calls
 * only replaceLoad.
 */
package com.example.libbase.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Fragment 基类
 */
public abstract class BaseDBFragment<VB extends ViewDataBinding> extends Fragment {
    protected VB mBinding;

    protected TitleComponent root;
    protected TitleComponent left;
    protected TitleComponent center;
    protected TitleComponent right;
    protected TitleImage titleImage;
    protected TitleTextView rightTitleTextView;
    protected TitleTextView centerTitleTextView; //中间文字
    /**
     * Null when the layout has no ll_title; setStatusTop, setTitleAlpha and addRoot dereference it
     * directly.
     */
    protected LinearLayout ll_title;
    private LinearLayout ll_load_page;
    private boolean isShow = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view returned from
        // onCreateView to the container itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // setTopTitle searches mBinding.getRoot() rather than the activity, because the view is
        // not yet attached here, so it must run after inflation.
        setTopTitle();
        initView();
        init();
        // With no network, the title container is forced visible whatever visibility the layout
        // gave it, and a toast is shown.
        if (!NetWorkUtils.isNetworkConnected(getActivity())) {
            if (ll_title != null) {
                ll_title.setVisibility(View.VISIBLE);
            }
            ShowToast.showShort(getActivity(), "未发现可用网络");
        }
        return mBinding.getRoot();
    }

    public void setTopTitle() {
        ll_title = (LinearLayout) mBinding.getRoot().findViewById(R.id.ll_title);
        ll_load_page = (LinearLayout) mBinding.getRoot().findViewById(R.id.ll_load_page);
        /**
         * 如果没写这个<LinearLayout></LinearLayout>可地方，就不加顶部标题布局
         */
        if (ll_title != null) {
            root = new TitleLinearLayout(getActivity(), LinearLayout.HORIZONTAL, 1, Gravity.CENTER_VERTICAL);

            left = new TitleLinearLayout(getActivity(), LinearLayout.HORIZONTAL, 1, Gravity.CENTER_VERTICAL);
            titleImage = new TitleImage(getActivity());
            left.addTitle(titleImage);

            center = new TitleLinearLayout(getActivity(), LinearLayout.HORIZONTAL, 1, Gravity.CENTER);
            centerTitleTextView = new TitleTextView(getActivity(), 19, R.color.font_black);
            center.addTitle(centerTitleTextView);

            right = new TitleLinearLayout(getActivity(), LinearLayout.HORIZONTAL, 1, Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            root.addTitle(left);
            root.addTitle(center);
            root.addTitle(right);

            addRoot(root);
        }
    }

    public void addRoot(TitleComponent root) {
        ll_title.removeAllViews();
        ll_title.addView(root.creatView());
    }

    /**
     * 设置标题栏适配状态栏高度
     */
    protected void setStatusTop() {
        // Height is the status bar height plus 75 pixels, and the top padding equals the status
        // bar height, so title content sits below the bar. For example, a 63-pixel status bar
        // gives a 138-pixel container with 63 pixels of top padding. If getStateHeight returns -1,
        // the values become 74 and -1.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStateHeight() + 75);
        layoutParams.setMargins(0, 0, 0, 0);
        ll_title.setBackgroundColor(getResources().getColor(R.color.white));
        ll_title.setLayoutParams(layoutParams);
        ll_title.setPadding(0, getStateHeight(), 0, 0);
    }

    protected void setTitle(String title) {
        centerTitleTextView.setText(title);
    }

    /**
     * 点击左边图片返回设置
     */
    protected void setLeftBack() {
        left.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the back action to the hosting activity, so the activity's back
                // handling decides what happens.
                getActivity().onBackPressed();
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
        if (isShow) LoadPageShow.show(getActivity(), ll_load_page);
    }

    protected void replaceShow() {
        if (isShow) LoadPageShow.replaceShow(ll_load_page);
    }

    /**
     * Unlike the activity base, there is no extra listener: a retry only calls replaceLoad.
     */
    protected void dismiss(int errorCode) {
        if (isShow)
            LoadPageShow.diss(ll_load_page, errorCode, new LoadPageShow.ReplaceInterface() {
                @Override
                public void replace() {
                    replaceLoad();
                }
            });
    }

    /**
     * Loads the internal dimen resource class by reflection and reads its status_bar_height field.
     * The instance exists only to pass to Field.get. The field value is parsed into a resource id
     * and resolved to pixels. Any exception is printed and -1 is returned.
     */
    protected int getStateHeight() {

        int statusBarHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusBarHeight = getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusBarHeight;
    }

    protected void setTitleAlpha(float alpha) {
        // Needs ll_title; the alpha ranges from 0 (transparent) to 1 (opaque).
        ll_title.setAlpha(alpha);
    }

    /**
     * 数据加载失败重新加载
     */
    protected abstract void replaceLoad();

    /**
     * 布局ID
     */
    @LayoutRes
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

/*
 * Base fragment for data-binding layouts, with the same title bar and loading-page helpers as the
 * activity base, plus login-checked navigation. onCreateView inflates the binding, builds the
 * title, runs initView then init, and returns the binding root. checkLoginSkip and
 * skipValueCheckLogin wrap their navigation bodies in around closures and hand them to
 * CheckLoginAspectJ's checkLogin, which decides whether the body runs. The static join-point parts
 * they need are built once in the class initializer. getStateHeight reads the status bar height by
 * reflection for setStatusTop.
 */
package com.obvetix.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.muheda.basekit.util.ShowToast;
import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.obvetix.R;
import com.obvetix.muhedakit.util.LoadPageShow;
import com.obvetix.muhedakit.util.aop.CheckLogin;
import com.obvetix.muhedakit.util.aop.CheckLoginAspectJ;
import com.obvetix.muhedakit.widght.TopTitleComponent.TitleComponent;
import com.obvetix.muhedakit.widght.TopTitleComponent.TitleImage;
import com.obvetix.muhedakit.widght.TopTitleComponent.TitleLinearLayout;
import com.obvetix.muhedakit.widght.TopTitleComponent.TitleTextView;
import com.obvetix.oldmuheda.mvp.muhedakit.util.IntentToActivity;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 基础的Fragment,使用DataBinding
 */
public abstract class BaseDBFragment<VB extends ViewDataBinding> extends Fragment {

    protected VB mBinding;

    protected TitleComponent root;
    protected TitleComponent left;
    protected TitleComponent center;
    protected TitleComponent right;

    protected TitleImage titleImage;
    protected TitleTextView centerTitleTextView;
    protected TitleTextView rightTitleTextView;

    private LinearLayout ll_load_page;
    private boolean isShow = true;
    protected LinearLayout ll_title;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent; the fragment framework attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);
        setTopTitle();
        initView();
        init();
        //判断是否有网络链接
        if (!NetWorkUtils.isNetworkConnected(getActivity())) {
            // ll_title is null-checked here as in setTopTitle.
            if (ll_title != null) {
                // When offline, the title bar is forced visible even if the layout hid it, before
                // the warning toast.
                ll_title.setVisibility(View.VISIBLE);
            }
            ShowToast.showShort(getActivity(), "未发现可用网络");
        }
        return mBinding.getRoot();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void init();

    protected abstract void initView();

    protected abstract void replaceLoad();

    public void setTopTitle() {
        // Searched on the binding root because the view is not yet attached to the activity at
        // this point.
        ll_title = (LinearLayout) mBinding.getRoot().findViewById(R.id.ll_title);
        ll_load_page = (LinearLayout) mBinding.getRoot().findViewById(R.id.ll_load_page);
        if (ll_title != null) {
            root = new TitleLinearLayout(getActivity(), LinearLayout.HORIZONTAL, 1, Gravity.CENTER_VERTICAL);
            left = new TitleLinearLayout(getActivity(), LinearLayout.HORIZONTAL, 1, Gravity.CENTER_VERTICAL);
            titleImage = new TitleImage(getActivity());
            left.addTitle(titleImage);
            center = new TitleLinearLayout(getActivity(), LinearLayout.HORIZONTAL, 1, Gravity.CENTER);
            centerTitleTextView = new TitleTextView(getActivity(), Gravity.LEFT | Gravity.CENTER_VERTICAL, R.color.font_black);
            center.addTitle(centerTitleTextView);
            right = new TitleLinearLayout(getActivity(), LinearLayout.HORIZONTAL, 1, Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            root.addTitle(left);
            root.addTitle(center);
            root.addTitle(right);
            addRoot(root);
        }
    }

    /**
     * Removes existing children first, so repeated calls replace the title row instead of stacking
     * rows.
     */
    public void addRoot(TitleComponent root) {
        ll_title.removeAllViews();
        ll_title.addView(root.creatView());
    }

    protected void setStatusTop() {
        //标题栏下移状态栏的高度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 75);
        params.setMargins(0, getStateHeight(), 0, 0);
        ll_title.setLayoutParams(params);
    }

    protected void setTitle(String title) {
        centerTitleTextView.setText(title);
    }

    protected void setLeftBack() {
        left.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    protected void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    protected void show() {

        if (isShow) {
            LoadPageShow.show(getActivity(), ll_load_page);
        }
    }

    protected void replaceShow() {

        if (isShow) {
            LoadPageShow.replaceShow(ll_load_page);
        }

    }

    /**
     * The code is forwarded to LoadPageShow.diss, whose callback routes back into the subclass's
     * replaceLoad.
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

    /**
     * Loads the internal dimen class, reads its status_bar_height field as a resource id and
     * resolves that id to pixels. Any failure along the way is printed and leaves the result at
     * -1.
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

    /**
     * Static join-point descriptions for the two advised methods, filled by ajc$preClinit before
     * any instance exists.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BaseDBFragment.java", BaseDBFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "checkLoginSkip", "com.obvetix.base.BaseDBFragment", "java.lang.Class", "cls", "", "void"), 190);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "skipValueCheckLogin", "com.obvetix.base.BaseDBFragment", "android.content.Context:java.lang.Class:java.util.HashMap", "context:cls:hashMap", "", "void"), 195);
    }

    /**
     * Navigation body that runs only when the login advice proceeds through closure 1; it starts
     * cls from the fragment's activity.
     */
    final static /* synthetic */ void checkLoginSkipBody(BaseDBFragment fragment, Class cls, JoinPoint point) {
        IntentToActivity.skipActivity(fragment.getActivity(), cls);
    }

    @CheckLogin
    protected void checkLoginSkip(Class<? extends Activity> cls) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, cls);
            CheckLoginAspectJ.aspectOf().checkLogin(new BaseDBFragment$AjcClosure1(new Object[]{this, cls, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    final static /* synthetic */ void skipValueCheckLoginBody(BaseDBFragment fragment, Context context, Class cls, HashMap hashMap, JoinPoint point) {
        // The context is cast to Activity, so callers must pass an Activity or get a
        // ClassCastException when the advice proceeds.
        IntentToActivity.skipActivityAndValue((Activity) context, cls, hashMap);
    }

    @CheckLogin
    protected void skipValueCheckLogin(Context context, Class<? extends Activity> cls, HashMap<String, ?> hashMap) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{context, cls, hashMap});
            CheckLoginAspectJ.aspectOf().checkLogin(new BaseDBFragment$AjcClosure3(new Object[]{this, context, cls, hashMap, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    //不经检查地重新抛出原异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally. The RuntimeException return type lets callers write throw
        // rethrow(...), so the catch branch visibly ends without declaring checked exceptions.
        throw (T) thrown;
    }
}

/*
 * Binds home-page life-service entries into a recycler list, showing only an icon, and sends
 * clicks through login-checked navigation. Each @CheckLogin method builds an AspectJ join point
 * from a static part prepared in the class initializer. It then packs itself and its arguments
 * into a closure and hands that closure to CheckLoginAspectJ.checkLogin. When the closure's run is
 * invoked, it calls the matching static body method, which starts the activity. App type 2 opens
 * VigorousActivity, type 3 opens JIaShiDriveingActivity with lat and lng extras, and any other
 * type does nothing.
 */
package com.obvetix.adapter.home;

import android.app.Activity;
import android.content.Context;

import com.example.muheda.basekit.adapter.BaseRecyclerAdapter;
import com.example.muheda.basekit.adapter.BaseRecyclerViewHolder;
import com.obvetix.R;
import com.obvetix.contract.home.model.HomePageDto;
import com.obvetix.contract.home.view.activity.VigorousActivity;
import com.obvetix.muhedakit.util.IntentToActivity;
import com.obvetix.muhedakit.util.aop.CheckLogin;
import com.obvetix.muhedakit.util.aop.CheckLoginAspectJ;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.view.activity.JIaShiDriveingActivity;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 主页-生活服务
 */

public class HomeLifeAdapter extends BaseRecyclerAdapter<HomePageDto.DataLivesBean> {
    /**
     * Describes the execution join point of skipValueCheckLogin. It is assigned once by
     * initStaticParts before any instance exists.
     */
    private static JoinPoint.StaticPart skipValueStaticPart = null;
    private static JoinPoint.StaticPart skipStaticPart = null;

    static {
        initStaticParts();
    }

    // Join point descriptions used by the login-check aspect
    private static void initStaticParts() {
        Factory factory = new Factory("HomeLifeAdapter.java", HomeLifeAdapter.class);
        // The method signature lists parameter types and parameter names colon-separated, in the
        // same order as the Java parameters, and "1" is the public modifier flag.
        skipValueStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "skipValueCheckLogin", "com.obvetix.adapter.home.HomeLifeAdapter",
                "android.content.Context:java.lang.Class:java.util.HashMap", "context:cls:hashMap", "", "void"), 66);
        skipStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "skipCheckLogin", "com.obvetix.adapter.home.HomeLifeAdapter",
                "android.content.Context:java.lang.Class", "context:cls", "", "void"), 71);
    }

    public HomeLifeAdapter(List<HomePageDto.DataLivesBean> datas, int layoutResId) {
        super(datas, layoutResId);
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder helper, HomePageDto.DataLivesBean docListBean) {
        // Only the icon is bound; each bind also logs the icon value at debug level.
        helper.setImageView(R.id.iv_life,docListBean.getAppIcon());
        Logger.d(docListBean.getAppIcon());
    }

    @Override
    protected void itemClick(Context context, HomePageDto.DataLivesBean docListBean) {
        // Types 1 and 4 from the legend below, and any unknown type, reach default and are
        // ignored.
        switch (docListBean.getAppType()) {
            //   1: 金融服务，2 :剧烈运动，3 代驾服务，4：更多
            case 2:
                skipCheckLogin(context, VigorousActivity.class);
                break;
            case 3:
                // Both coordinates are sent as empty strings rather than being left out.
                HashMap<String,String> hashMap=new HashMap<>();
                hashMap.put("lat","");
                hashMap.put("lng","");
                skipValueCheckLogin(context, JIaShiDriveingActivity.class,hashMap);
                break;
            default:
                break;
        }
    }

    /**
     * Casts context to Activity, so a non-Activity context throws ClassCastException when the
     * aspect proceeds into this body.
     */
    static final void skipValueCheckLoginBody(HomeLifeAdapter adapter, Context context, Class cls,
            HashMap hashMap, JoinPoint point) {
        IntentToActivity.skipActivityAndValue((Activity) context, cls,hashMap);
    }

    // The body runs only through the login-check aspect
    @CheckLogin
    public void skipValueCheckLogin(Context context, Class<? extends Activity> cls,HashMap<String,String> hashMap) {
        try {
            // The adapter is recorded as both this and target, with the three arguments in
            // parameter order.
            JoinPoint point = Factory.makeJP(skipValueStaticPart, this, this, new Object[]{context, cls, hashMap});
            CheckLoginAspectJ aspect = CheckLoginAspectJ.aspectOf();
            Object[] args = {this, context, cls, hashMap, point};
            // Linking the closure to the join point lets the aspect proceed into the closure's run
            // method, which reads its args array by the positions used here.
            aspect.checkLogin(new HomeLifeAdapter$SkipValueClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the advice, checked or not, passes out unchanged without a throws
            // clause.
            throw rethrow(thrown);
        }
    }

    static final void skipCheckLoginBody(HomeLifeAdapter adapter, Context context, Class cls, JoinPoint point) {
        IntentToActivity.skipActivity((Activity) context, cls);
    }

    // The body runs only through the login-check aspect
    @CheckLogin
    public void skipCheckLogin(Context context, Class<? extends Activity> cls) {
        try {
            // Uses the two-argument makeJP overload, so context and cls become the join point's
            // arguments.
            JoinPoint point = Factory.makeJP(skipStaticPart, this, this, context, cls);
            CheckLoginAspectJ aspect = CheckLoginAspectJ.aspectOf();
            Object[] args = {this, context, cls, point};
            // The args array order (adapter, context, class, join point) must match the casts in
            // HomeLifeAdapter$SkipClosure.run.
            aspect.checkLogin(new HomeLifeAdapter$SkipClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as-is. The RuntimeException
        // return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}

package com.example.muheda.module_basekit;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Every route between the modules, through ARouter to the paths their @Route classes declare.
 * A route whose module is not in the app finds nothing: navigation does nothing, a fragment
 * lookup returns null.
 */
public class RouteUtils {

    /** The tab fragments made here, newest last (each also serves its module's IProvider). */
    private static final List<WeakReference<Fragment>> tabs = new ArrayList<>();

    public static void getHomeActivity() {
        ARouter.getInstance().build("/home/main").navigation();
    }

    public static Fragment getHomeFragment() {
        return tab("/home/fragment");
    }

    public static Fragment getTaskFragment() {
        return tab("/libtask/taskFragment");
    }

    public static Fragment getMeFragment() {
        return tab("/me/main");
    }

    /** The profile page, opened from the task "complete your profile". */
    public static void getUserActivity() {
        ARouter.getInstance().build("/me/UserAct").withBoolean("isTask", true).navigation();
    }

    public static void showJiaShiDriveingAct() {
        ARouter.getInstance().build("/moduleold/jiaShiDriveingAct")
                .withString("lat", BaseApplication.getInstance().mLat)
                .withString("lng", BaseApplication.getInstance().mLng)
                .navigation();
    }

    public static void skipAICreateAct() {
        ARouter.getInstance().build("/me/AICreateAct").navigation();
    }

    public static void skipChangeMessage() {
        ARouter.getInstance().build("/me/propechange").navigation();
    }

    public static void skipInvent() {
        ARouter.getInstance().build("/me/invent").navigation();
    }

    public static void skipLogin() {
        ARouter.getInstance().build("/me/login").navigation();
    }

    public static void skipMessageCenter() {
        ARouter.getInstance().build("/me/messagecenter").navigation();
    }

    public static void skipWebCommon(String title, String url) {
        ARouter.getInstance().build("/home/common")
                .withString("Title_Name", title)
                .withString("Web_URL", url)
                .navigation();
    }

    /**
     * A module's service: the IProvider ARouter registered for it, else the newest tab fragment
     * made here that implements it (ARouter registers a @Route Fragment as a fragment, not as a
     * provider, even when it implements IProvider). Null when neither exists.
     */
    public static <T extends IProvider> T service(Class<T> type) {
        T provider = ARouter.getInstance().navigation(type);
        if (provider != null) {
            return provider;
        }
        synchronized (tabs) {
            for (int i = tabs.size() - 1; i >= 0; i--) {
                Fragment f = tabs.get(i).get();
                if (type.isInstance(f)) {
                    return type.cast(f);
                }
            }
        }
        return null;
    }

    private static Fragment tab(String path) {
        Object o = ARouter.getInstance().build(path).navigation();
        if (!(o instanceof Fragment)) {
            return null;
        }
        synchronized (tabs) {
            tabs.add(new WeakReference<>((Fragment) o));
        }
        return (Fragment) o;
    }
}

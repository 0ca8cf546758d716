package com.obvetix.testsupport;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import java.lang.reflect.Field;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * ARouter keeps everything in statics, which survive from test to test inside Robolectric's
 * sandbox, while each test gets a new Application: App.onCreate's ARouter.init(this) is skipped
 * after the first test and ARouter would keep navigating with the first test's Application.
 * This rule re-initialises ARouter with the current test's Application (Robolectric has already
 * run App.onCreate when rules run).
 */
public class ARouterRule extends ExternalResource {
    @Override
    protected void before() throws Exception {
        ARouter.openDebug(); // destroy() clears the route tables only in debug mode
        try {
            ARouter.getInstance().destroy();
        } catch (InitException notInitialisedYet) {
            // nothing to clear
        }
        // a stale "interceptors loaded" flag would let the next navigation run before the
        // re-initialised interceptors are loaded (on ARouter's thread pool)
        Field loaded = Class.forName("com.alibaba.android.arouter.core.InterceptorServiceImpl")
                .getDeclaredField("interceptorHasInit");
        loaded.setAccessible(true);
        loaded.setBoolean(null, false);
        ARouter.init(RuntimeEnvironment.getApplication());
    }
}

package com.obvetix.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Parcel;
import android.telephony.TelephonyManager;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;

/**
 * What the phone does around the app under Robolectric: launches the manifest's launcher
 * activity, starts the activities and services of this app that the app asks for, in the order
 * asked (one task, singleTask and CLEAR_TOP honoured; extras pass through a Parcel), closes the ones
 * that finish and hands their result to the screen that asked for it, answers the permission
 * dialogs Android shows as a user who allows them, and lets phone time pass while the app's HTTP
 * calls run on real threads.
 */
public final class PhoneHost {
    private static final long STEP_MS = 100;
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Set<Activity> stopped = new HashSet<>();
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();
    /** For each screen started for a result: the screen that asked, and the intent it asked with. */
    private final Map<Activity, Object[]> askedBy = new HashMap<>();

    public PhoneHost() {
        installWeChat();
        // the phone's IMEI, which the app keeps as its device number for registration
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("866123456789012");
    }

    /**
     * WeChat is installed on this phone: its package, signed as the WeChat SDK checks before it
     * sends a request; its screen is the WeChat app stand-in (stubs/), which the manifest declares.
     */
    private void installWeChat() {
        try {
            Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                    .getDeclaredField("WX_APP_SIGNATURE");
            signature.setAccessible(true);
            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
            shadowOf(app.getPackageManager()).installPackage(weChat);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError("no WeChat SDK", e);
        }
    }

    /** Taps the app's icon: starts the activity the manifest names for MAIN/LAUNCHER. */
    public Activity launch() {
        // the system's sticky network-state broadcast, which a receiver gets as soon as it registers
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        if (launcher == null) {
            throw new AssertionError("the manifest names no launcher activity");
        }
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(main);
        return top();
    }

    /** The activity on top, or null when none is left. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets simulatedMs of phone time pass in small steps, doing what the app asks on the way. */
    public Activity run(long simulatedMs) {
        for (long t = 0; t < simulatedMs; t += STEP_MS) {
            step();
        }
        return top();
    }

    /** Lets time pass until an activity of the given class is on top (at most 20 s of phone time). */
    public <T extends Activity> T runUntil(Class<T> type) {
        for (long t = 0; t < 20000; t += STEP_MS) {
            if (type.isInstance(top())) {
                return type.cast(top());
            }
            step();
        }
        throw new AssertionError("no " + type.getSimpleName() + " on top; top is " + top());
    }

    /** Recreates the activity on top, as on a rotation: a new instance gets the old one's saved state. */
    public Activity recreateTop() {
        return stack.get(stack.size() - 1).recreate().get();
    }

    /** Closes every activity and service, as when the app's task is swiped away. */
    public void closeAll() {
        while (!stack.isEmpty()) {
            close(stack.remove(stack.size() - 1));
        }
        for (ServiceController<? extends Service> s : services) {
            s.destroy();
        }
        services.clear();
        askedBy.clear();
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app).clearStartedServices();
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // what the screens started here ask for in turn is done in the same step
        for (List<Intent> asked = asked(); !asked.isEmpty(); asked = asked()) {
            for (Intent next : asked) {
                if (REQUEST_PERMISSIONS.equals(next.getAction())) {
                    allow(next);
                } else {
                    start(next);
                }
            }
        }
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            startService(next);
        }
        List<Activity> results = new ArrayList<>();
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                Activity finished = stack.get(i).get();
                close(stack.remove(i));
                if (askedBy.containsKey(finished)) {
                    results.add(finished);
                }
            }
        }
        for (int i = services.size() - 1; i >= 0; i--) {
            if (shadowOf(services.get(i).get()).isStoppedBySelf()) {
                services.remove(i).destroy();
            }
        }
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            boolean wasStopped = stopped.remove(top.get());
            if (wasStopped) {
                top.restart();
            }
            for (Activity finished : results) {
                deliverResult(finished);
            }
            if (wasStopped) {
                top.resume().visible();
            }
        }
    }

    /** The screens the app asked for since the last look, in the order asked (Robolectric hands back the newest first). */
    private List<Intent> asked() {
        List<Intent> asked = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            asked.add(next);
        }
        Collections.reverse(asked);
        return asked;
    }

    /** The result a finished screen set goes to the screen that asked for it, if that one is still open. */
    private void deliverResult(Activity finished) {
        Object[] caller = askedBy.remove(finished);
        Activity to = (Activity) caller[0];
        if (to.isDestroyed()) {
            return;
        }
        Intent data = shadowOf(finished).getResultIntent();
        shadowOf(to).receiveResult((Intent) caller[1], shadowOf(finished).getResultCode(),
                data == null ? null : parceled(data));
    }

    /** The intent as another screen gets it from the system: a copy, its extras written to a Parcel and read back. */
    public static Intent parceled(Intent intent) {
        Parcel p = Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    /** The request code the app started this intent with (negative when it asked for no result). */
    private static int requestCode(Intent intent) {
        try {
            Object instrumentation = Shadow.extract(((android.app.ActivityThread) RuntimeEnvironment.getActivityThread())
                    .getInstrumentation());
            java.lang.reflect.Method lookup = instrumentation.getClass()
                    .getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
            lookup.setAccessible(true);
            Object found = lookup.invoke(instrumentation, intent);
            Field code = found.getClass().getDeclaredField("requestCode");
            code.setAccessible(true);
            return code.getInt(found);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError("no request code for " + intent, e);
        }
    }

    private void start(Intent intent) {
        ActivityInfo info = ours(intent);
        if (info == null) {
            return; // another app's screen (browser, installer, dialer): not this host's
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(info.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the manifest names a missing activity " + info.name, e);
        }
        boolean reuse = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        for (int i = stack.size() - 1; reuse && i >= 0; i--) {
            if (type.isInstance(stack.get(i).get())) {
                while (stack.size() > i + 1) {
                    close(stack.remove(stack.size() - 1));
                }
                ActivityController<? extends Activity> found = stack.get(i);
                found.newIntent(parceled(intent));
                if (stopped.remove(found.get())) {
                    found.restart().resume().visible();
                }
                return;
            }
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !stopped.contains(below.get())) {
            below.pause();
        }
        int requestCode = below == null ? -1 : requestCode(intent);
        stack.add(Robolectric.buildActivity(type, parceled(intent)).setup());
        if (requestCode >= 0) {
            askedBy.put(top(), new Object[]{below.get(), intent});
        }
        if (below != null && !stopped.contains(below.get())) {
            below.stop();
            stopped.add(below.get());
        }
    }

    private void close(ActivityController<? extends Activity> c) {
        if (!stopped.remove(c.get())) {
            c.pause().stop();
        }
        c.destroy();
    }

    private void startService(Intent intent) {
        ComponentName name = intent.getComponent();
        if (name == null || !app.getPackageName().equals(name.getPackageName())) {
            return;
        }
        try {
            Class<? extends Service> type = Class.forName(name.getClassName()).asSubclass(Service.class);
            services.add(Robolectric.buildService(type, intent).create().startCommand(0, services.size() + 1));
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no service " + name.getClassName(), e);
        }
    }

    /** The manifest's entry for an activity of this app the intent names or resolves to. */
    private ActivityInfo ours(Intent intent) {
        PackageManager pm = app.getPackageManager();
        ComponentName name = intent.getComponent();
        try {
            if (name != null && !app.getPackageName().equals(name.getPackageName())) {
                // another app's screen: hosted only when the manifest declares its stand-in (WeChat)
                try {
                    return pm.getActivityInfo(new ComponentName(app, name.getClassName()), 0);
                } catch (PackageManager.NameNotFoundException notHere) {
                    return null;
                }
            }
            if (name != null) {
                return pm.getActivityInfo(name, 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError("activity not in the manifest: " + name.getClassName(), e);
        }
        ResolveInfo r = pm.resolveActivity(intent, 0);
        return r != null && app.getPackageName().equals(r.activityInfo.packageName) ? r.activityInfo : null;
    }

    /** The permission dialog Android shows for the top activity's request: the user taps "allow". */
    private void allow(Intent request) {
        String[] names = request.getStringArrayExtra(PERMISSION_NAMES);
        shadowOf(app).grantPermissions(names);
        int[] results = new int[names.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        Intent answer = new Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, results);
        shadowOf(top()).receiveResult(request, Activity.RESULT_OK, answer);
    }
}

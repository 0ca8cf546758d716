/*
 * Runs the app's main screen, where a bottom RadioGroup switches between home, task and me
 * fragments. Each fragment is created through RouteUtils the first time its tab is chosen and kept
 * under a fixed tag, so later switches hide and show it instead of rebuilding it. On start the
 * presenter fetches version info and calls back checkVersion, which shows an update dialog once
 * storage permission is settled. Location-related permissions gate the start of
 * LocationAPIService. A broadcast receiver, registered in initView and unregistered in onDestroy,
 * turns login, location and skip messages into route-service calls or tab switches.
 */
package com.example.muheda.module_home.contract.home.view.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.libbase.oldmodule.VersionInfo;
import com.example.libbase.util.BuryUtil;
import com.example.libbase.util.Dialog.VersionUpdate_Dialog;
import com.example.libbase.util.SPUtil;
import com.example.libbase.util.ShowToast;
import com.example.libbase.util.SuperEquals;
import com.example.libbase.util.oldutil.DataCleanManager;
import com.example.libbase.util.oldutil.UltimateBarIgnoreNavigation;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.RouteUtils;
import com.example.muheda.module_basekit.old.CheckVersion;
import com.example.muheda.module_basekit.service.LocationAPIService;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.example.muheda.module_basekit.util.RouteService.homeService.HomeRouteService;
import com.example.muheda.module_basekit.util.RouteService.meService.MeRouteService;
import com.example.muheda.module_basekit.util.RouteService.taskService.TaskRouteService;
import com.example.muheda.module_basekit.util.dialog.UIShowDlg;
import com.example.muheda.module_home.R;
import com.example.muheda.module_home.contract.home.iContract.IMainContract;
import com.example.muheda.module_home.contract.home.presenter.MainPresenterImpl;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

/**
 * 主界面
 */
@Route(path = "/home/main")
public class HomeMainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener, IMainContract.View {
    /**
     * Tags under which each tab fragment is added to the FragmentManager; switchTab and
     * hideAllFragment look fragments up by these tags, so a fragment the manager already holds is
     * found again rather than added a second time.
     */
    public static final String TAG_FRAGMENT_HOME = "home";
    public static final String TAG_FRAGMENT_TASK = "task";
    public static final String TAG_FRAGMENT_ME = "me";
    /**
     * Request codes that onRequestPermissionsResult uses to tell the location permission request
     * apart from the storage request made before the update dialog.
     */
    private static final int BAIDU_LOCATION_PERMISSION = 1;
    private static final int DOWN_REQUEST_CODE_PERMISSION = 41;

    private RadioGroup mRadioGroup;
    private RadioButton mHomeRadio, mTaskRadio, mMeRadio;
    /**
     * Holds the download url, the dialog listeners and the dialog that versionDown sets up.
     */
    private CheckVersion version;

    private FragmentManager supportFragmentManager;
    /**
     * Each tab field stays null until its tab is first selected; the login and refresh methods
     * below use that null check to skip tabs never opened, and curFragment is the fragment chosen
     * by the latest switchTab.
     */
    private Fragment mHomeFragment, mTaskFragment, mMeFragment, mCurrentFrgment, curFragment;
    private ArrayList<Fragment> mFragmentArrayList;
    /**
     * Version info from the latest checkVersion, kept so a storage grant that arrives later in
     * onRequestPermissionsResult can still call versionDown.
     */
    private VersionInfo mVersionInfo;
    // 版本更新
    private VersionUpdate_Dialog dialog;
    private SignRecive signReceive;
    private IMainContract.Presenter mMainPresenter;
    private UltimateBarIgnoreNavigation ultimateBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // supportFragmentManager must be set before initView and init, because init checks the
        // home button and that check already runs switchTab.
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_home_main);
        supportFragmentManager = getSupportFragmentManager();
        initView();
        init();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the new-task dialog check each time an intent is delivered to the existing
        // instance.
        checkIsShowNewTask();
    }

    /**
     * 检测是否弹出新任务框
     */
    private void checkIsShowNewTask() {
        // The flag key joins "isPreLanding" with Common.uuid, so it is read per user; a missing
        // key counts as false and shows no dialog.
        if (SPUtil.getBoolean("isPreLanding" + Common.uuid, false)) {
            UIShowDlg.showNewTaskDlg(this);
        }
    }

    public void initView() {
        // The receiver stays registered until onDestroy, so it keeps handling broadcasts while the
        // activity is in the background.
        regisReceive();
        mRadioGroup = (RadioGroup) findViewById(R.id.fragment_tab_rg);
        mHomeRadio = (RadioButton) findViewById(R.id.rb_home);
        mTaskRadio = (RadioButton) findViewById(R.id.rb_task);
        mMeRadio = (RadioButton) findViewById(R.id.rb_me);
        // The listener is set before init checks the home button, so that first check already
        // loads the home fragment through onCheckedChanged.
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    public void init() {
        // Must exist before initFragment, because the first tab check reaches tabHome, which sets
        // the status bar through it.
        ultimateBar = new UltimateBarIgnoreNavigation(this);
        initFragment();
        // Created before the version request, since the checkVersion callback ends in versionDown,
        // which calls version.setUrl.
        version = new CheckVersion(this);
        mMainPresenter = new MainPresenterImpl(this);
        // The answer comes back through checkVersion.
        mMainPresenter.getVersion(Constant.CHECK_VERSION, Common.getCurrentVersion(this), "Android");
        //检测权限。先开启定位服务
        baiduLocation();
        checkIsShowNewTask();
    }

    private void initFragment() {
        // Checking the button fires onCheckedChanged, which runs switchTab for the home tab.
        mHomeRadio.setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switchTab(checkedId);
    }

    private void switchTab(int checkedId) {
        // Uses one transaction: every tagged fragment is hidden, the chosen tab's fragment is
        // added if the manager lacks it, and that fragment is shown. Example: choosing me for the
        // first time adds a new fragment under "me" and hides "home"; choosing home again finds
        // "home" by tag and only shows it.
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        hideAllFragment(ft);

        //显示
        if (checkedId == R.id.rb_home) {
            tabHome();
            mHomeFragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_HOME);
            if (mHomeFragment == null) {
                mHomeFragment = RouteUtils.getHomeFragment();
                // RouteUtils may return null; then nothing is added and curFragment becomes null.
                if (mHomeFragment != null) {
                    ft.add(R.id.ll_main, mHomeFragment, TAG_FRAGMENT_HOME);
                }
            }
            curFragment = mHomeFragment;
        } else if (checkedId == R.id.rb_me) {
            tabMe();
            mMeFragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_ME);
            if (mMeFragment == null) {
                // meFlag is set just before the me fragment is first created, as taskFlag is for
                // the task tab below.
                BaseApplication.getInstance().meFlag = true;
                mMeFragment = RouteUtils.getMeFragment();
                if (mMeFragment != null) {
                    ft.add(R.id.ll_main, mMeFragment, TAG_FRAGMENT_ME);
                }
            }
            curFragment = mMeFragment;
        } else if (checkedId == R.id.rb_task) {
            tabTask();
            mTaskFragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_TASK);
            if (mTaskFragment == null) {
                BaseApplication.getInstance().taskFlag = true;
                mTaskFragment = RouteUtils.getTaskFragment();
                if (mTaskFragment != null) {
                    ft.add(R.id.ll_main, mTaskFragment, TAG_FRAGMENT_TASK);
                }
            }
            curFragment = mTaskFragment;
        }
        // When the chosen tab has no fragment, the transaction is never committed, so the hides
        // queued above do not take effect either and the previous tab stays visible.
        if (curFragment != null) {
            // commitAllowingStateLoss lets the switch go through even after the activity has saved
            // its state, for example when a skip broadcast arrives in the background.
            ft.show(curFragment).commitAllowingStateLoss();
        }
    }

    /**
     * 个人中心页面的状态栏渲染
     */
    private void tabMe() {
        // Each tab method records its event key through BuryUtil; me and task color the status
        // bar, while home switches it to immersive mode.
        BuryUtil.bury("tab_core");
        //State bar rendering
        ultimateBar.setColorBarIgnoreNavigation(getResources().getColor(R.color.colorPrimary));
    }

    private void tabTask() {
        BuryUtil.bury("tab_explore");
        //State bar rendering
        ultimateBar.setColorBarIgnoreNavigation(getResources().getColor(R.color.colorPrimary));
    }

    private void tabHome() {
        BuryUtil.bury("tab_home");
        //State bar rendering
        ultimateBar.setImmersionBarIgnoreNavigation();
    }

    /**
     * Looks fragments up by tag rather than using the cached fields, so fragments the manager
     * holds are hidden even when the fields are still null.
     */
    private void hideAllFragment(FragmentTransaction ft) {
        Fragment fragment;
        fragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_HOME);

        if (fragment != null) {
            ft.hide(fragment);
        }
        fragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_ME);
        if (fragment != null) {
            ft.hide(fragment);
        }
        fragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_TASK);
        if (fragment != null) {
            ft.hide(fragment);
        }
    }

    @Override
    public void checkVersion(VersionInfo versionInfo) {
        // Stored first, because on Android 6.0 and later the dialog may wait for a permission
        // result that does not carry the version info.
        mVersionInfo = versionInfo;
        //对版本进行判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initPerssion(versionInfo);
        } else {
            versionDown(versionInfo);
        }
    }

    private void initLocationPerssion() {
        // Starts LocationAPIService only if all five permissions are already granted; otherwise
        // all five are requested together, and the result goes to onRequestPermissionsResult under
        // the location code.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
        ) {
            startService(new Intent(this, LocationAPIService.class));
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    BAIDU_LOCATION_PERMISSION);
        }
    }

    private void initPerssion(VersionInfo versionInfo) {
        // Shows the update dialog at once if both storage permissions are held; otherwise it
        // requests them, and versionDown runs later from the permission result.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            versionDown(versionInfo);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, DOWN_REQUEST_CODE_PERMISSION);
        }
    }

    public void versionDown(VersionInfo versionInfo) {
        // The download url is Constant.URL, a slash and the server's download path; a path of
        // "app.apk" gives Constant.URL + "/app.apk".
        String url = Constant.URL + "/" + versionInfo.getDownloadPath();
        version.setUrl(url);
        Logger.d(url);
        // An isForce of "0" gives an optional dialog with update and cancel. Any other value, null
        // included, gives the forced dialog, which touches outside can't cancel and whose keys go
        // to CheckVersion's key listener.
        if ("0".equals(versionInfo.getIsForce())) {
            // Built-in text is used when the server sends no update content.
            dialog = new VersionUpdate_Dialog(this, R.style.MyDialog, versionInfo.getUpdateContent() == null
                    ? "检测到新版本，确定更新吗？" : versionInfo.getUpdateContent(),
                    "更新", "取消", "更新提示", version.MayVersionUpdate_Listener);
            dialog.show();
        } else {
            dialog = new VersionUpdate_Dialog(this, R.style.MyDialog,
                    versionInfo.getUpdateContent() == null ? "此版本不能用，请更新到新版本" : versionInfo.getUpdateContent(),
                    "确定", "退出", "更新提示", version.MustToVersionUpdate_Listener);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(version.keylistener);
            dialog.show();
        }
        version.setDialog(dialog);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each case checks only grantResults[0], which for the location request is
        // READ_PHONE_STATE, the first permission in the requested array.
        switch (requestCode) {
            case BAIDU_LOCATION_PERMISSION:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startService(new Intent(this, LocationAPIService.class));
                } else {
                    ShowToast.showShort(this, "未打开相关权限,可能导致定位失败或定位不准");
                }
                break;
            case DOWN_REQUEST_CODE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the stored mVersionInfo, because the permission callback carries no
                    // version data.
                    versionDown(mVersionInfo);
                } else {
                    ShowToast.showShort(this, "请打开权限下载新版app");
                }
            default:
                break;
        }
    }

    /**
     * 接受消息index进行跳转
     *
     * @param index
     */
    public void mainSkip(int index) {
        // index counts the RadioGroup's children in layout order; out-of-range values and children
        // that are not RadioButtons are ignored. Checking a button runs switchTab through the
        // listener.
        if (index < 0 || index >= mRadioGroup.getChildCount()) {
            return;
        }
        if (mRadioGroup.getChildAt(index) instanceof RadioButton) {
            ((RadioButton) mRadioGroup.getChildAt(index)).setChecked(true);
        }
    }

    public void meLoginIn() {
        Logger.d("--------meLoginInZOu-----");
        // Forwards to the route service only once the me fragment has been created.
        if (mMeFragment != null) {
            MeRouteService.loginIn();
        }
    }

    public void flushSignTask() {
        if (mTaskFragment != null) {
            TaskRouteService.replace();
        }
    }

    public void flushSignHome() {
        if (mHomeFragment != null) {
            HomeRouteService.replace();
        }
    }

    public void homeMessageViliable() {
        HomeRouteService.commonImageViliable();
    }

    public void homeMessageGone() {
        HomeRouteService.commonImageGone();
    }

    public void baiduLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initLocationPerssion();
        } else {
            startService(new Intent(this, LocationAPIService.class));
        }
    }

    /**
     * Refreshes the home and task tabs that exist. For the me tab, "in" calls loginIn, "out" calls
     * loginOut, and any other value does nothing.
     */
    public void isAdd(String loginType) {
        if (mHomeFragment != null) {
            HomeRouteService.replace();
        }
        if (mTaskFragment != null) {
            TaskRouteService.replace();
        }
        if (mMeFragment != null) {
            if (SuperEquals.equal("in", loginType)) {
                MeRouteService.loginIn();
            } else if (SuperEquals.equal("out", loginType)) {
                MeRouteService.loginOut();
            }
        }
    }


    public void regisReceive() {
        signReceive = new SignRecive();
        // These five actions are the ones SignRecive's switch handles; a new action has to be
        // added in both places.
        IntentFilter intent = new IntentFilter();
        intent.addAction("login_in");
        intent.addAction("login_out");
        intent.addAction("login_regis");
        intent.addAction("location");
        intent.addAction("skip");
        registerReceiver(signReceive, intent);
    }

    private void unRegistReceiver() {
        unregisterReceiver(signReceive);
    }

    /**
     * Inner class, so its handlers call straight into this activity's methods.
     */
    class SignRecive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "login_in":
                    isAdd("in");
                    break;
                case "login_out":
                    isAdd("out");
                    break;
                // Registration is handled the same as a login.
                case "login_regis":
                    isAdd("in");
                    break;
                case "location":
                    //地址成功刷新首页天气
                    Logger.d("广播");
                    // An empty city only adds a toast; weatherLocation is still called with that
                    // value.
                    if (TextUtils.isEmpty(BaseApplication.getInstance().mCity)) {
                        ShowToast.showShort(HomeMainActivity.this, "定位失败");
                    }
                    HomeRouteService.weatherLocation(BaseApplication.getInstance().mCity);
                    break;
                case "skip":
                    // A skip broadcast without the extra selects child 1, the second tab in layout
                    // order.
                    int skip = intent.getIntExtra("skip", 1);
                    mainSkip(skip);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        // Each time the activity resumes, the me tab is refreshed through loginIn and replace, but
        // only after it has been created once.
        if (mMeFragment != null) {
            Logger.d("mememememzoule");
            MeRouteService.loginIn();
            MeRouteService.replace();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegistReceiver();
    }

    /**
     * Time of the last back press that showed the toast; it starts at 0, so the first press always
     * shows the toast.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500 ms
            // is 1500 ms later, not over 2000, so System.exit(0) ends the whole process; a press
            // at 12500 ms would show the toast again.
            if (secondTime - firstTime > 2000) {
                ShowToast.showShort(this,
                        "再按一次退出程序");
                firstTime = secondTime;// 更新firstTime
                return true;
            } else {
                System.exit(0);// 否则退出程序
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 当程序处于后台，且内存将被收起，会调用此方法,进行部分资源的回收
     *
     * @param level
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.d(level);
        // Clears the app cache when the app is in the background at any trim level from
        // TRIM_MEMORY_BACKGROUND up, or when the running app gets TRIM_MEMORY_RUNNING_LOW.
        if (level >= TRIM_MEMORY_BACKGROUND || level == TRIM_MEMORY_RUNNING_LOW) {
            DataCleanManager.clearAllCache(this);
        }
    }
}

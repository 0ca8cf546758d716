/*
 * Shows a driving-service screen for the signed-in user's currently selected car. onCreate pages
 * car orders from the server through getUserCarInfo1 and binds the first car with bindUIdata. It
 * then starts BrainpPowerThread, BrainpDeviceThread and BrainpDAdvertThread, each given the shared
 * DriverHandler, and messages that reach that handler are routed to driveringMessageDispose, which
 * switches on msg.what to toggle panels and fill in subsidy figures, the device grid or the ad
 * carousel. The field data holds the selected car and is read by the click handlers, reff, reffs
 * and onActivityResult, while listData collects fetched pages for the car chooser dialog. When
 * Common.user is null, a purchase prompt is shown and no car request is sent.
 */
package com.obvetix.oldmuheda.mvp.contract.intelligentContract.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.google.gson.Gson;
import com.obvetix.R;
import com.obvetix.muhedakit.util.Constant;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.model.AdsListEntity;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.model.DevicesEntity;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.model.JiFen2Entity;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.model.UserCarInfo;
import com.obvetix.oldmuheda.mvp.muhedakit.adapter.DeviceAdapter;
import com.obvetix.oldmuheda.mvp.muhedakit.adapter.HomepageChooseCarAdapter1;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.mvp.muhedakit.util.HttpUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.widget.dialog.MyDialog;
import com.obvetix.oldmuheda.mvp.muhedakit.widget.dialog.VersionUpdate_Dialogs;
import com.obvetix.oldmuheda.thread.BrainpDAdvertThread;
import com.obvetix.oldmuheda.thread.BrainpDeviceThread;
import com.obvetix.oldmuheda.thread.BrainpPowerThread;
import com.obvetix.oldmuheda.view.AutoScrollViewPager;
import com.obvetix.oldmuheda.view.LoadMoreListView;
import com.obvetix.oldmuheda.view.MyGrid;
import com.obvetix.oldmuheda.view.PhoneUtils;
import com.obvetix.oldmuheda.view.PullDownElasticImp;
import com.obvetix.oldmuheda.view.PullDownScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Acts as its own click listener for most views and as the pull-to-refresh listener of the scroll
 * view. Views are injected by xUtils in onCreate, so any field annotated with ViewInject is null
 * until x.view().inject(this) has run.
 */
public class JIaShiDriveingActivity extends BaseActivity implements View.OnClickListener, PullDownScrollView.RefreshListener {
    @ViewInject(R.id.activity_jia_shi_de)
    private LinearLayout activity_jia_shi_de;
    @ViewInject(R.id.shebeixinx)
    private LinearLayout shebeixinx;
    @ViewInject(R.id.jinqixingcheng)
    private LinearLayout jinqixingcheng;
    @ViewInject(R.id.shangchuanxingshiz)
    private LinearLayout shangchuanxingshiz;
    @ViewInject(R.id.xuanzecheliang)
    private TextView xuanzecheliang;
    @ViewInject(R.id.meirijiangli)
    private LinearLayout meirijiangli;
    @ViewInject(R.id.youhuajianyi)
    private LinearLayout youhuajianyi;
    @ViewInject(R.id.lv_jiashixingwi)
    private LinearLayout lv_jiashixingwi;
    @ViewInject(R.id.sv_huadong)
    private PullDownScrollView mPullDownScrollView;
    @ViewInject(R.id.bt_tianjiashebei)
    private TextView bt_tianjiashebei;
    @ViewInject(R.id.mv_myshebei)
    private RadioButton mv_myshebei;
    @ViewInject(R.id.iv_frag_mar)
    private AutoScrollViewPager iv_mar;
    @ViewInject(R.id.dotsLinearLayout)
    private LinearLayout dotsLinearLayout;
    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    @ViewInject(R.id.jiashi_pingfen)
    private TextView jiashi_pingfen;
    @ViewInject(R.id.verbase)
    private LinearLayout verbase;
    @ViewInject(R.id.dengwancheng)
    private LinearLayout dengwancheng;
    @ViewInject(R.id.xian_devices)
    private LinearLayout xian_devices;
    @ViewInject(R.id.right_lin)
    private LinearLayout right_lin;
    @ViewInject(R.id.iv_dowm)
    private ImageView iv_dowm;
    @ViewInject(R.id.iv_lubojia)
    private ImageView iv_lubojia;
    @ViewInject(R.id.advert_adlide)
    private RelativeLayout advert_adlides;
    @ViewInject(R.id.tv_xianshie)
    private View tv_xianshie;
    @ViewInject(R.id.view_deivce)
    private View view_deivce;
    @ViewInject(R.id.youliang_panduan)
    private ImageView youliang_panduan;
    @ViewInject(R.id.banfenbi)
    private TextView banfenbi;
    @ViewInject(R.id.detail_iv)
    private ImageView detail_iv;
    @ViewInject(R.id.yongyou_jifen)
    private TextView yongyou_jifen;
    @ViewInject(R.id.tv_butiejine)
    private TextView tv_butiejine;
    @ViewInject(R.id.lv_tongzhi)
    private RelativeLayout lv_tongzhi;
    @ViewInject(R.id.iv_qingkuang)
    private LinearLayout iv_qingkuang;
    @ViewInject(R.id.tv_jiashipingfens)
    private TextView tv_jisuan;
    @ViewInject(R.id.tv_guzhi)
    private TextView tv_guzhi;
    @ViewInject(R.id.tv_tianjiashebei)
    private TextView tv_tianjiashebei;
    @ViewInject(R.id.tv_jiedong_dianliang)
    private TextView tv_jiedong_dianliang;
    @ViewInject(R.id.tv_dianliang)
    private TextView tv_dianliang;
    @ViewInject(R.id.wufuwu_device)
    private RelativeLayout wufuwu_device;
    @ViewInject(R.id.butiedainl)
    private RelativeLayout butiedainl;
    @ViewInject(R.id.back_color)
    private RelativeLayout back_color;
    @ViewInject(R.id.zong_dianbaozi)
    private RelativeLayout zong_dianbaozi;
    @ViewInject(R.id.market_devices)
    private MyGrid market_devices;
    @ViewInject(R.id.tv_moeny_sun)
    private TextView tv_moeny_sun;
    private VersionUpdate_Dialogs dialogt;
    /**
     * Holds 0 or 1, taken from point_maintain_value_status of the current car or forced to 0 by
     * one handler case; showDialog_shop uses it to choose between its two notices.
     */
    private int status;
    /**
     * Both are created in dialogChooceCar, so lv stays null until the chooser has opened once;
     * onError checks lv for null, but the load-more branch of onSuccess uses lv and adapter
     * directly.
     */
    private HomepageChooseCarAdapter1 adapter;
    private LoadMoreListView lv;
    /**
     * Request code passed to requestPermissions for CALL_PHONE and matched again in
     * onRequestPermissionsResult; any other request code is ignored there.
     */
    private static final int MY_REQUEST_READ_PHONE_STATE = 137;
    private MyDialog dialog;
    private Dialog dialogs;
    /**
     * Window attributes of the car chooser dialog, kept after that dialog has been positioned.
     */
    WindowManager.LayoutParams wl;
    /**
     * Last parsed car-order response; the chooser's load-more listener reads its data size to
     * decide whether another page exists.
     */
    private UserCarInfo User = new UserCarInfo();
    /**
     * Page number of the car-order list, with pages of 10 rows; both onActivityResult branches
     * reset it to 1, and the chooser's load-more listener increments it.
     */
    private int pageNo = 1;
    /**
     * Rows collected from every fetched page; page 1 replaces the contents and later pages append,
     * and the chooser adapter is built over this same list.
     */
    private List<UserCarInfo.UserCarInfoEntity> listData = new ArrayList<>();
    /**
     * Currently selected car; it starts as an empty entity and is replaced by the first row of
     * page 1 or by a pick in the chooser, and most navigation reads its getters.
     */
    private UserCarInfo.UserCarInfoEntity data = new UserCarInfo.UserCarInfoEntity();
    String code = "0";
    /**
     * When true, the next successful car-order response opens the chooser instead of rebinding the
     * screen; onSuccess clears it after each parsed response and onError clears it on failure, so
     * an outstanding request blocks further chooser taps.
     */
    private boolean isDialog = false;
    private JiFen2Entity jifeed = new JiFen2Entity();
    private DeviceAdapter device_adapter;
    /**
     * Device entries from the last non-empty device response; reffs indexes it by position for
     * titles and server codes.
     */
    private List<DevicesEntity> Devices_Ffridz = new ArrayList<>();
    private String lat, lng;
    private List<AdsListEntity> adsListentity = new ArrayList<>();
    /**
     * Shared by every pager page and reassigned at each instantiation and click, so it only ever
     * holds the last ad touched.
     */
    private AdsListEntity info;
    private JSONArray jsonserver;
    private int index = 0;
    private ImageView dotsView;  //轮播指示点
    /**
     * Index of the indicator dot that is currently enabled; the page-change listener disables this
     * dot before enabling the new one.
     */
    private int previousPointEnale = 0; //滑动游标

    /**
     * Makes getUserCarInfo1 show the loading overlay only on the first request after it is set to
     * true again, so load-more pages do not flash the overlay.
     */
    private boolean isShowingLoading = true;
    /**
     * Passed to every worker thread started by this screen; messages it receives are handled by
     * driveringMessageDispose on the main thread.
     */
    private DriverHandler handler = new DriverHandler(this);

    /**
     * Static and holding only a weak reference, so queued messages do not keep a finished activity
     * in memory; if the activity has already been collected, the message is dropped.
     */
    private static class DriverHandler extends Handler {

        WeakReference<JIaShiDriveingActivity> jIaShiDriveingActivityWeakReference;

        public DriverHandler(JIaShiDriveingActivity jIaShiDriveingActivity) {
            jIaShiDriveingActivityWeakReference = new WeakReference<JIaShiDriveingActivity>(jIaShiDriveingActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JIaShiDriveingActivity jIaShiDriveingActivity =jIaShiDriveingActivityWeakReference.get();
            if (jIaShiDriveingActivity!=null){
                jIaShiDriveingActivity.driveringMessageDispose(msg);
            }
        }
    }

    /**
     * Every branch first dismisses the loading overlay and then sets panel visibility for one
     * response type. Branches that carry data turn msg.obj into a string and parse it; a
     * JSONException is only printed, and by then the visibility changes made earlier in that
     * branch have already been applied.
     */
    private  void driveringMessageDispose(Message msg){
        switch (msg.what) {
            // Chooses between the no-service panel (status 0) and the notice panel (status 1)
            // based on point_maintain_value_status of the current car; any value other than "0",
            // including null, takes the notice branch.
            case 10119:
                Common.dismissLoadding();
                if ("0".equals(data.getPoint_maintain_value_status())) {
                    status = 0;
                    right_lin.setVisibility(View.VISIBLE);
                    wufuwu_device.setVisibility(View.VISIBLE);
                    zong_dianbaozi.setVisibility(View.GONE);
                    tv_xianshie.setVisibility(View.GONE);
                    butiedainl.setVisibility(View.GONE);
                    iv_qingkuang.setVisibility(View.GONE);
                    lv_tongzhi.setVisibility(View.GONE);
                    lv_jiashixingwi.setVisibility(View.GONE);
                } else {
                    status = 1;
                    lv_jiashixingwi.setVisibility(View.GONE);
                    butiedainl.setVisibility(View.GONE);
                    lv_tongzhi.setVisibility(View.VISIBLE);
                    wufuwu_device.setVisibility(View.GONE);
                    right_lin.setVisibility(View.VISIBLE);
                    iv_qingkuang.setVisibility(View.GONE);
                    tv_xianshie.setVisibility(View.GONE);
                    zong_dianbaozi.setVisibility(View.GONE);
                }
                break;
            case 10120:
                Common.dismissLoadding();
                try {
                    iv_qingkuang.setVisibility(View.VISIBLE);
                    lv_tongzhi.setVisibility(View.GONE);
                    butiedainl.setVisibility(View.GONE);
                    zong_dianbaozi.setVisibility(View.VISIBLE);
                    wufuwu_device.setVisibility(View.GONE);
                    right_lin.setVisibility(View.VISIBLE);
                    // The response is first parsed with org.json so that a non-object string fails
                    // with JSONException, then serialized again and mapped onto JiFen2Entity by
                    // fastjson.
                    String respone = msg.obj.toString();
                    JSONObject json = new JSONObject(respone);
                    jifeed = JSON.parseObject(json.toString(), JiFen2Entity.class);
                    lv_jiashixingwi.setVisibility(View.VISIBLE);
                    banfenbi.setText(jifeed.getLastUnfreezeNum());
                    tv_butiejine.setText(jifeed.getLastUnfreezeDate() + "补贴点量");
                    jiashi_pingfen.setText(jifeed.getLastUnfreezeScore());
                    youliang_panduan.setVisibility(View.VISIBLE);
                    // Score levels "1", "2" and "3" select three different icons; any other value,
                    // including null, falls through to cha_jiashi because "1".equals(null) is
                    // false.
                    if ("1".equals(jifeed.getLastUnfreezeScoreLevel())) {
                        youliang_panduan.setImageResource(R.mipmap.you_jiashi);
                    } else if ("2".equals(jifeed.getLastUnfreezeScoreLevel())) {
                        youliang_panduan.setImageResource(R.mipmap.lang_jiashi);
                    } else if ("3".equals(jifeed.getLastUnfreezeScoreLevel())) {
                        youliang_panduan.setImageResource(R.mipmap.zhong_jia);
                    } else {
                        youliang_panduan.setImageResource(R.mipmap.cha_jiashi);
                    }
                    yongyou_jifen.setText("总补贴点量");
                    tv_jisuan.setText(jifeed.getUnfreezeTotalNum());
                    tv_jiedong_dianliang.setText("解冻进度");
                    // Shows the unfreeze progress as count over total, so an unfreezeCount of 3
                    // and an unfreezeTotalCount of 12 display "3/12".
                    tv_dianliang.setText(jifeed.getUnfreezeCount() + "/" + jifeed.getUnfreezeTotalCount());
                    code = "200";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Unlike the other branches, this one also hides the ad area and right_lin, leaving
            // only the no-service panel and the car selector label visible.
            case 10121:
                Common.dismissLoadding();
                advert_adlides.setVisibility(View.GONE);
                wufuwu_device.setVisibility(View.VISIBLE);
                xuanzecheliang.setVisibility(View.VISIBLE);
                lv_jiashixingwi.setVisibility(View.GONE);
                butiedainl.setVisibility(View.GONE);
                zong_dianbaozi.setVisibility(View.GONE);
                tv_xianshie.setVisibility(View.GONE);
                right_lin.setVisibility(View.GONE);
                iv_qingkuang.setVisibility(View.GONE);
                lv_tongzhi.setVisibility(View.GONE);
                break;
            // Shows the single-amount subsidy panel with the "补贴点量" label; the 3452342 branch
            // below fills the same panel and differs only in its label text.
            case 1234223:
                Common.dismissLoadding();
                try {
                    tv_guzhi.setText("补贴点量");
                    zong_dianbaozi.setVisibility(View.GONE);
                    tv_xianshie.setVisibility(View.GONE);
                    wufuwu_device.setVisibility(View.GONE);
                    right_lin.setVisibility(View.VISIBLE);
                    butiedainl.setVisibility(View.VISIBLE);
                    iv_qingkuang.setVisibility(View.GONE);
                    lv_tongzhi.setVisibility(View.GONE);
                    lv_jiashixingwi.setVisibility(View.GONE);
                    String respone = msg.obj.toString();
                    JSONObject json = new JSONObject(respone);
                    jifeed = JSON.parseObject(json.toString(), JiFen2Entity.class);

                    // Only the last unfreeze amount is shown on this panel; the other parsed
                    // fields are kept in jifeed but not displayed.
                    tv_moeny_sun.setText(jifeed.getLastUnfreezeNum());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3452342:
                Common.dismissLoadding();
                try {
                    lv_jiashixingwi.setVisibility(View.GONE);

                    String respone = msg.obj.toString();
                    JSONObject json = new JSONObject(respone);
                    jifeed = JSON.parseObject(json.toString(), JiFen2Entity.class);
                    butiedainl.setVisibility(View.VISIBLE);
                    zong_dianbaozi.setVisibility(View.GONE);
                    tv_xianshie.setVisibility(View.GONE);
                    wufuwu_device.setVisibility(View.GONE);
                    right_lin.setVisibility(View.VISIBLE);
                    tv_moeny_sun.setText(jifeed.getLastUnfreezeNum());
                    iv_qingkuang.setVisibility(View.GONE);
                    lv_tongzhi.setVisibility(View.GONE);
                    tv_guzhi.setText("补贴积分");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Fills the same detail panel as the 10120 branch but with S-point labels, and also
            // makes view_deivce visible.
            case 2342112:
                Common.dismissLoadding();

                try {
                    view_deivce.setVisibility(View.VISIBLE);
                    butiedainl.setVisibility(View.GONE);
                    zong_dianbaozi.setVisibility(View.VISIBLE);
                    wufuwu_device.setVisibility(View.GONE);
                    lv_tongzhi.setVisibility(View.GONE);
                    lv_jiashixingwi.setVisibility(View.VISIBLE);
                    right_lin.setVisibility(View.VISIBLE);
                    iv_qingkuang.setVisibility(View.VISIBLE);
                    String respone = msg.obj.toString();
                    JSONObject json = new JSONObject(respone);
                    jifeed = JSON.parseObject(json.toString(), JiFen2Entity.class);
                    banfenbi.setText(jifeed.getLastUnfreezeNum());
                    tv_butiejine.setText(jifeed.getLastUnfreezeDate() + "补贴S积分");
                    if ("1".equals(jifeed.getLastUnfreezeScoreLevel())) {
                        youliang_panduan.setImageResource(R.mipmap.you_jiashi);
                    } else if ("2".equals(jifeed.getLastUnfreezeScoreLevel())) {
                        youliang_panduan.setImageResource(R.mipmap.lang_jiashi);
                    } else if ("3".equals(jifeed.getLastUnfreezeScoreLevel())) {
                        youliang_panduan.setImageResource(R.mipmap.zhong_jia);
                    } else {
                        youliang_panduan.setImageResource(R.mipmap.cha_jiashi);
                    }

                    yongyou_jifen.setText("总补贴S积分");
                    tv_jisuan.setText(jifeed.getUnfreezeTotalNum());

                    tv_jiedong_dianliang.setText("解冻进度");

                    tv_dianliang.setText(jifeed.getUnfreezeCount() + "/" + jifeed.getUnfreezeTotalCount());

                    code = "200";
                } catch (JSONException e) {

                    e.printStackTrace();
                }
                break;

            // Produces the same layout as the else branch of the 10119 case but leaves status
            // unchanged.
            case 2345623:

                Common.dismissLoadding();

                lv_jiashixingwi.setVisibility(View.GONE);
                butiedainl.setVisibility(View.GONE);
                lv_tongzhi.setVisibility(View.VISIBLE);
                wufuwu_device.setVisibility(View.GONE);
                right_lin.setVisibility(View.VISIBLE);
                iv_qingkuang.setVisibility(View.GONE);
                tv_xianshie.setVisibility(View.GONE);
                zong_dianbaozi.setVisibility(View.GONE);
                break;

            // Same detail layout as the 2342112 branch, but with rate and score labels in place of
            // dated ones; code is not set here.
            case 3453212:

                Common.dismissLoadding();
                try {
                    lv_tongzhi.setVisibility(View.GONE);
                    butiedainl.setVisibility(View.GONE);
                    zong_dianbaozi.setVisibility(View.VISIBLE);
                    wufuwu_device.setVisibility(View.GONE);
                    right_lin.setVisibility(View.VISIBLE);
                    iv_qingkuang.setVisibility(View.VISIBLE);
                    lv_jiashixingwi.setVisibility(View.VISIBLE);
                    String respone = msg.obj.toString();
                    JSONObject json = new JSONObject(respone);
                    jifeed = JSON.parseObject(json.toString(), JiFen2Entity.class);
                    banfenbi.setText(jifeed.getLastUnfreezeNum());
                    tv_butiejine.setText("补贴比例");
                    if ("1".equals(jifeed.getLastUnfreezeScoreLevel())) {
                        youliang_panduan.setImageResource(R.mipmap.you_jiashi);
                    } else if ("2".equals(jifeed.getLastUnfreezeScoreLevel())) {
                        youliang_panduan.setImageResource(R.mipmap.lang_jiashi);
                    } else if ("3".equals(jifeed.getLastUnfreezeScoreLevel())) {
                        youliang_panduan.setImageResource(R.mipmap.zhong_jia);
                    } else {
                        youliang_panduan.setImageResource(R.mipmap.cha_jiashi);
                    }
                    yongyou_jifen.setText("驾驶评分");
                    tv_jisuan.setText(jifeed.getUnfreezeTotalNum());
                    tv_jiedong_dianliang.setText("解冻进度");
                    tv_dianliang.setText(jifeed.getUnfreezeCount() + "/" + jifeed.getUnfreezeTotalCount());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Expects a JSON array of devices: an empty array shows the xian_devices placeholder,
            // and a non-empty one builds a new DeviceAdapter over the freshly parsed list each
            // time.
            case 10859:
                Common.dismissLoadding();
                try {
                    String respone = msg.obj.toString();
                    jsonserver = new JSONArray(respone);
                    if (jsonserver.length() != 0) {
                        xian_devices.setVisibility(View.GONE);
                        verbase.setVisibility(View.VISIBLE);
                        Devices_Ffridz = JSON.parseArray(jsonserver.toString(), DevicesEntity.class);
                        device_adapter = new DeviceAdapter(JIaShiDriveingActivity.this, Devices_Ffridz);
                        market_devices.setAdapter(device_adapter);
                    } else {
                        xian_devices.setVisibility(View.VISIBLE);
                        verbase.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Expects a JSON array of ads; an empty array hides the whole ad area.
            case 10759:
                Common.dismissLoadding();
                try {
                    String respone = msg.obj.toString();
                    JSONArray json = new JSONArray(respone);
                    if (json.length() != 0) {
                        advert_adlides.setVisibility(View.VISIBLE);
                        adsListentity = JSON.parseArray(json.toString(), AdsListEntity.class);
                        // Old dots are cleared before rebuilding, so a repeated ad load does not
                        // leave extra indicators behind.
                        if (dotsLinearLayout.getChildCount() != 0) {
                            dotsLinearLayout.removeAllViews();
                        }
                        if (adsListentity.size() != 0) {
                            // Auto-scroll is started with a 2000 ms interval before the count is
                            // checked; the single-ad branch stops it again straight away.
                            iv_mar.startAutoScroll();
                            iv_mar.setInterval(2000);
                            // With exactly one ad, a static image takes the place of the pager,
                            // and its click is handled in onClick through iv_lubojia using entry
                            // 0.
                            if (adsListentity.size() < 2) {
                                iv_mar.stopAutoScroll();
                                dotsLinearLayout.setVisibility(View.GONE);
                                Glide.with(this).load(adsListentity.get(0).getAdvertisement_pic()).override(600, 200).into(iv_lubojia);
                                iv_lubojia.setVisibility(View.VISIBLE);
                                iv_mar.setVisibility(View.GONE);
                            } else {
                                iv_lubojia.setVisibility(View.GONE);
                                iv_mar.setVisibility(View.VISIBLE);
                                // Adds one disabled dot per ad, so three ads give three dots in
                                // the same order as the ad list.
                                for (int i = 0; i < adsListentity.size(); i++) {
                                    dotsView = new ImageView(JIaShiDriveingActivity.this);
                                    dotsView.setPadding(10, 5, 30, 25);
                                    dotsView.setImageResource(R.drawable.point_background);
                                    dotsView.setEnabled(false);
                                    dotsLinearLayout.addView(dotsView);
                                    dotsView = null;
                                }
                                iv_mar.setAdapter(new MaketAdapter(adsListentity));
                                iv_mar.setOnPageChangeListener(new MyPageChangeListener());
                                // The cursor is reset to dot 0 and that dot is enabled, matching
                                // pager item 0, which maps to ad 0 because 0 % size is 0.
                                previousPointEnale = 0;
                                dotsLinearLayout.getChildAt(0).setEnabled(true);
                            }
                        }
                    } else {
                        advert_adlides.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // Sets status to 0 and shows the last unfreeze amount prefixed with "¥" on the
            // single-amount panel, for example "¥120" for a value of 120.
            case 1013421:
                Common.dismissLoadding();

                try {
                    status = 0;
                    tv_guzhi.setText("补贴点量估价");
                    lv_jiashixingwi.setVisibility(View.GONE);
                    zong_dianbaozi.setVisibility(View.GONE);
                    tv_xianshie.setVisibility(View.GONE);
                    wufuwu_device.setVisibility(View.GONE);
                    right_lin.setVisibility(View.VISIBLE);
                    butiedainl.setVisibility(View.VISIBLE);
                    iv_qingkuang.setVisibility(View.GONE);
                    lv_tongzhi.setVisibility(View.GONE);
                    String respone = msg.obj.toString();
                    JSONObject json = new JSONObject(respone);
                    jifeed = JSON.parseObject(json.toString(), JiFen2Entity.class);
                    tv_moeny_sun.setText("¥" + jifeed.getLastUnfreezeNum());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jia_shi_driveing);
        x.view().inject(this);

        // Coordinates arrive as string extras from the launching screen; reff later substitutes
        // fixed fallback coordinates when they are empty, while reffs forwards them unchanged.
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        Log.d("--lat-", lat);
        Log.d("--lng-", lng);
        // Without a signed-in user, the purchase prompt and explanatory texts are shown and no car
        // request is sent.
        if (Common.user == null) {
            verbase.setVisibility(View.GONE);
            bt_tianjiashebei.setVisibility(View.GONE);
            shebeixinx.setVisibility(View.VISIBLE);
            activity_jia_shi_de.setVisibility(View.VISIBLE);
            xian_devices.setVisibility(View.VISIBLE);
            dengwancheng.setVisibility(View.GONE);
            tv_tianjiashebei.setVisibility(View.GONE);
            xuanzecheliang.setText("请线下购买设备");
            iv_dowm.setVisibility(View.GONE);
            tv_dianliang.setTextSize(13);
            tv_jisuan.setTextSize(13);
            tv_jisuan.setText("购买行车安全服务器获得\n大量补贴，补贴已点的\n形式发放，可提现到卡");
            tv_dianliang.setText("补贴分12个月解冻，每月\n根据驾驶评分解冻相应补\n贴点量");
        } else {
            verbase.setVisibility(View.VISIBLE);
            xian_devices.setVisibility(View.VISIBLE);
            activity_jia_shi_de.setVisibility(View.GONE);
            shebeixinx.setVisibility(View.GONE);
            dengwancheng.setVisibility(View.VISIBLE);
            // Only hardware type "9" reacts. The last four characters of drive_recorder (for
            // example "ABC12345" gives "2345") are compared with the current Wi-Fi SSID: a match
            // with "AndroidAP2345" opens DeviceIDASActivity, and anything else opens
            // VideoRecodingActivity. Both receive the same two extras.
            dengwancheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("9".equals(data.getHardware())) {
                        String drive_recorder = data.getDrive_recorder();
                        String wife_e = drive_recorder.substring(drive_recorder.length() - 4, drive_recorder.length());
                        String str = null;
                        // The field infos is filled by wifi(), which onResume calls, so the SSID
                        // read here comes from the last resume.
                        if (infos != null) {
                            str = infos.getSSID();
                        }
                        // WifiManager reports an SSID wrapped in double quotes; this pattern
                        // replaces any quoted segment with its inner text, so "\"AndroidAP2345\""
                        // becomes AndroidAP2345 before the comparison.
                        String reg = "\"([^\"]*)\"";
                        str = str.replaceAll(reg, "$1");
                        if (str.equals("AndroidAP" + wife_e)) {
                            Intent intent = new Intent(JIaShiDriveingActivity.this, DeviceIDASActivity.class);
                            intent.putExtra("drive_recorder", drive_recorder);
                            intent.putExtra("wife_e", wife_e);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(JIaShiDriveingActivity.this, VideoRecodingActivity.class);
                            intent.putExtra("drive_recorder", drive_recorder);
                            intent.putExtra("wife_e", wife_e);
                            startActivity(intent);
                        }
                    }
                }
            });
            // Common.user is non-null in this branch, which getUserCarInfo1 needs for the uuid in
            // its URL.
            getUserCarInfo1(1);
        }
        inint();
        inintView();
    }

    private WifiManager wifiMgr;
    private WifiInfo infos;

    /**
     * Caches the Wi-Fi manager and the current connection info in fields as well as returning the
     * SSID; the click listener in onCreate reads infos directly.
     */
    private String wifi() {
        wifiMgr = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        infos = wifiMgr.getConnectionInfo();
        return infos.getSSID();
    }

    /**
     * Registers the click for right_lin and starts the screen with isDialog cleared so the first
     * chooser tap can send a request.
     */
    private void inintView() {
        right_lin.setOnClickListener(this);
        isDialog = false;
    }

    /**
     * Opens CarWithNetActivity with the fields of the current car and uses request code 1, so that
     * on return onActivityResult reloads devices and ads through binf. Empty coordinates are
     * replaced with fixed fallback values before they are sent.
     */
    public void reff() {
        Intent intent = new Intent(this, CarWithNetActivity.class);
        intent.putExtra("Hardware", data.getHardware());
        intent.putExtra("DriveRecorder", data.getDrive_recorder());
        intent.putExtra("relatedId", data.getOrder_id());
        intent.putExtra("relateorder", data.getOld_order());
        intent.putExtra("orderid", data.getId());
        intent.putExtra("pointMaintainvaluesta", data.getPoint_maintain_value_status());
        intent.putExtra("Shop_pay_order", data.getShop_pay_order());
        intent.putExtra("Old_order", data.getOld_order());
        intent.putExtra("From4s", data.getFrom4s());
        intent.putExtra("carno", data.getCar_card_no());
        intent.putExtra("carnosFrame", data.getFrame_no());
        intent.putExtra("foundation_anarchy", data.getFoundation_anarchy());
        intent.putExtra("lat", TextUtils.isEmpty(lat) ? "41.843559" : lat);
        intent.putExtra("lng", TextUtils.isEmpty(lng) ? "123.4255" : lng);
        startActivityForResult(intent, 1);
    }

    /**
     * Routes a tap on a device service. The server URL is read from list, while titles and codes
     * come from Devices_Ffridz at the same position, so both must describe the same entries. When
     * foundation_anarchy is "0", the guide screen always opens; hardware types other than 1, 2, 3,
     * 5 and 9 also get a toast saying the order is still under review.
     */
    public void reffs(int postion, List<DevicesEntity> list) {
        String server_url = list.get(postion).getServer_url();
        if ("0".equals(data.getFoundation_anarchy())) {
            if (data.getHardware().equals("1") || data.getHardware().equals("2")
                    || data.getHardware().equals("3") || data.getHardware().equals("5")
                    || data.getHardware().equals("9")) {
            } else {
                Toast.makeText(this, "订单审核中服务暂不可用", Toast.LENGTH_SHORT).show();
            }
            Intent intent = new Intent(this, DriveGuildActivity.class);
            intent.putExtra("title", Devices_Ffridz.get(postion).getServer_name());
            startActivity(intent);

        } else {
            // Monthly reward: DailyRewardAcitivity opens only when point_maintain_value_status is
            // "1" and shop_pay_order is "0"; any other combination, or an exception such as a null
            // getter, falls back to AllDate_Reward_Activity.
            if (server_url.equals("upload_native_monthly_reward")) {
                try {
                    if (data.getPoint_maintain_value_status().equals("1") && data.getShop_pay_order().equals("0")) {
                        Intent intent = new Intent(this, DailyRewardAcitivity.class);
                        intent.putExtra("relatedId", data.getOrder_id());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, AllDate_Reward_Activity.class);
                        intent.putExtra("relatedId", data.getOrder_id());
                        intent.putExtra("oldOrder", data.getOld_order());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = new Intent(this, AllDate_Reward_Activity.class);
                    intent.putExtra("relatedId", data.getOrder_id());
                    intent.putExtra("oldOrder", data.getOld_order());
                    startActivity(intent);
                }

            } else if (server_url.equals("upload_native_drivingLicense")) {
                try {
                    if ("0".equals(data.getFrom4s())) {
                        Common.toast(this, "服务套餐设备不支持上传行驶证");
                    } else {
                        Intent intent = new Intent(this, UploadDriverImgActivity.class);
                        intent.putExtra("id", data.getId());
                        intent.putExtra("type", 1);
                        intent.putExtra("car_order_id", data.getOrder_id());
                        intent.putExtra("carno", data.getCar_card_no());
                        intent.putExtra("carnosFrame", data.getFrame_no());
                        startActivityForResult(intent, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (server_url.indexOf("queryOrderList.html") != -1) {
                if (data.getHardware().equals("4") || data.getHardware().equals("6") || data.getHardware().equals("7") || data.getHardware().equals("8")) {
                    Intent intent = new Intent(this, AliRechargeActivity.class);
                    intent.putExtra("deviceid", data.getDrive_recorder());
                    startActivity(intent);
                } else {
                    if (data.getHardware().equals("1") || data.getHardware().equals("2") || data.getHardware().equals("3") || data.getHardware().equals("5") || data.getHardware().equals("9")) {

                    } else {
                        Toast.makeText(this, "订单审核中服务暂不可用", Toast.LENGTH_SHORT).show();
                    }
                    Intent intent = new Intent(this, DriveGuildActivity.class);
                    intent.putExtra("title", Devices_Ffridz.get(postion).getServer_name());
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(this, WebViewDevviceActivity.class);
                intent.putExtra("Hardware", data.getHardware());
                intent.putExtra("DriveRecorder", data.getDrive_recorder());
                intent.putExtra("relatedId", data.getOrder_id());
                intent.putExtra("relateorder", data.getOld_order());
                intent.putExtra("url_server", Devices_Ffridz.get(postion).getServer_url());
                intent.putExtra("server_code", Devices_Ffridz.get(postion).getServer_code());
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                startActivity(intent);
            }
        }

    }

    /**
     * Opens the ad at postion in the common web view; postion must be below the size of
     * adsListentity or get throws.
     */
    public void av_set(int postion) {
        String Advertisement_url = adsListentity.get(postion).getAdvertisement_url();

        Intent intent = new Intent(JIaShiDriveingActivity.this, WebViewCommonActivity.class);
        intent.putExtra("Web_URL", Advertisement_url);
        startActivity(intent);
    }

    /**
     * Stops the pager and keeps the dot cursor on the ad now shown; onPause calls this so the
     * pager does not keep scrolling off screen.
     */
    public void stopFresh() {
        if (iv_mar != null) {
            iv_mar.stopAutoScroll();
            // Maps the endless pager item back to an ad index, so item 7 with three ads gives 7 %
            // 3 = 1; an empty list gives 0 and avoids a division by zero.
            previousPointEnale = adsListentity.isEmpty() ? 0 : iv_mar.getCurrentItem() % adsListentity.size();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopFresh();
    }

    /**
     * Status 1 selects the disclaimer text and any other value selects the subsidy-rule text.
     * Outside touches are ignored and keylistener consumes the back key, so the dialog's cancel
     * button is the way to close it.
     */
    private void showDialog_shop(int status) {
        String message;
        if (1 == status) {
            message = "请您知晓: 安途仅对您的驾驶行为提供评价，并为您提供基于大数据的增值服务，您与第三方公司签订其他不涉及安途服务的任何协议，安途不作出任何担保，也不承担与之相关的任何责任与义务。";
        } else {
            message = "安途提供驾驶行为评分服务，作为补贴发放的参考因素，具体补贴比例或金额由公益基金会（补贴提供方）的规则决定，由点通宝执行。";
        }
        dialogt = new VersionUpdate_Dialogs(this, R.style.MyDialog, message, "", "我知道了", MustToVersionUpdate_Listener);
        dialogt.setCanceledOnTouchOutside(false);
        dialogt.setOnKeyListener(keylistener);
        dialogt.show();
    }

    /**
     * Without a user, the service panels are hidden again on every resume. The Wi-Fi info is
     * refreshed each time so that the SSID check in the recorder click reflects the current
     * connection.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Common.user == null) {
            right_lin.setVisibility(View.GONE);
            wufuwu_device.setVisibility(View.VISIBLE);
            zong_dianbaozi.setVisibility(View.GONE);
            butiedainl.setVisibility(View.GONE);
        }
        wifi();
    }

    private int resultcode;

    /**
     * Only requestCode is used, and resultCode is ignored. Code 0, returning from the licence
     * upload, refetches car page 1 with the loader shown. Code 1, returning from reff, reloads
     * devices and ads for the current car without refetching the car list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent datas) {
        this.resultcode = requestCode;
        switch (requestCode) {
            case 0:
                if (Common.user != null) {
                    isDialog = false;
                    pageNo = 1;
                    isShowingLoading = true;
                    getUserCarInfo1(pageNo);
                }
                break;
            case 1:
                if (Common.user != null) {
                    isDialog = false;
                    pageNo = 1;
                    isShowingLoading = true;
                    binf(data);
                }
                break;
            default:
                break;
        }
    }

    public void inint() {
        iv_lubojia.setOnClickListener(this);
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(this);
        // setOnClickListener replaces the listener set just above, so tapping back only calls
        // finish() and never reaches onClick.
        back_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        xuanzecheliang.setOnClickListener(this);
        youhuajianyi.setOnClickListener(this);
        meirijiangli.setOnClickListener(this);
        shangchuanxingshiz.setOnClickListener(this);
        jinqixingcheng.setOnClickListener(this);
        mPullDownScrollView.setRefreshListener(this);
        mv_myshebei.setOnClickListener(this);
        mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(this));
        detail_iv.setOnClickListener(this);
        // On every touch of the scroll view, the parent of the ad pager is asked not to intercept
        // touch events; returning false lets the scroll view still handle the touch itself.
        mPullDownScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                iv_mar.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Refuses when there is no user or when the last response had no rows on page 1.
            // Otherwise it sets isDialog so that the response opens the chooser, and the flag
            // prevents a second request while one is still pending.
            case R.id.xuanzecheliang://选择车辆
                try {
                    if (Common.user == null) {
                        Common.toast(this, "没有车辆信息，请购买设备");
                        return;
                    }
                    if (User.data.size() == 0 && pageNo == 1) {
                        Common.toast(this, "没有车辆信息，请购买设备");
                        return;
                    }
                    if (!isDialog) {
                        isDialog = true;
                        getUserCarInfo1(pageNo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.meirijiangli://每日奖励
                Intent intent1 = new Intent(this, DriveGuildActivity.class);
                intent1.putExtra("title", "违章代缴");
                startActivity(intent1);
                break;
            case R.id.youhuajianyi://优化建议
                Intent intent = new Intent(this, DriveGuildActivity.class);
                intent.putExtra("title", "洗车建议");
                startActivity(intent);
                break;
            case R.id.jinqixingcheng://驾驶分析
                Intent intent3 = new Intent(this, DriveGuildActivity.class);
                intent3.putExtra("title", "驾驶分析");
                startActivity(intent3);
                break;
            case R.id.shangchuanxingshiz://扣分查询
                Intent intent4 = new Intent(this, DriveGuildActivity.class);
                intent4.putExtra("title", "扣分查询");
                startActivity(intent4);
                break;
            case R.id.mv_myshebei:
                try {
                    Intent intent7 = new Intent(this, CarWithNetActivity.class);
                    startActivity(intent7);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.iv_lubojia:
                // The static single-ad image always opens the URL of entry 0.
                String Advertisement_url = adsListentity.get(0).getAdvertisement_url();
                Intent intent7 = new Intent(JIaShiDriveingActivity.this, WebViewCommonActivity.class);
                intent7.putExtra("Web_URL", Advertisement_url);
                startActivity(intent7);
                break;
            case R.id.detail_iv:
                // On Android 7.0 and above CALL_PHONE is checked first; older releases go
                // straight to the dial prompt.
                if (PhoneUtils.isSimCardReady()) {//是否有sim卡
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        initPerssion();
                    } else {
                        makeCall();
                    }
                } else {
                    Toast.makeText(this, "未检测到Sim卡", Toast.LENGTH_SHORT).show();
                }
                break;
            // Recomputes status from the current car in the same way as the 10119 handler, then
            // shows the matching notice.
            case R.id.right_lin:
                try {

                    if ("0".equals(data.getPoint_maintain_value_status())) {
                        status = 0;
                    } else {
                        status = 1;
                    }

                    showDialog_shop(status);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * If CALL_PHONE is already granted, the confirmation dialog is shown at once; otherwise a
     * request is sent and onRequestPermissionsResult continues the flow.
     */
    private void initPerssion() {//判断权限
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_REQUEST_READ_PHONE_STATE);
        } else {
            makeCall();
        }
    }

    /**
     * Only a non-empty result whose first entry is granted leads to the call dialog; a denial or a
     * cancelled request does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_REQUEST_READ_PHONE_STATE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    makeCall();
                }
                break;
            }
        }
    }

    /**
     * Only asks for confirmation; the actual ACTION_CALL is started by versionListener when the OK
     * button is pressed.
     */
    private void makeCall() {//弹出对话框
        dialog = new MyDialog(this, R.style.MyDialog, "提示", "4000-123-456", "拨打", "取消", versionListener);
        dialog.show();

    }

    /**
     * Waits 2000 ms, then makes the car selector visible again, clears isDialog and restarts
     * BrainpPowerThread for the current car. The refresh indicator is closed right away and does
     * not wait for that thread.
     */
    @Override
    public void onRefresh(PullDownScrollView view) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                xuanzecheliang.setVisibility(View.VISIBLE);
                isDialog = false;
                if (Common.user != null) {
                    Thread thread = new BrainpPowerThread(handler, data.getOrder_id(), data.getOld_order());
                    thread.start();
                }
                mPullDownScrollView.finishRefresh("");

            }
        }, 2000);
    }

    /**
     * Requires Common.user to be non-null. The URL asks for 10 rows per page, so page 2 ends in
     * "&pageNo=2&pageSize=10". Inside the callback, pageNo refers to this parameter, which shadows
     * the field.
     */
    private void getUserCarInfo1(int pageNo) {
        if (isShowingLoading) {
            Common.showLoaddingWithoutThread(this);
            isShowingLoading = false;
        }
        String Url1 = new String(Constant.carUrl5 + "/app/getCarOrderInfo.html?uuid=" + Common.user.getUuid());
        String url = Url1 + "&pageNo=" + pageNo + "&pageSize=10";
        final RequestParams params = new RequestParams(url);

        HttpUtil.sendGet(this, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.e("tag", "suceess" + result);
                Common.dismissLoadding();
                Gson gson = new Gson();
                User = new UserCarInfo();
                try {
                    User = gson.fromJson(result.toString(), UserCarInfo.class);
                    // For code "200", an empty first page switches to the purchase layout. Any
                    // other result shows the car panels and then either opens the chooser, when
                    // isDialog is set, or merges the rows into listData.
                    if ("200".equals(User.getCode())) {
                        if (User.data.size() == 0 && pageNo == 1) {
                            bt_tianjiashebei.setVisibility(View.GONE);
                            shebeixinx.setVisibility(View.VISIBLE);
                            activity_jia_shi_de.setVisibility(View.VISIBLE);
                            xian_devices.setVisibility(View.VISIBLE);
                            verbase.setVisibility(View.GONE);
                            dengwancheng.setVisibility(View.GONE);
                            tv_tianjiashebei.setVisibility(View.GONE);
                            wufuwu_device.setVisibility(View.VISIBLE);
                            xuanzecheliang.setText("请线下购买设备");
                            tv_dianliang.setTextSize(14);
                            iv_dowm.setVisibility(View.GONE);
                            tv_jisuan.setTextSize(14);
                            tv_jisuan.setText("购买行车安全服务器获得\n大量补贴，补贴已点的\n形式发放，可提现到卡");
                            tv_dianliang.setText("补贴分12个月解冻，每月\n根据驾驶评分解冻相应补\n贴点量");
                        } else {
                            dengwancheng.setVisibility(View.VISIBLE);
                            shebeixinx.setVisibility(View.GONE);
                            view_deivce.setVisibility(View.VISIBLE);
                            activity_jia_shi_de.setVisibility(View.GONE);
                            xian_devices.setVisibility(View.GONE);
                            xuanzecheliang.setVisibility(View.VISIBLE);
                            back_lin.setVisibility(View.VISIBLE);
                            right_lin.setVisibility(View.VISIBLE);
                            // In chooser mode the dialog shows listData as it already stands, and
                            // the rows of this response are not added to it.
                            if (isDialog) {
                                dialogChooceCar();
                            } else {
                                if ("true".equals(User.getSuccess())) {
                                    if (User.data.size() > 0) {
                                        // Page 1 clears the list, takes row 0 as the current car
                                        // and binds it. Later pages are appended to the open
                                        // chooser's adapter, and a page with fewer than 10 rows,
                                        // for example 7, removes the load-more footer.
                                        if (pageNo == 1) {
                                            listData.clear();
                                            data = User.data.get(0);
                                            bindUIdata(data);
                                            listData.addAll(User.data);
                                        } else {
                                            listData.addAll(User.data);
                                            adapter.notifyDataSetChanged();
                                            if (User.data.size() < 10) {
                                                lv.removeFooter();
                                            } else {
                                                lv.onLoadMoreComplete();
                                            }
                                        }
                                    } else {
                                        lv.removeFooter();
                                    }
                                }
                            }

                        }
                    } else {
                        if (Common.isShow()) {
                            Common.dismissLoadding();
                        }

                    }
                    // Cleared after any response that parsed without an exception, whatever its
                    // code, so the next chooser tap sends a new request.
                    isDialog = false;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure, the flag and the load-more spinner are reset and the screen falls
                // back to the purchase layout, with the ad area hidden.
                Log.e("tag", "error" + ex.getMessage());
                isDialog = false;
                if (Common.isShow()) {
                    Common.dismissLoadding();
                }
                if (lv != null) {
                    lv.onLoadMoreComplete();
                }
                bt_tianjiashebei.setVisibility(View.GONE);
                shebeixinx.setVisibility(View.VISIBLE);
                activity_jia_shi_de.setVisibility(View.VISIBLE);
                xian_devices.setVisibility(View.VISIBLE);
                dengwancheng.setVisibility(View.GONE);
                tv_tianjiashebei.setVisibility(View.GONE);
                wufuwu_device.setVisibility(View.VISIBLE);
                advert_adlides.setVisibility(View.GONE);
                xuanzecheliang.setText("请线下购买设备");
                tv_dianliang.setTextSize(14);
                iv_dowm.setVisibility(View.GONE);
                tv_jisuan.setTextSize(14);
                tv_jisuan.setText("购买行车安全服务器获得\n大量补贴，补贴已点的\n形式发放，可提现到卡");
                tv_dianliang.setText("补贴分12个月解冻，每月\n根据驾驶评分解冻相应补\n贴点量");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Inflates a new list on every call and stores it in lv and adapter, so later pages from
     * getUserCarInfo1 append to the list of the most recent chooser.
     */
    private void dialogChooceCar() {
        View views = getLayoutInflater().inflate(R.layout.activity_xuanzecheliang, null);
        lv = (LoadMoreListView) views.findViewById(R.id.cars_listview);
        adapter = new HomepageChooseCarAdapter1(JIaShiDriveingActivity.this, listData, data);
        LinearLayout lv_tinajiaxingshizheng = (LinearLayout) views.findViewById(R.id.lv_tinajiaxingshizheng);
        // The licence entry closes the chooser and refuses when from4s is "0"; otherwise it starts
        // the upload with request code 0, so returning reloads car page 1.
        lv_tinajiaxingshizheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
                if (data.getFrom4s().equals("0")) {
                    Common.toast(JIaShiDriveingActivity.this, "服务套餐设备不支持上传行驶证");
                } else {
                    Intent intent = new Intent(JIaShiDriveingActivity.this, UploadDriverImgActivity.class);
                    intent.putExtra("id", data.getId());
                    intent.putExtra("carno", data.getCar_card_no());
                    intent.putExtra("carnosFrame", data.getFrame_no());
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 0);
                }

            }
        });
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int arg1, long arg3) {
                // Positions past the last row, such as a footer, are ignored. A valid pick becomes
                // the current car, is bound to the screen and reloads its devices and ads, and
                // then the dialog closes.
                if (arg1 <= listData.size() - 1) {
                    index = arg1;
                    data = listData.get(index);
                    bindUIdata(data);
                    binf(data);
                    dialogs.dismiss();
                }
            }
        });
        // The load-more footer is added only when listData holds at least pageNo * 10 rows: page 1
        // with 10 rows gets a footer, while page 1 with 7 rows does not.
        if (listData.size() >= pageNo * 10) {
            lv.removeFooter();
            lv.setFootViewAdd();
            lv.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {

                    // User holds the most recent response, so a last page with fewer than 10 rows
                    // removes the footer instead of requesting a further page.
                    if (User.data.size() < 10) {
                        lv.removeFooter();
                    } else {
                        pageNo++;
                        getUserCarInfo1(pageNo);
                    }
                }
            });
        }
        // A new dialog is built only when none is showing; while one is open, it keeps the content
        // view it already had. The dialog is pinned to the top and spans the full width.
        if (dialogs == null || (!dialogs.isShowing())) {
            dialogs = new Dialog(JIaShiDriveingActivity.this, R.style.transparentFrameWindowStyle);
            dialogs.setContentView(views, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialogs.getWindow();
            window.setWindowAnimations(R.style.main_menu_animstylesr);
            wl = window.getAttributes();
            wl.x = 0;
            wl.gravity = Gravity.TOP;
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogs.onWindowAttributesChanged(wl);
            dialogs.setCanceledOnTouchOutside(true);
            dialogs.show();
        }
    }

    /**
     * The selector shows the plate number, or the frame number when the plate is empty. Old_order
     * "0" selects point labels and "1" selects score labels, while any other value keeps the
     * current labels. The power thread starts only with a user and a network connection, and then
     * devices and ads are reloaded through binf.
     */
    private void bindUIdata(UserCarInfo.UserCarInfoEntity date) {
        if (date.getCar_card_no().equals("")) {
            xuanzecheliang.setText(date.getFrame_no() + "");
        } else {
            xuanzecheliang.setText(date.getCar_card_no() + "");
        }

        if (date.getOld_order().equals("0")) {
            tv_jiedong_dianliang.setText("待解冻点量");
            yongyou_jifen.setText("已拥有点量");
        } else if (date.getOld_order().equals("1")) {
            tv_jiedong_dianliang.setText("待解冻积分");
            yongyou_jifen.setText("已拥有积分");
        }
        if (Common.user != null) {
            if (NetWorkUtils.isNetworkConnected(this)) {
                if (Common.user != null) {
                    Thread thread = new BrainpPowerThread(handler, date.getOrder_id(), date.getOld_order());
                    thread.start();
                }
            }
        }
        binf(date);

    }

    /**
     * The device thread needs both a user and a network connection, while the ad thread needs only
     * a network connection. Without a connection, nothing is requested and the panels keep their
     * current state.
     */
    private void binf(UserCarInfo.UserCarInfoEntity date) {
        if (Common.user != null) {
            if (NetWorkUtils.isNetworkConnected(this)) {
                if (Common.user != null) {
                    Thread thread = new BrainpDeviceThread(handler, date.getId());
                    thread.start();
                }
            }
        }

        if (NetWorkUtils.isNetworkConnected(this)) {//广告获取
            Thread thread = new BrainpDAdvertThread(handler);
            thread.start();
        }
    }

    /**
     * Reports Integer.MAX_VALUE pages so the pager looks endless, and maps each position onto the
     * ad list with a modulo: position 5 with three ads shows ad 2.
     */
    public class MaketAdapter extends PagerAdapter {
        private List<AdsListEntity> adsListentity;

        public MaketAdapter(List<AdsListEntity> mstorelist) {
            this.adsListentity = mstorelist;
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup view, final int position) {
            View imageLayout = LayoutInflater.from(JIaShiDriveingActivity.this).inflate(R.layout.item_imageview_viewpage, view, false);
            ImageView img = (ImageView) imageLayout.findViewById(R.id.viewpage_imgeview_id);
            // Without ads, every page shows the placeholder market image and has no click action.
            if (adsListentity == null || adsListentity.size() <= 0) {
                Glide.with(JIaShiDriveingActivity.this).load(R.mipmap.market).into(img);
                img.setOnClickListener(null);
            } else {
                info = new AdsListEntity();
                info = adsListentity.get(position % adsListentity.size());
                // The image and the click listener are set only when the ad's picture differs from
                // the view's tag; the tap looks up the ad again by position and opens it only when
                // its URL is non-empty.
                if (!info.getAdvertisement_pic().equals(img.getTag()))
                {
                    Glide.with(JIaShiDriveingActivity.this).load(info.getAdvertisement_pic()).into(img);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            info = adsListentity.get(position % adsListentity.size());
                            if (info.getAdvertisement_url() != null && !info.getAdvertisement_url().equals("")) {
                                Intent intent = new Intent(JIaShiDriveingActivity.this, WebViewCommonActivity.class);
                                intent.putExtra("Title_Name", info.getAdvertisement_name());
                                intent.putExtra("Web_URL", info.getAdvertisement_url());
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
            ((ViewPager) view).addView(imageLayout);
            return imageLayout;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added at this position.
            container.removeView((View) object);
        }
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int arg0) {

        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {


        }

        /**
         * Moves the enabled state from the previous dot to the dot for position % size, so page 4
         * with three ads enables dot 1. The guard checks the previous dot and dot 0 before the new
         * index is computed, and with an empty list the cursor is reset to 0.
         */
        public void onPageSelected(int position) {
            try {
                int newPosition = 0;
                if (adsListentity != null && adsListentity.size() != 0) {
                    if (dotsLinearLayout.getChildAt(previousPointEnale) != null && dotsLinearLayout.getChildAt(newPosition) != null) {
                        newPosition = position % adsListentity.size();
                        dotsLinearLayout.getChildAt(previousPointEnale).setEnabled(false);
                        dotsLinearLayout.getChildAt(newPosition).setEnabled(true);
                    }
                }
                previousPointEnale = newPosition;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Consumes the first press of the back key so the notice dialog stays open; other keys, and
     * repeated back events, pass through.
     */
    public DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

                return true;
            }
            return false;
        }
    };
    /**
     * Only the cancel button closes the notice dialog; taps on any other id inside the dialog are
     * ignored.
     */
    public VersionUpdate_Dialogs.LeaveVsDialogListener MustToVersionUpdate_Listener = new VersionUpdate_Dialogs.LeaveVsDialogListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_version_cancel:
                    dialogt.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Cancel only closes the dialog. OK closes it and starts ACTION_CALL with a tel: URI built
     * from the number shown in the dialog, which relies on the CALL_PHONE permission being
     * granted.
     */
    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    break;
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    String number = "4000-123-456";
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));//调用拨号程序
                    startActivity(intent);
                    break;

                default:
                    break;
            }
        }

    };
}

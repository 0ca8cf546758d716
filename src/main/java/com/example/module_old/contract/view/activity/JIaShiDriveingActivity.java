/*
 * Shows a driving-service home screen. When a user is logged in, it fetches the user's car orders
 * page by page and keeps one order as the current car. For that car it starts background threads
 * that fetch subsidy data, the service-device list and the advertisement slides. The threads
 * report back through a weak-referenced Handler, and driveringMessageDispose turns each message
 * into panel visibility, texts, a device grid and an ad carousel. The current car held in data
 * drives most taps, and picking another car in the chooser dialog re-runs the fetches; with no
 * logged-in user the screen shows an offline-purchase prompt instead.
 */
package com.example.module_old.contract.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.libbase.oldmodule.AdsListEntity;
import com.example.libbase.oldmodule.JiFen2Entity;
import com.example.libbase.oldmodule.UserCarInfo;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.libbase.util.Dialog.MyDialog;
import com.example.libbase.util.Dialog.VersionUpdate_Dialogs;
import com.example.libbase.util.PhoneUtils;
import com.example.libbase.util.SuperEquals;
import com.example.module_old.R;
import com.example.module_old.adapter.DeviceAdapter;
import com.example.module_old.adapter.HomepageChooseCarAdapter1;
import com.example.module_old.base.BaseActivity;
import com.example.module_old.contract.model.DevicesEntity;
import com.example.module_old.contract.view.AutoScrollViewPager;
import com.example.module_old.contract.view.LoadMoreListView;
import com.example.module_old.contract.view.MyGrid;
import com.example.module_old.contract.view.PullDownElasticImp;
import com.example.module_old.contract.view.PullDownScrollView;
import com.example.module_old.thread.BrainpDAdvertThread;
import com.example.module_old.thread.BrainpDeviceThread;
import com.example.module_old.thread.BrainpPowerThread;
import com.example.muheda.module_basekit.RouteUtils;
import com.example.muheda.module_basekit.old.HttpUtil;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * Reached through the route path in the annotation. It is its own click listener for the views
 * wired in inint and inintView, and it receives pull-to-refresh callbacks from PullDownScrollView.
 */
@Route(path = "/moduleold/jiaShiDriveingAct")
public class JIaShiDriveingActivity extends BaseActivity implements View.OnClickListener, PullDownScrollView.RefreshListener {
    private TextView tv_dianliang;
    private TextView tv_jisuan;
    private LinearLayout youhuajianyi;
    private LinearLayout meirijiangli;
    private LinearLayout shangchuanxingshiz;
    private TextView xuanzecheliang;
    private LinearLayout jinqixingcheng;
    private LinearLayout dengwancheng;
    private LinearLayout shebeixinx;
    private TextView tv_tianjiashebei;
    private TextView bt_tianjiashebei;
    private LinearLayout back_lin;
    private LinearLayout right_lin;
    private PullDownScrollView mPullDownScrollView;
    private TextView yongyou_jifen;
    private RelativeLayout wufuwu_device;//无数据
    private RelativeLayout zong_dianbaozi;
    private LinearLayout lv_jiashixingwi;
    private RelativeLayout butiedainl;//补贴的liner
    private TextView tv_jiedong_dianliang;
    private TextView banfenbi;
    private TextView tv_butiejine;
    /**
     * Last parsed car-order response. Its data list is read by the car-label tap and the chooser's
     * load-more listener to tell whether the latest page was empty or short.
     */
    private UserCarInfo User = new UserCarInfo();
    /**
     * Next page to request. It is reset to 1 when a screen returns a result and raised by one in
     * the chooser's load-more listener. getUserCarInfo1 has a parameter with the same name that
     * hides this field.
     */
    private int pageNo = 1;
    /**
     * Cars gathered over all pages so far. It is cleared when page 1 arrives and appended for
     * later pages. The chooser adapter shares this list, so notifyDataSetChanged shows new rows.
     */
    private List<UserCarInfo.UserCarInfoEntity> listData = new ArrayList<UserCarInfo.UserCarInfoEntity>();
    /**
     * Current car, read by most taps and by the subsidy and device fetches. It starts empty,
     * becomes the first car of page 1, and changes when a row is picked in the chooser.
     */
    private UserCarInfo.UserCarInfoEntity data = new UserCarInfo.UserCarInfoEntity();
    /**
     * Set to "200" once a subsidy summary with unfreeze progress has been displayed.
     */
    String code = "0";
    /**
     * True while a car-list request started by tapping the car label is in flight. That response
     * then opens the chooser instead of rebinding the screen. The flag blocks a second request
     * until the response or error handler resets it.
     */
    private boolean isDialog = false;
    /**
     * Car chooser dialog. A new one is built only when none exists or the previous one is no
     * longer showing.
     */
    private Dialog dialogs;
    private HomepageChooseCarAdapter1 adapter;
    /**
     * Window attributes of the chooser dialog, set to full width at the top edge.
     */
    WindowManager.LayoutParams wl;
    /**
     * Latest subsidy summary parsed from a handler message.
     */
    private JiFen2Entity jifeed = new JiFen2Entity();
    /**
     * Car list inside the chooser. It exists only after dialogChooceCar has run, and the paging
     * branches in the request callback depend on that order.
     */
    private LoadMoreListView lv;
    private ImageView youliang_panduan;
    private TextView tv_moeny_sun;
    private RelativeLayout lv_tongzhi;
    private TextView tv_guzhi;
    private ImageView iv_dowm;
    private View view_deivce;
    private LinearLayout activity_jia_shi_de;
    private LinearLayout iv_qingkuang;
    private ImageView detail_iv;
    //轮播图
    private AutoScrollViewPager iv_mar;
    private LinearLayout xian_devices;
    private MyGrid market_devices;
    /**
     * Service-device entries from the latest device message. The grid positions passed to reffs
     * index into this list.
     */
    private List<DevicesEntity> Devices_Ffridz = new ArrayList<>();
    private RelativeLayout advert_adlides;
    /**
     * Ad slides from the latest advertisement message, read by the carousel adapter, av_set and
     * the single-image tap.
     */
    private List<AdsListEntity> adsListentity = new ArrayList<AdsListEntity>();
    private LinearLayout dotsLinearLayout;
    private ImageView dotsView;
    /**
     * Position last picked in the chooser.
     */
    private int index = 0;
    /**
     * Index of the dot currently enabled under the carousel. The page listener disables it before
     * enabling the new one.
     */
    private int previousPointEnale = 0;
    private DeviceAdapter device_adapter;
    /**
     * Ad entry last touched by the carousel adapter. All pages share it, so each click handler
     * looks its entry up again by position.
     */
    private AdsListEntity info;
    private LinearLayout verbase;
    private RadioButton mv_myshebei;
    private ImageView iv_lubojia;
    private TextView jiashi_pingfen;
    private RelativeLayout back_color;
    /**
     * 是否显示加载动画
     */
    private boolean isShowingLoading = true;
    /**
     * Raw device array from the last device message.
     */
    private JSONArray jsonserver;

    /**
     * Request code sent with the CALL_PHONE request. onRequestPermissionsResult matches on it to
     * decide whether to open the call dialog.
     */
    private static final int MY_REQUEST_READ_PHONE_STATE = 137; //拨打电话权限

    /**
     * Receives results from the background threads and runs the delayed refresh runnable.
     * onDestroy clears its queue.
     */
    private DriverHandler handler = new DriverHandler(this);

    /**
     * Holds the activity through a WeakReference so queued messages don't keep a destroyed
     * activity alive. Once the activity has been collected, get returns null and the message is
     * dropped.
     */
    private static class DriverHandler extends Handler {

        WeakReference<JIaShiDriveingActivity> jIaShiDriveingActivityWeakReference;

        public DriverHandler(JIaShiDriveingActivity  jIaShiDriveingActivity){
            jIaShiDriveingActivityWeakReference = new WeakReference<>(jIaShiDriveingActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JIaShiDriveingActivity jIaShiDriveingActivity = jIaShiDriveingActivityWeakReference.get();
            if (jIaShiDriveingActivity != null) {
                jIaShiDriveingActivity.driveringMessageDispose(msg);
            }
        }
    }

    /**
     * Set to 0 or 1 from the current car's point_maintain_value_status: "0" gives 0, and any other
     * value gives 1. It picks the notice text in showDialog_shop.
     */
    private int status;

    private WifiManager wifiMgr;

    /**
     * Wi-Fi connection info, refreshed on each onResume. The recorder button compares its SSID
     * with the current car's recorder suffix.
     */
    private WifiInfo infos;
    /**
     * Coordinates received as string extras from the launching Intent and passed on to the
     * networking and web pages.
     */
    private String lat;
    private String lng;
    /**
     * Notice dialog opened from the right header button.
     */
    private VersionUpdate_Dialogs dialogt;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jia_shi_driveing);
        // initView must run before init, because init reads and configures the views that initView
        // looks up.
        initView();
        init();
    }

    /**
     * Binds the layout's views to the fields. Later methods assume these lookups have already run.
     */
    protected void initView() {
        tv_dianliang = (TextView) findViewById(R.id.tv_dianliang);
        tv_jisuan = (TextView) findViewById(R.id.tv_jiashipingfens);
        youhuajianyi = (LinearLayout) findViewById(R.id.youhuajianyi);
        meirijiangli = (LinearLayout) findViewById(R.id.meirijiangli);
        shangchuanxingshiz = (LinearLayout) findViewById(R.id.shangchuanxingshiz);
        xuanzecheliang = (TextView) findViewById(R.id.xuanzecheliang);
        // tv_xianshie is declared further down as a plain View, since the message handler only
        // toggles its visibility.
        tv_xianshie = findViewById(R.id.tv_xianshie);
        jinqixingcheng = (LinearLayout) findViewById(R.id.jinqixingcheng);
        mPullDownScrollView = (PullDownScrollView) findViewById(R.id.sv_huadong);
        tv_jiedong_dianliang = (TextView) findViewById(R.id.tv_jiedong_dianliang);
        dengwancheng = (LinearLayout) findViewById(R.id.dengwancheng);
        shebeixinx = (LinearLayout) findViewById(R.id.shebeixinx);
        tv_tianjiashebei = (TextView) findViewById(R.id.tv_tianjiashebei);
        bt_tianjiashebei = (TextView) findViewById(R.id.bt_tianjiashebei);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        yongyou_jifen = (TextView) findViewById(R.id.yongyou_jifen);
        wufuwu_device = (RelativeLayout) findViewById(R.id.wufuwu_device);
        zong_dianbaozi = (RelativeLayout) findViewById(R.id.zong_dianbaozi);
        right_lin = (LinearLayout) findViewById(R.id.right_lin);
        lv_jiashixingwi = (LinearLayout) findViewById(R.id.lv_jiashixingwi);
        banfenbi = (TextView) findViewById(R.id.banfenbi);
        tv_butiejine = (TextView) findViewById(R.id.tv_butiejine);
        butiedainl = (RelativeLayout) findViewById(R.id.butiedainl);
        iv_qingkuang = (LinearLayout) findViewById(R.id.iv_qingkuang);
        youliang_panduan = (ImageView) findViewById(R.id.youliang_panduan);
        tv_moeny_sun = (TextView) findViewById(R.id.tv_moeny_sun);
        lv_tongzhi = (RelativeLayout) findViewById(R.id.lv_tongzhi);
        tv_guzhi = (TextView) findViewById(R.id.tv_guzhi);
        iv_dowm = (ImageView) findViewById(R.id.iv_dowm);
        view_deivce = (View) findViewById(R.id.view_deivce);
        activity_jia_shi_de = (LinearLayout) findViewById(R.id.activity_jia_shi_de);
        iv_mar = (AutoScrollViewPager) findViewById(R.id.iv_frag_mar);
        xian_devices = (LinearLayout) findViewById(R.id.xian_devices);
        market_devices = (MyGrid) findViewById(R.id.market_devices);
        advert_adlides = (RelativeLayout) findViewById(R.id.advert_adlide);
        dotsLinearLayout = (LinearLayout) findViewById(R.id.dotsLinearLayout);
        verbase = (LinearLayout) findViewById(R.id.verbase);
        mv_myshebei = (RadioButton) findViewById(R.id.mv_myshebei);
        detail_iv = (ImageView) findViewById(R.id.detail_iv);
        iv_lubojia = (ImageView) findViewById(R.id.iv_lubojia);
        jiashi_pingfen = (TextView) findViewById(R.id.jiashi_pingfen);
        back_color = (RelativeLayout) findViewById(R.id.back_color);
    }

    protected void init() {
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        Log.d("--lat-", lat);
        Log.d("--lng-", lng);
        // Without a logged-in user, the screen shows the purchase prompt with fixed explanatory
        // texts and no car data. With a user, it shows the service area, wires the recorder button
        // and requests page 1 of the car list.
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
            dengwancheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only for hardware code "9". It takes the last four characters of
                    // drive_recorder, so that value needs at least four characters, and compares
                    // them with the Wi-Fi name captured at the latest onResume.
                    if ("9".equals(data.getHardware())) {
                        String drive_recorder = data.getDrive_recorder();
                        String wife_e = drive_recorder.substring(drive_recorder.length() - 4, drive_recorder.length());
                        String wifiId = null;
                        if(infos != null) {
                            wifiId = infos.getSSID();
                        }
                        // Android reports an SSID wrapped in double quotes when it decodes as
                        // UTF-8. This pattern keeps only the text between the quotes, so
                        // "AndroidAP1234" in quotes becomes AndroidAP1234.
                        String reg = "\"([^\"]*)\"";
                        wifiId=wifiId.replaceAll(reg, "$1");
                        // A match opens DeviceIDASActivity, for example a recorder id ending in
                        // 1234 with the SSID AndroidAP1234. Any other SSID opens
                        // VideoRecodingActivity. Both pages get the same two extras.
                        if (wifiId.equals("AndroidAP" + wife_e)) {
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
            // Requests page 1. isShowingLoading starts true, so the loading spinner appears for
            // this first call.
            getUserCarInfo1(1);
        }
        // Listener wiring runs for both the logged-in and logged-out layouts.
        inint();
        inintView();
    }

    /**
     * Stores the current connection info in infos for the recorder button and returns its SSID.
     */
    private String wifi(){
        wifiMgr = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        infos = wifiMgr.getConnectionInfo();
        return infos.getSSID();
    }

    /**
     * Hooks the right header button to onClick and clears the chooser-pending flag.
     */
    private void inintView() {
        right_lin.setOnClickListener(this);
        isDialog = false;

    }

    /**
     * Opens the car networking page for the current car with its order fields. It uses request
     * code 1, so onActivityResult re-runs binf for the same car on return.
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
        intent.putExtra("foundation_anarchy",data.getFoundation_anarchy());
        // When a coordinate string matches the text of Double.MIN_VALUE, a fixed coordinate is
        // sent in its place. Otherwise the received value is passed through unchanged.
        intent.putExtra("lat",SuperEquals.equal(Double.MIN_VALUE + "",lat) ? "41.843559":lat);
        intent.putExtra("lng",SuperEquals.equal(Double.MIN_VALUE + "",lng) ? "123.4255":lng);
        startActivityForResult(intent, 1);
    }

    /**
     * Routes a tap on the device grid. The entry's server_url picks the page, but a current car
     * whose foundation_anarchy is "0" goes to the guide page whatever the entry. postion must be a
     * valid index both into the passed list and into Devices_Ffridz, which supplies titles and
     * codes.
     */
    public void reffs(int postion, List<DevicesEntity> market_devices) {
        String server_url = market_devices.get(postion).getServer_url();
        if ("0".equals(data.getFoundation_anarchy())) {
            // Hardware codes other than 1, 2, 3, 5 and 9 first show a toast. The guide page opens
            // afterwards in either case.
            if (!data.getHardware().equals("1") && !data.getHardware().equals("2") && !data.getHardware().equals("3") && !data.getHardware().equals("5") && !data.getHardware().equals("9")) {
                Toast.makeText(JIaShiDriveingActivity.this, "订单审核中服务暂不可用", Toast.LENGTH_SHORT).show();
            }
            Intent mIntent = new Intent(JIaShiDriveingActivity.this, DriveGuildActivity.class);
            mIntent.putExtra("title", Devices_Ffridz.get(postion).getServer_name());
            startActivity(mIntent);
        } else if (server_url.equals("upload_native_monthly_reward")) {
            try {
                if (data.getPoint_maintain_value_status().equals("1") && data.getShop_pay_order().equals("0")) {
                    Intent mIntent = new Intent(JIaShiDriveingActivity.this, DailyRewardAcitivity.class);
                    mIntent.putExtra("relatedId", data.getOrder_id());
                    startActivity(mIntent);
                } else {
                    Intent aIntent = new Intent(JIaShiDriveingActivity.this, AllDate_Reward_Activity.class);
                    aIntent.putExtra("relatedId", data.getOrder_id());
                    aIntent.putExtra("oldOrder", data.getOld_order());
                    startActivity(aIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Intent aIntent = new Intent(JIaShiDriveingActivity.this, AllDate_Reward_Activity.class);
                aIntent.putExtra("relatedId", data.getOrder_id());
                aIntent.putExtra("oldOrder", data.getOld_order());
                startActivity(aIntent);
            }

        } else if (server_url.equals("upload_native_drivingLicense")) {
            try {
                if ("0".equals(data.getFrom4s())) {
                    Common.toast(this, "服务套餐设备不支持上传行驶证");
                } else {
                    Intent intent = new Intent(JIaShiDriveingActivity.this, UploadDriverImgActivity.class);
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
                Intent intent = new Intent(JIaShiDriveingActivity.this, AliRechargeActivity.class);
                intent.putExtra("deviceid", data.getDrive_recorder());
                startActivity(intent);
            } else {
                if (!data.getHardware().equals("1") && !data.getHardware().equals("2") && !data.getHardware().equals("3") && !data.getHardware().equals("5") && !data.getHardware().equals("9")) {
                    Toast.makeText(JIaShiDriveingActivity.this, "订单审核中服务暂不可用", Toast.LENGTH_SHORT).show();
                }
                Intent mIntent = new Intent(JIaShiDriveingActivity.this, DriveGuildActivity.class);
                mIntent.putExtra("title", Devices_Ffridz.get(postion).getServer_name());
                startActivity(mIntent);
            }

        } else {
            Intent intent = new Intent(JIaShiDriveingActivity.this, WebViewDevviceActivity.class);
            intent.putExtra("Hardware", data.getHardware());
            intent.putExtra("DriveRecorder", data.getDrive_recorder());
            intent.putExtra("relatedId", data.getOrder_id());
            intent.putExtra("relateorder", data.getOld_order());
            intent.putExtra("url_server", Devices_Ffridz.get(postion).getServer_url());
            intent.putExtra("server_code", Devices_Ffridz.get(postion).getServer_code());
            intent.putExtra("lat",lat);
            intent.putExtra("lng",lng);
            startActivity(intent);
        }
    }

    /**
     * Opens the ad URL at the given slide index with an empty title. The index must lie inside
     * adsListentity.
     */
    public void av_set(int pasiton) {
        String Advertisement_url = adsListentity.get(pasiton).getAdvertisement_url();
        RouteUtils.skipWebCommon("",Advertisement_url);
    }

    /**
     * 轮播图适配器
     */
    public class MaketAdapter extends PagerAdapter {
        /**
         * Slides to page through. A null or empty list makes every page show a bundled placeholder
         * image.
         */
        private List<AdsListEntity> adsListentity;

        public MaketAdapter(List<AdsListEntity> adsListentity) {
            this.adsListentity = adsListentity;
        }

        @Override
        public int getCount() {
            // Reports Integer.MAX_VALUE pages so the carousel can keep moving forward.
            // instantiateItem folds each position back onto a real slide with a modulo.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are the inflated layouts themselves, exactly as instantiateItem returns them.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup view, final int position) {
            // Inflates without attaching (false) because the layout is added to the pager
            // explicitly further down.
            View imageLayout = LayoutInflater.from(JIaShiDriveingActivity.this).inflate(R.layout.item_imageview_viewpage, view, false);
            ImageView img = (ImageView) imageLayout.findViewById(R.id.viewpage_imgeview_id);
            if (adsListentity != null && adsListentity.size() > 0) {
                info = new AdsListEntity();
                // Maps the virtual position to a slide: with 3 ads, position 7 gives 7 % 3 = 1,
                // the second ad. The new AdsListEntity created just before is replaced
                // immediately.
                info = adsListentity.get(position % adsListentity.size());
                // Loads the picture and wires the tap only when the view's tag differs from the
                // picture URL.
                if (!info.getAdvertisement_pic().equals(img.getTag())) {
                    Glide.with(JIaShiDriveingActivity.this).load(info.getAdvertisement_pic()).into(img);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // Looks the slide up again at tap time, because info is shared by all
                            // pages and holds whichever page was built last. A null or empty URL
                            // makes the tap do nothing.
                            info = adsListentity.get(position % adsListentity.size());
                            if (info.getAdvertisement_url() != null && !info.getAdvertisement_url().equals("")) {
                                RouteUtils.skipWebCommon(info.getAdvertisement_name(), info.getAdvertisement_url());
                            }
                        }
                    });
                }
            } else {
                // Without slides, a bundled image is shown and any click handler is removed.
                Glide.with(JIaShiDriveingActivity.this).load(R.mipmap.market).into(img);
                img.setOnClickListener(null);
            }
            ((ViewPager) view).addView(imageLayout);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page that instantiateItem added, so the pager doesn't keep views it no
            // longer displays.
            container.removeView((View) object);
        }

    }

    /**
     * ViewPager的监听器
     * 页面切换时更新指示点
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // new_position starts at 0, so the null check in the condition looks at the first dot.
            // The real dot index is computed only inside the branch.
            int new_position = 0;
            try {
                if (adsListentity != null && adsListentity.size() != 0 && dotsLinearLayout.getChildAt(previousPointEnale) != null && dotsLinearLayout.getChildAt(new_position) != null) {
                    // Folds the virtual page onto a dot: page 5 with 3 ads selects dot 5 % 3 = 2.
                    // The dot at previousPointEnale is then disabled and the new one enabled.
                    new_position = position % adsListentity.size();
                    //把之前点的setEnable为false
                    dotsLinearLayout.getChildAt(previousPointEnale).setEnabled(false);
                    //把新的点的setEnable为true
                    dotsLinearLayout.getChildAt(new_position).setEnabled(true);
                }
                // Runs even when the branch was skipped, so previousPointEnale falls back to 0 in
                // that case.
                previousPointEnale = new_position;
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Stops the carousel and keeps the remembered dot on the ad now shown. It is called from
     * onPause.
     */
    public void stopFresh() {
        // The null check covers a call before initView has found the pager.
        if (iv_mar != null) {
            iv_mar.stopAutoScroll();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Auto-scroll stops whenever the screen leaves the foreground. Only a new ad message
        // starts it again.
        stopFresh();
    }

    @Override
    protected void onDestroy() {
        // Drops the delayed refresh and replies still queued so none reach the views after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Call dialog created by makeCall and dismissed by versionListener.
     */
    private MyDialog dialog;

    /**
     * Consumes the first BACK event (repeat count 0), so the notice dialog can't be closed with
     * the back key. Repeated BACK events and other keys are left to the dialog.
     */
    public DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else
                return false; //默认返回 false
        }
    };


    /**
     * Shows a notice whose text depends on status: 1 gives the first text, and any other value
     * gives the second. The dialog ignores outside touches and the back key, so only its own
     * button closes it.
     */
    private void showDialog_shop(int status) {
        String dialog_message;
        if (1 == status) {
            dialog_message = "请您知晓: 示例科技仅对您的驾驶行为提供评价，并为您提供基于大数据的增值服务，您与第三方公司签订其他不涉及示例科技服务的任何协议，示例科技不作出任何担保，也不承担与之相关的任何责任与义务。";
        } else {
            dialog_message = "示例科技提供驾驶行为评分服务，作为补贴发放的参考因素，具体补贴比例或金额由公益基金会（补贴提供方）的规则决定，由示例平台执行。";
        }
        dialogt = new VersionUpdate_Dialogs(this, R.style.MyDialog,
                dialog_message, "", "我知道了", MustToVersionUpdate_Listener);
        dialogt.setCanceledOnTouchOutside(false);
        dialogt.setOnKeyListener(keylistener);
        dialogt.show();
    }

    /**
     * Only the view with id dialog_version_cancel closes the notice; other ids are ignored.
     */
    public VersionUpdate_Dialogs.LeaveVsDialogListener MustToVersionUpdate_Listener = new VersionUpdate_Dialogs.LeaveVsDialogListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.dialog_version_cancel) {
                dialogt.dismiss();
            }
        }
    };




    @Override
    protected void onResume() {
        super.onResume();
        // When logged out, hides the header button, the subsidy summary and the subsidy panel, and
        // shows the no-service panel.
        if (Common.user == null) {
            right_lin.setVisibility(View.GONE);
            wufuwu_device.setVisibility(View.VISIBLE);
            zong_dianbaozi.setVisibility(View.GONE);
            butiedainl.setVisibility(View.GONE);
        }
        // Refreshes infos on each resume, so the recorder button compares against the Wi-Fi seen
        // at the latest resume.
        wifi();
    }

    private int resultcode;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent datas) {
        this.resultcode = requestCode;
        // Branches on the request code alone. Code 0 (licence upload) reloads page 1 of the car
        // list, and code 1 (networking page) re-runs the device and ad fetches for the current
        // car. Both need a logged-in user, and both reset paging and re-arm the spinner.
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

    /**
     * Wires the header, the feature tiles, pull-to-refresh and carousel touch handling. It runs in
     * both login states.
     */
    public void inint() {
        iv_lubojia.setOnClickListener(this);
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(this);
        // A View keeps a single click listener, so this one replaces the activity listener set
        // just above, and tapping back finishes the activity.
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
        // Supplies the pull-down header view shown while a refresh runs.
        mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(this));
        detail_iv.setOnClickListener(this);
        // On each touch in the scroll view, the carousel's parent is asked not to intercept, so
        // horizontal swipes can reach the pager. Returning false leaves the event for the scroll
        // view itself.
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
        int id = v.getId();
        // The four feature tiles open the same guide page and differ only in the title extra.
        if (id == R.id.youhuajianyi) {
            Intent mIntent = new Intent(JIaShiDriveingActivity.this, DriveGuildActivity.class);
            mIntent.putExtra("title", "洗车建议");
            startActivity(mIntent);
        } else if (id == R.id.meirijiangli) {
            Intent yIntent = new Intent(JIaShiDriveingActivity.this, DriveGuildActivity.class);
            yIntent.putExtra("title", "违章代缴");
            startActivity(yIntent);
        } else if (id == R.id.shangchuanxingshiz) {
            Intent dIntent = new Intent(JIaShiDriveingActivity.this, DriveGuildActivity.class);
            dIntent.putExtra("title", "扣分查询");
            startActivity(dIntent);
        } else if (id == R.id.jinqixingcheng) {
            Intent gIntent = new Intent(JIaShiDriveingActivity.this, DriveGuildActivity.class);
            gIntent.putExtra("title", "驾驶分析");
            startActivity(gIntent);
        } else if (id == R.id.xuanzecheliang) {
            // Car label tap. When logged out, or when the first page came back empty, it shows a
            // toast. Otherwise, if no chooser request is pending, it marks one as pending and
            // fetches pageNo, and that response opens the chooser.
            try {
                if (Common.user == null) {
                    Common.toast(this, "没有车辆信息，请购买设备");
                } else if (User.data.size() == 0 && pageNo == 1) {
                    Common.toast(this, "没有车辆信息，请购买设备");
                } else if (!isDialog) {
                    isDialog = true;
                    getUserCarInfo1(pageNo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.right_lin) {
            // Picks the notice text from the current car's point_maintain_value_status.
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
        } else if (id == R.id.mv_myshebei) {
            // Opens the networking page without car extras and without asking for a result, unlike
            // reff.
            try {
                Intent intent7 = new Intent(JIaShiDriveingActivity.this, CarWithNetActivity.class);
                startActivity(intent7);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.detail_iv) {//电话
            if (PhoneUtils.isSimCardReady()) {
                // From Android M upward, the CALL_PHONE grant is checked before the call
                // dialog is shown. Older versions show the dialog directly. A SIM card must be
                // present in either case.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    initPerssion();
                } else {
                    makeCall();
                }
            } else {
                Toast.makeText(this, "未检测到Sim卡", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.iv_lubojia) {
            // Tap on the single-ad image, which is shown only when exactly one slide arrived. It
            // opens that slide's URL.
            String Advertisement_url = adsListentity.get(0).getAdvertisement_url();
            RouteUtils.skipWebCommon("",Advertisement_url);
        }
    }


    /**
     * Shows the call dialog at once if CALL_PHONE is already granted. Otherwise it asks for the
     * permission and leaves the dialog to onRequestPermissionsResult.
     */
    private void initPerssion() {
        int permissionResult = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE);
        if (permissionResult != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this
                            , new String[]{Manifest.permission.CALL_PHONE}
                    , MY_REQUEST_READ_PHONE_STATE);
        } else {
            makeCall();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant for request 137 opens the call dialog. A denial, or an empty result array from
        // an interrupted request, does nothing.
        switch (requestCode) {
            case MY_REQUEST_READ_PHONE_STATE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    makeCall();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cancel closes the call dialog. OK closes it and starts ACTION_CALL to the listed number,
     * which needs the CALL_PHONE grant on Android M and up.
     */
    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.dialog_button_cancel) {
                dialog.dismiss();
            } else if (id == R.id.dialog_button_ok) {
                dialog.dismiss();
                //执行拨打电话
                String number = "4000-000-000";
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + number));
                startActivity(intent);
            }
        }
    };

    /**
     * Stores the dialog in the field before showing it, so versionListener can dismiss it.
     */
    private void makeCall() {
        dialog = new MyDialog(this, R.style.MyDialog,
                "提示", "4000-000-000", "拨打", "取消", versionListener);
        dialog.show();

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(PullDownScrollView view) {
        // Waits 2000 ms on the main-thread handler. Then it re-shows the car label, clears the
        // chooser-pending flag, restarts the subsidy thread for the current car when logged in,
        // and closes the refresh header. The car list, devices and ads are not reloaded here.
        handler.postDelayed(new Runnable() {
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
     * 获取选择车辆数据
     */
    private void getUserCarInfo1(int pageNo) {
        // The spinner appears once for each time isShowingLoading is set true. Clearing the flag
        // keeps load-more pages from showing it again until onActivityResult re-arms it.
        if (isShowingLoading) {
            Common.showLoaddingWithoutThread(this);
            isShowingLoading = false;
        }
        // Requests one page of 10 car orders for the logged-in user's uuid. Common.user must be
        // non-null here.
        String Url1 = new String(Constant.carUrl5 + "/app/getCarOrderInfo.html?uuid=" + Common.user.getUuid());
        Url1 = Url1 + "&pageNo=" + pageNo + "&pageSize=10";
        RequestParams params = new RequestParams(Url1);
        HttpUtil.sendGet(this, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag", "suceess" + result);
                Common.dismissLoadding();
                Gson gson = new Gson();
                User = new UserCarInfo();
                try {
                    // Parses the response with Gson. A parse error or a failing access later in
                    // this block lands in the catch below, which only resets isDialog.
                    User = gson.fromJson(result.toString(), UserCarInfo.class);
                    if ("200".equals(User.getCode())) {

                        // An empty first page switches to the purchase prompt. This is the
                        // logged-out layout, but with 14-point texts instead of 13.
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
                            // A request started from the car label opens the chooser over the cars
                            // gathered so far. On that path, this response's entries are not
                            // merged into listData.
                            if (isDialog) {
                                dialogChooceCar();
                            } else {
                                if ("true".equals(User.getSuccess())) {
                                    if (User.data.size() > 0) {
                                        // Page 1 replaces the list and makes its first car
                                        // current, which starts the subsidy, device and ad fetches
                                        // through bindUIdata. Later pages append and adjust the
                                        // footer: a short page, such as 7 of 10, removes it, and a
                                        // full page of 10 keeps it for another load.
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
                                        // An empty later page ends paging by removing the footer.
                                        lv.removeFooter();
                                    }
                                }
                            }
                        }
                    } else {
                        // A code other than "200" leaves the layout unchanged and just closes the
                        // spinner.
                        if (Common.isShow()) {
                            Common.dismissLoadding();
                        }
                    }
                    // Reset after any handled response, so the next tap on the car label can start
                    // another request.
                    isDialog = false;
                } catch (Exception e) {
                    isDialog = false;
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
     * Builds the car chooser from listData, passing the current car to the adapter. It wires
     * licence upload, row picks and paging, then shows the dialog at the top of the screen at full
     * width.
     */
    private void dialogChooceCar() {
        View view = getLayoutInflater().inflate(R.layout.activity_xuanzecheliang, null);
        lv = (LoadMoreListView) view.findViewById(R.id.cars_listview);
        adapter = new HomepageChooseCarAdapter1(this, listData, data);
        LinearLayout lv_tinajiaxingshizheng = (LinearLayout) view.findViewById(R.id.lv_tinajiaxingshizheng);
        // Licence upload for the current car. Request code 0 makes onActivityResult reload page 1
        // when the upload page returns.
        lv_tinajiaxingshizheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
                if (data.getFrom4s().equals("0")) {
                    Common.toast(JIaShiDriveingActivity.this, "服务套餐设备不支持上传行驶证");
                } else {
                    Intent intent2 = new Intent(JIaShiDriveingActivity.this, UploadDriverImgActivity.class);
                    intent2.putExtra("id", data.getId());
                    intent2.putExtra("carno", data.getCar_card_no());
                    intent2.putExtra("carnosFrame", data.getFrame_no());
                    intent2.putExtra("type", 1);
                    startActivityForResult(intent2, 0);
                }
            }
        });
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Positions past the last car in listData are ignored. A valid pick makes that car
                // current, rebinds the labels and starts the subsidy, device and ad fetches again.
                if (position <= listData.size() - 1) {
                    index = position;
                    data = listData.get(index);
                    bindUIdata(data);
                    binf(data);
                    dialogs.dismiss();
                }
            }

        });
        // The load-more footer is set up only when the list holds at least pageNo*10 cars. For
        // example, page 1 with 10 cars gets it, while 7 cars do not.
        if (listData.size() >= pageNo * 10) {
            lv.removeFooter();
            lv.setFootViewAdd();
            lv.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Checks the size of the last response. Fewer than 10 entries means there is
                    // no further page, so the footer is removed; otherwise pageNo rises by one and
                    // the next page is requested. isDialog is false by then, so that response is
                    // appended instead of opening another chooser.
                    if (User.data.size() < 10) {
                        lv.removeFooter();
                    } else {
                        pageNo += 1;
                        getUserCarInfo1(pageNo);
                    }
                }
            });
        }
        // A new Dialog is built and shown only when none exists or the previous one is no longer
        // showing.
        if (dialogs == null || (!dialogs.isShowing())) {
            dialogs = new Dialog(JIaShiDriveingActivity.this, R.style.transparentFrameWindowStyle);
            dialogs.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialogs.getWindow();
            window.setWindowAnimations(R.style.main_menu_animstylesr);
            wl = window.getAttributes();
            // Anchors the dialog at the top edge, at full width and content height.
            wl.x = 0;
            wl.gravity = Gravity.TOP;
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogs.onWindowAttributesChanged(wl);
            dialogs.setCanceledOnTouchOutside(true);
            dialogs.show();
        }
    }

    /**
     * Labels the car with its plate number, or with the frame number when the plate is empty.
     * old_order "0" gives point wording and "1" gives integral wording; other values keep the
     * previous labels. When logged in and online it starts the subsidy thread, and binf then
     * starts the device and ad threads.
     */
    private void bindUIdata(UserCarInfo.UserCarInfoEntity date) {
        if (date.getCar_card_no().equals("")) {
            xuanzecheliang.setText("" + date.getFrame_no());
        } else {
            xuanzecheliang.setText("" + date.getCar_card_no());
        }
        if (date.getOld_order().equals("0")) {
            tv_jiedong_dianliang.setText("待解冻点量");
            yongyou_jifen.setText("已拥有点量");
        } else if (date.getOld_order().equals("1")) {
            tv_jiedong_dianliang.setText("待解冻积分");
            yongyou_jifen.setText("已拥有积分");
        }
        if (Common.user!= null && NetWorkUtils.isNetworkConnected(this)) {
            // BrainpPowerThread posts its outcome to handler, and driveringMessageDispose applies
            // it.
            Thread thread = new BrainpPowerThread(handler, date.getOrder_id(), date.getOld_order());
            thread.start();
        }
        binf(date);
    }

    /**
     * The device list needs a logged-in user and a connection, while the ad slides need only a
     * connection. Both threads report back through handler.
     */
    private void binf(UserCarInfo.UserCarInfoEntity date) {
        if (Common.user != null && NetWorkUtils.isNetworkConnected(this)) {
            Thread thread = new BrainpDeviceThread(handler, date.getId());
            thread.start();
        }
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread threads = new BrainpDAdvertThread(handler);
            threads.start();
        }
    }

    /**
     * Declared as a plain View because the handler only changes its visibility.
     */
    private View tv_xianshie;




    /**
     * Runs on the main thread for each message the threads post. Each numbered case closes the
     * spinner and then sets which panels show. The data-carrying cases read msg.obj as JSON text,
     * check it with JSONObject or JSONArray, and map it with fastjson. A malformed payload raises
     * JSONException, which is printed and leaves the panels as that case had already set them.
     */
    private void driveringMessageDispose(Message msg) {
        switch (msg.what) {
            // Point-style subsidy panel: only the last unfreeze number is shown, under a subsidy
            // points label.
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
                    // Building a JSONObject checks that the text is a JSON object before fastjson
                    // maps its text to JiFen2Entity.
                    String respone = msg.obj.toString();
                    JSONObject jsonobject = new JSONObject(respone);
                    jifeed = JSON.parseObject(jsonobject.toString(), JiFen2Entity.class);
                    tv_moeny_sun.setText(jifeed.getLastUnfreezeNum());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10119:
                Common.dismissLoadding();
                // The panels follow the current car's status. "0" shows the no-service panel, and
                // any other value shows the notice panel. status is updated for the header notice
                // in both cases.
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
            // Full subsidy summary in points. It shows the rating image, the driving score, the
            // last unfreeze amount and date, the total, and the unfreeze progress.
            case 10120:
                Common.dismissLoadding();
                try {
                    iv_qingkuang.setVisibility(View.VISIBLE);
                    lv_tongzhi.setVisibility(View.GONE);
                    butiedainl.setVisibility(View.GONE);
                    zong_dianbaozi.setVisibility(View.VISIBLE);
                    wufuwu_device.setVisibility(View.GONE);
                    right_lin.setVisibility(View.VISIBLE);
                    String respone = msg.obj.toString();
                    JSONObject jsonobject = new JSONObject(respone);
                    jifeed = JSON.parseObject(jsonobject.toString(), JiFen2Entity.class);
                    lv_jiashixingwi.setVisibility(View.VISIBLE);
                    banfenbi.setText(jifeed.getLastUnfreezeNum());
                    tv_butiejine.setText(jifeed.getLastUnfreezeDate() + "补贴点量");
                    jiashi_pingfen.setText(jifeed.getLastUnfreezeScore());
                    youliang_panduan.setVisibility(View.VISIBLE);
                    // Score levels "1", "2" and "3" pick three rating images. Any other value,
                    // null included, picks the fourth.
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
                    // Progress reads as the unfreeze count over the total count, for example 3/12.
                    tv_dianliang.setText(jifeed.getUnfreezeCount() + "/" + jifeed.getUnfreezeTotalCount());
                    code = "200";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            //显示解冻的金额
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
                    JSONObject jsonobject = new JSONObject(respone);
                    jifeed = JSON.parseObject(jsonobject.toString(), JiFen2Entity.class);
                    banfenbi.setText(jifeed.getLastUnfreezeNum());
                    // Same layout as the previous summary, but labelled in S integral. It neither
                    // sets the driving score text nor changes the rating image's visibility.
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

            // Integral-style subsidy panel: the last unfreeze number is shown under a subsidy
            // integral label.
            case 3452342:
                Common.dismissLoadding();
                try {
                    lv_jiashixingwi.setVisibility(View.GONE);
                    String respone = msg.obj.toString();
                    JSONObject jsonobject = new JSONObject(respone);
                    jifeed = JSON.parseObject(jsonobject.toString(), JiFen2Entity.class);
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
                    JSONObject jsonobject = new JSONObject(respone);
                    jifeed = JSON.parseObject(jsonobject.toString(), JiFen2Entity.class);
                    banfenbi.setText(jifeed.getLastUnfreezeNum());
                    // This summary labels the percentage as a subsidy ratio and the total as the
                    // driving score. It leaves code unchanged.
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
            case 10121:
                Common.dismissLoadding();
                // No-subsidy state: hides the ads, the summaries and the header button, and shows
                // the no-service panel.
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
            case 10859:
                Common.dismissLoadding();
                try {
                    String respone = msg.obj.toString();
                    // A non-empty device array replaces Devices_Ffridz and the grid adapter, so
                    // later grid taps in reffs index into the new list. An empty array hides the
                    // grid and shows the purchase prompt instead.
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
            case 10759:
                Common.dismissLoadding();
                try {
                    //广告图查询
                    String respone = msg.obj.toString();
                    JSONArray jsonSlide = new JSONArray(respone);
                    if (jsonSlide.length() != 0) {
                        advert_adlides.setVisibility(View.VISIBLE);
                        adsListentity = JSON.parseArray(jsonSlide.toString(), AdsListEntity.class);
                        // Old dots are removed first, so the dot count matches the new slide list.
                        if (dotsLinearLayout.getChildCount() != 0) {
                            dotsLinearLayout.removeAllViews();
                        }
                        if (adsListentity.size() != 0) {
                            // Auto-scroll starts with a 2000 ms interval. It is stopped again
                            // right away when fewer than 2 slides arrived.
                            iv_mar.startAutoScroll();
                            iv_mar.setInterval(2000);
                            if (adsListentity.size() < 2) {
                                iv_mar.stopAutoScroll();
                                dotsLinearLayout.setVisibility(View.GONE);
                                // With one slide, a static image loaded at 600 by 200 replaces the
                                // carousel and its dots. Tapping it opens that slide through
                                // onClick.
                                Glide.with(this).load(adsListentity.get(0).getAdvertisement_pic()).override(600, 200).into(iv_lubojia);
                                iv_lubojia.setVisibility(View.VISIBLE);
                                iv_mar.setVisibility(View.GONE);
                            } else {
                                iv_lubojia.setVisibility(View.GONE);
                                iv_mar.setVisibility(View.VISIBLE);
                                // Adds one disabled dot per slide, so 3 slides give 3 dots. The
                                // adapter's modulo keeps page positions inside this dot range.
                                for (int i = 0; i < adsListentity.size(); i++) {
                                    dotsView = new ImageView(this);
                                    dotsView.setPadding(10, 5, 30, 25);
                                    dotsView.setImageResource(R.drawable.point_background);
                                    dotsView.setEnabled(false);
                                    dotsLinearLayout.addView(dotsView);
                                    dotsView = null;
                                }
                                // Each ad message installs a new adapter and page listener. Dot 0
                                // is then enabled, with previousPointEnale reset to match.
                                iv_mar.setAdapter(new MaketAdapter(adsListentity));
                                iv_mar.setOnPageChangeListener(new MyPageChangeListener());
                                previousPointEnale = 0;
                                dotsLinearLayout.getChildAt(0).setEnabled(true);
                            }
                        }
                    } else {
                        // An empty slide array hides the whole ad area.
                        advert_adlides.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

}

/*
 * Shows the details of a single reward medal and lets the user transfer the medals available to
 * them. onCreate reads the intent extras. Each onResume starts a background fetch of the medal
 * selected by the goldId extra, and its result fills the bound views. Tapping the exchange-status
 * view asks the server how many medals are available. If any are, a bottom dialog opens, and its
 * button posts the transfer. A successful transfer opens a confirmation dialog that either reloads
 * the detail or launches an external app. A weakly-referencing Handler passes worker-thread
 * messages back to the activity on the main thread.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.old.HttpUtil;
import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.google.gson.Gson;

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.model.GoldDetailEntity;
import droid.com.moduleme.contract.me.model.GoldListEntity;
import droid.com.moduleme.databinding.ActivityMyGoldDetailBinding;
import com.example.libbase.util.Dialog.MyDialog;
import com.example.libbase.util.Dialog.WaitLoadingDialog;
import droid.com.moduleme.oldmuheda.thread.Voice_Codes_Thread;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Data-bound activity whose layout fields are reached through mBinding; as the click listener it
 * reacts only to the exchange-status view.
 */
public class MyGoldDetailActivity extends BaseDBActivity<ActivityMyGoldDetailBinding>
        implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        // The binding class ActivityMyGoldDetailBinding is generated from this layout.
        return droid.com.moduleme.R.layout.activity_my_gold_detail;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void init() {
    }

    @Override
    protected void replaceLoad() {
    }

    /**
     * Loading dialog shown while the detail request runs; created in onCreate, before the first
     * onResume uses it.
     */
    private WaitLoadingDialog mDialog;
    private GoldDetailEntity mGoldDetailEntity;
    private String mType;
    /**
     * The medal id read from the goldId extra; it is 0 when the extra is absent.
     */
    private GoldListEntity.DataBean mDataBean;
    private int mId;
    private String goldnum;
    /**
     * Status code from the status extra; it only chooses the exchange-status label.
     */
    private String staus;
    /**
     * Bottom transfer dialog; every showDialogs call replaces it, and GoldTransfer dismisses it.
     */
    private Dialog dialogs;
    private WindowManager.LayoutParams wl;
    /**
     * Source-type code from the type extra; it is mapped to a source label after loading.
     */
    private String type;
    private TextView tv_zhangshu;
    private TextView tv_daintongb;
    private Button bt_quanbuduihuan;
    /**
     * Count string from the last successful availability query.
     */
    private String availableWpackageCount;
    private int pageNo;
    /**
     * Confirmation dialog shown after a successful transfer; versionListener closes it.
     */
    private MyDialog dialog;
    String codee;

    /**
     * Built when the instance is created, so Common.user must already be set and its uuid is fixed
     * for this activity's lifetime.
     */
    private String urlljinpai = Constant.URL + "/wpackage/getAvailableWpackageCount.html?uuid=" + Common.user.getUuid();
    /**
     * Transfer endpoint, posted with the uuid as a body parameter.
     */
    private String url4 = Constant.URL + "/wpackage/transforWpackage.html";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = new WaitLoadingDialog(this);
        // Runs xUtils view injection on this activity.
        x.view().inject(this);
        type = getIntent().getStringExtra("type");
        staus = getIntent().getStringExtra("status");
        goldnum = getIntent().getStringExtra("goldnum");
        // Missing extra falls back to id 0, which is still sent in the request.
        mId = getIntent().getIntExtra("goldId", 0);
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the approval screen or an external app shows
        // fresh data.
        loadData();
    }

    private void loadData() {
        // A new task is made per call because an AsyncTask instance can execute only once.
        MyGoldDetailActivity.GoldDetailAsyncTask goldDetailAsyncTask = new MyGoldDetailActivity.GoldDetailAsyncTask();
        goldDetailAsyncTask.execute(mId);
    }

    /**
     * 点击事件 监听
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Only the exchange-status text view starts the availability check.
        if (i == droid.com.moduleme.R.id.tv_gold_item_echange_able) {
            getJianbu();
        }
    }

    private void initTitle() {
        setTitle("奖励详情");
        setLeftBack();
    }

    /**
     * 异步 获取数据
     */
    private class GoldDetailAsyncTask extends AsyncTask<Integer, Void, Object> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }

        @Override
        protected Object doInBackground(Integer... integers) {
            // The id is appended as a query parameter; for example, mId 42 gives
            // .../getMedalDetail.html?id=42.
            String url = Constant.URL + "/wpackage/getMedalDetail.html?id=" + integers[0];
            Map<Object, Object> params = new HashMap<>();
            Object o = null;
            try {
                // Pauses for one second on the worker thread before requesting, so the loading
                // dialog stays up at least that long.
                Thread.sleep(1000);
                // Index 0 holds the status code as a string and index 1 holds the response body.
                String[] respone = HttpUtils.doGet(url, params);
                if ("200".equals(respone[0])) {
                    o = new Gson().fromJson(respone[1], GoldDetailEntity.class);
                } else {
                    // onPostExecute discards this string, so no message reaches the user.
                    o = "网络连接异常";
                }
            } catch (Exception e) {
                // Any exception, including a Gson parse failure, leaves o as null.
                e.printStackTrace();
            }
            return o;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Dismissed before the type check, so the dialog closes whatever the result.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }

            //数据处理
            if (!(o instanceof GoldDetailEntity)) {
                return;
            }
            mGoldDetailEntity = (GoldDetailEntity) o;
            // The body's own code field is checked separately from the HTTP status.
            if ("200".equals(mGoldDetailEntity.getCode())) {
                //显示数据
                mBinding.tvGoldItemNum.setText("+" + mGoldDetailEntity.getData().getGoldNum());
                // Codes "0" to "8" map to source labels; for example, "2" gives 步数分享. Any other
                // code leaves mType unchanged (null on the first load).
                switch (type) {
                    case "0":
                        mType = "红包奖励";
                        break;
                    case "1":
                        mType = "健步任务";
                        break;
                    case "2":
                        mType = "步数分享";
                        break;
                    case "3":
                        mType = "首次注册";
                        break;
                    case "4":
                        mType = "实名邀请";
                        break;
                    case "5":
                        mType = "首次购物";
                        break;
                    case "6":
                        mType = "健步邀请";
                        break;
                    case "7":
                        mType = "骑行任务";
                        break;
                    case "8":
                        mType = "轻问诊";
                        break;
                }
                mBinding.tvGoldItemName.setText(mType);
                mBinding.tvGoldItemGetTime.setText(mGoldDetailEntity.getData().getInsertTime());
                // Codes "0", "1" and "2" map to not exchanged, exchanged and expired. Any other
                // value, including null, shows 即将过期.
                if ("0".equals(staus)) {
                    mBinding.tvGoldItemEchangeAble.setText("未兑换");
                } else if ("1".equals(staus)) {
                    mBinding.tvGoldItemEchangeAble.setText("已兑换");

                } else if ("2".equals(staus)) {
                    mBinding.tvGoldItemEchangeAble.setText("已过期");

                } else {
                    mBinding.tvGoldItemEchangeAble.setText("即将过期");

                }
                // A null transfer time is shown as empty text rather than "null".
                mBinding.tvGoldItemExchangeTime.setText(mGoldDetailEntity.getData().getTransferTime() == null ? "" : mGoldDetailEntity.getData().getTransferTime());
            }
        }
    }

    /**
     * 兑换健金牌
     */
    private void getJianbu() {
        // GET request whose uuid is already in the URL, so no extra parameters are added.
        RequestParams params = new RequestParams(urlljinpai);
        HttpUtil.sendGet(MyGoldDetailActivity.this, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    Common.dismissLoadding();
                    JSONObject object = new JSONObject(result);
                    codee = Common.getJsonValue(object, "code");
                    String message = Common.getJsonValue(object, "message");
                    if ("200".equals(codee)) {
                        String data = Common.getJsonValue(object, "data");
                        // The data value is parsed again as its own JSON object to read the count.
                        JSONObject data1 = new JSONObject(data.toString());
                        availableWpackageCount = data1.getString("availableWpackageCount");
                        // The count is compared as a string. "0" only shows a toast; "3", for
                        // example, opens the dialog showing 3.
                        if (availableWpackageCount.equals("0")) {
                            Common.toast(BaseApplication.getContext(), "暂无可用点券");
                        } else {
                            showDialogs(availableWpackageCount);
                        }
                    } else {
                        Common.toast(BaseApplication.getContext(), message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Common.toast(BaseApplication.getContext(), "网络连接异常");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request also ends the shared loading indicator.
                Common.toast(MyGoldDetailActivity.this, "连接超时");
                Common.dismissLoadding();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Inflates a new bottom-sheet view and Dialog each time. A count other than "0" enables the
     * claim button; "0" disables it and swaps its background. getJianbu passes only non-zero
     * counts, so on that path the button is enabled.
     */
    public void showDialogs(String code) {
        View views = getLayoutInflater().inflate(droid.com.moduleme.R.layout.activity_jianglia2, null);  // 自定义的透明窗体样式布局
        bt_quanbuduihuan = (Button) views.findViewById(droid.com.moduleme.R.id.bt_quanbuduihuan);
        bt_quanbuduihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the transfer request; the dialog stays open until the response arrives.
                GoldTransfer();
            }
        });
        tv_zhangshu = (TextView) views.findViewById(droid.com.moduleme.R.id.tv_zhangshu);
        tv_daintongb = (TextView) views.findViewById(droid.com.moduleme.R.id.tv_daintongb);
        tv_daintongb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the given package if it is installed, or its download page if not.
                doStartApplicationWithPackageNames("com.dianTongBao.score");

            }
        });


        if (!"0".equals(code)) {
            tv_zhangshu.setText("" + code);
            bt_quanbuduihuan.setEnabled(true);
            bt_quanbuduihuan.setText("全部领取");
        } else if ("0".equals(code)) {
            tv_zhangshu.setText("" + code);
            bt_quanbuduihuan.setEnabled(false);
            bt_quanbuduihuan.setText("不可领取");
            bt_quanbuduihuan.setBackgroundResource(droid.com.moduleme.R.mipmap.zhihuianniu);
        }

        ImageView btn_guanbi = (ImageView) views.findViewById(droid.com.moduleme.R.id.btn_guanbi);
        btn_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field when clicked, so it closes whichever Dialog was assigned last.
                dialogs.dismiss();
            }
        });

        dialogs = new Dialog(this, droid.com.moduleme.R.style.transparentFrameWindowStyle);
        dialogs.setContentView(views, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        //設置窗口彈出動畫
        window.setWindowAnimations(droid.com.moduleme.R.style.main_menu_animstyle);
        // Shown at the bottom of the screen at full width and content height, with the custom
        // animation style.
        wl = window.getAttributes();
        //設置窗口顯示在手机屏幕底部
        wl.x = 0;
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //參考自定义窗口大小
        dialogs.onWindowAttributesChanged(wl);
        //空白处能否取消掉这个提示语
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is missing; the catch leaves
     * packageinfo null, which leads to the download branch.
     */
    private void doStartApplicationWithPackageNames(String packagename) {
        PackageInfo packageinfo = null;
        try {
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {

            Common.toast(BaseApplication.getContext(), "请下载点通宝APP");
            // The download page URL is built from Constant.scoreUrl and opened with ACTION_VIEW.
            Uri uri = Uri.parse(Constant.scoreUrl + "/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);

        } else {
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageinfo.packageName);

            // Looks up the package's launcher activities.
            List<ResolveInfo> resolveinfoList = getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);

            // The first launcher activity is used. If none is found, nothing happens and no
            // message is shown.
            ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.get(0);
            if (resolveinfo != null) {
                String packageName = resolveinfo.activityInfo.packageName;
                String className = resolveinfo.activityInfo.name;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName cn = new ComponentName(packageName, className);

                intent.setComponent(cn);
                startActivity(intent);
            }
        }
    }

    /**
     * 领取健步金牌
     */
    private void GoldTransfer() {


        RequestParams params = new RequestParams(url4);
        params.addBodyParameter("uuid", Common.user.getUuid());
        HttpUtil.send(MyGoldDetailActivity.this, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Common.dismissLoadding();
                    JSONObject object = new JSONObject(result);
                    String code = Common.getJsonValue(object, "code");
                    String message = Common.getJsonValue(object, "message");

                    if ("200".equals(code)) {
                        dialogs.dismiss();
                        pageNo = 1;

                        dialog = new MyDialog(MyGoldDetailActivity.this, R.style.MyDialog,
                                "提示", "健步金牌已经兑换成为折扣券，请到点通宝APP查看",
                                "确定", "取消", versionListener);
                        dialog.show();

                    } else if ("500".equals(code)) {
                        dialogs.dismiss();
                        startActivity(new Intent(MyGoldDetailActivity.this, ApproveRedGoldActivity.class));
                    } else {
                        dialogs.dismiss();

                        Common.toast(BaseApplication.getContext(), message);


                    }
                    // Called again after the branch, so the loading indicator ends on every parsed
                    // response.
                    Common.dismissLoadding();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached when the response is not valid JSON; the bottom dialog then stays
                    // open.
                    Common.toast(BaseApplication.getContext(), "网络连接异常");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Common.toast(MyGoldDetailActivity.this, "连接超时");
                Common.dismissLoadding();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Handles the confirmation dialog's buttons. Cancel reloads the detail and then closes the
     * dialog. OK closes it and launches the external package.
     */
    private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View view) {
            int i = view.getId();
            if (i == R.id.dialog_button_cancel) {
                loadData();//刷新界面
                dialog.dismiss();  //关闭dialog
            } else if (i == R.id.dialog_button_ok) {
                dialog.dismiss();
                doStartApplicationWithPackageNames("com.dianTongBao.score");
            }
        }
    };

    /**
     * 处理 子线程请求数据
     */
    private void goldDetilMessageDispose(Message msg) {
        switch (msg.what) {
            case 10083:
                try {
                    // msg.obj is turned into a string and parsed separately for each value read.
                    String resultCode = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultCode");
                    String resultMessage = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultMessage");
                    if ("200".equals(resultCode)) {
                        String veriMode = new JSONObject(msg.obj.toString()).
                                getJSONObject("resultData").getString("veriMode");
                        startActivity(new Intent(this, ApproveRedGoldActivity.class).putExtra("veriMode", veriMode));
                    } else {
                        Common.toast(BaseApplication.getContext(), resultMessage);
                    }

                } catch (JSONException e) {
                    // A malformed payload or a missing resultData is only logged.
                    e.printStackTrace();
                }
                break;
            case 101124:
                finish();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getApproveMode() {
        // The thread starts only when a network is connected; otherwise the user gets a no-network
        // toast.
        if (NetWorkUtils.isNetworkConnected(this)) {
            // Gets the handler, so its replies come back on the main thread through
            // goldDetilMessageDispose.
            Thread thread = new Voice_Codes_Thread(handler);
            thread.start();
        } else {
            Common.toast(BaseApplication.getContext(), "未检测到可用网络");
        }
    }

    /**
     * 定义handler
     */
    private GoldDetilHandler handler = new GoldDetilHandler(this);


    /**
     * Static with a WeakReference, so queued messages do not keep the activity alive. Messages
     * that arrive after the activity has been collected are dropped.
     */
    private static class GoldDetilHandler extends Handler {
        WeakReference<MyGoldDetailActivity> myGoldDetailActivityWeakReference;

        public GoldDetilHandler(MyGoldDetailActivity myGoldDetailActivity) {
            this.myGoldDetailActivityWeakReference = new WeakReference<>(myGoldDetailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Returns null once the activity has been garbage-collected.
            MyGoldDetailActivity myGoldDetailActivity = myGoldDetailActivityWeakReference.get();
            if (myGoldDetailActivity != null) {
                myGoldDetailActivity.goldDetilMessageDispose(msg);
            }
        }
    }
}

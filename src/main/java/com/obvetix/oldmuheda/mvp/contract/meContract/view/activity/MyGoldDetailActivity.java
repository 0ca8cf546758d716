/*
 * Shows the detail of one gold reward and lets the user claim the vouchers available to them. Each
 * onResume starts GoldDetailAsyncTask, which fetches the detail for the intent's goldId on a
 * worker thread and fills the views, mapping the intent's type code to a label and its status code
 * to a state text. Tapping the state text asks the server how many vouchers are available and,
 * when the count is not "0", opens a bottom dialog whose button calls GoldTransfer to post the
 * user's uuid. A successful claim opens a prompt whose buttons launch the external score app or
 * reload the detail, while a weakly held Handler routes thread messages into
 * goldDetilMessageDispose.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.google.gson.Gson;
import com.obvetix.MuhedaApplication;
import com.obvetix.R;
import com.obvetix.muhedakit.util.Constant;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.model.GoldDetailEntity;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.model.GoldListEntity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.mvp.muhedakit.util.HttpUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.util.HttpUtils;
import com.obvetix.oldmuheda.mvp.muhedakit.widget.dialog.MyDialog;
import com.obvetix.oldmuheda.mvp.muhedakit.widget.dialog.WaitLoadingDialog;
import com.obvetix.oldmuheda.thread.Voice_Codes_Thread;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的金牌详情界面
 */

public class MyGoldDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Fields marked with ViewInject are filled by x.view().inject in onCreate, after
     * setContentView, so they stay null until that call.
     */
    @ViewInject(R.id.tv_gold_item_get_time)
    private TextView getTime;

    @ViewInject(R.id.tv_gold_item_num)
    private TextView number;

    @ViewInject(R.id.tv_gold_item_name)
    private TextView name;

    /**
     * Row holding the exchange time, made visible only when the status extra is "1".
     */
    @ViewInject(R.id.rl_gold_exchange_time)
    private RelativeLayout exchangeAble;

    /**
     * State label that also serves as the claim button, since initTitle registers this activity as
     * its click listener.
     */
    @ViewInject(R.id.tv_gold_item_echange_able)
    private TextView exchageAble;

    @ViewInject(R.id.tv_gold_item_exchange_time)   //兑换时间
    private TextView exchangeTime;

    @ViewInject(R.id.back_lin)
    private LinearLayout finish;
    /**
     * Set only when the worker's result parses as a GoldDetailEntity, so it keeps the previous
     * value after a failed load.
     */
    private GoldDetailEntity mGoldDetailEntity;

    private GoldListEntity.DataBean mDataBean;
    /**
     * Reward category code from the intent; "0" to "8" map to labels in onPostExecute, and any
     * other value leaves mType unchanged.
     */
    private String type;
    /**
     * Status code from the intent: "0", "1" and "2" have their own texts, and anything else,
     * including a missing extra, shows as about to expire.
     */
    private String staus;
    /**
     * Falls back to 0 when the intent carries no goldId, and that id is then sent to the server as
     * is.
     */
    private int mId;
    private WaitLoadingDialog mDialog;
    private String mType;
    /**
     * Response code of the last available-count request, kept after onSuccess returns.
     */
    String codee;

    private TextView tv_daintongb;
    /**
     * Claim endpoint, posted to with the user's uuid by GoldTransfer.
     */
    private String url4 = Constant.URL+"/wpackage/transforWpackage.html";

    /**
     * Given to Voice_Codes_Thread so that its messages return on this activity's handler.
     */
    private GoldDetilHandler handler = new GoldDetilHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gold_detail);
        mDialog = new WaitLoadingDialog(this);
        x.view().inject(this);
        type = getIntent().getStringExtra("type");
        staus = getIntent().getStringExtra("status");
        goldnum=getIntent().getStringExtra("goldnum");
        mId = getIntent().getIntExtra("goldId", 0);
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so the detail refreshes after the user comes
        // back from the score app or the approval screen.
        loadData();
    }

    private void loadData() {
        // A new task is built on each call because an AsyncTask instance can be executed only
        // once.
        MyGoldDetailActivity.GoldDetailAsyncTask goldDetailAsyncTask = new MyGoldDetailActivity.GoldDetailAsyncTask();
        goldDetailAsyncTask.execute(mId);
    }






    private Button bt_quanbuduihuan;
    private TextView tv_zhangshu;
    private Dialog dialogs;
    private String availableWpackageCount;
    /**
     * The uuid is read when the activity object is built, so Common.user must already be set by
     * then, and the URL keeps that uuid for the activity's life.
     */
    private String urlljinpai = Constant.URL+"/wpackage/getAvailableWpackageCount.html?uuid="+Common.user.getUuid();

    //获得可兑换见步信息

    private void getJianbu() {

        // Plain GET, with the uuid already in the query string.
        RequestParams params = new RequestParams(urlljinpai);
        HttpUtil.sendGet(this, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    // Hides the shared loading indicator first, so it closes whatever the response
                    // holds.
                    Common.dismissLoadding();
                    JSONObject o = new JSONObject(result);
                    codee = Common.getJsonValue(o, "code");
                    String message =Common.getJsonValue(o, "message");
                    if ("200".equals(codee)) {
                        String  data = Common.getJsonValue(o, "data");
                        // The data field comes back as text and is parsed again; a missing
                        // availableWpackageCount throws and ends in the parse-error toast below.
                        JSONObject jsonObject = new JSONObject(data.toString());
                        availableWpackageCount = jsonObject.getString("availableWpackageCount");
                        // Compares the count as text, so only the exact string "0" counts as
                        // nothing to claim; any other value opens the dialog.
                        if(availableWpackageCount.equals("0")){
                            Common.toast(MuhedaApplication.getContext(), "暂无可用点券");
                        }else{
                            showDialogs(availableWpackageCount);
                        }
                    } else {
                        Common.toast(MuhedaApplication.getContext(), message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Common.toast(MuhedaApplication.getContext(), "数据解析异常");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Common.toast(MyGoldDetailActivity.this, "连接超时");
                Common.dismissLoadding();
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
     * Only exchageAble has this listener, so the only effective case is the claim tap.
     */
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_gold_item_echange_able:   //兑换
             getJianbu();
                break;
            default:
                break;
        }
    }

    private void initTitle() {
        setCenterTitle("奖励详情");
        exchageAble.setOnClickListener(this);
        // The back area is hidden by default in the layout and is shown here, where it closes the
        // activity.
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    //兑换弹框
    public void showDialogs(String code) {

        // The layout is inflated again on each call, and the fields below are overwritten, so they
        // always refer to the most recent dialog.
        View views = getLayoutInflater().inflate(R.layout.activity_jianglia2, null);
        bt_quanbuduihuan = (Button) views.findViewById(R.id.bt_quanbuduihuan);
        bt_quanbuduihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoldTransfer();


            }
        });
        tv_zhangshu = (TextView) views.findViewById(R.id.tv_zhangshu);

        tv_daintongb = (TextView) views.findViewById(R.id.tv_daintongb);
        tv_daintongb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link opens the score app, or its download page when the app is missing.
                doStartApplicationWithPackageNames("com.dianTongBao.score");
            }
        });

        // A count other than "0" enables a full claim; "0" disables the button and swaps its
        // background to the greyed image.
        if (!"0".equals(code)) {
            tv_zhangshu.setText(""+code);
            bt_quanbuduihuan.setEnabled(true);
            bt_quanbuduihuan.setText("全部领取");
        } else if ("0".equals(code)) {
            tv_zhangshu.setText(""+code);
            bt_quanbuduihuan.setEnabled(false);
            bt_quanbuduihuan.setText("不可领取");
            bt_quanbuduihuan.setBackgroundResource(R.mipmap.zhihuianniu);

        }
        ImageView btn_guanbi = (ImageView) views.findViewById(R.id.btn_guanbi);
        btn_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the field, which by then points at the dialog built later in this method.
                dialogs.dismiss();
            }
        });
        dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialogs.setContentView(views, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // The attributes are changed in place and then applied through onWindowAttributesChanged,
        // which pins the sheet to the bottom at full width.
        wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 以下这两句是为了保证按钮可以水平满屏
        dialogs.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();

    }


    private WindowManager.LayoutParams wl;

    private void doStartApplicationWithPackageNames(String packagename) {


        //通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for an app that is not installed; the
            // catch leaves packageinfo null, which selects the download branch.
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            Common.toast(MuhedaApplication.getContext(), "请下载点通宝APP");
            // Opens the score service's download page with a VIEW intent, so a browser or other
            // handler resolves it.
            Uri uri = Uri.parse("" + Constant.scoreUrl + "/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);

            startActivity(it);
        } else {
            //创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Limits the launcher query to the score package, so the list holds only its launcher
            // activities.
            resolveIntent.setPackage(packageinfo.packageName);
            //通过getPackageManager()的queryIntentActivities方法遍历
            List<ResolveInfo> resolveinfoList = getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);

            // Takes the first launcher activity found and starts it through an explicit
            // ComponentName built from its package and class name.
            ResolveInfo resolveinfo = resolveinfoList.iterator().next();
            if (resolveinfo != null) {
                //packagename = 参数packname
                String packageName = resolveinfo.activityInfo.packageName;
                //这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
                String className = resolveinfo.activityInfo.name;
                //LAUNCHER Intent
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // 设置ComponentName参数1:packagename参数2:MainActivity路径
                ComponentName cn = new ComponentName(packageName, className);
                intent.setComponent(cn);
                startActivity(intent);
            }
        }

    }


    //兑换接口
    private void GoldTransfer() {

        // Sent as a body parameter through HttpUtil.send, unlike the count request, which carries
        // the uuid in the URL.
        RequestParams params = new RequestParams(url4);
        params.addBodyParameter("uuid", Common.user.getUuid());
        HttpUtil.send(this, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {

                    Common.dismissLoadding();
                    JSONObject o = new JSONObject(result);
                    String code = Common.getJsonValue(o, "code");
                    String message = Common.getJsonValue(o, "message");
                    // "200" means the vouchers were moved: the sheet closes, pageNo is reset to 1,
                    // and a prompt offers to open the score app (OK) or stay and reload (cancel).
                    if ("200".equals(code)) {
                        dialogs.dismiss();
                        pageNo=1;
                        dialog = new MyDialog(MyGoldDetailActivity.this, R.style.MyDialog, "提示", "健步金牌已经兑换成为折扣券，请到点通宝APP查看", "确定", "取消", versionListener);
                        dialog.show();
                    } else if ("500".equals(code)) {
                        dialogs.dismiss();
                        startActivity(new Intent(MyGoldDetailActivity.this,ApproveRedGoldActivity.class));
                    } else {
                        dialogs.dismiss();
                        Common.toast(MuhedaApplication.getContext(), message);
                    }
                    // Runs again after the branches, so the indicator is hidden on every success
                    // path that does not throw.
                    Common.dismissLoadding();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure leaves the claim outcome unknown, so the sheet is closed if
                    // it is still open and the user is told to check later.
                    if (dialogs != null && dialogs.isShowing()) {
                        dialogs.dismiss();
                    }
                    Common.toast(MuhedaApplication.getContext(), "兑换结果未知，请稍后查看");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Common.toast(MyGoldDetailActivity.this, "连接超时");
                Common.dismissLoadding();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {


            }
        });
    }

    private MyDialog dialog;
    private String goldnum;
    private int pageNo;



    //初始化数据

    /**
     * 异步请求金牌详情数据
     */
    private class GoldDetailAsyncTask extends AsyncTask<Integer, Void, Object> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the loading dialog covers the
            // delay and the request.
            mDialog.show();
        }

        @Override
        protected Object doInBackground(Integer... params) {
            // The medal id travels in the query string; the empty map adds no further parameters.
            String apiKey = Constant.URL + "/wpackage/getMedalDetail.html?id=" + params[0];
            Map<Object, Object> map = new HashMap<>();
            Object goldDetailEntity = null;
            try {
                // Waits one second on the worker thread before the request, which keeps the
                // loading dialog up at least that long.
                Thread.sleep(1000);
                // The result is used as a pair, with the status in index 0 and the body in index
                // 1.
                String[] respone = HttpUtils.doGet(apiKey, map);
                if ("200".equals(respone[0])) {
                    goldDetailEntity = new Gson().fromJson(respone[1], GoldDetailEntity.class);

                } else {
                    // A non-"200" status returns a message string instead of an entity, and an
                    // exception returns null; onPostExecute ignores both.
                    goldDetailEntity = "网络连接异常";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return goldDetailEntity;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The dialog is closed before the type check, so it also closes when the load fails.
            if (null != mDialog) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
            // 请求失败时返回的是错误信息或null
            if (!(o instanceof GoldDetailEntity)) {
                return;
            }
            mGoldDetailEntity = (GoldDetailEntity) o;
            // The body carries its own code, and only "200" updates the views; other codes leave
            // the previous contents on screen.
            if ("200".equals(mGoldDetailEntity.getCode())) {
                // Prefixed with a plus, e.g. a goldNum of 5 shows as "+5".
                number.setText("+" + mGoldDetailEntity.getData().getGoldNum());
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
                name.setText(mType);
                getTime.setText(mGoldDetailEntity.getData().getInsertTime());
                if ("0".equals(staus)) {
                    exchageAble.setText("未兑换");

                } else if ("1".equals(staus)) {
                    exchageAble.setText("已兑换");
                    // Only the redeemed state reveals the exchange-time row; the other states
                    // leave its visibility as the layout sets it.
                    exchangeAble.setVisibility(View.VISIBLE);
                } else if ("2".equals(staus)) {
                    exchageAble.setText("已过期");
                } else {
                    exchageAble.setText("即将过期");
                }
                // A null transfer time shows as an empty string.
                exchangeTime.setText(mGoldDetailEntity.getData().getTransferTime() == null ? "" : mGoldDetailEntity.getData().getTransferTime());
            }
        }
    }


    //红包弹框提醒
    private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {

        @Override
        public void onClick(View v) {
            // OK closes the prompt and opens the score app; cancel reloads the detail first and
            // then closes the prompt.
            switch (v.getId()) {
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    doStartApplicationWithPackageNames("com.dianTongBao.score");
                    break;
                case R.id.dialog_button_cancel:

                    loadData();
                    dialog.dismiss();

                    break;
            }

        }


    };

    /**
     * Static, and holds the activity only weakly, so queued messages do not keep a closed activity
     * alive, and messages that arrive after it is collected are dropped.
     */
    private static class GoldDetilHandler extends Handler {

        WeakReference<MyGoldDetailActivity> myGoldDetailActivityWeakReference;

        public GoldDetilHandler(MyGoldDetailActivity myGoldDetailActivity) {
            myGoldDetailActivityWeakReference = new WeakReference<MyGoldDetailActivity>(myGoldDetailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyGoldDetailActivity myGoldDetailActivity = myGoldDetailActivityWeakReference.get();
            if (null != myGoldDetailActivity) {
                myGoldDetailActivity.goldDetilMessageDispose(msg);
            }
        }
    }

    private void goldDetilMessageDispose(Message msg) {
        switch (msg.what) {

            case 10083:  //实名认证接口

                try {
                    // msg.obj is read through toString and parsed as JSON once per field; a
                    // JSONException at any step is only logged, so nothing is shown.
                    String resultCode = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultCode"); //获取认证状态
                    String resultMessage = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultMessage"); //获取认证信息
                    // On "200", the veriMode inside resultData is passed on to
                    // ApproveRedGoldActivity; on any other code, the resultMessage is shown as a
                    // toast.
                    if ("200".equals(resultCode)) {
                        String veriMode = new JSONObject(msg.obj.toString()).getJSONObject("resultData").getString("veriMode"); //获取认证模式

                        startActivity(new Intent(MyGoldDetailActivity.this, ApproveRedGoldActivity.class).putExtra("veriMode", veriMode));

                    } else {
                        Common.toast(MuhedaApplication.getContext(), resultMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;

            case 101124:    //关闭当前

                // Message 101124 closes this activity.
                finish();

                break;

            default:
                break;
        }
    }


    //异步获取认证模式接口
    private void getApproveMode() {
        // The thread is started only when a network connection is present; otherwise a toast
        // reports that no network was found and nothing is sent.
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread = new Voice_Codes_Thread(handler);
            thread.start();
        } else {
            Common.toast(MuhedaApplication.getContext(), "未检测到可用网络");
        }
    }

}

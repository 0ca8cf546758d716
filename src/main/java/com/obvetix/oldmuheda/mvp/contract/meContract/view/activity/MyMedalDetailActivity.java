/*
 * Shows the detail of one reward record and lets the user exchange it. The record id comes from
 * the "medalId" extra, and MedalDetailAsyncTask loads it off the main thread, parses it with Gson
 * and fills the views, turning the numeric mark into a source label and the status into an
 * exchange state. Tapping the state text while the status is 0 posts the user's uuid to the
 * transfer endpoint. A success reply opens a dialog whose buttons either reload the detail or
 * launch or download another app. MedalDetilHandler carries messages from worker threads back to
 * medalDetailMessageDispose.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.google.gson.Gson;
import com.obvetix.MuhedaApplication;
import com.obvetix.R;
import com.obvetix.muhedakit.util.Constant;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.model.MedalDetailEntity;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.MedalEntity;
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

public class MyMedalDetailActivity extends BaseActivity implements View.OnClickListener {

    private MyDialog dialog;
    private Dialog dialogs;
    private WindowManager.LayoutParams wl;
    /**
     * Transfer endpoint, built from Constant.URL once when the activity object is constructed.
     */
    private String url2 = Constant.URL + "/gold/userGoldTransfer.html";
    @ViewInject(R.id.back_lin)
    private LinearLayout finish;
    @ViewInject(R.id.tv_medal_item_name)
    private TextView name;
    @ViewInject(R.id.tv_medal_item_echange_able)
    private TextView exchageAble;
    @ViewInject(R.id.tv_medal_item_get_time)
    private TextView getTime;
    @ViewInject(R.id.tv_medal_item_valid_time)
    private TextView validTime;
    @ViewInject(R.id.tv_medal_item_exchange_time)
    private TextView exchangeTime;
    @ViewInject(R.id.tv_medal_item_num)
    private TextView number;
    @ViewInject(R.id.rl_have_time)
    private RelativeLayout havaExchageTime;
    private MedalEntity mMedalEntity;
    private int id;
    private int type;
    /**
     * Label chosen from the record's mark. staus holds that mark as a string, and type holds the
     * numeric status that onClick checks.
     */
    private String mType;
    private String staus;
    private WaitLoadingDialog mDialog;
    private MedalDetailEntity mMedalDetailEntity;
    /**
     * Created during field initialisation, so it already exists before any worker thread that
     * reports through it is started.
     */
    private  MedalDetilHandler handler = new MedalDetilHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_medal_detail);
        // Fills every @ViewInject field, so it must run before initTitle and loadData touch
        // finish, exchageAble and the other views.
        x.view().inject(this);
        // Defaults to 0 when the extra is absent. The value is passed to the task and appended to
        // the detail query string.
        id = getIntent().getIntExtra("medalId",0);
        // Must exist before loadData, because the task's onPreExecute shows it.
        mDialog = new WaitLoadingDialog(this);
        initTitle();
        loadData();
    }

    private void loadData() {
        MedalDetailAsyncTask medalDetailAsyncTask = new MedalDetailAsyncTask();
        // The task's onPreExecute runs first and shows mDialog, doInBackground does the request,
        // and onPostExecute fills the views. loadData also runs again from the dialog's cancel
        // button, so each call starts a fresh task.
        medalDetailAsyncTask.execute(id);

        exchageAble.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_medal_item_echange_able:
                // Only status 0 (shown as not exchanged) starts a transfer. Taps in every other
                // state do nothing.
                if (type == 0) {
                    transforWpackage();
                }
                break;
        }
    }

    private void initTitle() {
        //标题设置
        setCenterTitle("奖励详情");
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Posts the uuid through HttpUtil.send and handles the JSON reply in the callback: code "200"
     * opens a MyDialog wired to versionListener, "500" opens ApproveRedGoldActivity with no
     * extras, and any other code shows the server's message.
     */
    private void transforWpackage() {

        // 创建RequestParams参数
        RequestParams params = new RequestParams(url2);
        // Relies on Common.user having been set, because getUuid is called on it directly.
        params.addBodyParameter("uuid", Common.user.getUuid());

        /**
         * 发送POST请求
         */

        HttpUtil.send(MuhedaApplication.getInstance().getContext(), params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    Common.dismissLoadding();
                    // The reply's "code" and "message" fields are read through
                    // Common.getJsonValue. A body that is not JSON throws here and lands in the
                    // catch below.
                    JSONObject object = new JSONObject(result);
                    String rtnResult = Common.getJsonValue(object, "code");
                    String rtnMsg = Common.getJsonValue(object, "message");
                    if ("200".equals(rtnResult)) {
                        //兑换成功
                        dialog = new MyDialog(MyMedalDetailActivity.this, R.style.MyDialog, "提示", rtnMsg, "去查看", "取消", versionListener);
                        dialog.show();
                    } else if ("500".equals(rtnResult)) {
                        Intent intent = new Intent(MyMedalDetailActivity.this, ApproveRedGoldActivity.class);
                        startActivity(intent);
                    } else {
                        Common.toast(MuhedaApplication.getInstance().getContext(), rtnMsg);
                    }
                    Common.dismissLoadding();
                } catch (Exception e) {
                    // Any failure while parsing or reacting to the reply, not only a network one,
                    // ends in this generic toast.
                    Common.toast(MuhedaApplication.getInstance().getContext(), "网络连接异常");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Common.toast(MyMedalDetailActivity.this, "连接超时");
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
     * Static, so it holds no implicit reference to the activity. The WeakReference lets the
     * activity be collected while messages are still queued.
     */
    private static class MedalDetilHandler extends Handler {
        WeakReference<MyMedalDetailActivity> myMedalDetailActivityWeakReference;
        public MedalDetilHandler(MyMedalDetailActivity myMedalDetailActivity) {
            myMedalDetailActivityWeakReference = new WeakReference<>(myMedalDetailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyMedalDetailActivity myMedalDetailActivity = myMedalDetailActivityWeakReference.get();
            // Once the activity has been collected, get returns null and the message is dropped.
            if (myMedalDetailActivity != null) {
                myMedalDetailActivity.medalDetailMessageDispose(msg);
            }
        }
    }
    private class MedalDetailAsyncTask extends AsyncTask<Integer,Void,Object> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }

        @Override
        protected Object doInBackground(Integer... integers) {
            // The record id travels in the query string, which is why the params map stays empty.
            String url = Constant.URL+ "/gold/getGoldDetail.html?id=" + integers[0];

            Object result = null;
            Map<Object, Object> params = new HashMap<>();
            try {
                // Waits one second before the request, so the loading dialog stays up at least
                // that long.
                Thread.sleep(1000);
                String[] respone = HttpUtils.doGet(url, params);
                // HttpUtils.doGet returns the status at index 0 and the body at index 1. A non-200
                // status yields an error string, and a thrown exception leaves result null.
                if ("200".equals(respone[0])) {
                    result= new Gson().fromJson(respone[1],MedalDetailEntity.class);
                } else
                    result= "网络连接异常";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // request failed: result is null or an error message
            if (!(result instanceof MedalDetailEntity)) {
                Common.toast(MyMedalDetailActivity.this, "网络连接异常");
                return;
            }
            mMedalDetailEntity = (MedalDetailEntity) result;
            // This is the code inside the JSON body, separate from the HTTP status. A non-"200"
            // body leaves every view untouched and shows no message.
            if ("200".equals(mMedalDetailEntity.getCode())){
                number.setText("+"+mMedalDetailEntity.getData().getNumber());
                staus = String.valueOf(mMedalDetailEntity.getData().getMark());
                // Marks "0" to "7" each map to a fixed label. Any other mark leaves mType as it
                // was, which is null on the first load.
                switch (staus) {
                    case "0":
                        mType = "首次注册";
                        break;
                    case "1":
                        mType = "健步任务";
                        break;
                    case "2":
                        mType = "健步邀请";
                        break;
                    case "3":
                        mType = "勋章兑换";
                        break;
                    case "4":
                        mType = "首次购物";
                        break;
                    case "5":
                        mType = "首次任务";
                        break;
                    case "6":
                        mType = "骑行协会";
                        break;
                    case "7":
                        mType = "健步奖励";
                        break;

                }
                name.setText(mType);
                getTime.setText(mMedalDetailEntity.getData().getReceiveTime());
                // Stored for onClick, so after a reload the exchange button follows the new
                // status. Status 1 also reveals the exchange-time row, and nothing here hides that
                // row again.
                type = mMedalDetailEntity.getData().getStatus();
                switch (type) {
                    case 0:
                        exchageAble.setText("未兑换");
                        break;
                    case 1:
                        exchageAble.setText("已兑换");
                        havaExchageTime.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        exchageAble.setText("已过期");
                        break;
                    case 3:
                        exchageAble.setText("即将过期");
                        break;
                }
                // A missing transfer time is shown as an empty string.
                exchangeTime.setText(mMedalDetailEntity.getData().getTransferTime()==null?"":mMedalDetailEntity.getData().getTransferTime());
            }
        }
    }
    /**
     * Handles messages posted through MedalDetilHandler. For 10083, msg.obj is read as a JSON
     * string; resultCode "200" passes resultData.veriMode on to ApproveRedGoldActivity as the
     * "veriMode" extra, and any other code shows resultMessage. For 101124, the activity finishes.
     */
    private void medalDetailMessageDispose(Message msg) {
        switch (msg.what) {
            case 10083: {
                try {
                    String rtnCode = Common.getJsonValue(new JSONObject(msg.obj.toString()),
                            "resultCode");
                    String rtnMsg = Common.getJsonValue(new JSONObject(msg.obj.toString()),
                            "resultMessage");
                    if ("200".equals(rtnCode)) {
                        // getJSONObject and getString throw JSONException when resultData or
                        // veriMode is absent, and that exception is caught and printed below.
                        String mode = new JSONObject(msg.obj.toString()).getJSONObject("resultData").getString("veriMode");
                        Intent intent = new Intent(MyMedalDetailActivity.this, ApproveRedGoldActivity.class);
                        intent.putExtra("veriMode",mode);
                        startActivity(intent);
                    } else if (!"200".equals(rtnCode)) {
                        MuhedaApplication.getInstance();
                        //获取到验证方式失败
                        Common.toast(MuhedaApplication.getContext(), rtnMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 101124:
            {
                finish();
            }
            break;


        }

    }

    /**
     * Starts Voice_Codes_Thread only when a network is connected. The thread's results come back
     * through handler into medalDetailMessageDispose.
     */
    private void getApproveMode() {
        if (NetWorkUtils.isNetworkConnected(MyMedalDetailActivity.this)) {
            Thread login = new Voice_Codes_Thread(handler);
            login.start();
        } else {
            Common.toast(MuhedaApplication.getInstance().getContext(), "未检测到可用网络");
        }
    }


    // 跳转到第三方应用的方法
    private void doStartApplicationWithPackageNames(String packagename) {

        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        try {
            // Throws NameNotFoundException when the package is not installed, which leaves
            // packageinfo null.
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            // 若未安装此APP跳转到H5界面进行下载
            Common.toast(MuhedaApplication.getInstance().getContext(), "请下载点通宝APP");
            // When the package is missing, the download page is opened with an ACTION_VIEW intent.
            Uri uri = Uri.parse(Constant.scoreUrl+"/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);

        } else {

            // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            // 通过getPackageManager()的queryIntentActivities方法遍历
            resolveIntent.setPackage(packageinfo.packageName);

            // Looks for launcher activities inside that one package. The first match is then
            // started through an explicit ComponentName.
            List<ResolveInfo> resolveinfoList = getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);

            ResolveInfo resolveinfo = resolveinfoList.iterator().next();
            if (resolveinfo != null) {
                // packagename = 参数packname
                String packageName = resolveinfo.activityInfo.packageName;
                // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
                String className = resolveinfo.activityInfo.name;
                // LAUNCHER Intent
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);

                // 设置ComponentName参数1:packagename参数2:MainActivity路径
                ComponentName cn = new ComponentName(packageName, className);

                intent.setComponent(cn);
                startActivity(intent);


            }
        }
    }

    /**
     * Handles the success dialog's buttons. Cancel reloads the detail, so the status and exchange
     * button reflect the transfer, and then closes the dialog. OK closes it and launches or
     * downloads the other app.
     */
    private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.dialog_button_cancel:
                    loadData();
                    dialog.dismiss();
                    break;
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    doStartApplicationWithPackageNames("com.dianTongBao.score");
                    break;
            }
        }
    };





}

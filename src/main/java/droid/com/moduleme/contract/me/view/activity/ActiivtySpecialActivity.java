/*
 * Shows the user's reward totals and lets them transfer rewards to an external app. Each time the
 * screen resumes with a network connection, a background task loads the gold and medal totals,
 * fills two labels and caches them in mRewardNumber and counmedal, while a loading dialog stays
 * up. Tapping the exchange row first asks the server for the available count and, if it is not
 * zero, opens one bottom sheet. Tapping the use row opens another bottom sheet built from the
 * cached medal count. Each sheet's button posts a transfer request, and a successful reply shows a
 * confirmation that either reloads the totals or opens the external app. The dialogs field holds
 * whichever sheet was opened last, and the close buttons and callbacks dismiss that one.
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
import android.widget.Toast;

import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.old.HttpUtil;
import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.google.gson.Gson;

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.model.RewardNumber;
import droid.com.moduleme.databinding.ActiivtyspecialactivityBinding;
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

public class ActiivtySpecialActivity extends BaseDBActivity<ActiivtyspecialactivityBinding> implements View.OnClickListener {
    /**
     * Holds the bottom sheet opened last. Each call to showDialog or showDialogjiangl replaces it,
     * and the close buttons and GoldTransfer's callback dismiss whatever it holds at that moment.
     */
    private Dialog dialogs;
    private TextView tv_zhangshu, tv_daintongb;
    private TextView jimeixunpai;
    private TextView tv_dianliangjia;
    private TextView tv_diantongbao;
    private Button bt_quanbuduihuan;
    private Button tb_duihuan;
    /**
     * Loading indicator. initDialog creates it on each resume and RewardAsyncTask.onPostExecute
     * dismisses it.
     */
    private WaitLoadingDialog mDialog;
    private MyDialog dialog;
    /**
     * Endpoint that GoldTransfer posts to. The button on the exchange-row sheet triggers that
     * call.
     */
    private String url4 = Constant.URL + "/wpackage/transforWpackage.html";
    /**
     * The uuid is concatenated once, when the field is initialised, so Common.user must already be
     * set before this activity is constructed.
     */
    private String urlljinpai = Constant.URL + "/wpackage/getAvailableWpackageCount.html?uuid="
            + Common.user.getUuid();
    private String codee;
    private String availableWpackageCount;
    private WindowManager.LayoutParams wl;
    /**
     * Endpoint that transforWpackage posts to. The button on the use-row sheet triggers that call.
     */
    private String url2 = Constant.URL + "/gold/userGoldTransfer.html";
    /**
     * Medal count as text from the last successful load, for example "3". It stays null until a
     * load succeeds and is inserted into transforWpackage's success message.
     */
    String counmedal;
    /**
     * Set only when the totals request answers "200". While it is null, a tap on the use row
     * throws inside onClick, the exception is caught there, and no sheet opens.
     */
    private RewardNumber mRewardNumber;
    private RewardHandler handler = new RewardHandler(this);
    /**
     * Static, and it holds the activity only through a WeakReference, so queued messages do not
     * keep the activity alive. A message that arrives after the activity is gone is dropped.
     */
    private static class RewardHandler extends Handler {
        WeakReference<ActiivtySpecialActivity> activityReference;

        public RewardHandler(ActiivtySpecialActivity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ActiivtySpecialActivity activity = activityReference.get();
            if (activity != null) {
                activity.rewardMessageDispose(msg);
            }
        }
    }

    /**
     * For message 10083, msg.obj's string must be JSON with resultCode, resultMessage and
     * resultData.veriMode. A "200" result opens ApproveRedGoldActivity with veriMode as an extra,
     * and any other result toasts resultMessage. Message 101124 closes the screen, and every other
     * what value is ignored.
     */
    private void rewardMessageDispose(Message msg) {
        switch (msg.what) {
            case 10083:
                try {
                    String resultCode = Common.getJsonValue(new JSONObject(msg.obj.toString()),
                            "resultCode");
                    String resultMessage = Common.getJsonValue(new JSONObject(msg.obj.toString()),
                            "resultMessage");
                    if ("200".equals(resultCode)) {
                        // If resultData or veriMode is missing, the JSONException thrown here is
                        // only printed, so no screen opens and no toast appears.
                        veriMode = new JSONObject(msg.obj.toString()).getJSONObject("resultData").getString("veriMode");
                        startActivity(new Intent(ActiivtySpecialActivity.this, ApproveRedGoldActivity.class)
                                .putExtra("veriMode", veriMode));
                    } else {
                        Common.toast(BaseApplication.getContext(), resultMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 101124:
                finish();
                break;
        }
    }

    private String veriMode;

    @Override
    protected int getLayoutId() {
        return R.layout.actiivtyspecialactivity;
    }

    @Override
    protected void initView() {
        setTitle("我的奖励");
        setLeftBack();
        initClick(mBinding.llExchange, mBinding.llUse);
    }

    @Override
    protected void init() {
        mBinding.tvGoldWithNumber.setOnClickListener(this);//金币
        mBinding.tvMedalWithNum.setOnClickListener(this);//勋章
    }

    @Override
    protected void replaceLoad() {

    }
    /**
     * Running the load here rather than once at creation refreshes the totals whenever the user
     * comes back from another screen. initDialog is called after the task starts, but both run on
     * the main thread and onPostExecute runs later, so mDialog is always assigned before the task
     * dismisses it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetWorkUtils.isNetworkConnected(this)) {
            //金币数量
            loadDate();
            //进度条
            initDialog();
        } else {
            Common.toast(BaseApplication.getContext(), "未检测到可用网络");
        }
    }

    /**
     * 初始化进度条
     */
    private void initDialog() {
        // Closes a still-showing indicator from an earlier resume so that indicators do not stack.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new WaitLoadingDialog(this);
        // The user may close the indicator by touching outside it. The later dismiss in
        // onPostExecute then has no effect.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    /**
     * 加载数据
     */
    private void loadDate() {
        // A new task is built on every call because an AsyncTask instance can only be executed
        // once.
        RewardAsyncTask rewardAsyncTask = new RewardAsyncTask();
        rewardAsyncTask.execute();
    }

    private void initClick(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    /**
     * 点币兑换的
     */
    private void showDialog(String code) {
        View views = getLayoutInflater().inflate(R.layout.activity_jianglia, null);
        bt_quanbuduihuan = (Button) views.findViewById(R.id.bt_quanbuduihuan);
        bt_quanbuduihuan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                transforWpackage();


            }
        });


        tv_zhangshu = (TextView) views.findViewById(R.id.tv_zhangshu);
        tv_daintongb = (TextView) views.findViewById(R.id.tv_daintongb);
        tv_daintongb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doStartApplicationWithPackageNames("com.dianTongBao.score");
            }
        });

        if (!"0".equals(code)) {
            tv_zhangshu.setText("" + code);
            bt_quanbuduihuan.setEnabled(true);
            bt_quanbuduihuan.setText("全部兑换");
        } else if ("0".equals(code)) {
            tv_zhangshu.setText("" + code);
            bt_quanbuduihuan.setEnabled(false);
            bt_quanbuduihuan.setText("不可兑换");
            bt_quanbuduihuan.setBackgroundResource(R.mipmap.zhihuianniu);
        }
        ImageView btn_guanbi = (ImageView) views.findViewById(R.id.btn_guanbi);
        btn_guanbi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogs.dismiss();

            }
        });

        //将布局设置给Dialog
        dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
        // Together with the window attributes set below, this pins the sheet to the bottom of the
        // screen at full width with a height that fits its content.
        dialogs.setContentView(views, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //获得窗体对象
        Window window = dialogs.getWindow();
        //设置窗口显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        //获得窗体的属性
        wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置窗口的属性
        dialogs.onWindowAttributesChanged(wl);
        dialogs.setCanceledOnTouchOutside(true);
        //显示对话框
        dialogs.show();

    }

    /**
     * 勋章兑换的
     */
    private void showDialogjiangl(String code) {
        // On the "200" path this reads mRewardNumber, or availableWpackageCount when the reward
        // counts have not loaded.
        View views = getLayoutInflater().inflate(R.layout.activity_jianglia1, null);
        jimeixunpai = (TextView) views.findViewById(R.id.jimeixunpai);
        tv_dianliangjia = (TextView) views.findViewById(R.id.tv_dianliangjia);
        tv_diantongbao = (TextView) views.findViewById(R.id.tv_diantongbao);
        tb_duihuan = (Button) views.findViewById(R.id.tb_duihuan);
        tv_dianliangjia.setText("在点通宝使用可额外获得1个点");
        if ("200".equals(code)) {
            jimeixunpai.setText("" + (mRewardNumber != null ? mRewardNumber.getData().getCountGold() : availableWpackageCount));
            tb_duihuan.setEnabled(true);
            tb_duihuan.setText("全部兑换");
        } else if ("402".equals(code)) {
            jimeixunpai.setText("0");
            tb_duihuan.setEnabled(false);
            tb_duihuan.setText("不可兑换");
            tb_duihuan.setBackgroundResource(R.mipmap.zhihuianniu);
        }
        tb_duihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoldTransfer();

            }
        });
        ImageView btn_guanbi = (ImageView) views.findViewById(R.id.btn_guanbi);
        btn_guanbi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogs.dismiss();

            }
        });

        tv_diantongbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doStartApplicationWithPackageNames("com.dianTongBao.score");

            }
        });

        //将布局设置给Dialog
        dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialogs.setContentView(views, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //获得窗体对象
        Window window = dialogs.getWindow();
        //设置窗口显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        //获得窗体的属性
        wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.BOTTOM;
        //设置对话框的宽高
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置窗口的属性
        dialogs.onWindowAttributesChanged(wl);
        dialogs.setCanceledOnTouchOutside(true);
        //显示对话框
        dialogs.show();

    }

    /***
     * 根据包名启动应用，未安装时跳转到下载页
     */
    private void doStartApplicationWithPackageNames(String packagename) { // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        try {
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            Common.toast(BaseApplication.getContext(), "请下载点通宝APP");
            Uri uri = Uri.parse(Constant.scoreUrl+"/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);

        } else { // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageinfo.packageName); // 通过getPackageManager()的queryIntentActivities
            // 方法遍历
            List<ResolveInfo> resolveinfoList = getPackageManager().queryIntentActivities(resolveIntent, 0); // 这里只取第一个
            // Only the first match is used. An empty list leaves resolveinfo null, and nothing is
            // launched.
            ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
            if (resolveinfo != null) { // packagename = 参数packname
                String packageName = resolveinfo.activityInfo.packageName; // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
                String className = resolveinfo.activityInfo.name;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER); // 设置ComponentName参数1:packagename参数2:MainActivity路径
                ComponentName cn = new ComponentName(packageName, className);

                intent.setComponent(cn);
                startActivity(intent);

            }
        }

    }

    /**
     * 全部兑换点通宝
     */
    private void GoldTransfer() {
        RequestParams params = new RequestParams(url4);
        params.addBodyParameter("uuid", Common.user.getUuid());

        HttpUtil.send(ActiivtySpecialActivity.this, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Common.dismissLoadding();

                    JSONObject jsons = new JSONObject(result);
                    String code = Common.getJsonValue(jsons, "code");
                    String messages = Common.getJsonValue(jsons, "message");
                    if ("200".equals(code)) {
                        dialogs.dismiss();
                        dialog = new MyDialog(ActiivtySpecialActivity.this,
                                R.style.MyDialog, "提示", "奖励已成功兑换，请前往点通宝APP查看",
                                "确定", "取消", versionListener);
                        dialog.show();
                    } else if ("500".equals(code)) {
                        dialogs.dismiss();
                        startActivity(new Intent(ActiivtySpecialActivity.this, ApproveRedGoldActivity.class));
                    } else {
                        dialogs.dismiss();
                        Common.toast(BaseApplication.getContext(), messages);
                    }
                    Common.dismissLoadding();
                } catch (Exception e) {
                    e.printStackTrace();
                    Common.toast(BaseApplication.getContext(), "兑换失败，请稍后重试");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {// 请求异常后的回调方法
                Common.toast(ActiivtySpecialActivity.this, "连接超时");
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
     * Shared by both transfer confirmations. Cancel reloads the totals through loadDate without
     * creating a new indicator; onPostExecute then dismisses the old, already dismissed mDialog.
     * OK launches the external app.
     */
    private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.dialog_button_cancel) {
                dialog.dismiss();
                loadDate();
            } else if (id == R.id.dialog_button_ok) {
                dialog.dismiss();
                doStartApplicationWithPackageNames("com.dianTongBao.score");
            }

        }
    };

    /**
     * 获取审核方式
     */
    private void getApproveMode() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread = new Voice_Codes_Thread(handler);
            thread.start();
        } else {
            Common.toast(BaseApplication.getContext(), "未检测到可用网络");
        }
    }


    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.ll_exchange) {//点兑换的
            getJianbu();
        } else if (id == R.id.ll_use) {//点币兑换的
            try {
                // Example: a cached medal count of 3 opens showDialog("3") with an enabled button.
                // If no load has succeeded, mRewardNumber is null, the exception is printed, and
                // nothing is shown.
                int code_gole = mRewardNumber.getData().getCountMedal();
                showDialog(String.valueOf(code_gole));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.tv_gold_with_number) {//金币
            startActivity(new Intent(this, MyGoldActivity.class));
        } else if (id == R.id.tv_medal_with_num) {//勋章
            startActivity(new Intent(this, MyMedalActivity.class));
        }
    }

    /**
     * 点通币的获取
     */
    private void transforWpackage() {
        RequestParams params = new RequestParams(url2);
        params.addBodyParameter("uuid", Common.user.getUuid());

        HttpUtil.send(ActiivtySpecialActivity.this, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Common.dismissLoadding();

                    JSONObject jsons = new JSONObject(result);
                    String code = Common.getJsonValue(jsons, "code");
                    String message = Common.getJsonValue(jsons, "message");
                    if ("200".equals(code)) {
                        dialog = new MyDialog(ActiivtySpecialActivity.this,
                                R.style.MyDialog, "提示", counmedal + "张点券已经成功兑换，请前往点通宝APP查看",
                                "确定", "取消", versionListener);
                        dialog.show();
                    } else if ("500".equals(code)) {
                        startActivity(new Intent(ActiivtySpecialActivity.this, ApproveRedGoldActivity.class));
                    } else {
                        Common.toast(BaseApplication.getContext(), message);
                    }

                    Common.dismissLoadding();
                } catch (Exception e) {
                    e.printStackTrace();
                    Common.toast(BaseApplication.getContext(), "兑换失败，请稍后重试");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {// 请求异常后的回调方法
                Common.toast(ActiivtySpecialActivity.this, "连接超时");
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
     * 点通宝勋章
     */
    private void getJianbu() {

        RequestParams mRequestParams = new RequestParams(urlljinpai);
        HttpUtil.sendGet(this, mRequestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                parseMessageInfo(s, "availableWpackageCount");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showErrorInfo();
            }

            @Override
            public void onFinished() {

            }
        });

    }
    /**
     * 显示错误信息
     */
    private void showErrorInfo() {
        Common.toast(BaseApplication.getContext(), "连接超时");
        Common.dismissLoadding();
    }

    /**
     * 解析信息
     */
    private void parseMessageInfo(String result, String type) {
        try {
            // Dismissed first, so the loading indicator also closes when parsing below fails. Such
            // failures show an error toast.
            Common.dismissLoadding();

            JSONObject jsons = new JSONObject(result);
            codee = Common.getJsonValue(jsons, "code");
            Common.getJsonValue(jsons, "message");
            String data = Common.getJsonValue(jsons, "data");
            if ("200".equals(codee)) {
                // If data is absent, the exception raised here is caught below and reported as a
                // fetch failure.
                JSONObject data1 = new JSONObject(data.toString());
                availableWpackageCount = data1.getString("availableWpackageCount");
                if (availableWpackageCount.equals("0")) {
                    Common.toast(BaseApplication.getContext(), "暂无可用点券");
                } else {
                    showDialogjiangl(String.valueOf(codee));
                }
            } else {
                Common.toast(BaseApplication.getContext(), "暂无可用点券");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Common.toast(BaseApplication.getContext(), "获取数据失败，请稍后重试");
        }
    }
    /**
     * Loads the totals off the main thread. Being an inner class, it can write mRewardNumber and
     * the bound views in onPostExecute on the main thread.
     */
    private class RewardAsyncTask extends AsyncTask<Void, Void, RewardNumber> {

        //异步任务的
        @Override
        protected RewardNumber doInBackground(Void... voids) {
            String url = Constant.URL + "/gold/sumGoldAndMedal.html?uuid=" + Common.user.getUuid();
            Map<Object, Object> params = new HashMap<>();
            try {
                // Waits one second before the request. The result is treated as index 0 holding
                // the status and index 1 holding the body, and any status other than "200" or any
                // exception yields null.
                Thread.sleep(1000);
                String[] respone = HttpUtils.doGet(url, params);
                if ("200".equals(respone[0])) {
                    RewardNumber mRewardNumber = new Gson().fromJson(respone[1], RewardNumber.class);

                    return mRewardNumber;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(RewardNumber rewardNumber) {
            super.onPostExecute(rewardNumber);
            try {

                // Dismissed before the result is checked, so the indicator also closes when the
                // result is null. In that case the null dereference below is caught and nothing
                // else is shown.
                mDialog.dismiss();
                if ("200".equals(rewardNumber.getCode())) {
                    mRewardNumber = rewardNumber;
                    // Cached for transforWpackage's success message. mRewardNumber above feeds the
                    // use-row sheet and the exchange-row count.
                    counmedal = rewardNumber.getData().getCountMedal() + "";
                    mBinding.tvMedalWithNum.setText("可兑换奖励" + rewardNumber.getData().getCountMedal() + "个点 >>");
                    mBinding.tvGoldWithNumber.setText("可兑换点券" + rewardNumber.getData().getCountGold() + "张 >>");
                } else {
                    Toast.makeText(ActiivtySpecialActivity.this, rewardNumber.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

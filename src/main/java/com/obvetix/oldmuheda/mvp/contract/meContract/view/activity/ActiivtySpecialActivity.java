/*
 * Shows the user's reward counts and lets them exchange those rewards through two bottom sheets.
 * Each time the screen resumes with a network connection, a RewardAsyncTask loads the counts off
 * the main thread behind a loading dialog. It stores them in mRewardNumber and counmedal, which
 * the click handlers and sheets read later. One button fetches an available count from the server
 * and, if it is not zero, opens a sheet whose button posts through GoldTransfer; the other opens a
 * sheet built from the cached medal count whose button posts through transforWpackage. Each post
 * ends in a confirmation dialog, the approval screen or a toast, and several links hand off to an
 * external app or its download page.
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

import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.google.gson.Gson;
import com.obvetix.MuhedaApplication;
import com.obvetix.R;
import com.obvetix.databinding.ActiivtyspecialactivityBinding;
import com.obvetix.muhedakit.util.Constant;
import com.obvetix.oldmuheda.mvp.base.BaseDBActivity;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.model.RewardNumber;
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

public class ActiivtySpecialActivity extends BaseDBActivity<ActiivtyspecialactivityBinding> implements View.OnClickListener {
    @ViewInject(R.id.tv_gold_with_number)
    private TextView goldNumber;
    @ViewInject(R.id.tv_medal_with_num)
    private TextView medalNumber;
    @ViewInject(R.id.ll_exchange)
    private Button mGold;
    @ViewInject(R.id.ll_use)
    private Button mMedal;

    /**
     * Handler created on the main thread, so it uses the main looper; getApproveMode passes it to
     * Voice_Codes_Thread, and messages posted to it are handled in rewardMessageDispose.
     */
    @ViewInject(R.id.back_color)
    private RewardHandler handler = new RewardHandler(this);
    /**
     * Loading dialog shown while RewardAsyncTask runs and dismissed in its onPostExecute.
     */
    private WaitLoadingDialog mDialog;
    /**
     * Response code from the last getJianbu call, kept for parseMessageInfo to pass into
     * showDialogjiangl.
     */
    private String codee;
    private RewardNumber mRewardNumber;
    private String veriMode;
    /**
     * The bottom sheet most recently built by showDialog or showDialogjiangl; both sheets' close
     * buttons and GoldTransfer dismiss whatever this field holds.
     */
    private Dialog dialogs;
    private TextView tv_zhangshu;
    private TextView tv_daintongb;
    private TextView jimeixunpai;
    private TextView tv_dianliangjia;
    private TextView tv_diantongbao;
    private Button tb_duihuan;
    private WindowManager.LayoutParams wl;
    /**
     * Confirmation dialog built after a successful exchange, with versionListener handling its
     * buttons.
     */
    private MyDialog dialog;
    private String url4 = Constant.URL + "/wpackage/transforWpackage.html";
    private Button bt_quanbuduihuan;
    /**
     * Built once when the activity is constructed, so Common.user must already be set by then, and
     * a later change of uuid is not picked up.
     */
    private String urlljinpai = Constant.URL + "/wpackage/getAvailableWpackageCount.html?uuid=" + Common.user.getUuid();
    /**
     * Count string from the last successful getJianbu reply, used by showDialogjiangl when
     * mRewardNumber is not loaded.
     */
    private String availableWpackageCount;
    /**
     * Buttons of the confirmation dialog: cancel reloads the counts without showing the loading
     * dialog again, and ok hands off to the external app.
     */
    private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    loadDate();
                    break;
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    doStartApplicationWithPackageNames("com.dianTongBao.score");
                    break;

            }
        }
    };
    /**
     * Medal count as a string, refreshed on each successful load and inserted into the
     * confirmation text that transforWpackage shows.
     */
    String counmedal;

    /**
     * Holds the activity only through a weak reference, so a pending message does not keep a
     * finished activity in memory, and a message that arrives after the activity is collected is
     * dropped.
     */
    private static class RewardHandler extends Handler {
        WeakReference<ActiivtySpecialActivity> activityReference;

        public RewardHandler(ActiivtySpecialActivity activity) {
            this.activityReference = new WeakReference<ActiivtySpecialActivity>(activity);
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
     * Code 10083 carries a JSON reply in msg.obj, and code 101124 closes the screen; any other
     * code is ignored.
     */
    private void rewardMessageDispose(Message msg) {
        switch (msg.what) {
            case 10083:
                try {
                    // The reply is parsed again for each field; input that is not JSON lands in
                    // the catch with no toast.
                    String resultCode= Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultCode");
                    String resultMessage= Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultMessage");
                    if ("200".equals(resultCode)){
                        // A reply without resultData or veriMode throws JSONException here, so the
                        // approval screen is not opened.
                        veriMode  =new JSONObject(msg.obj.toString()).getJSONObject("resultData").getString("veriMode");
                        startActivity(new Intent(this, ApproveRedGoldActivity.class).putExtra("veriMode",veriMode));
                    }else {
                        Common.toast(MuhedaApplication.getInstance().getContext(),resultMessage);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;

            case 101124:
                this.finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actiivtyspecialactivity;
    }

    @Override
    protected void onCreatInit() {
        x.view().inject(this);
        inint();
        initTitle();
        // mGold and mMedal carry the ids ll_exchange and ll_use, which onClick maps to getJianbu
        // and showDialog.
        initClick(mGold, mMedal);
    }


    private void inint() {
        goldNumber.setOnClickListener(this);
        medalNumber.setOnClickListener(this);
        mBinding.titleInclude.backLin.setVisibility(View.VISIBLE);
        mBinding.titleInclude.titleText.setText("我的奖励");
    }

    /**
     * Reloads on every resume, so the counts are refreshed after the user returns from the gold,
     * medal or approval screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetWorkUtils.isNetworkConnected(this)) {
            // The task starts before the loading dialog is created, but onPostExecute runs later
            // on the main thread, so mDialog is already set when it is dismissed there.
            loadDate();
            initDialog();
        } else {
            Common.toast(MuhedaApplication.getInstance().getContext(), "未检测到可用网络");
        }
    }

    /**
     * Dismisses any dialog left from an earlier resume so that repeated resumes do not stack
     * loading dialogs.
     */
    private void initDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new WaitLoadingDialog(ActiivtySpecialActivity.this);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    private void loadDate() {
        RewardAsyncTask rewardAsyncTask = new RewardAsyncTask();
        rewardAsyncTask.execute();
    }

    private void initClick(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    private void initTitle() {
        setCenterTitle("我的奖励");
        setLeftBlack();
    }

    /**
     * The code parameter is countMedal as text; for example "3" shows 3 with an enabled exchange
     * button, while "0" disables the button and swaps in a grey background.
     */
    private void showDialog(final String code) {
        final View views = getLayoutInflater().inflate(R.layout.activity_jianglia, null);
        bt_quanbuduihuan = views.findViewById(R.id.bt_quanbuduihuan);
        bt_quanbuduihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transforWpackage();
            }
        });
        tv_zhangshu = views.findViewById(R.id.tv_zhangshu);
        tv_daintongb = views.findViewById(R.id.tv_daintongb);
        tv_daintongb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doStartApplicationWithPackageNames("com.dianTongBao.score");
            }
        });
        if(!"0".equals(code)) {
            tv_zhangshu.setText(""+code);
            bt_quanbuduihuan.setEnabled(true);
            bt_quanbuduihuan.setText("全部兑换");
        } else  if("0".equals(code)){
            tv_zhangshu.setText(""+code);
            bt_quanbuduihuan.setEnabled(false);
            bt_quanbuduihuan.setText("不可兑换");
            bt_quanbuduihuan.setBackgroundResource(R.mipmap.zhihuianniu);
        }

        ImageView btn_guanbi = views.findViewById(R.id.btn_guanbi);
        btn_guanbi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });

        // A new Dialog is built on each call and replaces the field, so the close button always
        // dismisses the sheet built by this call.
        dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialogs.setContentView(views, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        wl = window.getAttributes();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.x = 0;
        wl.gravity = Gravity.BOTTOM;
        // 设置显示位置
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置窗口宽度为充满全屏
        // 设置窗口高度为包裹内容
        dialogs.onWindowAttributesChanged(wl);
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
    }

    /**
     * Only parseMessageInfo calls this, with code "200"; the "402" branch disables the button, and
     * any other code leaves the count and button at the layout's defaults.
     */
    private void showDialogjiangl(final String code) {
        final View views = getLayoutInflater().inflate(R.layout.activity_jianglia1, null);
        jimeixunpai = views.findViewById(R.id.jimeixunpai);
        tv_dianliangjia = views.findViewById(R.id.tv_dianliangjia);
        tv_diantongbao = views.findViewById(R.id.tv_diantongbao);
        tb_duihuan = views.findViewById(R.id.tb_duihuan);

        tv_dianliangjia.setText("在点通宝使用可额外获得1个点");
        if("200".equals(code)) {
            // Prefers the gold count from the last successful load; before any load it falls back
            // to the count string returned by getJianbu.
            jimeixunpai.setText(""+(mRewardNumber != null ? mRewardNumber.getData().getCountGold() : availableWpackageCount));
            tb_duihuan.setEnabled(true);
            tb_duihuan.setText("全部兑换");
        }else if("402".equals(code)){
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

        ImageView btn_guanbi = views.findViewById(R.id.btn_guanbi);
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

        dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialogs.setContentView(views, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogs.onWindowAttributesChanged(wl);
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
    }

    /**
     * If the package is not installed, shows a toast and opens its download page in a browser;
     * otherwise starts the package's launcher activity.
     */
    private void doStartApplicationWithPackageNames(String packagename) {
        PackageInfo packageinfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which leaves packageinfo null for the check below.
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            Common.toast(MuhedaApplication.getInstance().getContext(), "请下载点通宝APP");
            Uri uri = Uri.parse(Constant.scoreUrl + "/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } else {
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageinfo.packageName);
            // 通过getPackageManager()的queryIntentActivities方法遍历
            List<ResolveInfo> resolveinfoList = getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);

            // Takes the first launcher activity found for the package; if the package has none,
            // nothing is started and no message is shown.
            ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.get(0);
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
    private String url2=Constant.URL+"/gold/userGoldTransfer.html";

    /**
     * Posts the user's uuid to url4 as the action of the showDialogjiangl sheet.
     */
    private void GoldTransfer() {
        RequestParams params=new RequestParams(url4);
        params.addBodyParameter("uuid", Common.user.getUuid());
        HttpUtil.send(this, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    Common.dismissLoadding();
                    JSONObject object = new JSONObject(result);
                    String code = Common.getJsonValue(object, "code");
                    String messages =Common.getJsonValue(object, "message");
                    // "200" replaces the sheet with a confirmation dialog, "500" sends the user to
                    // the approval screen, and any other code shows the server message. A parse
                    // failure leaves the sheet open and shows a toast.
                    if ("200".equals(code)) {
                        dialogs.dismiss();
                        dialog = new MyDialog(ActiivtySpecialActivity.this, R.style.MyDialog, "提示", "奖励已成功兑换，请前往点通宝APP查看", "确定", "取消", versionListener);
                        dialog.show();
                    } else if ("500".equals(code)){
                       dialogs.dismiss();
                        startActivity(new Intent(ActiivtySpecialActivity.this,ApproveRedGoldActivity.class));

                    }else{
                        dialogs.dismiss();
                        Common.toast(MuhedaApplication.getInstance().getContext(),messages);
                    }
                    Common.dismissLoadding();
                } catch (Exception e) {
                    e.printStackTrace();
                    Common.toast(MuhedaApplication.getInstance().getContext(), "兑换失败，请稍后重试");
                }
            }

            // Network failures show a timeout toast and leave the sheet open.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Common.toast(ActiivtySpecialActivity.this,"连接超时");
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
     * Checks connectivity before starting Voice_Codes_Thread, which receives the handler that
     * rewardMessageDispose serves.
     */
    private void getApproveMode() {
        if (NetWorkUtils.isNetworkConnected(this)){
            Thread thread=new Voice_Codes_Thread(handler);
            thread.start();
        }else {
            Common.toast(MuhedaApplication.getInstance().getContext(),"未检测到可用网络");
        }
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_exchange:
                getJianbu();
                break;
            case R.id.ll_use:
                try {
                        // mRewardNumber stays null until a load succeeds, so tapping earlier
                        // throws, and the catch turns the tap into a no-op.
                        int code_gole = mRewardNumber.getData().getCountMedal();
                        showDialog((String.valueOf(code_gole)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_gold_with_number:
                startActivity(new Intent(this, MyGoldActivity.class));
                break;
            case R.id.tv_medal_with_num:
                startActivity(new Intent(this, MyMedalActivity.class));
                break;
        }
    }

    /**
     * Posts the user's uuid to url2 as the action of the showDialog sheet; unlike GoldTransfer, it
     * does not dismiss the sheet on any reply.
     */
    private void transforWpackage(){
        RequestParams params=new RequestParams(url2);
        params.addBodyParameter("uuid",Common.user.getUuid());
        HttpUtil.send(this, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    Common.dismissLoadding();
                    JSONObject object = new JSONObject(result);
                    String code = Common.getJsonValue(object, "code");
                    String message = Common.getJsonValue(object, "message");
                    if ("200".equals(code)) {
                        // The count in this text comes from counmedal, which holds the value from
                        // the last load, not the amount the server exchanged.
                        dialog = new MyDialog(ActiivtySpecialActivity.this, R.style.MyDialog, "提示",counmedal+"张点券已经成功兑换，请前往点通宝APP查看", "确定", "取消", versionListener);
                        dialog.show();
                    } else if ("500".equals(code)){
                        startActivity(new Intent(ActiivtySpecialActivity.this,ApproveRedGoldActivity.class));
                    }else{
                        Common.toast(MuhedaApplication.getInstance().getContext(),message);
                    }
                    Common.dismissLoadding();
                } catch (Exception e) {
                    e.printStackTrace();
                    Common.toast(MuhedaApplication.getInstance().getContext(), "兑换失败，请稍后重试");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Common.toast(ActiivtySpecialActivity.this,"连接超时");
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
     * Loads the gold and medal counts; a non-200 HTTP status or any exception returns null to
     * onPostExecute.
     */
    private class RewardAsyncTask extends AsyncTask<Void, Void, RewardNumber> {

        @Override
        protected RewardNumber doInBackground(Void... voids) {
            String url = Constant.URL + "/gold/sumGoldAndMedal.html?uuid=" + Common.user.getUuid();
            Map<Object, Object> params = new HashMap<>();
            try {
                // Waits one second before the request, which keeps the loading dialog on screen
                // for at least that long.
                Thread.sleep(1000);
                // Element 0 holds the HTTP status compared below, and element 1 holds the body
                // that Gson parses.
                String[] respone = HttpUtils.doGet(url, params);
                if ("200".equals(respone[0])) {
                    return new Gson().fromJson(respone[1], RewardNumber.class);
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
                // The dialog is dismissed before the result is read, so a null result still closes
                // it; the null then throws, and the catch leaves the counts as they were with no
                // toast.
                mDialog.dismiss();
                if ("200".equals(rewardNumber.getCode())) {
                    mRewardNumber = rewardNumber;
                    // For example, countMedal 3 and countGold 5 show 3 points and 5 coupons in the
                    // two labels.
                    counmedal=""+rewardNumber.getData().getCountMedal();
                    medalNumber.setText("可兑换奖励" + rewardNumber.getData().getCountMedal() + "个点 >>");
                    goldNumber.setText("可兑换点券" + rewardNumber.getData().getCountGold() + "张 >>");
                } else {
                    Toast.makeText(ActiivtySpecialActivity.this, rewardNumber.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * GETs the available count from urlljinpai; parseMessageInfo opens the exchange sheet only
     * when the count is not zero.
     */
    private void getJianbu() {
        RequestParams mRequestParams = new RequestParams(urlljinpai);
        HttpUtil.sendGet(this, mRequestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                parseMessageInfo(result, "availableWpackageCount");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showErrorInfo();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

        });
    }

    private void showErrorInfo() {
        Common.toast(MuhedaApplication.getInstance().getContext(), "连接超时");
        Common.dismissLoadding();

    }

    /**
     * Reads only the "availableWpackageCount" field; the type argument is not used.
     */
    private void parseMessageInfo(String result, String type) {
        try {
            Common.dismissLoadding();
            JSONObject object = new JSONObject(result);
            codee = Common.getJsonValue(object, "code");
            Common.getJsonValue(object, "message");
            String data = Common.getJsonValue(object, "data");
            JSONObject data1 = new JSONObject(data.toString());
            // A count of "0" and a code other than "200" show the same toast. Only a non-zero
            // count opens the sheet. If data is not a JSON object, the catch shows an error
            // toast.
            if ("200".equals(codee)) {
                // getString throws if the key is missing, so the catch shows the load-failure
                // toast.
                availableWpackageCount = data1.getString("availableWpackageCount");
                    if (availableWpackageCount.equals("0")) {
                        Common.toast(MuhedaApplication.getInstance().getContext(), "暂无可用点券");
                    } else {
                        showDialogjiangl(String.valueOf(codee));
                    }
            } else {
                Common.toast(MuhedaApplication.getInstance().getContext(), "暂无可用点券");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Common.toast(MuhedaApplication.getInstance().getContext(), "获取数据失败，请稍后重试");
        }
    }


}

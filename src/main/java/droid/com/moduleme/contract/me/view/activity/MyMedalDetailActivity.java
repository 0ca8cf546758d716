/*
 * Shows the detail of one reward item whose id comes from the "medalId" intent extra.
 * MedalDetailAsyncTask fetches and parses the detail off the main thread, then fills the bound
 * views and stores the status in type. A tap on the exchange label while type is 0 posts the
 * user's uuid to the transfer endpoint. A 200 reply opens a confirm dialog whose buttons either
 * launch another installed app or reload the detail, and a 500 reply opens ApproveRedGoldActivity.
 * A weakly referenced Handler passes incoming messages to medalDetailMessageDispose.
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
import android.view.View;
import android.view.WindowManager;

import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.old.HttpUtil;
import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.google.gson.Gson;

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.model.MedalDetailEntity;
import droid.com.moduleme.contract.me.model.MedalEntity;
import droid.com.moduleme.databinding.ActivityMyMedalDetailBinding;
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

public class MyMedalDetailActivity extends BaseDBActivity<ActivityMyMedalDetailBinding> implements View.OnClickListener {


    private MedalEntity mMedalEntity;
    /**
     * Medal id from the intent extra, 0 when the extra is absent; sent as the id query parameter
     * of the detail request.
     */
    private int id_2;
    private MedalDetailEntity mMedalDetailEntity;
    /**
     * Label picked from the item's mark; a mark outside 0–7 matches no case, so the previous value
     * is kept (null on the first load).
     */
    private String mType;
    private WaitLoadingDialog mDialog;
    /**
     * Status from the last detail response; only 0 lets a tap start a transfer. Before any
     * response arrives it still holds its default 0.
     */
    private int type;
    private String url2 = Constant.URL + "/gold/userGoldTransfer.html";
   /**
    * Built during field initialisation, so it is bound to the thread that creates the activity.
    */
   private MedalDetilHandler handler = new MedalDetilHandler(this);
    /**
     * The mark turned into a String so the switch in onPostExecute can match it against "0" to
     * "7".
     */
    private String staus;
    /**
     * Confirm dialog created on a 200 transfer reply; versionListener dismisses it through this
     * field.
     */
    private MyDialog dialog;
    private WindowManager.LayoutParams wl;
    private Dialog dialogs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_medal_detail;
    }

    @Override
    protected void initView() {
        // A missing extra yields id 0, which is still sent to the server unchanged.
        id_2 = getIntent().getIntExtra("medalId", 0);
        mDialog = new WaitLoadingDialog(this);

        initTitle();
        loadData();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void replaceLoad() {

    }

    private void loadData() {
        MedalDetailAsyncTask medalDetailAsyncTask = new MedalDetailAsyncTask();
        medalDetailAsyncTask.execute(id_2);
        // setOnClickListener replaces any earlier listener, so calling loadData again from the
        // dialog's cancel button still leaves exactly one listener.
        mBinding.tvMedalItemEchangeAble.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_medal_item_echange_able) {
            // Status 1, 2 and 3 (exchanged, expired, expiring) make the tap do nothing.
            if (type == 0){
                transforWpackage();
            }
        }
    }

    private void initTitle() {
        setTitle("奖励详情");
        setLeftBack();
    }


    private void transforWpackage() {
        RequestParams params = new RequestParams(url2);
        // Common.user must already be set; its uuid is the only body parameter.
        params.addBodyParameter("uuid", Common.user.getUuid());
        HttpUtil.send(BaseApplication.getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Dismissed before parsing so the indicator closes even when the JSON is
                    // malformed. The catch below shows a toast on parse failures.
                    Common.dismissLoadding();
                    JSONObject jsonObject = new JSONObject(result);
                    // The transfer reply uses "code" and "message" keys, unlike the
                    // "resultCode"/"resultMessage" keys read in medalDetailMessageDispose.
                    String code = Common.getJsonValue(jsonObject, "code");
                    String message = Common.getJsonValue(jsonObject, "message");
                    // 200 shows the server message with a go-and-view button and a cancel button,
                    // both handled by versionListener.
                    if ("200".equals(code)) {
                        dialog = new MyDialog(MyMedalDetailActivity.this, R.style.MyDialog, "提示"
                                , message, "去查看", "取消",versionListener);
                        dialog.show();
                    } else if ("500".equals(code)) {
                        // 500 opens the approval screen without the veriMode extra that the
                        // handler path adds.
                        startActivity(new Intent(MyMedalDetailActivity.this, ApproveRedGoldActivity.class));
                    } else {
                        Common.toast(BaseApplication.getContext(), message);
                    }
                    Common.dismissLoadding();
                } catch (Exception e) {
                    Common.toast(BaseApplication.getContext(), "网络连接异常");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failure or timeout: toast, then close the shared loading indicator.
                Common.toast(MyMedalDetailActivity.this, "连接超时");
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
     * Static and holding only a weak reference, so queued messages do not keep a closed activity
     * alive; a message that arrives after the activity is collected is dropped.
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
            if (myMedalDetailActivity != null){
                myMedalDetailActivity.medalDetailMessageDispose(msg);
            }
        }
    }

    /**
     * Message code 10083 carries a JSON string in obj; on resultCode 200 its resultData.veriMode
     * is forwarded to ApproveRedGoldActivity, otherwise resultMessage is toasted. Code 101124
     * closes the screen.
     */
    private void medalDetailMessageDispose(Message msg) {
        switch (msg.what) {
            case 10083:
                try {

                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String resultCode = Common.getJsonValue(jsonObject, "resultCode");
                    String resultMessage = Common.getJsonValue(jsonObject, "resultMessage");

                    if ("200".equals(resultCode)) {
                        JSONObject obj = new JSONObject(msg.obj
                                .toString());
                        JSONObject resultObj = obj
                                .getJSONObject("resultData");
                        // getString throws JSONException when veriMode is absent; the catch below
                        // only prints it, so nothing opens and no toast appears.
                        String veriMode = resultObj
                                .getString("veriMode");
                        startActivity(new Intent(this,ApproveRedGoldActivity.class)
                        .putExtra("veriMode",veriMode));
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
    private void getApproveMode() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread = new Voice_Codes_Thread(this.handler);
            thread.start();
        } else {
            Common.toast(BaseApplication.getContext(), "未检测到可用网络");
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, leaving
     * packageinfo null. That path toasts and opens the download page in a browser via ACTION_VIEW.
     * Otherwise the method looks up the package's launcher activity and starts it explicitly.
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
            Uri uri = Uri.parse(Constant.scoreUrl + "/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } else {
            // 遍历搜索Activity
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageinfo.packageName);
            // Restricting the MAIN/LAUNCHER query to the package returns only that app's entry
            // points.
            List<ResolveInfo> resolveinfoList = getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);

            // With several launcher activities the first entry returned is used; with none,
            // nothing is started.
            ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
            if (resolveinfo != null) {
                // packagename = 参数packname
                String packageName = resolveinfo.activityInfo.packageName;
                // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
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
     * Cancel reloads the detail, so the status shown reflects the server after the prompt; OK
     * closes the prompt and launches the other app.
     */
    private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.dialog_button_cancel) {
                loadData();
                dialog.dismiss();
            } else if (id == R.id.dialog_button_ok) {
                dialog.dismiss();
                doStartApplicationWithPackageNames("com.dianTongBao.score");
            }
        }
    };

    /**
     * Inner (non-static) class, so it reaches mDialog, mBinding and the fields directly from
     * onPostExecute on the main thread.
     */
    private class MedalDetailAsyncTask extends AsyncTask<Integer, Void, Object> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mDialog.show();
        }

        @Override
        protected Object doInBackground(Integer... params) {
            // For id 5 this gives Constant.URL + "/gold/getGoldDetail.html?id=5"; the map passed
            // below is empty.
            String url = Constant.URL + "/gold/getGoldDetail.html?id=" + params[0];
            Map<Object, Object> params1 = new HashMap<>();
            String[] respone = null;
            Object object = null;
            try {
                // Fixed one-second pause on the worker thread before the request.
                Thread.sleep(1000);
                respone = HttpUtils.doGet(url, params1);

                // The reply array holds the HTTP status as a string at index 0 and the body at
                // index 1.
                if ("200".equals(respone[0])) {
                    Gson gson = new Gson();
                    object = gson.fromJson(respone[1], MedalDetailEntity.class);
                } else {
                    object = "网络连接异常";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return object;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // 请求失败时结果为错误文字或 null
            if (!(o instanceof MedalDetailEntity)) {
                Common.toast(BaseApplication.getContext(), "网络连接异常");
                return;
            }
            mMedalDetailEntity = (MedalDetailEntity) o;

            // An entity whose own code is not "200" leaves the views unchanged and shows no
            // message.
            if ("200".equals(mMedalDetailEntity.getCode())) {
                // A number of 50 is shown as "+50".
                mBinding.tvMedalItemNum.setText("+" + mMedalDetailEntity.getData().getNumber());
                // For example mark 3 becomes "3" and selects the fourth label.
                staus = mMedalDetailEntity.getData().getMark() + "";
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
                mBinding.tvMedalItemName.setText(mType);
                mBinding.tvMedalItemGetTime.setText(mMedalDetailEntity.getData().getReceiveTime());

                type = mMedalDetailEntity.getData().getStatus();
                switch (type) {
                    case 0:
                        mBinding.tvMedalItemEchangeAble.setText("未兑换");

                        break;
                    case 1:
                        mBinding.tvMedalItemEchangeAble.setText("已兑换");
                        // Only the exchanged state reveals the row holding the exchange time.
                        mBinding.rlHaveTime.setVisibility(View.VISIBLE);

                        break;
                    case 2:
                        mBinding.tvMedalItemEchangeAble.setText("已过期");

                        break;
                    case 3:
                        mBinding.tvMedalItemEchangeAble.setText("即将过期");


                        break;
                }
                // A null transfer time is shown as an empty text.
                mBinding.tvMedalItemExchangeTime.setText(mMedalDetailEntity.getData().getTransferTime() == null ? "" : mMedalDetailEntity.getData().getTransferTime());
            }
        }
    }

}

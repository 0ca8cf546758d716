/*
 * Shows the signed-in user's gold and coupon records as a paged list, with a pull-down refresh
 * that replaces the list and a pull-up that appends the next page, both run through loadData and
 * GoldListAsyncTask. The fields mask and currentPage are shared state: the refresh callbacks set
 * them before each load, and onPostExecute reads them to decide whether to clear the list or step
 * the page back. Tapping an item opens a detail screen. The second item callback fetches an
 * available count and shows a bottom dialog whose button posts a transfer request. A success
 * result then offers either a reload or a launch of an external app by package name. A static
 * handler with a weak reference turns worker-thread messages into opening an approval screen or
 * finishing.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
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
import com.example.libbase.widget.pullfreshview.PullToRefreshView;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.old.HttpUtil;
import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.google.gson.Gson;

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.model.GoldListEntity;
import droid.com.moduleme.databinding.ActivityMyGoldBinding;
import droid.com.moduleme.oldmuheda.mvp.muhedakit.adapter.MyGoldAdapter;
import com.example.libbase.util.Dialog.MyDialog;
import com.example.libbase.util.Dialog.WaitLoadingDialog;
import droid.com.moduleme.oldmuheda.thread.Voice_Codes_Thread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 我的金牌
 */

public class MyGoldActivity extends BaseDBActivity<ActivityMyGoldBinding> implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    /**
     * Sent as pageSize and compared with the returned item count: a page shorter than 20 items is
     * treated as the last one and the load-more footer is removed.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * One-based page number; onFooterRefresh raises it before loading and the failure paths lower
     * it again, so it always names the last page that loaded.
     */
    private int currentPage = 1;
    private MyGoldAdapter mMyGoldAdapter;
    /**
     * Shared by reference with the adapter and changed in place before notifyDataSetChanged, so
     * reassigning it would detach the adapter from later loads.
     */
    private List<GoldListEntity.DataBean> mGoldEntityList = new ArrayList<>();
    private GoldListEntity mGoldListEntity;
    private WaitLoadingDialog mDialog;
    private int pageNo;
    private MyDialog dialog;
    /**
     * Load mode, set before each loadData call: 1 replaces the list (resume, pull-down, dialog
     * cancel) and 2 appends (pull-up).
     */
    private int mask;
    private String url4 = Constant.URL + "/wpackage/transforWpackage.html";
    /**
     * Built once when the activity object is constructed, so Common.user must already be set then
     * and the uuid stays fixed for the activity's life.
     */
    private String urlljinpai = Constant.URL + "/wpackage/getAvailableWpackageCount.html?uuid=" + Common.user.getUuid();
    private Button bt_quanbuduihuan;
    private WindowManager.LayoutParams wl;
    private Dialog dialogs;
    private TextView tv_zhangshu;
    /**
     * Holds the code from the most recent count request.
     */
    String codee;
    private TextView tv_daintongb;
    private String availableWpackageCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_gold;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void replaceLoad() {

    }

    /**
     * initData creates mDialog, and the offline branch of loadData dismisses it, so mDialog must
     * exist before the first load from onResume.
     */
    @Override
    protected void init() {
        initTitle();
        initData();
    }

    /**
     * Runs on every return to the foreground, for example back from the detail screen, so the list
     * is always rebuilt from page 1 in replace mode.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //每次执行
        mask = 1;
        currentPage = 1;
        loadData(currentPage);
    }

    private void initTitle() {
        mBinding.ptrViewGoldReward.setOnHeaderRefreshListener(this);
        mBinding.ptrViewGoldReward.setOnFooterRefreshListener(this);
        setTitle("我的点券");
        setLeftBack();
    }

    /**
     * The loading dialog shown here is closed by onPostExecute or by the offline branch of
     * loadData. The footer starts removed and is added back once the first result arrives.
     */
    private void initData() {
        mDialog = new WaitLoadingDialog(this);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        mBinding.ptrViewGoldReward.removeFooter();
        mMyGoldAdapter = new MyGoldAdapter(this, mGoldEntityList);
        mBinding.rvRewardGoldReward.setAdapter(mMyGoldAdapter);

        mMyGoldAdapter.setMyGoldItemClick(new MyGoldAdapter.MyGoldItemClick() {
            @Override
            public void itemClick(GoldListEntity.DataBean entity, String type, String status) {
                Intent intent = new Intent(MyGoldActivity.this, MyGoldDetailActivity.class);
                intent.putExtra("goldId", entity.getId());
                intent.putExtra("type", type);
                intent.putExtra("status", status);
                // The gold count travels as a String extra, built by concatenating with an empty
                // string.
                intent.putExtra("goldnum", entity.getGoldNum() + "");
                startActivity(intent);
            }
        });
        // This callback ignores its arguments and only triggers the count request.
        mMyGoldAdapter.setMyGoldisInUser(new MyGoldAdapter.MyGoldItemClick1() {
            @Override
            public void itemClick(GoldListEntity.DataBean entity, String type, String status) {
                getJianbu();
            }
        });

    }


    /**
     * A GET returns a code, a message and data. Code "200" with a count other than "0" opens the
     * bottom dialog, a count of "0" shows a toast, and any other code shows the server message.
     */
    private void getJianbu() {
        RequestParams params = new RequestParams(urlljinpai);
        HttpUtil.sendGet(BaseApplication.getInstance().getContext(), params, new Callback.CommonCallback<String>() {

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                Common.toast(MyGoldActivity.this, "连接超时");
                Common.dismissLoadding();
            }

            @Override
            public void onCancelled(Callback.CancelledException arg0) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String arg0) {
                try {
                    Common.dismissLoadding();
                    JSONObject job1 = new JSONObject(arg0);
                    codee = Common.getJsonValue(job1, "code");
                    String message = Common.getJsonValue(job1, "message");
                    if ("200".equals(codee)) {
                        String jinpai = Common.getJsonValue(job1, "data");
                        // This expects "data" to hold a JSON object with availableWpackageCount.
                        // Any parse failure lands in the catch, which shows a toast and no dialog.
                        JSONObject jobb = new JSONObject(jinpai.toString());
                        availableWpackageCount = jobb.getString("availableWpackageCount");
                        // Only a nonzero count reaches showDialogs from this request.
                        if (availableWpackageCount.equals("0")) {
                            Common.toast(BaseApplication.getInstance().getContext(), "暂无可用点券");
                        } else {
                        showDialogs(availableWpackageCount+"");
                    }

                    } else {
                        Common.toast(BaseApplication.getInstance().getContext(), message);
                    }
                } catch (Exception e) {
                    Common.toast(BaseApplication.getInstance().getContext(), "数据异常");
                }
            }
        });
    }


    /**
     * Inflates the layout again and reassigns the view fields on every call. The click listeners
     * read the dialogs field when they are clicked, not when they are attached, so they dismiss
     * the dialog created further down in this call.
     */
    public void showDialogs(String availableWpackageCount) {
        View views = getLayoutInflater().inflate(R.layout.activity_jianglia2, null);
        bt_quanbuduihuan = (Button) views.findViewById(R.id.bt_quanbuduihuan);
        bt_quanbuduihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
                GoldTransfer();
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
        // A count other than "0" enables the claim button. "0" disables it and swaps its
        // background.
        if (!"0".equals(availableWpackageCount)) {
            tv_zhangshu.setText("" + availableWpackageCount);
            bt_quanbuduihuan.setEnabled(true);
            bt_quanbuduihuan.setText("全部领取");
        } else if ("0".equals(availableWpackageCount)) {
            tv_zhangshu.setText("" + availableWpackageCount);
            bt_quanbuduihuan.setEnabled(false);
            bt_quanbuduihuan.setText("不可领取");
            bt_quanbuduihuan.setBackgroundResource(R.mipmap.zhihuianniu);
        }
        ImageView btn_guanbi = (ImageView) views.findViewById(R.id.btn_guanbi);
        btn_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });
        // Created only after the listeners are attached. That works because the listeners look up
        // the field when a click happens.
        dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialogs.setContentView(views, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // 设置显示位置
        wl = window.getAttributes();
        // 根据x，y坐标设置窗口需要显示的位置
        wl.x = 0; // x小于0左移，大于0右移
        // With x at 0, bottom gravity and full width, the window becomes a full-width sheet at the
        // bottom of the screen. onWindowAttributesChanged applies these values before show.
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogs.onWindowAttributesChanged(wl);
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
    }

    //打开进入APP
    private void doStartApplicationWithPackageNames(String packagename) {
        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        // getPackageInfo throws NameNotFoundException when the package is not installed, which
        // leaves packageinfo null and selects the download branch.
        try {
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            // Shows a toast and then opens the download page under Constant.scoreUrl with
            // ACTION_VIEW.
            Common.toast(BaseApplication.getInstance().getContext(), "请下载点通宝APP");
            Uri uri = Uri.parse(Constant.scoreUrl + "/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } else {

            // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            // Limits the launcher query to this package, so every match returned belongs to the
            // target app.
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageinfo.packageName);

            // 通过getPackageManager()的queryIntentActivities方法遍历
            List<ResolveInfo> resolveinfoList = getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);

            // If the package is installed but has no launcher activity, the list is empty and
            // nothing is started.
            ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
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

                // An explicit ComponentName starts the first launcher activity that was found.
                intent.setComponent(cn);
                startActivity(intent);
            }
        }

    }


    /**
     * Posts the user's uuid. On "200" it shows the confirm dialog with versionListener, on "500"
     * it opens ApproveRedGoldActivity with no veriMode extra, and on any other code it shows the
     * server message. Each branch dismisses the bottom dialog.
     */
    private void GoldTransfer() {
        RequestParams params = new RequestParams(url4);
        params.addBodyParameter("uuid", Common.user.getUuid());

        HttpUtil.send(BaseApplication.getInstance().getContext(), params, new Callback.CommonCallback<String>() {

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                Common.toast(MyGoldActivity.this, "连接超时");
                Common.dismissLoadding();
            }

            @Override
            public void onCancelled(Callback.CancelledException arg0) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String arg0) {
                try{
                Common.dismissLoadding();
                JSONObject job = new JSONObject(arg0);
                String code = Common.getJsonValue(job, "code");
                String message = Common.getJsonValue(job, "message");
                if ("200".equals(code)) {

                    dialogs.dismiss();
                    pageNo = 1;
                    dialog = new MyDialog(MyGoldActivity.this, R.style.MyDialog, "提示", "健步金牌已经兑换成为折扣券，请到点通宝APP查看", "确定", "取消", versionListener);
                    dialog.show();
                } else if ("500".equals(code)) {
                    dialogs.dismiss();
                    startActivity(new Intent(MyGoldActivity.this, ApproveRedGoldActivity.class));
                } else {
                    dialogs.dismiss();
                    Common.toast(BaseApplication.getInstance().getContext(), message);
                }
                    Common.dismissLoadding();
                } catch (Exception e){
                    // A body that cannot be parsed reaches here and shows only a toast.
                    Common.toast(BaseApplication.getInstance().getContext(), "数据异常");
                }
            }
        });
    }

    /**
     * Assigned during construction but only used by the MyDialog that GoldTransfer builds, and it
     * dismisses through the dialog field that was set there.
     */
    private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Cancel reloads page 1 in replace mode. OK opens the external app, which may be the
            // download page if the app is missing.
            if (id == R.id.dialog_button_cancel) {
                mask = 1;
                currentPage = 1;
                loadData(currentPage);
                // The reload starts before the dialog closes. Its result arrives later on the main
                // thread.
                dialog.dismiss();
            } else if (id == R.id.dialog_button_ok) {
                dialog.dismiss();
                doStartApplicationWithPackageNames("com.dianTongBao.score");
            }
        }
    };

    /**
     * Distinct what-codes let goldMessageDispose route each message.
     */
    private static final int UPDATE_LIST_VIEW = 10083;
    private static final int EXIT = 101124;
    /**
     * A Handler built with no Looper argument binds to the thread that creates it; here that is
     * the thread constructing the activity.
     */
    private GoldHandler handler = new GoldHandler(this);

    /**
     * Static and holding only a weak reference, so queued messages do not keep a finished activity
     * reachable. Messages that arrive after the activity is collected are dropped.
     */
    private static class GoldHandler extends Handler {

        WeakReference<MyGoldActivity> myGoldActivityWeakReference;

        public GoldHandler(MyGoldActivity myGoldActivity) {
            this.myGoldActivityWeakReference = new WeakReference<MyGoldActivity>(myGoldActivity);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyGoldActivity myGoldActivity = myGoldActivityWeakReference.get();
            if (myGoldActivity != null) {
                myGoldActivity.goldMessageDispose(msg);
            }
        }
    }

    /**
     * For UPDATE_LIST_VIEW, msg.obj is parsed as JSON. Code "200" takes resultData.veriMode and
     * passes it to ApproveRedGoldActivity, any other code shows resultMessage, and a JSONException
     * is only printed. EXIT closes the activity.
     */
    private void goldMessageDispose(Message msg) {
        switch (msg.what) {
            case UPDATE_LIST_VIEW:
                try {
                    String resultCode = Common.getJsonValue(
                            new JSONObject(msg.obj.toString()), "resultCode");
                    String resultMessage = Common.getJsonValue(new JSONObject(
                            msg.obj.toString()), "resultMessage");

                    if ("200".equals(resultCode)) {
                        JSONObject obj2 = new JSONObject(msg.obj.toString())
                                .getJSONObject("resultData");
                        String veriMode = obj2.getString("veriMode");

                        startActivity(new Intent(this, ApproveRedGoldActivity.class)
                                .putExtra("veriMode", veriMode));

                    } else {
                        Common.toast(BaseApplication.getInstance().getContext(), resultMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case EXIT:
                finish();
                break;
        }

    }

    /**
     * Gives the handler to a worker thread, which is the route by which goldMessageDispose can
     * receive messages. With no network it only shows a toast.
     */
    private void getApproveMode() {   //请求
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread = new Voice_Codes_Thread(handler);// 开始验证请求
            thread.start();
        } else {
            Common.toast(BaseApplication.getInstance().getContext(), "未检测到可用网络");
        }
    }

    /**
     * Returns false when there is no active network; otherwise it returns whether that network is
     * available.
     */
    private boolean isOpenNetwork() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }


    /**
     * The parameter shadows the field, so the offline branch uses this.currentPage. In append mode
     * it undoes the increment from onFooterRefresh; for example, page 3 goes back to 2. In replace
     * mode it leaves page 1 as it is.
     */
    private void loadData(int currentPage) {
        if (isOpenNetwork()) {
            GoldListAsyncTask goldListAsyncTask = new GoldListAsyncTask();
            goldListAsyncTask.execute(currentPage);
        } else {
            if (mask == 2) {
                this.currentPage--;
            }
            mBinding.ptrViewGoldReward.onFooterRefreshComplete();
            mDialog.dismiss();
            toast("未检测网络,请稍后再试");
        }

    }

    /**
     * doBackground returns a GoldListEntity, an error string or null. onPostExecute handles all
     * three on the main thread.
     */
    private class GoldListAsyncTask extends AsyncTask<Integer, Void, Object> {

        @Override
        protected Object doInBackground(Integer... arg) {
            // Page 3 yields pageSize=20&pageNum=3. The params map is empty because everything is
            // in the query string.
            String url = Constant.URL + "/wpackage/getUserGolds.html?uuid=" + Common.user.getUuid() + "&pageSize=" + PAGE_SIZE + "&pageNum=" + arg[0];
            Map<Object, Object> params = new HashMap<>();

            try {
                // Waits one second before every request, including the first load.
                Thread.sleep(1000);
                // Element 0 is compared with "200" as the status and element 1 is parsed as the
                // body.
                String[] respone = HttpUtils.doGet(url, params);
                if ("200".equals(respone[0])) {//连接正常
                    Gson gson2 = new Gson();
                    return gson2.fromJson(respone[1],
                            GoldListEntity.class);
                } else {
                    // The returned string reaches onPostExecute in place of an entity.
                    return "网络连接异常";
                }
            } catch (Exception e) {
                // Network and Gson failures land here and fall through to the null return.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            try {
                //刷新 便于重用
                mBinding.ptrViewGoldReward.onHeaderRefreshComplete();
                mBinding.ptrViewGoldReward.onFooterRefreshComplete();
                // Adds the footer back if it was removed, either at start or after a short page,
                // so a pull-up is possible again. A short page below removes it again.
                if (mBinding.ptrViewGoldReward.mFooterView == null) {
                    mBinding.ptrViewGoldReward.addFooterView();
                }
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // Both an error string and null step the page back. For example, a failed pull-up
                // that requested page 2 leaves currentPage at 1, and the toast shows the string or
                // a default message.
                if (!(o instanceof GoldListEntity)) {
                    currentPage--;
                    toast(o != null ? o.toString() : "网络连接异常");
                    return;
                }
                mGoldListEntity = (GoldListEntity) o;
                if ("200".equals(mGoldListEntity.getCode())) {
                    // If getData() returns null this throws, and the catch below only prints the
                    // error, leaving the list unchanged.
                    int listSize = mGoldListEntity.getData().size();
                    if (listSize > 0 || mask == 1) {
                        // mask 1 (resume or pull-down) replaces the list and mask 2 (pull-up)
                        // appends. In replace mode the list is cleared even when the new page
                        // is empty.
                        if (mask == 1) {
                            mGoldEntityList.clear();
                        }
                    }
                    // A page with 12 items removes the footer. A page with exactly 20 keeps it, so
                    // the next pull-up may return an empty page.
                    if (listSize < PAGE_SIZE) {
                        mBinding.ptrViewGoldReward.removeFooter();
                    }
                    // Appends after the optional clear, so replace mode ends up holding exactly
                    // this page.
                    mGoldEntityList.addAll(mGoldListEntity.getData());
                    mMyGoldAdapter.notifyDataSetChanged();

                } else {
                    // A non-200 server code also steps the page back and shows the server's
                    // message.
                    currentPage--;
                    toast(mGoldListEntity.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void toast(String meg) {
        Toast.makeText(this, meg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page advances before the request. A failed load steps it back in onPostExecute.
        currentPage++;
        mask = 2;
        loadData(currentPage);
    }

    /**
     * Adds the footer back before reloading page 1 in replace mode, because an earlier short page
     * may have removed it.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        mBinding.ptrViewGoldReward.addFooterView();
        mask = 1;
        currentPage = 1;
        loadData(currentPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pull view's footer after the base class teardown.
        mBinding.ptrViewGoldReward.removeFooter();
    }


}

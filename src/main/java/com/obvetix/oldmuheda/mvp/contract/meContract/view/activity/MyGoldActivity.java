/*
 * Shows a paged list of gold vouchers for the user in Common.user's uuid, and lets the user turn
 * available vouchers into a transfer toward a separate app. onResume restarts at page 1 in refresh
 * mode, and the pull-down and pull-up listeners set currentPage and mask before calling loadData.
 * A GoldListAsyncTask then fetches one page of PAGE_SIZE rows off the main thread and merges it
 * into mGoldEntityList in onPostExecute, where mask decides whether the page replaces or extends
 * the list. The adapter's in-use callback asks the server for the available count in getJianbu,
 * which can open the bottom sheet from showDialogs, whose button posts the transfer in
 * GoldTransfer. A weakly held GoldHandler forwards thread messages to goldMessageDispose.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

import android.annotation.SuppressLint;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.muheda.basekit.ui.pullfreshview.PullToRefreshView;
import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.google.gson.Gson;
import com.obvetix.MuhedaApplication;
import com.obvetix.R;
import com.obvetix.muhedakit.util.Constant;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.model.GoldListEntity;
import com.obvetix.oldmuheda.mvp.muhedakit.adapter.MyGoldAdapter;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.mvp.muhedakit.util.HttpUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.util.HttpUtils;
import com.obvetix.oldmuheda.mvp.muhedakit.widget.dialog.MyDialog;
import com.obvetix.oldmuheda.mvp.muhedakit.widget.dialog.WaitLoadingDialog;
import com.obvetix.oldmuheda.thread.Voice_Codes_Thread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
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
 * Serves as its own listener for both pull directions of pullToRefreshLayout; initTitle attaches
 * it to the layout.
 */
public class MyGoldActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    /**
     * 标题
     */
    @ViewInject(R.id.title_text)
    private TextView titleContent;

    /**
     * 返回按钮
     */
    @ViewInject(R.id.back_lin)
    private LinearLayout finish;

    /**
     * 下拉刷新、上拉加载
     */
    @ViewInject(R.id.ptr_view_gold_reward)
    private PullToRefreshView pullToRefreshLayout;
    /**
     * 记录列表数据
     */
    @ViewInject(R.id.rv_reward_gold_reward)
    private ListView mListView;


    /**
     * 无数据显示
     */
    @ViewInject(R.id.ll_hava_no_data_reward)
    private LinearLayout havaNoData;

    /**
     * 无数据显示
     */
    @ViewInject(R.id.tv_hava_nodata_reward)
    private TextView noData;

    /**
     * 等待对话框
     */
    private WaitLoadingDialog mDialog;

    /**
     * Confirmation dialog created after a successful transfer; versionListener dismisses it
     * through this field, so the field must hold the shown instance before a button is clicked.
     */
    private MyDialog dialog;

    /**
     * 数据对象
     */
    private GoldListEntity mGoldListEntity;

    /**
     * 数据集合
     */
    private List<GoldListEntity.DataBean> mGoldEntityList = new ArrayList<>();

    /**
     * 记录适配器
     */
    private MyGoldAdapter mMyGoldAdapter;

    /**
     * 当前页
     */
    private int currentPage = 1;

    /**
     * 分页大小
     */
    private static final int PAGE_SIZE = 20;

    /**
     * *数据显示类型
     */
    private int mask; // 1-刷新 2-加载更多

    private int pageNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are injected before initTitle and initData touch them. initData creates mDialog
        // and the adapter, which the first loadData from onResume relies on, since onResume runs
        // after onCreate.
        setContentView(R.layout.activity_my_gold);
        x.view().inject(this);

        initTitle();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return, for example back from MyGoldDetailActivity or
        // the other app, so the list is reloaded from page 1 in refresh mode each time.
        mask = 1;
        currentPage = 1;
        loadData(currentPage);
    }

    /**
     * 初始化
     */
    private void initTitle() {
        pullToRefreshLayout.setOnHeaderRefreshListener(this);
        pullToRefreshLayout.setOnFooterRefreshListener(this);

        titleContent.setText("我的点券");
        finish.setVisibility(View.VISIBLE);

        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        mDialog = new WaitLoadingDialog(this);
        // Touching outside closes the loading dialog early; onPostExecute checks isShowing before
        // dismissing it.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        // The footer stays removed until a result arrives; onPostExecute adds it back when
        // mFooterView is null and removes it again when a page is short.
        pullToRefreshLayout.removeFooter();
        // The adapter wraps mGoldEntityList itself, so onPostExecute changes that list in place
        // and only notifies; the field is never reassigned.
        mMyGoldAdapter = new MyGoldAdapter(this, mGoldEntityList);
        mListView.setAdapter(mMyGoldAdapter);
        mMyGoldAdapter.setMyGoldItemClick(new MyGoldAdapter.MyGoldItemClick() {
            @Override
            public void itemClick(GoldListEntity.DataBean dataBean, String type, String status) {
                Intent intent = new Intent(MyGoldActivity.this, MyGoldDetailActivity.class);
                intent.putExtra("goldId", dataBean.getId());
                intent.putExtra("type", type);
                intent.putExtra("status", status);
                // goldNum is joined with an empty string so the extra is stored as a String,
                // whatever numeric type getGoldNum returns.
                intent.putExtra("goldnum", dataBean.getGoldNum()+"");
                startActivity(intent);
            }
        });
        mMyGoldAdapter.setMyGoldisInUser(new MyGoldAdapter.MyGoldItemClick1() {
            @Override
            public void itemClick(GoldListEntity.DataBean dataBean, String type, String status) {
              // This callback ignores the clicked row, its type and its status, and only queries
              // the user's total available count.
              getJianbu();
            }
        });

    }

    /**
     * Written from the code field of each getJianbu response and read within that same callback.
     */
    String codee;
    private String availableWpackageCount;
    /**
     * Built once when the activity object is created, so it carries the uuid Common.user held at
     * that moment, not at request time.
     */
    private String  urlljinpai = Constant.URL + "/wpackage/getAvailableWpackageCount.html?uuid="+ Common.user.getUuid();
    /**
     * 获取可用点券数量
     */
    private void getJianbu() {
        RequestParams params = new RequestParams(urlljinpai);
        HttpUtil.sendGet(MuhedaApplication.getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The shared loading indicator is dismissed before parsing, and again in the
                    // catch, so it closes on every path through onSuccess.
                    Common.dismissLoadding();
                    JSONObject object = new JSONObject(result);
                    codee = Common.getJsonValue(object, "code");
                    String message = Common.getJsonValue(object, "message");
                    if ("200".equals(codee)) {
                        String data = Common.getJsonValue(object, "data");
                        // The data value is read back as text and parsed again as its own JSON
                        // object. If availableWpackageCount is missing, the JSONException falls
                        // into the catch, which shows a toast.
                        JSONObject data1 = new JSONObject(data.toString());
                        availableWpackageCount = data1.getString("availableWpackageCount");
                        // The count is compared as text: only the exact string "0" means none;
                        // anything else opens the sheet, so "3" shows 3 in tv_zhangshu.
                        if (availableWpackageCount.equals("0")) {
                            Common.toast(MuhedaApplication.getContext(), "暂无可用点券");
                        } else {
                            showDialogs("" + availableWpackageCount);
                        }
                    } else {
                        Common.toast(MuhedaApplication.getContext(), message);
                    }
                } catch (Exception e) {
                    Common.dismissLoadding();
                    Common.toast(MuhedaApplication.getContext(), "网络连接异常");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Common.toast(MyGoldActivity.this, "连接超时");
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

    private Dialog dialogs;
    private WindowManager.LayoutParams wl;
    private TextView tv_zhangshu;
    private Button bt_quanbuduihuan;
    private TextView tv_daintongb;

    /**
     * Builds a new bottom-anchored sheet from activity_jianglia2 on each call and stores it in
     * dialogs, replacing the reference to any earlier one. The claim and close listeners read
     * dialogs only when clicked, which works because the field is assigned further down, before
     * show.
     */
    public void showDialogs(String code) {
        View views = getLayoutInflater().inflate(R.layout.activity_jianglia2, null);
        bt_quanbuduihuan = views.findViewById(R.id.bt_quanbuduihuan);
        bt_quanbuduihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
                GoldTransfer();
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

        // Text other than "0" enables the claim-all button; "0" disables it and swaps in the
        // R.mipmap.zhihuianniu background, while the count is shown in both cases.
        if (!"0".equals(code)) {
            tv_zhangshu.setText("" + code);
            bt_quanbuduihuan.setEnabled(true);
            bt_quanbuduihuan.setText("全部领取");

        } else if ("0".equals(code)) {
            tv_zhangshu.setText("" + code);
            bt_quanbuduihuan.setEnabled(false);
            bt_quanbuduihuan.setText("不可领取");
            bt_quanbuduihuan.setBackgroundResource(R.mipmap.zhihuianniu);
        }

        ImageView btn_guanbi = views.findViewById(R.id.btn_guanbi);
        btn_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();

            }
        });
        dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
        // FILL_PARENT is the older name of MATCH_PARENT with the same value, so the content spans
        // the full dialog width.
        dialogs.setContentView(views, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // The window attributes object is edited in place and then reapplied below, which moves
        // the sheet to the bottom at full width.
        wl = window.getAttributes();
        wl.x = 0;
        // 以下这两句是为了保证按钮可以水平满屏
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.FILL_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialogs.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
    }

    /**
     * 根据包名，打开指定的app
     *
     * @param packagename 包名
     */
    private void doStartApplicationWithPackageNames(String packagename) {
        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed; the
            // catch leaves packageinfo null, which selects the download branch below.
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            Common.toast(MuhedaApplication.getContext(), "请下载点通宝APP");
            // Opened with ACTION_VIEW, so the system picks the app that handles the download link.
            Uri uri = Uri.parse(Constant.scoreUrl + "/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);

        } else {

            // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageinfo.packageName);

            // 通过getPackageManager()的queryIntentActivities方法遍历
            List<ResolveInfo> resolveinfoList = getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);

            // Only the first launcher activity returned for the package is started; the order of
            // queryIntentActivities output decides which one that is.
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

    private String url4 = Constant.URL + "/wpackage/transforWpackage.html";

    /**
     * Posts the user's uuid as a body parameter; each of the three code branches dismisses
     * dialogs, and dismissing a dialog that the claim button already closed has no further effect.
     */
    private void GoldTransfer() {
        RequestParams params = new RequestParams(url4);
        params.addBodyParameter("uuid", Common.user.getUuid());
        HttpUtil.send(MuhedaApplication.getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Any exception thrown while parsing or acting on the body is caught and ignored,
                // so a malformed response shows no message.
                try {
                    Common.dismissLoadding();
                    JSONObject object = new JSONObject(result);
                    String code = Common.getJsonValue(object, "code");
                    String message = Common.getJsonValue(object, "message");
                    // On 200 the confirmation uses versionListener: OK opens the other app, and
                    // cancel reloads page 1.
                    if ("200".equals(code)) {
                        dialogs.dismiss();
                        pageNo = 1;
                        dialog = new MyDialog(MyGoldActivity.this, R.style.MyDialog,
                                "提示", "健步金牌已经兑换成为折扣券，请到点通宝APP查看", "确定", "取消", versionListener);
                        dialog.show();
                    } else if ("500".equals(code)) {
                        dialogs.dismiss();
                        startActivity(new Intent(MyGoldActivity.this, ApproveRedGoldActivity.class));
                    } else {
                        dialogs.dismiss();
                        Common.toast(MuhedaApplication.getContext(), message);
                    }
                    Common.dismissLoadding();
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Common.toast(MyGoldActivity.this, "连接超时");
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
     * Dispatches on msg.what: 101124 closes the activity, 10083 carries JSON text in msg.obj with
     * resultCode, resultMessage and resultData.veriMode, and any other value is ignored.
     */
    private void goldMessageDispose(Message msg) {
        switch (msg.what) {
            case 101124:
                finish();
                break;
            case 10083:
                try {

                    // msg.obj is turned into text and parsed again for each field read; a
                    // JSONException from any of these parses, including a missing resultData or
                    // veriMode, is only printed.
                    String resultCode = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultCode");
                    String resultMessage = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultMessage");
                    if ("200".equals(resultCode)) {
                        String veriMode = new JSONObject(msg.obj.toString()).getJSONObject("resultData").getString("veriMode");
                        startActivity(new Intent(this, ApproveRedGoldActivity.class).putExtra("veriMode", veriMode));
                    } else {
                        Common.toast(MuhedaApplication.getContext(), resultMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Created along with the activity object, on the thread that constructs it; this is the
     * Handler handed to Voice_Codes_Thread in getApproveMode.
     */
    private GoldHandler handler = new GoldHandler(this);

    /**
     * 点通宝弹窗点击事件
     */
    private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    // OK does not reload here; onResume reloads page 1 when the user comes back
                    // from the other app.
                    doStartApplicationWithPackageNames("com.dianTongBao.score");
                    break;
                case R.id.dialog_button_cancel:
                    // Cancel resets to refresh mode at page 1 so the list is rebuilt from fresh
                    // data.
                    mask = 1;
                    currentPage = 1;
                    loadData(currentPage);
                    dialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Static, and holds the activity only through a WeakReference, so a queued message does not
     * keep a finished activity reachable; once the activity has been collected, handleMessage
     * drops the message.
     */
    private static class GoldHandler extends Handler {
        WeakReference<MyGoldActivity> myGoldActivityWeakReference;

        public GoldHandler(MyGoldActivity myGoldActivity) {
            myGoldActivityWeakReference = new WeakReference<>(myGoldActivity);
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

    private void getApproveMode() {
        // Checks connectivity through NetWorkUtils, then starts a Voice_Codes_Thread with the
        // handler; anything it posts to that handler reaches goldMessageDispose.
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread = new Voice_Codes_Thread(handler);
            thread.start();
        } else {
            Common.toast(MuhedaApplication.getContext(), "未检测到可用网络");
        }

    }


    /**
     * 判断网络是否打开
     */
    private boolean isOpenNetwork() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no active network; otherwise returns that network's
        // isAvailable.
        if (connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

    /**
     * 加载数据
     *
     * @param currentPage 当前页
     */
    private void loadData(int currentPage) {
        // Each call starts its own GoldListAsyncTask for the given page. Offline, the loading
        // dialog is closed and a toast is shown, and currentPage keeps whatever value the caller
        // set, including an increment from a pull-up.
        if (isOpenNetwork()) {
            GoldListAsyncTask goldListAsyncTask = new GoldListAsyncTask();
            goldListAsyncTask.execute(currentPage);
        } else {
            mDialog.dismiss();
            toast("未检测网络,请稍后再试");
        }
    }

    @SuppressLint("ShowToast")
    private void toast(String message) {
        // Short toast on the activity context, used for network and paging failures.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Advances the page before loading, and mask 2 makes onPostExecute append instead of
        // clearing; for example, after page 1 a pull-up requests pageNum=2.
        currentPage++;
        mask = 2;
        loadData(currentPage);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Restores the footer first, because an earlier short page may have removed it; mask 1 at
        // page 1 then clears the list once rows arrive.
        pullToRefreshLayout.addFooterView();
        mask = 1;
        currentPage = 1;
        loadData(currentPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pullToRefreshLayout.removeFooter();
    }

    /**
     * 网络访问内部类
     */
    private class GoldListAsyncTask extends AsyncTask<Integer, Void, Object> {
        @Override
        protected Object doInBackground(Integer... param) {

            Object respone = null;
            // The parameter map is empty, so uuid, pageSize and pageNum all travel in the query
            // string, for example pageSize=20&pageNum=3.
            String url = Constant.URL + "/wpackage/getUserGolds.html?uuid=" + Common.user.getUuid() + "&pageSize=" + MyGoldActivity.PAGE_SIZE + "&pageNum=" + param[0];
            Map<Object, Object> params = new HashMap<>();

            try {
                // Every load waits a fixed second before the request, including the first page
                // after onResume.
                Thread.sleep(1000);
                String[] reponeData = HttpUtils.doGet(url, params);
                // reponeData[0] is compared as the HTTP status and reponeData[1] is parsed as the
                // body.
                if ("200".equals(reponeData[0])) {
                    respone = new Gson().fromJson(reponeData[1], GoldListEntity.class);
                } else {
                    // A non-200 HTTP status returns the error text. onPostExecute then steps the
                    // page back, so the next pull-up asks for the same page again.
                    respone = "网络连接异常";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return respone;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            try {
                // Both refresh indicators are completed whichever pull started the load, since the
                // task does not record which one did.
                pullToRefreshLayout.onHeaderRefreshComplete();
                pullToRefreshLayout.onFooterRefreshComplete();
                // Restores the footer that initData or a short page removed; a short page below
                // removes it again.
                if (pullToRefreshLayout.mFooterView == null) {
                    pullToRefreshLayout.addFooterView();
                }

                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }

                if (!(o instanceof GoldListEntity)) {
                    currentPage--;
                    toast("网络连接异常");
                    return;
                }
                mGoldListEntity = (GoldListEntity) o;
                // Only a GoldListEntity result reaches the list. A null or String result from
                // doInBackground steps the page back and shows a toast, and the rows already
                // shown stay as they are.
                if ("200".equals(mGoldListEntity.getCode())) { // 加载正确
                    int listSize = mGoldListEntity.getData().size();
                    // The list is cleared only in refresh mode and only when the new page has
                    // rows, so an empty page 1 leaves the old rows displayed.
                    if (listSize > 0) {
                        if (mask == 1) {
                            mGoldEntityList.clear();
                        }
                    }

                    // A page shorter than PAGE_SIZE is treated as the last one: 20 rows keep the
                    // footer for another pull-up, and 7 rows remove it.
                    if (listSize < PAGE_SIZE) {
                        pullToRefreshLayout.removeFooter();
                    }

                    // Rows are appended in both modes; in refresh mode the clear above turns this
                    // into a replacement.
                    mGoldEntityList.addAll(mGoldListEntity.getData());
                    mMyGoldAdapter.notifyDataSetChanged();
                } else {
                    // A server code other than 200 is handled like a failed request: the page
                    // steps back and the server message is shown. After a failed refresh
                    // currentPage is 0, so the next pull-up asks for page 1 again in append mode.
                    currentPage--;
                    toast(mGoldListEntity.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }
}

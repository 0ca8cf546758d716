/*
 * Shows the signed-in user's medals in a paged, pull-to-refresh list and offers a transfer action
 * from the list rows. Each load runs MedalListAsyncTask, which fetches one page with a GET request
 * and parses it with Gson. onPostExecute then replaces or appends rows depending on mask, which
 * onResume and the refresh callbacks set just before each loadData call, together with
 * currentPage. A status-0 row click posts a transfer request, and a success reply opens a dialog
 * that can launch another installed app or open its download page. MedalHandler carries messages
 * from a worker thread into medalMessageDispose, which can open the approval screen or close this
 * one.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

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
import android.view.View;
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
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.model.MedalListEntity;
import com.obvetix.oldmuheda.mvp.muhedakit.adapter.MyMedalAdapter;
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
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
*@description  我的点Activity
 */
public class MyMedalActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    /**
     * Sent as pageNum. It starts at 1, a pull-up increments it, and onResume or a pull-down resets
     * it to 1. A failed load decrements it so that the next pull-up asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * Sent as pageSize. A page holding fewer items than this is treated as the last page, and its
     * footer is removed.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Only set to true, in onPostExecute when a page is short. While it is false, onHeaderRefresh
     * re-adds the footer.
     */
    private boolean hasMoreDate;
    /**
     * Written before every loadData call and read only later in onPostExecute, so it must describe
     * the request that produced the result being handled.
     */
    private int mask;
    /**
     * The same list object is handed to the adapter. It is cleared and filled in place, then
     * notifyDataSetChanged makes the adapter pick up the changes.
     */
    private List<MedalListEntity.DataBean> mArrayList = new ArrayList<>();
    private MedalListEntity mMedalListEntity;
    @ViewInject(R.id.back_lin)
    private LinearLayout finish;
    @ViewInject(R.id.title_text)
    private TextView titleContent;
    @ViewInject(R.id.rv_reward_medal_reward)
    private ListView mListView;
    @ViewInject(R.id.ptr_view_medal_reward)
    private PullToRefreshView pullToRefreshLayout;
    @ViewInject(R.id.ll_hava_no_data_reward)
    private LinearLayout havaNoData;
    @ViewInject(R.id.tv_hava_nodata_reward)
    private TextView noData;
    private Dialog dialogs;
    private MyDialog dialog;
    /**
     * Endpoint posted to by transforWpackage, with the user's uuid as its only body parameter.
     */
    private String url2 = Constant.URL + "/gold/userGoldTransfer.html";
    /**
     * Receives the messages produced by the thread that getApproveMode starts.
     */
    private MedalHandler handler = new MedalHandler(this);
    private WaitLoadingDialog mDialog;
    private MyMedalAdapter mMyMedalAdapter;
    private android.view.WindowManager.LayoutParams wl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and the views injected before initTitle and initData run, because
        // both use the injected view fields.
        setContentView(R.layout.activity_my_medal);
        x.view().inject(this);
        initTitle();
        initData();
    }

    private void initData() {
        //1.加载数据的dialog
        mDialog = new WaitLoadingDialog(MyMedalActivity.this);
        mDialog.setCanceledOnTouchOutside(true);
        // Shown here and dismissed either by onPostExecute or by the offline branch of loadData.
        mDialog.show();
        //2.上拉和下拉加载
        pullToRefreshLayout.setOnHeaderRefreshListener(this);
        pullToRefreshLayout.setOnFooterRefreshListener(this);
        // The footer starts removed, so pull-up is unavailable until the first result arrives and
        // onPostExecute adds the footer back.
        pullToRefreshLayout.removeFooter();
        //3.自定义adapter
        mMyMedalAdapter = new MyMedalAdapter(this, mArrayList);
        mListView.setAdapter(mMyMedalAdapter);
        //4.点击item
        mMyMedalAdapter.setMyMedalItemClick(new MyMedalAdapter.MyMedalItemClick() {
            @Override
            public void itemClick(MedalListEntity.DataBean data, String status, String sumScoreMoney) {
                Intent intent = new Intent(MyMedalActivity.this, MyMedalDetailActivity.class);
                intent.putExtra("medalId", data.getId());
                startActivity(intent);

            }
        });
        //5.点击item1
        mMyMedalAdapter.setMyGoldisInUserClick1(new MyMedalAdapter.MyMedalisInUserClick1() {
            @Override
            public void itemClick(MedalListEntity.DataBean bean, String equipedPering, String status) {
                // Only a row with status 0 sends the transfer request; clicks on rows with any
                // other status do nothing here.
                if (bean.getStatus() == 0) {
                    transforWpackage();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the foreground, including right after onCreate. Each time
        // it reloads page 1 in replace mode, so the list refreshes after coming back from the
        // detail screen or the other app.
        mask = 1;
        currentPage = 1;
        loadData(currentPage);

    }

    private void transforWpackage() {
        // The server's code field chooses the outcome. "200" shows a dialog with the returned
        // message, "500" opens the approval screen, and any other code shows the message as a
        // toast. A body that cannot be parsed shows a generic network error.
        RequestParams params = new RequestParams(url2);
        params.addBodyParameter("uuid", Common.user.getUuid());
        HttpUtil.send(MyMedalActivity.this, params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                Common.toast(MyMedalActivity.this, "连接超时");
                Common.dismissLoadding();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                // 解析json对象
                try {
                    Common.dismissLoadding();
                    JSONObject newTrem;
                    newTrem = new JSONObject(result);
                    String code = Common.getJsonValue(newTrem, "code");
                    String message = Common.getJsonValue(newTrem, "message");


                    // The code is compared as a string, so a missing field matches neither branch
                    // and falls through to the toast.
                    if ("200".equals(code)) {

                        dialog = new MyDialog(MyMedalActivity.this, R.style.MyDialog,
                                "提示", message, "去查看", "取消", versionListener);
                        dialog.show();

                    } else if ("500".equals(code)) {
                        startActivity(new Intent(MyMedalActivity.this, ApproveRedGoldActivity.class));
                    } else {
                        Common.toast(MuhedaApplication.getContext(), message);
                    }
                    Common.dismissLoadding();
                } catch (Exception e) {
                    e.printStackTrace();
                    Common.toast(MuhedaApplication.getContext(), "网络连接异常");
                }

            }

        });
    }


    /*
    * 对认证方式进行处理
    * */
    private void medalMessageDispose(Message msg) {
        // Handles only what values 10083 (the verification-mode reply) and 101124 (close this
        // screen); any other value is ignored.
        switch (msg.what) {
            case 10083:
                try {
                    // msg.obj is turned into a string and parsed again for each field it reads.
                    String resultCode = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultCode");
                    String resultMessage = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultMessage");
                    if ("200".equals(resultCode)) {
                        // If resultData or veriMode is missing, a JSONException is thrown, printed
                        // and otherwise swallowed, and nothing opens.
                        String veriMode = new JSONObject(msg.obj.toString()).getJSONObject("resultData").getString("veriMode");
                        startActivity(new Intent(MyMedalActivity.this, ApproveRedGoldActivity.class).putExtra("veriMode", veriMode));

                    } else {
                        Common.toast(MuhedaApplication.getContext(), resultMessage);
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

    /*
    * 获取认证方式
    * */
    private void getApproveMode() {
        // When a network is present, a worker thread is started with this activity's handler, and
        // its reply comes back through MedalHandler to medalMessageDispose.
        if (NetWorkUtils.isNetworkConnected(MyMedalActivity.this)) {
            Voice_Codes_Thread codeThread = new Voice_Codes_Thread(handler);
            codeThread.start();
        } else {
            Common.toast(MuhedaApplication.getContext(), "未检测到可用网络");
        }

    }

    /**
     * Button listener for the dialog that transforWpackage opens after a successful transfer.
     */
    private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_button_cancel:
                    // Cancel resets currentPage and mask and reloads page 1, replacing the list.
                    mask = 1;
                    currentPage = 1;
                    loadData(currentPage);
                    dialog.dismiss();
                    break;
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    // The OK path closes the dialog first and then hands off to a fixed external
                    // package.
                    doStartApplicationWithPackageNames("com.dianTongBao.score");
                    break;
            }
        }
    };

    private void doStartApplicationWithPackageNames(String packagename) {
        PackageInfo packageinfo = null;
        try {
            // Asks whether the package is installed. NameNotFoundException leaves packageinfo
            // null, which selects the download branch below.
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            Common.toast(MuhedaApplication.getContext(), "请下载点通宝APP");
            // The download page is opened with ACTION_VIEW, so the system picks the app that
            // handles the URL.
            Uri uri = Uri.parse(Constant.scoreUrl + "/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } else {
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageinfo.packageName);
            // Lists the launcher activities that belong to the installed package and starts the
            // first one with an explicit component.
            List<ResolveInfo> resolveinfoList = getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);
            ResolveInfo resolveinfo = resolveinfoList.iterator().next();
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

    /*
    * 加载数据
    * */
    private void loadData(int currentPage) {
        // When offline, the loading dialog is dismissed and no task is started, so the list keeps
        // its current rows.
        if (isOpenNetwork()) {
            MedalListAsyncTask medalListAsyncTask = new MedalListAsyncTask();
            medalListAsyncTask.execute(currentPage);
        } else {
            mDialog.dismiss();
            toast("未检测网络,请稍后再试");
        }
    }

    /**
     * 判断网络是否可用
     */
    private boolean isOpenNetwork() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, which gives false; otherwise the network's
        // own availability flag is returned.
        return connManager.getActiveNetworkInfo() != null ? connManager.getActiveNetworkInfo().isAvailable() : false;
    }

    private void toast(String message) {
        Toast.makeText(MyMedalActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * doInBackground returns a MedalListEntity on HTTP 200, an error message String on any other
     * status, and null on an exception. onPostExecute branches on the runtime type of this result.
     */
    private class MedalListAsyncTask extends AsyncTask<Integer, Void, Object> {

        @Override
        protected Object doInBackground(Integer... integers) {
            Object object = null;
            // The query is built by concatenation; for example, page 3 gives
            // pageSize=20&pageNum=3. The params map passed below stays empty.
            String url = Constant.URL + "/gold/getUserMedals.html?uuid=" + Common.user.getUuid()
                    + "&pageSize=" + PAGE_SIZE + "&pageNum=" + integers[0];
            Map<Object, Object> params = new HashMap<>();
            try {
                // As used here, element 0 holds the HTTP status and element 1 the response body.
                String[] respone = HttpUtils.doGet(url, params);
                if ("200".equals(respone[0])) {
                    object = new Gson().fromJson(respone[1], MedalListEntity.class);
                } else {
                    // A non-200 HTTP status rolls back the page that onFooterRefresh advanced, so
                    // the next pull-up asks for the same page again. If an exception is thrown
                    // instead, the object stays null and currentPage is rolled back as well.
                    currentPage--;
                    object = "网络连接异常";
                }
            } catch (Exception e) {
                e.printStackTrace();
                currentPage--;
            }
            return object;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Both indicators are stopped whichever gesture started the load, so neither spinner
            // is left running.
            pullToRefreshLayout.onHeaderRefreshComplete();
            pullToRefreshLayout.onFooterRefreshComplete();
            // Re-adds the footer if an earlier short page removed it, so pull-up works again after
            // a refresh. The short-page check below can remove it again.
            if (pullToRefreshLayout.mFooterView == null) {
                pullToRefreshLayout.addFooterView();
            }
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // 请求失败时返回的是错误提示或null
            if (!(o instanceof MedalListEntity)) {
                if (o instanceof String) {
                    toast((String) o);
                }
                return;
            }
            mMedalListEntity = (MedalListEntity) o;
            // This is the application-level code inside the body, separate from the HTTP status
            // checked in doInBackground.
            if ("200".equals(mMedalListEntity.getCode())) {
                int listSize = mMedalListEntity.getData().size();
                // mask 1 (onResume or pull-down) means this result replaces the list, and mask 2
                // (pull-up) means it is appended. The list is cleared whenever mask is 1, so an
                // empty first page empties the list.
                if (mask == 1) {
                    mArrayList.clear();
                }
                // Example: a page of 7 items is below 20, so the footer is removed. A page of
                // exactly 20 keeps the footer, so the next pull-up may return 0 items and only
                // then remove it.
                if (listSize < PAGE_SIZE) {
                    hasMoreDate = true;
                    pullToRefreshLayout.onHeaderRefreshComplete();
                    pullToRefreshLayout.removeFooter();
                }
                mArrayList.addAll(mMedalListEntity.getData());
                mMyMedalAdapter.notifyDataSetChanged();
            } else {
                // A body-level failure also rolls the page back, so a retry asks for the same page
                // again.
                currentPage--;
                toast(mMedalListEntity.getMessage());
            }

        }
    }

    private void initTitle() {
        titleContent.setText("我的点");
        // The back row is hidden by default in the shared title layout, so it is made visible here
        // and simply closes this screen.
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page is advanced before the request is sent, and any failure path decrements it
        // again.
        currentPage++;
        mask = 2;
        loadData(currentPage);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Re-adds the footer only while no short page has been seen.
        if (!hasMoreDate) {
            pullToRefreshLayout.addFooterView();
        }
        currentPage = 1;
        mask = 1;
        loadData(currentPage);
    }

    /**
     * The handler is static and holds the activity only weakly, so messages still queued do not
     * keep a closed activity alive. Messages that arrive after the activity has been collected are
     * dropped.
     */
    private static class MedalHandler extends Handler {
        WeakReference<MyMedalActivity> myMedalActivityWeakReference;

        public MedalHandler(MyMedalActivity myMedalActivity) {
            myMedalActivityWeakReference = new WeakReference<MyMedalActivity>(myMedalActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The null check covers the case where the activity has already been collected.
            super.handleMessage(msg);
            MyMedalActivity myMedalActivity = myMedalActivityWeakReference.get();
            if (myMedalActivity != null) {
                myMedalActivity.medalMessageDispose(msg);
            }
        }
    }
}

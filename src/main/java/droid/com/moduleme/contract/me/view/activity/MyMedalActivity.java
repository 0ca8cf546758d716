/*
 * Shows the signed-in user's medals as a paged list in a pull-to-refresh view, fetched by a
 * background task from a server endpoint keyed by the user's uuid. Each resume, header pull or
 * dialog cancel reloads page 1, and a non-empty reply replaces the list; each footer pull asks for
 * the next page and appends it. The fields currentPage and mask are shared between the refresh
 * callbacks, loadData and onPostExecute: mask 1 marks a page-1 reload and mask 2 a next-page load,
 * so a failed next-page load can roll currentPage back. Tapping a medal opens its detail screen,
 * and a second adapter click posts a transfer request whose reply may open a dialog.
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
import android.view.View;
import android.view.WindowManager;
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
import droid.com.moduleme.contract.me.model.MedalListEntity;
import droid.com.moduleme.databinding.ActivityMyMedalBinding;
import droid.com.moduleme.oldmuheda.mvp.muhedakit.adapter.MyMedalAdapter;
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
 * The activity is both header and footer listener for the pull-to-refresh view, but initData
 * registers only the footer listener.
 */
public class MyMedalActivity extends BaseDBActivity<ActivityMyMedalBinding> implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener {
    /**
     * Sent as pageSize and compared with each returned list's size; a page with fewer items than
     * this is treated as the last one.
     */
    private static final int PAGE_SIZE=20;
    /**
     * One-based page number sent as pageNum; it is incremented before a footer load and
     * decremented again if that load fails.
     */
    private int currentPage=1;
    /**
     * Set to true when a returned page is shorter than PAGE_SIZE; a header pull re-adds the footer
     * only while it is still false.
     */
    private boolean hasMoreDate;
    private MedalListEntity mMedalListEntity;
    /**
     * Handed to the adapter at construction and only ever cleared or appended to, never
     * reassigned, before notifyDataSetChanged is called.
     */
    private List<MedalListEntity.DataBean> mArrayList=new ArrayList<>();
    private WaitLoadingDialog mDialog;
    private MyMedalAdapter mMyMedalAdapter;
    /**
     * 1 for a page-1 reload, 2 for a next-page load; failure paths read it to decide whether to
     * undo the page increment, and onPostExecute reads it to decide whether to clear old items.
     */
    private int mask;
    private MyDialog dialog;
    private WindowManager.LayoutParams wl;
    private String url2 = Constant.URL+"/gold/userGoldTransfer.html";
    private Dialog dialogs;
    /**
     * Created during construction, so its messages are handled on the thread that built the
     * activity; getApproveMode passes it to a background thread.
     */
    private MedalHandler handler=new MedalHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_medal;
    }

    @Override
    protected void initView() {
        initTitle();
        initData();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void replaceLoad() {

    }

    /**
     * Loading itself is not started here but in onResume; the loading dialog shown here is
     * dismissed by onPostExecute or by the offline branch of loadData.
     */
    private void initData() {
        mDialog=new WaitLoadingDialog(this);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        mBinding.ptrViewMedalReward.setOnFooterRefreshListener(this);
        // The footer stays removed until a load finishes; onPostExecute re-adds it if it is
        // missing.
        mBinding.ptrViewMedalReward.removeFooter();
        mMyMedalAdapter = new MyMedalAdapter(this,mArrayList);
        mBinding.rvRewardMedalReward.setAdapter(mMyMedalAdapter);
        mMyMedalAdapter.setMyMedalItemClick(new MyMedalAdapter.MyMedalItemClick() {
            @Override
            public void itemClick(MedalListEntity.DataBean dataBean, String gold, String status) {
                Intent intent=new Intent(MyMedalActivity.this,MyMedalDetailActivity.class);
                intent.putExtra("medalId",dataBean.getId());
                startActivity(intent);

            }
        });
        mMyMedalAdapter.setMyGoldisInUserClick1(new MyMedalAdapter.MyMedalisInUserClick1() {
            @Override
            public void itemClick(MedalListEntity.DataBean dataBean, String gold, String status) {
                // Only a medal whose status is 0 sends the transfer request; taps on other
                // statuses do nothing.
                if (dataBean.getStatus()==0) {
                    transforWpackage();
                }
            }
        });

    }

    /**
     * Runs on first display and whenever the user returns from the detail or approval screens, so
     * the list is reloaded from page 1 each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mask = 1;
        currentPage = 1;
        loadData(currentPage);
    }

    /**
     * Posts the user's uuid to the transfer endpoint. The reply's code picks the outcome: "200"
     * opens a dialog showing the server message, with its buttons handled by versionListener;
     * "500" opens the real-name approval screen; any other code is toasted. A parse failure in the
     * success path is caught and toasted as a network error.
     */
    private void transforWpackage() {
        RequestParams params = new RequestParams(url2);
        params.addBodyParameter("uuid", Common.user.getUuid());
        HttpUtil.send(this, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    Common.dismissLoadding();
                    JSONObject object = new JSONObject(s);
                    String code = Common.getJsonValue(object, "code");
                    String message = Common.getJsonValue(object, "message");
                    if ("200".equals(code)) {
                        dialog = new MyDialog(MyMedalActivity.this, R.style.MyDialog, "提示", message, "去查看", "取消",
                                MyMedalActivity.this.versionListener);
                        dialog.show();
                    } else if ("500".equals(code)) {//跳转至实名人脸识别
                        startActivity(new Intent(MyMedalActivity.this,ApproveRedGoldActivity.class));

                    } else {
                        Common.toast(BaseApplication.getContext(), message);
                    }
                    Common.dismissLoadding();
                } catch (Exception e) {
                    e.printStackTrace();
                    Common.toast(BaseApplication.getContext(), "网络连接异常");
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Common.toast(MyMedalActivity.this, "连接超时");
                Common.dismissLoadding();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
            }
        });

    }
    /**
     * Message 10083 carries a JSON string in obj: resultCode "200" opens the approval screen with
     * resultData.veriMode as an extra, and any other code toasts resultMessage. Message 101124
     * closes the activity. Other codes are ignored.
     */
    private void medalMessageDispose(Message msg) {
        switch (msg.what){
            case 10083:
                try {
                    String resultCode=Common.getJsonValue(new JSONObject(msg.obj.toString()),"resultCode");
                    String resultMessage=Common.getJsonValue(new JSONObject(msg.obj.toString()),"resultMessage");
                    if ("200".equals(resultCode)){
                        // A missing resultData or veriMode throws JSONException, which is only
                        // logged, so no screen is opened.
                        String veriMode=new JSONObject(msg.obj.toString()).getJSONObject("resultData").getString("veriMode");
                        startActivity(new Intent(this,ApproveRedGoldActivity.class).putExtra("veriMode",veriMode));
                    }else {
                        Common.toast(BaseApplication.getContext(),resultMessage);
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


    /**
     * The thread is started only when NetWorkUtils reports a connection; otherwise the user gets a
     * no-network toast and nothing runs.
     */
    private void getApproveMode() {
        if ( NetWorkUtils.isNetworkConnected(this)) {
            Thread thread =new Voice_Codes_Thread(handler);
            thread.start();
        }else {
            Common.toast(BaseApplication.getContext(), "未检测到可用网络");
        }

    }
    /**
     * If the package is not installed, getPackageInfo throws and packageinfo stays null, so the
     * user is sent to a download page in the browser instead. Otherwise the package's launcher
     * activities are queried, and the first one found is started.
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
            Uri uri = Uri.parse(Constant.scoreUrl+"/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
            return;
        }

        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);
        List<ResolveInfo> resolveinfoList = getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        // An installed package with no launcher activity gives an empty list, so nothing is
        // started and no message is shown.
        ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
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
    /**
     * Cancel reloads page 1 as a fresh list before dismissing; OK dismisses and tries to launch
     * the package named in the call.
     */
    private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.dialog_button_cancel) {
                mask = 1;
                currentPage = 1;
                loadData(currentPage);
                dialog.dismiss();
            } else if (id == R.id.dialog_button_ok) {
                dialog.dismiss();
                doStartApplicationWithPackageNames("com.dianTongBao.score");
            }
        }
    };
    /**
     * The parameter shadows the field, so the offline branch must write this.currentPage. For
     * example, a footer pull raises the page from 2 to 3; if the device is offline, mask 2 sets it
     * back to 2, so the next pull asks for page 3 again.
     */
    private void loadData(int currentPage) {
        if (isOpenNetwork()){
            MedalListAsyncTask task = new MedalListAsyncTask();
            task.execute(currentPage);
        }else {
            if (mask == 2) {
                this.currentPage--;
            }
            mBinding.ptrViewMedalReward.onFooterRefreshComplete();
            mDialog.dismiss();
            toast("未检测网络,请稍后再试");
        }


    }


    /**
     * A null active network means no connection, so this returns false without calling
     * isAvailable.
     */
    private boolean isOpenNetwork() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable();
        }

        return false;

    }
    private void toast(String msg) {
        Toast.makeText(this, msg,Toast.LENGTH_SHORT).show();
    }


    private void initTitle() {
        setTitle("我的点");
        setLeftBack();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The increment comes before the load; each failure path that sees mask 2 undoes it.
        currentPage += 1;
        mask = 2;
        loadData(currentPage);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (!hasMoreDate) {
            mBinding.ptrViewMedalReward.addFooterView();
        }
        // Resets paging so the reply replaces the list instead of appending to it.
        currentPage = 1;
        mask=1;
        loadData(currentPage);
    }

    /**
     * A non-static inner class so that onPostExecute can update the activity's fields and views on
     * the main thread. doInBackground returns either a parsed MedalListEntity or an error string.
     */
    private class MedalListAsyncTask  extends AsyncTask<Integer,Void,Object>{

        @Override
        protected Object doInBackground(Integer... integers) {
            // All query values, including the page taken from execute(), are placed in the URL, so
            // the params map passed with it stays empty.
            String url = Constant.URL + "/gold/getUserMedals.html?uuid=" + Common.user.getUuid() + "&pageSize=" + PAGE_SIZE+"&pageNum="+integers[0];
            Map<Object, Object> params = new HashMap<>();
            Object result = null;
            String[] respone;
            try {
                respone = HttpUtils.doGet(url, params);
                // Index 0 of the returned array is compared with the HTTP status and index 1 is
                // parsed as the JSON body.
                if ("200".equals(respone[0])) {
                    result= new Gson().fromJson(respone[1],MedalListEntity.class);
                } else {
                    // A non-200 HTTP status yields an error message; the page increment is undone
                    // in onPostExecute on the main thread.
                    result="网络连接异常";
                }
            } catch (Exception e) {
                e.printStackTrace();
                result="网络连接异常";
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Both refresh indicators are stopped whatever started the load, because the task does
            // not record which pull triggered it.
            mBinding.ptrViewMedalReward.onHeaderRefreshComplete();
            mBinding.ptrViewMedalReward.onFooterRefreshComplete();
            if (mBinding.ptrViewMedalReward.mFooterView == null) {
                mBinding.ptrViewMedalReward.addFooterView();
            }

            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // A failed request yields an error message or null instead of an entity
            if (!(o instanceof MedalListEntity)) {
                // Only a next-page load rolls the page back; a page-1 load keeps currentPage at 1.
                if (mask == 2) {
                    currentPage--;
                }
                if (o instanceof String) {
                    toast((String) o);
                }
                return;
            }
            mMedalListEntity= (MedalListEntity) o;
            // Beyond the HTTP status, the body's own code must be "200" before the data is used.
            if ("200".equals(mMedalListEntity.getCode())) {
                int listSize = mMedalListEntity.getData().size();
                // An empty page-1 reply leaves the previous items on screen.
                if (listSize > 0 && mask == 1) { //防止下拉就刷新历史数据

                    mArrayList.clear();
                }

                // With 45 medals, pages 1 and 2 return 20 items each and page 3 returns 5; since 5
                // < 20, the footer is removed and no further page can be pulled. With exactly 40
                // medals, the empty page 3 triggers the same branch.
                if (listSize < PAGE_SIZE) {
                    hasMoreDate = true;
                    mBinding.ptrViewMedalReward.onHeaderRefreshComplete();
                    mBinding.ptrViewMedalReward.removeFooter();
                }
                mArrayList.addAll(mMedalListEntity.getData());
                mMyMedalAdapter.notifyDataSetChanged();
            } else {
                currentPage--;
                toast(mMedalListEntity.getMessage());
            }
        }
    }

    /**
     * Static, holding the activity only weakly, so a pending message does not keep a destroyed
     * activity reachable; messages that arrive after it has been collected are dropped.
     */
    private static class MedalHandler extends Handler{
        WeakReference<MyMedalActivity> myMedalActivityWeakReference;

        public MedalHandler(MyMedalActivity myMedalActivity) {
            super();
            myMedalActivityWeakReference = new WeakReference<>(myMedalActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyMedalActivity myMedalActivity = myMedalActivityWeakReference.get();
            if (myMedalActivity != null) {
                myMedalActivity.medalMessageDispose(msg);
            }
        }
    }
}

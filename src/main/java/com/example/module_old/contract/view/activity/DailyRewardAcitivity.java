/*
 * Shows the monthly reward entries for the relatedId passed in the intent and offers a button that
 * places a support call. Each onResume clears mList and starts a DataAsyncTask that shows a
 * waiting dialog, fetches and parses the reward details in the background and, on the UI thread,
 * switches between the data and empty layouts. The call button checks for a SIM card, asks for
 * CALL_PHONE at runtime on API 23 and later, and then shows a confirmation MyDialog whose OK
 * button dials with ACTION_CALL. onDestroy cancels the latest task and closes the waiting dialog.
 */
package com.example.module_old.contract.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.libbase.util.Dialog.MyDialog;
import com.example.libbase.util.Dialog.WaitLoadingDialog;
import com.example.libbase.util.PhoneUtils;
import com.example.module_old.R;
import com.example.module_old.adapter.DailyRewardAdapter;
import com.example.module_old.base.BaseActivity;
import com.example.module_old.contract.model.DailyRewardInfo;
import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Constant;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyRewardAcitivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private TextView titleContent;
    private LinearLayout goBack;
    private ImageView titleBack;
    private DailyRewardAdapter mAdapter;
    private WaitLoadingDialog mDialog;
    private MyDialog mMyDialog;
    /**
     * Backing list of mAdapter; it is cleared in onResume and appended to in onPostExecute, never
     * reassigned.
     */
    private List<DailyRewardInfo.DataBean.DrivingScoreLogsListBean> mList = new ArrayList<>();

    private String relatedId;
    private LinearLayout hasData;
    private LinearLayout hasNoData;
    private Button callPhone;
    /**
     * Only the most recent task is kept, since onResume starts a new one each time and onDestroy
     * cancels just this one.
     */
    private DataAsyncTask mDataAsyncTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_reward);
        initView();
        relatedId = getIntent().getStringExtra("relatedId");
        // initData uses the views found by initView and creates mDialog, which onResume's task
        // shows in onPreExecute, so this order is needed.
        initData();
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recy_daily_reward_datas);
        titleContent = (TextView) findViewById(R.id.title_text);
        goBack = (LinearLayout) findViewById(R.id.back_lin);
        titleBack = (ImageView) findViewById(R.id.iv_title_bar);
        hasData = (LinearLayout) findViewById(R.id.ll_reward_have_data);
        hasNoData = (LinearLayout) findViewById(R.id.ll_have_no_data);
        callPhone = (Button) findViewById(R.id.bt_tianjiashebei);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // onPostExecute appends, so clearing here keeps a return to the screen from showing each
        // entry twice.
        if (mList != null) {
            mList.clear();
        }
        loadData();
    }

    private void loadData() {
        mDataAsyncTask = new DataAsyncTask();
        mDataAsyncTask.execute(relatedId);
    }

    @Override
    protected void onDestroy() {
        if (mDataAsyncTask != null) {
            mDataAsyncTask.cancel(true);
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    private void initData() {
        titleBack.setVisibility(View.GONE);
        titleContent.setText("每月奖励");
        goBack.setVisibility(View.VISIBLE);
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        callPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PhoneUtils.isSimCardReady()) {
                    // From API 23, CALL_PHONE is checked first. If it has to be requested,
                    // the dialog opens from onRequestPermissionsResult instead.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        initPerssion();

                    } else {
                        makeCall();
                    }
                } else {
                    Toast.makeText(DailyRewardAcitivity.this, "未检测到Sim卡", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mDialog = new WaitLoadingDialog(this);
        mDialog.setCanceledOnTouchOutside(true);
        mAdapter = new DailyRewardAdapter(this, mList);
        // This layout manager turns off the RecyclerView's own vertical scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * This request code ties requestPermissions to the matching case in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_READ_PHONE_STATE_DAYILY = 146;

    private void initPerssion() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE);
        // If the permission is already granted the dialog opens at once; otherwise the system
        // prompt appears and the dialog opens only if the user grants it.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_READ_PHONE_STATE_DAYILY);
        } else {
            makeCall();
        }
    }

    private void makeCall() {
        mMyDialog = new MyDialog(this, R.style.MyDialog, "提示", "4000-000-000", "拨打", "取消", versionListener);
        mMyDialog.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE_DAYILY:
                // An empty result array, as when the request is interrupted, or a denial leaves
                // the dialog closed and shows no message.
                if (grantResults.length > 0) {   // result为空
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        makeCall();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * One listener serves both dialog buttons, told apart by view id; OK closes the dialog and
     * dials with ACTION_CALL, which places the call directly and so depends on CALL_PHONE having
     * been granted first.
     */
    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.dialog_button_cancel) {
                mMyDialog.dismiss();
            } else if (id == R.id.dialog_button_ok) {
                mMyDialog.dismiss();
                final String number = "4000-000-000";
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                startActivity(intent);
            }
        }
    };

    private class DataAsyncTask extends AsyncTask<String, Void, Object> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The waiting dialog opens before the background work starts and is closed in
            // onPostExecute or, if the activity ends first, in onDestroy.
            mDialog.show();
        }

        @Override
        protected Object doInBackground(String... strings) {
            Object obj = null;
            String url = Constant.URL + "/app/api/score/getPointMaintainValueUnfreezeDetails." +
                    "html?relatedId=" + strings[0];
            Map<Object, Object> params = new HashMap<>();

            try {
                // Every load, including the one on each resume, waits one second before sending
                // the request.
                Thread.sleep(1000);
                String[] respone = HttpUtils.doGet(url, params);

                // A non-"200" HTTP status returns a message string, while an exception leaves obj
                // null. In onPostExecute the string becomes a toast and null falls through to the
                // empty layout.
                if ("200".equals(respone[0])) {
                    DailyRewardInfo datas = new Gson().fromJson(respone[1], DailyRewardInfo.class);
                    obj = datas;
                } else {
                    obj = "网络连接异常";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return obj;


        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            if (o instanceof String) {
                Toast.makeText(DailyRewardAcitivity.this, o.toString(), Toast.LENGTH_SHORT).show();
            } else {
                DailyRewardInfo datas = null;
                datas = (DailyRewardInfo) o;
                // A null result, a code other than "200" or a null data field each show the empty
                // layout; only a successful result with data appends its log entries and shows the
                // list.
                if (datas != null && "200".equals(datas.getCode())) {
                    if (datas.getData() != null) {
                        hasData.setVisibility(View.VISIBLE);
                        hasNoData.setVisibility(View.GONE);
                        mList.addAll(datas.getData().getDrivingScoreLogsList());
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    } else {
                        hasData.setVisibility(View.GONE);
                        hasNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    hasData.setVisibility(View.GONE);
                    hasNoData.setVisibility(View.VISIBLE);
                }
            }

        }
    }

}

/*
 * Shows a paged list of score log entries with two summary totals, loading each page on a
 * background GetIElogThread that reports back through a Handler. initData starts a request for the
 * current pageNo and pageSize. The thread's result arrives as message 10111 (success, JSON text)
 * or 10112 (failure, a message string), and ScoreProduceHandler forwards it to
 * scoreProduceMessageDispose on the main thread. Page 1 replaces the list and builds a fresh
 * adapter, while later pages append to the shared list and notify the existing adapter. The
 * load-more listener and onActivityResult both set pageNo, so it must be right before initData
 * runs.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.libbase.base.BaseActivity;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.muheda.module_basekit.util.Common;
import com.google.gson.Gson;

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.model.ScoreProduceEntity;
import droid.com.moduleme.oldmuheda.mvp.muhedakit.adapter.ScoreProduceAdapter;
import droid.com.moduleme.oldmuheda.thread.GetIElogThread;
import com.example.module_old.contract.view.LoadMoreListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分产生记录
 */
public class ScoreProduceRecordActivity extends BaseActivity {

    private LinearLayout back_lin;
    private TextView right_text, title_text;
    private LoadMoreListView listView;
    /**
     * 1-based page number sent with each request. When a result arrives, a value of 1 means it
     * replaces the list and any other value means it is appended.
     */
    private int pageNo = 1;
    /**
     * Rows requested per page; it goes to the thread as a string.
     */
    private int pageSize = 12;
    /**
     * Backing list handed to the adapter. It is cleared and refilled on page 1 and only grown
     * afterwards, so each adapter built here works on this same instance.
     */
    private List<ScoreProduceEntity> list=new ArrayList<>();
    private ScoreProduceAdapter adapter;
    private LinearLayout no_data;
    /**
     * Entry count of the latest page, read right after it is set to detect an empty first page.
     */
    private int returnDataSize;
    private TextView produce_count,transfer_count;

    /**
     * Created during field initialization, so it binds to the Looper of the thread that constructs
     * the activity; it holds the activity only weakly.
     */
    private ScoreProduceHandler handler = new ScoreProduceHandler(this);

    private void scoreProduceMessageDispose(Message msg) {
        switch (msg.what) {
            case 10111://获得积分产生&赠送
                Common.dismissLoadding();
                no_data.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                List<ScoreProduceEntity> newList=new ArrayList<>();
                try {
                    // The payload is parsed from msg.obj's string form: logMap holds the array of
                    // entries and sumMap holds the two totals I_SUM and E_SUM.
                    JSONObject json = new JSONObject(msg.obj.toString());
                    JSONArray scoreLogs = new JSONArray(Common.getJsonValue(json, "logMap"));
                    for (int i = 0; i < scoreLogs.length(); i++) {
                        Gson imageConfigGson = new Gson();
                        ScoreProduceEntity scoreProductEntity = new ScoreProduceEntity();
                        // Each array element is read back as a JSON string and mapped by Gson onto
                        // ScoreProduceEntity.
                        scoreProductEntity = imageConfigGson.fromJson(scoreLogs.getString(i).toString(), ScoreProduceEntity.class);
                        newList.add(scoreProductEntity);
                    }
                    // sumMap is parsed again for each label, and both totals come from the same
                    // response object.
                    produce_count.setText("积分产生记录:"+Common.getJsonValue(new JSONObject(Common.getJsonValue(json, "sumMap")),"I_SUM"));
                    transfer_count.setText("积分转移记录:"+Common.getJsonValue(new JSONObject(Common.getJsonValue(json, "sumMap")),"E_SUM"));
                    returnDataSize = newList.size();
                    if (1 == pageNo) {
                        if (returnDataSize == 0) {
                            no_data.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            // An empty first page shows the no-data view and leaves the switch
                            // without touching the adapter, the list or the footer.
                            break;
                        }
                        // Page 1 adds the footer and binds a new adapter over the refilled shared
                        // list.
                        listView.setFootViewAdd();
                        list.clear();
                        list.addAll(newList);
                        adapter = new ScoreProduceAdapter(ScoreProduceRecordActivity.this, list);
                        listView.setAdapter(adapter);
                        listView.onLoadMoreComplete();
                    } else {
                        // Later pages append to the shared list and refresh the adapter already
                        // bound to it.
                        list.addAll(newList);
                        adapter.notifyDataSetChanged();
                        listView.onLoadMoreComplete();
                    }
                } catch (JSONException e) {
                    // A malformed response is handled like 10112: the footer goes and a toast
                    // shows.
                    e.printStackTrace();
                    listView.setFootViewRemove();
                    Common.toast(this, "数据解析失败");
                }
                break;
            // Failure path: the loading dialog is closed, the footer is removed and the thread's
            // message is shown as a toast.
            case 10112:
                Common.dismissLoadding();
                listView.setFootViewRemove();
                Common.toast(this,msg.obj.toString());
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_produce_record);
        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("积分记录");
        right_text = (TextView) findViewById(R.id.right_text);
        right_text.setVisibility(View.VISIBLE);
        no_data = (LinearLayout) findViewById(R.id.no_data);
        back_lin.setOnClickListener(onclick);
        right_text.setOnClickListener(onclick);
        listView = (LoadMoreListView) findViewById(R.id.list);
        produce_count = (TextView) findViewById(R.id.produce_count);
        transfer_count = (TextView) findViewById(R.id.transfer_count);
        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is advanced before the request, and only when a network is available, so
                // an offline load-more asks for the same page again. The handler reads it to choose
                // between replacing the list and appending to it.
                if (NetWorkUtils.isNetworkConnected(ScoreProduceRecordActivity.this)) {
                    pageNo = pageNo + 1;
                }
                initData();
            }
        });
        // The first page is requested as soon as the views are bound.
        initData();
    }


    public void initData() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            // Page size and page number go to the thread as strings, and the thread posts its
            // result to handler.
            Thread thread = new GetIElogThread(handler, "" + pageSize, "" + pageNo);
            // Only page 1 shows the loading dialog, which is tied to this thread; load-more
            // requests run without it.
            if (pageNo == 1) {
                Common.showLoadding(ScoreProduceRecordActivity.this, thread);
            }
            thread.start();
        } else {
            Common.toast(this,"未检测到可用网络");
        }
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.back_lin) { // 返回键
                finish();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A refresh happens only when the returned intent has no isback extra and the request code
        // is 0. pageNo returns to 1 so the reply replaces the list instead of appending to it.
        if (Common.isEmpty(data.getStringExtra("isback"))) {
            switch (requestCode) {
                case 0:
                    pageNo = 1;
                    if (listView.getFooterViewsCount() != 0) {
                        listView.setFootViewRemove();
                    }
                    initData();
                    break;
            }
        }
    }

    /**
     * Static with a weak reference, so a pending message cannot keep a finished activity alive.
     * Messages that arrive after the activity is collected are dropped.
     */
    private static class ScoreProduceHandler extends Handler {
        WeakReference<ScoreProduceRecordActivity> scoreProduceRecordActivityWeakReference;

        public ScoreProduceHandler(ScoreProduceRecordActivity scoreProduceRecordActivity) {
            scoreProduceRecordActivityWeakReference = new WeakReference<ScoreProduceRecordActivity>(scoreProduceRecordActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ScoreProduceRecordActivity scoreProduceRecordActivity = scoreProduceRecordActivityWeakReference.get();
            if (scoreProduceRecordActivity != null) {
                scoreProduceRecordActivity.scoreProduceMessageDispose(msg);
            }
        }
    }
}

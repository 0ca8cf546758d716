/*
 * Shows a paged list of score records together with totals for produced and transferred scores.
 * initData starts a GetIElogThread for the current pageNo with 12 rows per page. The result
 * returns through ScoreProduceHandler as message 10111 (JSON text) or 10112 (error text) and is
 * handled on the main thread by scoreProduceMessageDispose. Page 1 replaces the list and creates
 * the adapter, while later pages are appended; the load-more listener raises pageNo before each
 * fetch.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.google.gson.Gson;
import com.obvetix.R;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.model.ScoreProduceEntity;
import com.obvetix.oldmuheda.mvp.muhedakit.adapter.ScoreProduceAdapter;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.thread.GetIElogThread;
import com.obvetix.oldmuheda.view.LoadMoreListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreProduceRecordActivity extends BaseActivity {

    /**
     * One-based page index: 1 means a fresh load, and any higher value appends.
     */
    private int pageNo = 1;
    private int pageSize = 12;
    /**
     * Row count of the latest response, used to detect an empty first page.
     */
    private int returnDataSize;
    private LinearLayout no_data,back_lin;
    private LoadMoreListView listView;
    private List<ScoreProduceEntity> list = new ArrayList<>();
    private ScoreProduceAdapter adapter;
    private ScoreProduceHandler handler = new ScoreProduceHandler(this);
    private TextView title_text,right_text,produce_count,transfer_count;

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin:
                    finish();
                    break;
            }
        }
    };
    /**
     * Forwards messages to scoreProduceMessageDispose only while the activity is still reachable
     * through the weak reference.
     */
    private static class ScoreProduceHandler extends Handler {
        //1，抽象出一个弱引用
        WeakReference<ScoreProduceRecordActivity> scoreProduceRecordActivityWeakReference;
        public ScoreProduceHandler(ScoreProduceRecordActivity scoreProduceRecordActivity) {
            scoreProduceRecordActivityWeakReference = new WeakReference<ScoreProduceRecordActivity>(scoreProduceRecordActivity);
        }

        //2.处理Message
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ScoreProduceRecordActivity scoreProduceRecordActivity = scoreProduceRecordActivityWeakReference.get();
            if (scoreProduceRecordActivity != null) {
                scoreProduceRecordActivity.scoreProduceMessageDispose(msg);
            }
        }
    }
    /**
     * 处理消息
     *
     * @param msg
     */
    private void scoreProduceMessageDispose(Message msg) {
        switch (msg.what) {
            case 10111://获取IElog信息成功
                Common.dismissLoadding();
                // The list is made visible before parsing; an empty first page switches back to
                // the no-data view below.
                no_data.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                try {
                    // msg.obj must hold JSON with a logMap array and a sumMap object; each logMap
                    // element is converted to a ScoreProduceEntity by Gson.
                    JSONObject retObj = new JSONObject(msg.obj.toString());
                    List<ScoreProduceEntity> newList = new ArrayList<ScoreProduceEntity>();
                    JSONArray orderArray = new JSONArray(Common.getJsonValue(retObj, "logMap"));
                    for (int i = 0; i < orderArray.length(); i++) {
                        Gson gson = new Gson();
                        ScoreProduceEntity orderInfor = null;
                        orderInfor = gson.fromJson(orderArray.getString(i).toString(), new ScoreProduceEntity().getClass());
                        newList.add(orderInfor);
                    }
                    // Both totals are read from sumMap's I_SUM and E_SUM on every page, so they
                    // show the latest response's values.
                    produce_count.setText("积分产生记录:"+Common.getJsonValue(new JSONObject(Common.getJsonValue(retObj, "sumMap")), "I_SUM"));
                    transfer_count.setText("积分转移记录:"+Common.getJsonValue(new JSONObject(Common.getJsonValue(retObj, "sumMap")), "E_SUM"));
                    returnDataSize = newList.size();
                    // Page 1 clears the list and builds a new adapter on it. Later pages append to
                    // that same list, so notifyDataSetChanged is enough to show the rows.
                    if (1 == pageNo) {
                        if (returnDataSize == 0) {
                            no_data.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            // The load-more footer is added only when the first page has rows.
                            listView.setFootViewAdd();
                            list.clear();
                            list.addAll(newList);
                            adapter = new ScoreProduceAdapter(ScoreProduceRecordActivity.this, list);
                            listView.setAdapter(adapter);
                            listView.onLoadMoreComplete();
                        }
                    } else {
                        list.addAll(newList);
                        adapter.notifyDataSetChanged();
                        listView.onLoadMoreComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure the footer is removed, so the list stops offering more
                    // pages.
                    listView.setFootViewRemove();
                    Common.toast(this, "数据解析失败");
                }
                break;
            case 10112://获取IElog信息失败
                Common.dismissLoadding();
                // On a thread failure the footer is also removed and the error text in msg.obj is
                // shown.
                listView.setFootViewRemove();
                Common.toast(this, msg.obj.toString());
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
        produce_count=(TextView)findViewById(R.id.produce_count);
        transfer_count=(TextView)findViewById(R.id.transfer_count);
        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            public void onLoadMore() {
                // pageNo advances before the request; for example, the second load-more call
                // fetches page 3.
                pageNo = pageNo + 1;
                initData();
            }
        });
        initData();
    }
    /**
     * 获取IElog
     */
    public void initData() {
        if (NetWorkUtils.isNetworkConnected(this)) {//网络是否连接
            Thread thread = new GetIElogThread(handler, pageSize + "", pageNo + "");
            // Only the first page shows the blocking loading dialog; later pages rely on the list
            // footer instead.
            if (pageNo == 1) {
                Common.showLoadding(this, thread);
            }
            thread.start();
        } else {
            Common.toast(this, "未检测到可用网络");
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the result carries no isback extra and the request code is 0: the page
        // resets to 1 and any footer is removed before fetching again.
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
}

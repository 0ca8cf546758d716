/*
 * Shows the user's points record as a paged list with three filters (the all, jia and jian
 * buttons, sent as 0, 1 and 2) and a pull-down refresh. Every load goes through initData, which
 * starts a background thread with the page number and filter code as strings. Results come back as
 * Messages to IntegrationHandler, which passes them to integrationMesssageDispose on the main
 * thread. pageNo is the shared state: clicks, refresh and onResume set it to 1, scrolling to the
 * end raises it, and a failed or empty later page lowers it again. A page-1 response rebuilds the
 * list and adapter, and a later page appends to them.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.google.gson.Gson;
import com.obvetix.R;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.model.JifenEntity;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.JifensEntity;
import com.obvetix.oldmuheda.mvp.muhedakit.adapter.EmJifenMesgeAdpter;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.thread.JIfenMeadeThread;
import com.obvetix.oldmuheda.view.LoadMoreListView;
import com.obvetix.oldmuheda.view.PullDownElasticImp;
import com.obvetix.oldmuheda.view.PullDownScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 积分记录
 */
public class EmJIfenMesgeActivity extends BaseActivity implements View.OnClickListener, PullDownScrollView.RefreshListener {

    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;

    @ViewInject(R.id.bt_detail_jia)
    private RadioButton bt_detail_jia;

    @ViewInject(R.id.bt_detail_jian)
    private RadioButton bt_detail_jian;

    @ViewInject(R.id.bt_detial_all)
    private RadioButton bt_detial_all;

    @ViewInject(R.id.listview_detail)
    private LoadMoreListView listview;

    @ViewInject(R.id.lv_wujifenqingk)
    private RelativeLayout lv_wujifenqingk;

    @ViewInject(R.id.bt_zhidian_phoent)
    private Button bt_zhidian_phoent;
    @ViewInject(R.id.no_data)
    private LinearLayout no_data;

    @ViewInject(R.id.tv_totalscore)
    private TextView totalScoreNum;
    @ViewInject(R.id.wujifen_jilv)
    private ImageView wujifen_jilv;

    /**
     * Page to request next, starting at 1. Page 1 means the response replaces the list, and any
     * higher page means it is appended.
     */
    private int pageNo = 1;
    private int pageSize = 6;

    private EmJifenMesgeAdpter adapter;
    private JIfenMeadeThread Thread;
    private int lbale = 0;
    private int returnDataSize;
    /**
     * Rows handed to the adapter. Later pages are added here and then announced with
     * notifyDataSetChanged.
     */
    private List<JifensEntity> list = new ArrayList<JifensEntity>();
    private JifensEntity jifens ;
    /**
     * Records of the latest later page, or null when that page had none. It is read right after
     * parsing to decide what happens to the footer.
     */
    List<JifensEntity> enenty ;
    public boolean isSelected = false;
    @ViewInject(R.id.sv_huadong)
    private PullDownScrollView mPullDownScrollView;

    /**
     * Created together with the activity, which it holds only weakly (see IntegrationHandler).
     */
    private IntegrationHandler handler = new IntegrationHandler(this);

    /**
     * Runs on the main thread. For 10101, msg.obj holds a JSON response string. For 10102, it
     * holds a text that is shown to the user.
     */
    private void integrationMesssageDispose(Message msg){
        switch (msg.what){
            case 10101:
                Common.dismissLoadding();
                try {
                    no_data.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    String respone2=msg.obj.toString();
                    JSONObject json = new JSONObject(respone2);
                    String success= Common.getJsonValue(json, "success");
                    //是否成功
                    JSONObject jsar = json.optJSONObject("data");
                    // A response without a data object counts as no new page. A raised page number
                    // is stepped back so the next scroll asks for the same page again: pageNo 3
                    // becomes 2, and the next onLoadMore requests 3 again.
                    if (jsar == null) {
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        listview.onLoadMoreComplete();
                        break;
                    }
                    // fastjson maps data to JifenEntity only to read the total and whether
                    // scoreRecordList is present. The rows themselves are parsed from the raw JSON
                    // array below.
                    JifenEntity gridTags = (JifenEntity) JSON.parseObject(jsar.toString(), JifenEntity.class);
                    //是否首页
                    if (1 == pageNo){
                        // First page without a record list: the list is hidden and the no-record
                        // image is shown instead.
                        if (gridTags.getScoreRecordList() == null){
                            no_data.setVisibility(View.GONE);
                            listview.setVisibility(View.GONE);
                            wujifen_jilv.setVisibility(View.VISIBLE);
                        }else {
                            lv_wujifenqingk.setVisibility(View.VISIBLE);
                            // A total of "0" shows a label without a number. Any other value is
                            // put into the sentence.
                            if("0".equals(gridTags.getTotalScoreNum())){
                                totalScoreNum.setText("您的SHED积分");
                            }else{
                                totalScoreNum.setText("您有"+gridTags.getTotalScoreNum()+"积分");
                            }
                            // Page 1 replaces everything, so rows from the previous filter or an
                            // earlier scroll are cleared first.
                            list.clear();
                            // Each entry i of scoreRecordList becomes a JifensEntity through Gson,
                            // in array order.
                            for (int i =0 ; i<gridTags.getScoreRecordList().size() ;i++){
                                Gson gson = new Gson();
                                new JifensEntity();
                                JSONArray jsonArray =new JSONArray(jsar.getJSONArray("scoreRecordList").toString());
                                JifensEntity entity1 = gson.fromJson(jsonArray.getString(i).toString(), JifensEntity.class);
                                list.add(entity1);

                            }

                            // This branch starts a new sequence of pages, so the footer, the
                            // adapter and the load-more state are all reset here.
                            listview.removeFooter();
                            listview.addFooter();
                            adapter =new EmJifenMesgeAdpter(EmJIfenMesgeActivity.this,list,handler);
                            listview.setAdapter(adapter);
                            listview.onLoadMoreComplete();
                            listview.onLoadMoreCompletet();


                        }




                    }else {
                        // Later pages append. This branch relies on adapter having been built by
                        // an earlier page-1 response.
                        lv_wujifenqingk.setVisibility(View.VISIBLE);
                        enenty = null;
                        if (gridTags.getScoreRecordList() != null) {
                            JSONArray jsonArray = new JSONArray(jsar.getJSONArray("scoreRecordList").toString());
                            // Here fastjson parses the whole array at once, unlike the per-row
                            // Gson loop used for page 1.
                            enenty = JSON.parseArray(jsonArray.toString(), JifensEntity.class);
                            list.addAll(enenty);
                        }
                        adapter.notifyDataSetChanged();
                        if (enenty==null||enenty.size()==0){

                        }else {
                            // A page with fewer than 10 rows is taken as the last one, and its
                            // footer is removed. With 10 or more rows only the loading state is
                            // ended.
                            if (enenty.size() < 10){

                                listview.removeFooter();

                            }else {
                                listview.onLoadMoreComplete();
                            }
                        }
                    }

                } catch (JSONException e) {
                    // On a parse error the load-more state is ended and a later page number is
                    // stepped back. Rows already in the list stay.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    listview.onLoadMoreComplete();
                }
                break;
            // Request failure: the dialog closes, a raised page number is stepped back as above,
            // and the text in msg.obj is shown.
            case 10102:
                Common.dismissLoadding();
                if (pageNo > 1) {
                    pageNo--;
                }
                listview.onLoadMoreComplete();
                Common.toast(EmJIfenMesgeActivity.this, msg.obj.toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_em_jifen_mesge);
        // xUtils fills the @ViewInject fields here. Listeners and the first load wait for
        // onResume.
        x.view().inject(this);
    }
    /**
     * Wires the refresh, click and load-more listeners and marks the all filter as chosen. Because
     * it runs on every onResume, it also resets the filter to all each time.
     */
    private void inint() {
        mPullDownScrollView.setRefreshListener(this);
        mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(this));
        bt_detial_all.setOnClickListener(this);
        bt_detail_jia.setOnClickListener(this);
        bt_detail_jian.setOnClickListener(this);
        back_lin.setOnClickListener(this);
        bt_zhidian_phoent.setOnClickListener(this);
        bt_detial_all.setChecked(true);
        bt_detial_all.setBackgroundResource(R.mipmap.xiangqingquanbuhui);
        bt_detail_jia.setBackgroundResource(R.mipmap.xiangqingjiabai);
        bt_detail_jian.setBackgroundResource(R.mipmap.xiangqingjianbai);

        //监听内容是否滑动底部 是滑底加载更多内容
        listview.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            // Raises pageNo before the request and takes the filter code from whichever button is
            // checked. A failed response lowers pageNo again.
            public void onLoadMore() {
                pageNo++;
                if (bt_detial_all.isChecked()){
                    initData(0);
                }else {
                    if (bt_detail_jia.isChecked()){
                        initData(1);
                    }else {
                        initData(2);
                    }
                }
            }

        });
    }

    /**
     * Starts one request for the current pageNo with the given filter code. Only page 1 shows the
     * blocking loading dialog; later pages load without it.
     */
    public void initData(int lbale){
        /*
         * 判断网络是否连接
         * 是否连接，是则请求积分数据
         */
        if (NetWorkUtils.isNetworkConnected(this)){
            // A request still running belongs to an older page or filter. Once interrupted, its thread
            // drops the records it fetched (it checks before parsing), so they cannot replace this list.
            if (Thread != null) {
                Thread.interrupt();
            }
            Thread = new JIfenMeadeThread(handler,pageNo+"",lbale+"");
            if (pageNo == 1){
                Common.showLoadding(this, Thread);
            }
            Thread.start();
        }else {
            Common.toast(this, "未检测到可用网络");
        }
    }


    @Override
    protected void onResume() {
        // Each return to the screen restarts from page 1 of the all filter, which matches the
        // check state that inint sets.
        pageNo =1;
        inint();
        initData(0);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.back_lin:
                finish();
                break;
            // Each filter click swaps the three backgrounds to mark the chosen button. It then
            // resets to page 1, so the response takes the replacing branch, and loads with the
            // button's code.
            case R.id.bt_detail_jia:
                bt_detial_all.setBackgroundResource(R.mipmap.xiangqingquanbubai);
                bt_detail_jia.setBackgroundResource(R.mipmap.xiangqingjiahui);
                bt_detail_jian.setBackgroundResource(R.mipmap.xiangqingjianbai);
                pageNo = 1;
                initData(1);
                break;
            case R.id.bt_detail_jian:
                bt_detial_all.setBackgroundResource(R.mipmap.xiangqingquanbubai);
                bt_detail_jia.setBackgroundResource(R.mipmap.xiangqingjiabai);
                bt_detail_jian.setBackgroundResource(R.mipmap.xiangqingjianhui);
                pageNo= 1;
                initData(2);
                break;
            case R.id.bt_detial_all:
                bt_detial_all.setBackgroundResource(R.mipmap.xiangqingquanbuhui);
                bt_detail_jia.setBackgroundResource(R.mipmap.xiangqingjiabai);
                bt_detail_jian.setBackgroundResource(R.mipmap.xiangqingjianbai);
                pageNo = 1;
                initData(0);
                break;
            case R.id.bt_zhidian_phoent:

                startActivity(new Intent(this,JifenDetailActivity.class));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh(PullDownScrollView view) {
        // The reload waits 2000 ms. The pull indicator is closed right after the request starts,
        // not when its answer arrives.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                pageNo =1;
                if (bt_detial_all.isChecked()){
                    initData(0);
                }else {
                    if (bt_detail_jia.isChecked()){
                        initData(1);
                    }else {
                        initData(2);
                    }
                }
                mPullDownScrollView.finishRefresh("");
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Dropping pending messages keeps a late result from touching the views of a destroyed
        // screen.
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
    /**
     * Holds the activity through a WeakReference so a pending message does not keep it alive.
     * Messages that arrive after it is collected are ignored.
     */
    private static class IntegrationHandler extends Handler{
        WeakReference<EmJIfenMesgeActivity> emJIfenMesgeActivityWeakReference;

        public IntegrationHandler(EmJIfenMesgeActivity emJIfenMesgeActivity){
            this.emJIfenMesgeActivityWeakReference = new WeakReference<EmJIfenMesgeActivity>(emJIfenMesgeActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EmJIfenMesgeActivity emJIfenMesgeActivity = emJIfenMesgeActivityWeakReference.get();
            if (emJIfenMesgeActivity != null){
                emJIfenMesgeActivity.integrationMesssageDispose(msg);
            }
        }
    }
}

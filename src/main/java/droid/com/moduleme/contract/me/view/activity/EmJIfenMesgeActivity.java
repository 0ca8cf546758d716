/*
 * Shows the user's points history as a paged list with three filters (all, added, deducted) chosen
 * by toggle buttons. Each load starts a JIfenMeadeThread with the current page number and filter
 * code. Its replies come back through IntegrationHandler, which holds the activity weakly and
 * passes them to integrationMesssageDispose. A first-page reply rebuilds the list, adapter and
 * total line, while a later page is appended and decides whether the load-more footer stays. The
 * shared pageNo is raised before a load-more, reset to 1 by resume, filter clicks and
 * pull-to-refresh, and stepped back whenever a load fails or finds no network.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.muheda.module_basekit.util.Common;
import com.google.gson.Gson;

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.model.JifenEntity;
import droid.com.moduleme.contract.me.model.JifensEntity;
import droid.com.moduleme.databinding.ActivityEmJifenMesgeBinding;
import droid.com.moduleme.oldmuheda.mvp.muhedakit.adapter.EmJifenMesgeAdpter;
import droid.com.moduleme.oldmuheda.thread.JIfenMeadeThread;
import com.example.module_old.contract.view.LoadMoreListView;
import com.example.module_old.contract.view.PullDownElasticImp;
import com.example.module_old.contract.view.PullDownScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分明细
 */

public class EmJIfenMesgeActivity extends BaseDBActivity<ActivityEmJifenMesgeBinding> implements View.OnClickListener, PullDownScrollView.RefreshListener {


    private JifensEntity jifens;
    /**
     * Page of the request in flight or last loaded, starting at 1; every load path reads it, and
     * page 1 is what makes a reply replace the list instead of extending it.
     */
    private int pageNo = 1;
    private int pageSize = 6;
    private EmJifenMesgeAdpter adapter;
    private JIfenMeadeThread Thread;
    private int returnDataSize;
    private int lbale = 0;
    /**
     * Backing list given to the adapter: cleared and refilled by a first-page reply, extended in
     * place by later pages.
     */
    private List<JifensEntity> list = new ArrayList<>();
    /**
     * Created with the activity, so the delayed refresh and the worker threads' replies all go
     * through one queue that onDestroy clears.
     */
    private IntegrationHandler handler = new IntegrationHandler(this);


    @Override
    protected int getLayoutId() {
        return R.layout.activity_em_jifen_mesge;
    }

    @Override
    protected void initView() {

    }

    /**
     * Runs from onResume on every resume, so listeners are set again and the "all" filter is
     * re-checked, with its button backgrounds reset to match.
     */
    @Override
    protected void init() {
        ((ActivityEmJifenMesgeBinding) mBinding).svHuadong.setRefreshListener(this);
        ((ActivityEmJifenMesgeBinding) mBinding).svHuadong.setPullDownElastic(new PullDownElasticImp(this));
        ((ActivityEmJifenMesgeBinding) mBinding).btDetialAll.setOnClickListener(this);
        ((ActivityEmJifenMesgeBinding) mBinding).btDetailJia.setOnClickListener(this);
        ((ActivityEmJifenMesgeBinding) mBinding).btDetailJian.setOnClickListener(this);
        ((ActivityEmJifenMesgeBinding) mBinding).btZhidianPhoent.setOnClickListener(this);
        ((ActivityEmJifenMesgeBinding) mBinding).btDetialAll.setChecked(true);
        ((ActivityEmJifenMesgeBinding) mBinding).btDetialAll.setBackgroundResource(R.mipmap.xiangqingquanbuhui);
        ((ActivityEmJifenMesgeBinding) mBinding).btDetailJia.setBackgroundResource(R.mipmap.xiangqingjiabai);
        ((ActivityEmJifenMesgeBinding) mBinding).btDetailJian.setBackgroundResource(R.mipmap.xiangqingjianbai);
        ((ActivityEmJifenMesgeBinding) mBinding).listviewDetail.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request; initData, the failure reply and a JSON
                // error each step it back, so a failed load-more retries the same page next time.
                pageNo++;
                // The filter code follows the checked button: 0 for all, 1 for added, 2 for
                // deducted, falling back to 2 when neither of the first two is checked.
                if ( ((ActivityEmJifenMesgeBinding) mBinding).btDetialAll.isChecked()) {
                    initData(0);
                } else if ( ((ActivityEmJifenMesgeBinding) mBinding).btDetailJia.isChecked()) {
                    initData(1);
                } else {
                    initData(2);
                }
            }
        });
    }


    @Override
    protected void replaceLoad() {


    }

    /**
     * 获取数据
     */
    public void initData(int lbale) {
        if (NetWorkUtils.isNetworkConnected(this)) {
            // A request still running belongs to an older page or filter. Once interrupted, its thread
            // drops the records it fetched (it checks before parsing), so they cannot replace this list.
            if (Thread != null) {
                Thread.interrupt();
            }
            // Page and filter are sent as strings; for example, page 2 of the added filter sends
            // "2" and "1".
            Thread = new JIfenMeadeThread(handler, "" + pageNo, "" + lbale);
            // Only a first-page load shows the loading dialog, so scrolling for more does not
            // block the screen.
            if (pageNo == 1) {
                Common.showLoadding(this, Thread);
            }
            Thread.start();
        } else {
            // With no network the raised page is undone, for example 3 back to 2, so the next
            // load-more asks for page 3 again; page 1 never drops to 0.
            if (pageNo > 1) {
                pageNo--;
            }
            Common.toast(this, "未检测到可用网络");
        }

    }
    @Override
    protected void onResume() {
        // Every return to the screen restarts at page 1 of the "all" filter, matching the checked
        // state init sets just before.
        pageNo = 1;
        init();
        initData(0);
        super.onResume();
    }

    /**
     * Records from the most recent later-page reply, or null when that reply had none; the footer
     * decision reads it.
     */
    List<JifensEntity> enenty;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_detial_all) {//全部
            ((ActivityEmJifenMesgeBinding) mBinding).btDetialAll.setBackgroundResource(R.mipmap.xiangqingquanbuhui);
            ((ActivityEmJifenMesgeBinding) mBinding).btDetailJia.setBackgroundResource(R.mipmap.xiangqingjiabai);
            ((ActivityEmJifenMesgeBinding) mBinding).btDetailJian.setBackgroundResource(R.mipmap.xiangqingjianbai);
            pageNo = 1;
            initData(0);
        } else if (id == R.id.bt_detail_jia) {//加
            ((ActivityEmJifenMesgeBinding) mBinding).btDetialAll.setBackgroundResource(R.mipmap.xiangqingquanbubai);
            ((ActivityEmJifenMesgeBinding) mBinding).btDetailJia.setBackgroundResource(R.mipmap.xiangqingjiahui);
            ((ActivityEmJifenMesgeBinding) mBinding).btDetailJian.setBackgroundResource(R.mipmap.xiangqingjianbai);
            pageNo = 1;
            initData(1);
        } else if (id == R.id.bt_detail_jian) {//减
            ((ActivityEmJifenMesgeBinding) mBinding).btDetialAll.setBackgroundResource(R.mipmap.xiangqingquanbubai);
            ((ActivityEmJifenMesgeBinding) mBinding).btDetailJia.setBackgroundResource(R.mipmap.xiangqingjiabai);
            ((ActivityEmJifenMesgeBinding) mBinding).btDetailJian.setBackgroundResource(R.mipmap.xiangqingjianhui);
            pageNo = 1;
            initData(2);
        } else if (id == R.id.back_lin) {//返回
            finish();
        } else if (id == R.id.bt_zhidian_phoent) {
            // Opens the page describing how points are earned and spent.
            Intent intent = new Intent(this, JifenDetailActivity.class);//积分获得与消耗详情页面
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh(PullDownScrollView view) {
        // The reload runs 2000 ms later on the same handler, so onDestroy's removal also cancels a
        // refresh still waiting.
        handler.postDelayed(new Runnable() {   //2秒之后执行下面的代码

            @Override
            public void run() {
                // A refresh always restarts from page 1 of whichever filter is checked.
                pageNo = 1;
                //全部
                if (( (ActivityEmJifenMesgeBinding) mBinding).btDetialAll.isChecked()) {
                    initData(0);
                } else if (((ActivityEmJifenMesgeBinding) mBinding).btDetailJia.isChecked()) {
                    initData(1);
                } else {
                    initData(2);
                }
                //刷新完成的操作需要写在这里
                ((ActivityEmJifenMesgeBinding) mBinding).svHuadong.finishRefresh("");
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        if (handler != null){
            // Passing null drops both the pending refresh and any thread replies still queued, so
            // none run after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Handles the two reply codes; any other message is ignored. For 10101 the message object's
     * text is parsed as JSON and its "data" object is read by fastjson into a JifenEntity.
     */
    private void integrationMesssageDispose(Message msg) {
        switch (msg.what) {
            case 10101:
                Common.dismissLoadding();
                try {
                    //隐藏无数据空页面
                    ((ActivityEmJifenMesgeBinding) mBinding).noData.setVisibility(View.GONE);
                    //显示首页数据
                    ((ActivityEmJifenMesgeBinding) mBinding).listviewDetail.setVisibility(View.VISIBLE);

                    String respone2 = msg.obj.toString();
                    JSONObject json = new JSONObject(respone2);
                    Common.getJsonValue(json, "success");
                    JSONObject jsar = json.optJSONObject("data");
                    JifenEntity gridTags = JSON.parseObject(jsar.toString(), JifenEntity.class);//解析数据
                    // A first-page reply with no record list shows only the no-records view and
                    // stops, leaving the previous list and adapter untouched.
                    if (1 == pageNo) {
                        if (gridTags.getScoreRecordList() == null) {
                            ((ActivityEmJifenMesgeBinding) mBinding).noData.setVisibility(View.GONE);
                            ((ActivityEmJifenMesgeBinding) mBinding).listviewDetail.setVisibility(View.GONE);
                            ((ActivityEmJifenMesgeBinding) mBinding).wujifenJilv.setVisibility(View.VISIBLE);
                            return;
                        }
                        ((ActivityEmJifenMesgeBinding) mBinding).lvWujifenqingk.setVisibility(View.VISIBLE);
                        //积分为0时不显示具体数值
                        if ("0".equals(gridTags.getTotalScoreNum())) {
                            ((ActivityEmJifenMesgeBinding) mBinding).tvTotalscore.setText("您的SHED积分");
                        } else {
                            ((ActivityEmJifenMesgeBinding) mBinding).tvTotalscore.setText("您有" + gridTags.getTotalScoreNum() + "积分");
                        }
                        // Cleared first so a first-page reply replaces rather than extends
                        // whatever an earlier filter loaded.
                        list.clear();
                        // The loop count comes from the fastjson parse, while each item is read
                        // again by index from the raw "scoreRecordList" array with Gson; both read
                        // the same array, so the indices line up.
                        for (int i = 0; i < gridTags.getScoreRecordList().size(); i++) {
                            Gson gson = new Gson();
                            JifensEntity jifensEntity = new JifensEntity();
                            JSONArray jsonArray = new JSONArray(jsar.getJSONArray("scoreRecordList").toString());
                            jifensEntity = gson.fromJson(jsonArray.getString(i).toString(), JifensEntity.class);
                            list.add(jifensEntity);
                        }
                        //移除无用的底部
                        ((ActivityEmJifenMesgeBinding) mBinding).listviewDetail.removeFooter();
                        //添加底部
                        ((ActivityEmJifenMesgeBinding) mBinding).listviewDetail.addFooter();
                        //适配器
                        adapter = new EmJifenMesgeAdpter(this, list, handler);
                        ((ActivityEmJifenMesgeBinding) mBinding).listviewDetail.setAdapter(adapter);
                        ((ActivityEmJifenMesgeBinding) mBinding).listviewDetail.onLoadMoreComplete();
                        ((ActivityEmJifenMesgeBinding) mBinding).listviewDetail.onLoadMoreCompletet();
                    } else {
                        ((ActivityEmJifenMesgeBinding) mBinding).lvWujifenqingk.setVisibility(View.VISIBLE);
                        // Reset before parsing so a reply without records is treated as empty and
                        // the footer is removed.
                        enenty = null;
                        if (gridTags.getScoreRecordList() != null) {
                            JSONArray jsonArray = new JSONArray(jsar.getJSONArray("scoreRecordList").toString());
                            enenty = JSON.parseArray(jsonArray.toString(), JifensEntity.class);
                            list.addAll(enenty);
                        }
                        adapter.notifyDataSetChanged();
                        if (enenty != null && enenty.size() != 0) {
                            // A later page with fewer than 10 records is taken as the last: 7
                            // records removes the footer, while 10 or more keeps load-more active.
                            if (enenty.size() < 10) {
                                ((ActivityEmJifenMesgeBinding) mBinding).listviewDetail.removeFooter();
                            } else {
                                ((ActivityEmJifenMesgeBinding) mBinding).listviewDetail.onLoadMoreComplete();
                            }
                        } else {
                            ((ActivityEmJifenMesgeBinding) mBinding).listviewDetail.removeFooter();
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure steps the page back, as the failure reply does, so the same
                    // page is requested again.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    ((ActivityEmJifenMesgeBinding) mBinding).listviewDetail.onLoadMoreComplete();//得加上这个 无数据时候上拉空白处的滑动
                }
                break;
            // For 10102 the message object's text is shown as a toast after the page is stepped
            // back.
            case 10102:
                Common.dismissLoadding();
                if (pageNo > 1) {
                    pageNo--;
                }
                ((ActivityEmJifenMesgeBinding) mBinding).listviewDetail.onLoadMoreComplete();
                Common.toast(this, msg.obj.toString());
                break;
        }
    }

    /**
     * Holding the activity weakly lets it be collected while replies are queued; a reply arriving
     * after that is dropped.
     */
    private static class IntegrationHandler extends Handler {

        WeakReference<EmJIfenMesgeActivity> emJIfenMesgeActivityWeakReference;

        public IntegrationHandler(EmJIfenMesgeActivity emJIfenMesgeActivity) {
            emJIfenMesgeActivityWeakReference = new WeakReference<EmJIfenMesgeActivity>(emJIfenMesgeActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EmJIfenMesgeActivity emJIfenMesgeActivity = emJIfenMesgeActivityWeakReference.get();
            if (emJIfenMesgeActivity != null) {
                emJIfenMesgeActivity.integrationMesssageDispose(msg);
            }
        }
    }

}

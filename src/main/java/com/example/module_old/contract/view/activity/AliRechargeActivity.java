/*
 * Lists recharge records page by page. onCreate resolves the device id, registers the load-more
 * listener and requests page 1 through AliRecharRechersThread. Each result comes back via
 * MoneyHandler into moneyMessageDispose, which either shows the empty view, rebuilds the list for
 * page 1 or appends a later page. The list field is shared by the adapter and the item click
 * listener, so later pages appear by appending to it and calling notifyDataSetChanged. Tapping a
 * row opens AliPAYTSucessActivity for that row's order id.
 */
package com.example.module_old.contract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.module_old.R;
import com.example.module_old.adapter.ASlicabnAdapter;
import com.example.module_old.base.BaseActivity;
import com.example.module_old.contract.view.LoadMoreListView;
import com.example.module_old.thread.AliRecharRechersThread;
import com.example.muheda.module_basekit.old.AlieceRecherEntity;
import com.example.muheda.module_basekit.util.Common;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class AliRechargeActivity extends BaseActivity {
    private LinearLayout wujilu_c;//无记录
    private LoadMoreListView listview_v;
    private List<AlieceRecherEntity> list = new ArrayList<>();
    /**
     * Page currently shown or being requested, starting at 1. onLoadMore advances it, and a failed
     * later page steps it back.
     */
    private int pageNo = 1;
    ASlicabnAdapter scabnAdapter;
    AliRecharRechersThread threads;
    private String deviceid,code;
    private MoneyHandler handlers = new MoneyHandler(this);

    private void moneyMessageDispose(Message msg) {
        switch (msg.what) {
            // 10171 carries a List of AlieceRecherEntity for the page just requested.
            case 10171:
                Common.dismissLoadding();
               List<AlieceRecherEntity> returnData = (List<AlieceRecherEntity>) msg.obj;
                int returnDataSize = returnData.size();
                // An empty first page means there are no records at all, so only the empty view is
                // shown and no adapter is set.
                if (returnDataSize == 0 && pageNo == 1) {
                    listview_v.onLoadMoreCompletes();
                    wujilu_c.setVisibility(View.VISIBLE);
                } else {
                    wujilu_c.setVisibility(View.GONE);
                    // Page 1 replaces everything: the old rows are cleared and a fresh adapter is
                    // bound, so a reload does not duplicate rows.
                    if (1 == pageNo) {
                        listview_v.setFootViewAdd();
                        list.clear();
                        list.addAll((List) msg.obj);
                        scabnAdapter = new ASlicabnAdapter(this, list);
                        listview_v.setAdapter(scabnAdapter);
                        listview_v.onLoadMoreCompletet();
                        listview_v.onLoadMoreComplete();
                    } else {
                        list.addAll((List) msg.obj);
                        scabnAdapter.notifyDataSetChanged();
                        listview_v.onLoadMoreComplete();
                        // A later page that returns nothing keeps the rows already shown and
                        // additionally calls onLoadMoreCompletet.
                        if (returnDataSize == 0) {
                            listview_v.onLoadMoreCompletet();
                        }

                    }
                }


                // The listener is set again after every successful page. It reads list at tap
                // time, so positions also match rows appended by later pages.
                listview_v.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                        String  orcder_iod = list.get(postion).getOrder_id();
                        Intent intent = new Intent( AliRechargeActivity.this,AliPAYTSucessActivity.class);
                        intent.putExtra("orderId",orcder_iod);
                        startActivity(intent);

                    }
                });

                break;

            // A failed page ends the wait. A failed later page is asked for again on the next
            // load-more.
            case 10112:
                Common.dismissLoadding();
                if (pageNo > 1) {
                    pageNo--;
                }
                listview_v.onLoadMoreComplete();
                Common.toast(this, "网络异常，请稍后再试");
                break;

            default:
                break;

        }
    }

    /**
     * Static handler with a weak reference, so a reply that arrives after the activity is
     * collected is ignored.
     */
    private static class MoneyHandler extends Handler {
        WeakReference<AliRechargeActivity> aliRechargeActivityWeakReference;

        public MoneyHandler(AliRechargeActivity aliRechargeActivity) {
            aliRechargeActivityWeakReference = new WeakReference<AliRechargeActivity>(aliRechargeActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AliRechargeActivity aliRechargeActivity = aliRechargeActivityWeakReference.get();
            if (aliRechargeActivity != null) {
                aliRechargeActivity.moneyMessageDispose(msg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alirechargeactivity);
        initView();
        setCenterTitle("充值记录");
        setLeftBlack();
        x.view().inject(this);
        deviceid = getIntent().getStringExtra("deviceid");
        code = getIntent().getStringExtra("code");
        // A deviceid of 1 is replaced by the logged-in user's uuid from Common.user. The extra
        // must be supplied, because equals is called on it.
        if (deviceid.equals("1")){
            deviceid  = Common.user.getUuid();
        }
        // The load-more listener is registered before the first request is started.
        inint();
        inintTheard(pageNo);

    }

    private void initView() {
        wujilu_c = (LinearLayout) findViewById(R.id.wujilu_c);
        listview_v = (LoadMoreListView) findViewById(R.id.listview_v);
    }

    /**
     * The parameter shadows the field, and every caller passes the field's current value.
     */
    private void inintTheard(int pageNo) {
        if (NetWorkUtils.isNetworkConnected(this)) {
            // The page number is sent as a decimal string, so page 3 goes out as "3", together
            // with deviceid and code.
            threads = new AliRecharRechersThread(handlers, deviceid,  ""+pageNo,code);
            // Only the first page shows the loading indicator; later pages load without it.
            if (pageNo == 1) {
                Common.showLoadding(this, threads);
            }
            threads.start();
        } else {
            Common.toast(this, "未检测到可用网络");
        }
    }

    private void inint() {
        listview_v.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is advanced before the request is made, and only when a network is
                // available. If the device is offline, only the toast appears and the same page is
                // asked for again on the next load-more.
                if (NetWorkUtils.isNetworkConnected(AliRechargeActivity.this)) {
                    pageNo++;
                }
                inintTheard(pageNo);
            }
        });
    }
}

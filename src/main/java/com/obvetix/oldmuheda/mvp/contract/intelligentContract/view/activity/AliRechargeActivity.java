/*
 * Lists a device's recharge records page by page. onCreate resolves the device id, registers a
 * load-more callback and requests page 1. Each AliRecharRechersThread posts its list back through
 * MoneyHandler, and moneyMessageDispose then shows the empty-record view, replaces the list for
 * page 1, or appends a later page. The shared list field backs the adapter and the item click,
 * which opens AliPAYTSucessActivity for the tapped record's order id.
 */
package com.obvetix.oldmuheda.mvp.contract.intelligentContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.obvetix.R;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.AlieceRecherEntity;
import com.obvetix.oldmuheda.mvp.muhedakit.adapter.ASlicabnAdapter;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.thread.AliRecharRechersThread;
import com.obvetix.oldmuheda.view.LoadMoreListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AliRechargeActivity extends BaseActivity {

    ASlicabnAdapter scabnAdapter;
    AliRecharRechersThread threads;
    @ViewInject(R.id.listview_v)
    private LoadMoreListView listview_v;
    @ViewInject(R.id.wujilu_c)
    private LinearLayout wujilu_c;
    private List<AlieceRecherEntity> list = new ArrayList<>();
    private int pageNo = 1;
    private String deviceid;
    private String  code;


    /**
     * MoneyHandler holds only a weak reference to the activity, so a reply that arrives after the
     * activity is gone is dropped instead of touching its views.
     */
    private MoneyHandler handlers = new MoneyHandler(this);

    private static class MoneyHandler extends Handler {
        WeakReference<AliRechargeActivity> aliRechargeActivity;

        public MoneyHandler(AliRechargeActivity i) {
            aliRechargeActivity = new WeakReference<AliRechargeActivity>(i);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AliRechargeActivity i = aliRechargeActivity.get();
            if (i != null) {
                i.moneyMessageDispose(msg);
            }
        }
    }

    private void moneyMessageDispose(Message msg) {


        switch (msg.what) {
            case 10171:
                Common.dismissLoadding();
                // msg.obj is cast to a list of AlieceRecherEntity, and its size chooses between
                // the empty view, a fresh first page and an appended page.
                int returnDataSize = ((List<AlieceRecherEntity>) msg.obj).size();


                // An empty reply shows the empty view only on page 1; an empty later page goes to
                // the append branch, which ends loading there.
                if (returnDataSize == 0 && pageNo == 1) {

                    listview_v.onLoadMoreCompletes();
                    wujilu_c.setVisibility(View.VISIBLE);
                    //加载空白页

                } else {
                    wujilu_c.setVisibility(View.GONE);
                    if (1 == pageNo) {
                        listview_v.setFootViewAdd();
                        list.clear();
                        list.addAll(((List<AlieceRecherEntity>) msg.obj));
                        // A new adapter is built over the same list object, so later pages can add
                        // to list and just call notifyDataSetChanged.
                        scabnAdapter = new ASlicabnAdapter(this, list);
                        listview_v.setAdapter(scabnAdapter);
                        listview_v.onLoadMoreCompletet();
                        listview_v.onLoadMoreComplete();

                    } else {
                        list.addAll(((List<AlieceRecherEntity>) msg.obj));
                        scabnAdapter.notifyDataSetChanged();
                        listview_v.onLoadMoreComplete();
                        if (returnDataSize == 0) {
                            listview_v.onLoadMoreCompletet();
                        }
                    }
                }
                // The listener is set again on every reply; it reads list at click time, so
                // appended records are reachable.
                listview_v.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                        String orcder_iod = list.get(postion).getOrder_id();
                        Intent intent = new Intent(AliRechargeActivity.this,AliPAYTSucessActivity.class);
                        intent.putExtra("orderId",orcder_iod);
                        startActivity(intent);

                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alirechargeactivity);
        setCenterTitle("充值记录");
        setLeftBlack();
        x.view().inject(this);
         deviceid = getIntent().getStringExtra("deviceid");
         code = this.getIntent().getStringExtra("code");

        // A device id of "1" is replaced by the current user's uuid from Common.user.
        if(deviceid.equals("1")){
            deviceid = Common.user.getUuid(); }


        inint();
        inintTheard(pageNo);
    }

    /**
     * The parameter shadows the pageNo field; callers pass the field's current value, and the page
     * number is sent to the thread as a string.
     */
    private void inintTheard(int pageNo) {
        if (NetWorkUtils.isNetworkConnected(this)) {
            threads = new AliRecharRechersThread(handlers, deviceid, pageNo + "",code);
            // Only the first page shows the loading dialog, although every reply calls
            // dismissLoadding.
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
                // The field is incremented before the request, so the first load-more asks for
                // page 2.
                pageNo++;
                inintTheard(pageNo);
            }
        });

    }
}

/*
 * Shows the user's score records as a paged, pull-to-refresh list. currentPage and mask say which
 * page to fetch and whether it replaces the list (1) or is appended to it (2); onResume and the
 * header pull reset to page 1, and the footer pull moves to the next page. GoldListAsyncTask
 * fetches a page in the background. Its onPostExecute ends the refresh animations, updates
 * mGoldEntityList (the list the adapter reads) and hides the footer once a short page shows there
 * is nothing more. Tapping a row opens AdvanceDetailActivity with four fields of that record.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.muheda.basekit.ui.pullfreshview.PullToRefreshView;
import com.google.gson.Gson;
import com.obvetix.R;
import com.obvetix.muhedakit.util.Constant;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.ProDertailDto;
import com.obvetix.oldmuheda.mvp.muhedakit.adapter.ProDetailAdapter;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.mvp.muhedakit.util.HttpUtils;
import com.obvetix.oldmuheda.mvp.muhedakit.widget.dialog.WaitLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PropeChangeDetailActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {


    @ViewInject(R.id.rv_reward_gold_reward)
    private ListView mListView;
    @ViewInject(R.id.ptr_view_gold_reward)
    private PullToRefreshView pullToRefreshLayout;
    @ViewInject(R.id.title_text)
    private TextView titleContent;

    @ViewInject(R.id.back_lin)
    private LinearLayout finish;

    /**
     * 1-based page number. It is advanced before a load-more, and stepped back when that load
     * fails.
     */
    private int currentPage = 1;
    /**
     * Compared with the size of each returned page. The request URL spells out pageSize=20 itself,
     * so both must change together.
     */
    private static final int PAGE_SIZE = 20;
    private ProDetailAdapter mMyGoldAdapter;
    private ProDertailDto mGoldListEntity;
    /**
     * 1 means the next successful, non-empty page replaces the list; 2 means it is appended.
     */
    private int mask;
    private WaitLoadingDialog mDialog;

    /**
     * Handed to the adapter by reference, so it must be changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<ProDertailDto.DataBean> mGoldEntityList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.properchangdetailactivity);
        x.view().inject(this);
        initTitle();
        initData();
    }




    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is where the first load happens. It
        // also reloads page 1 each time the user comes back from the detail screen.
        mask = 1;
        currentPage = 1;
        loadData(currentPage);
    }

    private void initTitle() {
        pullToRefreshLayout.setOnHeaderRefreshListener(this);
        pullToRefreshLayout.setOnFooterRefreshListener(this);
        titleContent.setText("全部积分");

        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        mDialog = new WaitLoadingDialog(this);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // The footer stays off until the first page arrives; onPostExecute puts it back when it is
        // missing.
        pullToRefreshLayout.removeFooter();

        mMyGoldAdapter = new ProDetailAdapter(this,mGoldEntityList);
        mListView.setAdapter(mMyGoldAdapter);

        mMyGoldAdapter.setMyGoldItemClick(new ProDetailAdapter.MyGoldItemClick() {
            @Override
            public void itemClick(ProDertailDto.DataBean dataBeen,String type,String status) {
                Intent intent = new Intent(PropeChangeDetailActivity.this,AdvanceDetailActivity.class);
                intent.putExtra("score_count",dataBeen.getScore_count());
                intent.putExtra("create_time",dataBeen.getCreate_time());
                intent.putExtra("grant_source",dataBeen.getGrant_source());
                intent.putExtra("score_type",dataBeen.getScore_type());
                startActivity(intent);

            }
        });
    }


    private boolean isOpenNetwork() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // With no active network, getActiveNetworkInfo returns null, so the method returns false.
        if (connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

    //加载网络数据
    private void loadData(int currentPage) {
        if (isOpenNetwork()) {
            GoldListAsyncTask goldListAsyncTask = new GoldListAsyncTask();
            goldListAsyncTask.execute(currentPage);
        } else {
            // When offline, no task runs, so the loading dialog is closed here instead.
            mDialog.dismiss();
            toast("未检测网络,请稍后再试");
        }
    }

    private void toast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // If this page fails, onPostExecute steps currentPage back. For example, a failed load of
        // page 3 returns it to 2, and the next footer pull asks for page 3 again.
        currentPage++;
        mask = 2;
        loadData(currentPage);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

        // A short earlier page may have removed the footer, so a fresh start from page 1 puts it
        // back.
        pullToRefreshLayout.addFooterView();
        mask = 1;
        currentPage = 1;
        loadData(currentPage);
    }

    private class GoldListAsyncTask extends AsyncTask<Integer, Void, Object> {

        @Override
        protected Object doInBackground(Integer... integers) {
            // The uuid, page size and page number all go in the query string, which leaves the
            // POST parameter list empty.
            String url = Constant.URL + "/api/debei/score/user/score/chain/list.html?uuid="+Common.user.getUuid()+"&pageSize=20&currentPage=" + integers[0];

            Object result = null;
            List<NameValuePair> params = new ArrayList<>();
            try {
                Thread.sleep(1000);
                String[] respone = HttpUtils.doPost(url, params);
                if ("200".equals(respone[0])) {
                    result = new Gson().fromJson(respone[1], ProDertailDto.class);
                } else {
                    result = "网络连接异常";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            try {
                pullToRefreshLayout.onHeaderRefreshComplete();
                pullToRefreshLayout.onFooterRefreshComplete();
                // Put back first, then removed again below if this page is short. A page of 7
                // records ends with no footer, while a full page of 20 keeps it.
                if (pullToRefreshLayout.mFooterView==null)
                {
                    pullToRefreshLayout.addFooterView();
                }


                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }

                // An error string or a failed request leaves the list as it is, and a failed
                // load-more steps the page back.
                if (result instanceof ProDertailDto) {
                    mGoldListEntity = (ProDertailDto) result;
                    if ("200".equals(mGoldListEntity.getCode())){
                        int listSize = mGoldListEntity.getData().size();

                        // The old rows are cleared only when page 1 actually returned rows, so an
                        // empty refresh keeps the list that was already shown.
                        if (listSize > 0 && mask == 1) {
                            mGoldEntityList.clear();
                        }

                        if (listSize < PAGE_SIZE) {
                            pullToRefreshLayout.removeFooter();
                        }
                        mGoldEntityList.addAll(mGoldListEntity.getData());
                        mMyGoldAdapter.notifyDataSetChanged();
                    } else if (mask == 2) {
                        currentPage--;
                    }
                } else if (mask == 2) {
                    currentPage--;
                }
            } catch (Exception e) {
                // Any exception here is only printed, so the list and page number stay as they
                // were when it was thrown.
                e.printStackTrace();
            }
        }

    }
}

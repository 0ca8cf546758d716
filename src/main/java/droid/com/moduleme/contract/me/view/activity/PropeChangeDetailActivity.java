/*
 * Shows the user's points records as a paged list with pull-to-refresh and pull-to-load-more. mask
 * and currentPage are shared state between the refresh listeners and GoldListAsyncTask. mask 1
 * reloads from page 1 (on resume and header pull), while mask 2 requests the next page (footer
 * pull). The task waits one second, posts for a page of PAGE_SIZE rows and parses it with Gson.
 * The main-thread callback then replaces or appends rows, hides the footer once a short page
 * arrives, and steps currentPage back when a next-page request fails. Tapping a row opens
 * AdvanceDetailActivity with that row's fields.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.widget.pullfreshview.PullToRefreshView;
import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.google.gson.Gson;

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.model.ProDertailDto;
import droid.com.moduleme.databinding.ProperchangdetailactivityBinding;
import droid.com.moduleme.oldmuheda.mvp.muhedakit.adapter.ProDetailAdapter;
import com.example.libbase.util.Dialog.WaitLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

@Route(path = "/me/propechange")
public class PropeChangeDetailActivity extends BaseDBActivity<ProperchangdetailactivityBinding> implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    /**
     * Rows requested per page; a reply shorter than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * 1 means reload from page 1 and replace the list; 2 means next page, appended, with
     * currentPage rolled back on failure.
     */
    private int mask;
    private int currentPage = 1;
    private WaitLoadingDialog mDialog;
    private ProDertailDto mGoldListEntity;
    /**
     * Passed to the adapter at creation and mutated in place, followed by notifyDataSetChanged.
     */
    private List<ProDertailDto.DataBean> mGoldEntityList = new ArrayList<>();
    private ProDetailAdapter mMyGoldAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.properchangdetailactivity;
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

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, including coming back from a detail page, so the list
        // restarts at page 1 every time.
        mask = 1;
        currentPage = 1;
        loadData(currentPage);
    }

    private void initTitle() {
        mBinding.ptrViewGoldReward.setOnHeaderRefreshListener(this);
        mBinding.ptrViewGoldReward.setOnFooterRefreshListener(this);
        setTitle("全部积分");
        setLeftBack();

    }

    private void initData() {
        mDialog = new WaitLoadingDialog(this);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        // The footer stays hidden until the first reply; onPostExecute adds it back and removes it
        // again if that page is short.
        mBinding.ptrViewGoldReward.removeFooter();

        mMyGoldAdapter = new ProDetailAdapter(this, mGoldEntityList);
        mBinding.rvRewardGoldReward.setAdapter(mMyGoldAdapter);
        mMyGoldAdapter.setMyGoldItemClick(new ProDetailAdapter.MyGoldItemClick() {
            @Override
            public void itemClick(ProDertailDto.DataBean dataBean, String type, String status) {

                final Intent intent = new Intent(PropeChangeDetailActivity.this, AdvanceDetailActivity.class);
                intent.putExtra("score_count",dataBean.getScore_count());
                intent.putExtra("create_time",dataBean.getCreate_time());
                intent.putExtra("grant_source",dataBean.getGrant_source());
                intent.putExtra("score_type",dataBean.getScore_type());
                startActivity(intent);
            }
        });
    }

    private boolean isOpenNetwork() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network counts as offline.
        return connManager.getActiveNetworkInfo() != null ? connManager.getActiveNetworkInfo().isAvailable() : false;

    }

    private void loadData(int currentPage) {
        if (isOpenNetwork()) {
            GoldListAsyncTask goldListAsyncTask = new GoldListAsyncTask();
            goldListAsyncTask.execute(currentPage);
        } else {
            // Undoes the increment made by onFooterRefresh: a failed pull for page 3 leaves
            // currentPage at 2.
            if (mask == 2) {
                this.currentPage--;
            }
            mBinding.ptrViewGoldReward.onFooterRefreshComplete();
            mDialog.dismiss();
            toast("未检测网络,请稍后再试");
        }
    }

    private void toast(String msg) {
        Toast.makeText(PropeChangeDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {

        // Incremented before the request; failure paths decrement it back.
        currentPage += 1;
        mask = 2;
        loadData(currentPage);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Restores a footer removed after a short page, so paging can resume after a refresh.
        if (mBinding.ptrViewGoldReward.mFooterView == null) {
            mBinding.ptrViewGoldReward.addFooterView();

        }
        mask = 1;
        currentPage = 1;
        loadData(currentPage);
    }

    // 异步加载
    private class GoldListAsyncTask extends AsyncTask<Integer, Void, Object> {

        @Override
        protected Object doInBackground(Integer... params) {
            // With PAGE_SIZE 20 and page 2 the query ends "&pageSize=20&currentPage=2"; all
            // parameters travel in the URL and the POST body list is empty.
            String url = Constant.URL + "/api/debei/score/user/score/chain/list.html?uuid="
                   + Common.user.getUuid() + "&pageSize=" + PAGE_SIZE + "&currentPage=" + params[0];
            List<NameValuePair> params1 = new ArrayList<>();
            Object object = null;
            String[] respone = null;
            try {
                Thread.sleep(1000);
                respone = HttpUtils.doPost(url, params1);

                if ("200".equals(respone[0])) {
                    object = new Gson().fromJson(respone[1], ProDertailDto.class);

                } else {
                    // On a non-200 status the counter steps back on the main thread so the next
                    // pull retries that page.
                    object = "网络连接异常";
                }
            } catch (Exception e) {
                e.printStackTrace();
                object = "网络连接异常";
            }
            return object;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            try {
                mBinding.ptrViewGoldReward.onHeaderRefreshComplete();
                mBinding.ptrViewGoldReward.onFooterRefreshComplete();

                // Added back after every reply so the short-page check below decides alone whether
                // it stays.
                if (mBinding.ptrViewGoldReward.mFooterView == null) {
                    mBinding.ptrViewGoldReward.addFooterView();
                }
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }

                // A String result from a failed request is shown, and a failed footer pull steps
                // the counter back.
                if (o instanceof String) {
                    if (mask == 2) {
                        currentPage--;
                    }
                    toast((String) o);
                } else if (o != null) {
                    mGoldListEntity = (ProDertailDto) o;

                    if ("200".equals(mGoldListEntity.getCode())) {
                        int listSize = mGoldListEntity.getData().size();
                        // Only a non-empty first page clears the list; an empty reply on refresh
                        // keeps the rows already shown.
                        if (listSize > 0 && mask == 1) {
                            mGoldEntityList.clear();
                        }
                        // 20 rows keep the footer for another pull; 7 rows remove it.
                        if (listSize < PAGE_SIZE) {
                            mBinding.ptrViewGoldReward.removeFooter();
                        }
                        mGoldEntityList.addAll(mGoldListEntity.getData());
                        mMyGoldAdapter.notifyDataSetChanged();
                    } else if (mask == 2) {
                        currentPage--;
                    }
                }
            } catch (Exception e) {
                // Other failures, such as a missing data array, are only printed and leave the
                // list as it was.
                e.printStackTrace();
            }
        }
    }

}

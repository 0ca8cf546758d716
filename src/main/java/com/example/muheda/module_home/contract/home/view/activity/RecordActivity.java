/*
 * Shows the user's exchange records as a paged list, requesting 10 entries at a time through the
 * record presenter into an adapter-backed RecyclerView. Pulling down resets mCount to 1 and
 * reloads. Pulling up advances mCount and requests the next page. resetView merges each response
 * into the shared mRecordList. The footer that allows loading more is shown only after a full page
 * of 10 arrives.
 */
package com.example.muheda.module_home.contract.home.view.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.util.ShowToast;
import com.example.libbase.widget.pullfreshview.PullToRefreshView;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_home.R;
import com.example.muheda.module_home.adapter.RecordAdapter;
import com.example.muheda.module_home.contract.home.iContract.IRecordContract;
import com.example.muheda.module_home.contract.home.model.RecordDto;
import com.example.muheda.module_home.contract.home.presenter.RecordPresenterImpl;
import com.example.muheda.module_home.databinding.ActivityRecordBinding;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseDBActivity<ActivityRecordBinding>implements IRecordContract.View,
        PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener{
    private IRecordContract.Presenter mRecordPresenter ;

    /**
     * Single backing list handed to the adapter; page 1 replaces its contents and later pages
     * append to it.
     */
    private List<RecordDto> mRecordList ;
    private RecordAdapter mRecordAdapter ;

    //页码，用来显示刷新页面
    private int mCount = 1 ;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initView() {
        setTitle("兑换记录");
        setLeftBack();
    }

    @Override
    protected void init() {
        mRecordList = new ArrayList<RecordDto>() ;
        mRecordAdapter = new RecordAdapter(mRecordList,R.layout.record_item) ;
        LinearLayoutManager mRecordMananger = new LinearLayoutManager(this);
        mBinding.rlvRecord.setLayoutManager(mRecordMananger);
        mBinding.rlvRecord.setNestedScrollingEnabled(false);
        mBinding.rlvRecord.setAdapter(mRecordAdapter);

        mRecordPresenter = new RecordPresenterImpl(this);
        // The first load is always page 1 with size 10; the footer is removed right after because
        // no rows exist yet to page past.
        mRecordPresenter.getRecordData("/api/debei/scoreConsumptionOrder/list.html",1,Common.uuid,10);
        mBinding.ptrHome.setOnFooterRefreshListener(this);
        mBinding.ptrHome.setOnHeaderRefreshListener(this);
        //初始没数据的时候把footview去掉
        mBinding.ptrHome.removeFooter();
    }

    @Override
    protected void replaceLoad() {
        // Requests the page currently held in mCount again rather than going back to page 1.
        mRecordPresenter.getRecordData("/api/debei/scoreConsumptionOrder/list.html",mCount,Common.uuid,10);
    }

    @Override
    public void showProgressDialog() {
        show();
    }

    @Override
    public void hideProgressDialog(int type) {
        dismiss(type);
    }

    @Override
    public void resetView(List<RecordDto> recordDtos) {

        // Both refresh indicators are stopped whichever gesture triggered the request.
        mBinding.ptrHome.onHeaderRefreshComplete();
        mBinding.ptrHome.onFooterRefreshComplete();

        // mCount is 1 after init or a pull-down, so old rows are dropped before the fresh first
        // page is added.
        if (mCount == 1)
            mRecordList.clear();


        // A full page of 10 means more may follow, so the footer is re-added; fewer means the end
        // was reached. Example: page 1 returns 10 and the footer shows; pulling up sets mCount to
        // 2, that page returns 4, the footer is removed and the list holds 14 rows.
        if (recordDtos.size() == 10){
            mBinding.ptrHome.removeFooter();
            mBinding.ptrHome.addFooterView();
        }else {
            mBinding.ptrHome.removeFooter();
        }
        mRecordList.addAll(recordDtos);
        // The whole accumulated list is passed, not only the rows from this response.
        mRecordAdapter.addList(mRecordList);
    }

    @Override
    public void toastMessage(String message) {
        ShowToast.showShort(this, message);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        setIsShow(false);
        // Incremented before the request so that mCount names the page being fetched.
        mCount++ ;
        mRecordPresenter.getRecordData("/api/debei/scoreConsumptionOrder/list.html",mCount,Common.uuid,10);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        setIsShow(false);
        mCount = 1 ;
        mRecordPresenter.getRecordData("/api/debei/scoreConsumptionOrder/list.html",mCount,Common.uuid,10);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter and clears the field so later lifecycle code does not reuse it.
        if (mRecordPresenter != null) {
            mRecordPresenter.destory();
            mRecordPresenter = null;
        }
    }
}

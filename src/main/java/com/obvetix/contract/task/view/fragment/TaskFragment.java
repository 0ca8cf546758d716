/*
 * Shows the task screen: a vertical list of daily tasks, a grid of routine tasks and a horizontal
 * row of new tasks, all inside a pull-to-refresh container. init works out the grid column width,
 * creates the presenter, sets up layout managers and asks for data. The presenter calls back into
 * resetView, which creates the three adapters on the first load and hands new lists to them
 * through addList on later loads. A pull on the header calls replaceLoad to fetch again, and
 * hideProgressDialog ends the refresh animation. onDestroy releases the presenter.
 */
package com.obvetix.contract.task.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.example.muheda.basekit.ui.pullfreshview.PullToRefreshView;
import com.example.muheda.basekit.util.ShowToast;
import com.obvetix.MainActivity;
import com.obvetix.R;
import com.obvetix.adapter.task.DailyTaskAdapter;
import com.obvetix.adapter.task.NewTaskAdapter;
import com.obvetix.adapter.task.RoutineTasksAdapter;
import com.obvetix.base.BaseDBFragment;
import com.obvetix.contract.task.iContract.ITaskContract;
import com.obvetix.contract.task.model.TaskInfos;
import com.obvetix.contract.task.presenter.TaskPresenterImpl;
import com.obvetix.databinding.TaskFragmentBinding;
import com.obvetix.oldmuheda.mvp.muhedakit.util.DisplayUtil;

import engineer.jsp.log.ToastUtil;

import java.util.HashMap;

public class TaskFragment extends BaseDBFragment<TaskFragmentBinding> implements ITaskContract.View, PullToRefreshView.OnHeaderRefreshListener {
    /**
     * Used both as the span count of the routine-task grid and as the divisor for the column
     * width, so changing it changes both together.
     */
    private static int COLUMNCOUNT = 3;
    private RoutineTasksAdapter mRoutineTasksAdapter;
    private DailyTaskAdapter mDailyTaskAdapter;
    private NewTaskAdapter mNewTaskAdapter;
    private ITaskContract.Presenter myAssetPresenter;
    /**
     * This field is static, so it is shared by every instance and holds the value from the latest
     * init. For example, if the screen is 1080 px wide and dip2px(28) returns 84, the width is
     * (1080 - 84) / 3 = 332, and that value is passed to NewTaskAdapter.
     */
    private static int width;

    @Override
    protected int getLayoutId() {
        return R.layout.task_fragment;
    }

    @Override
    protected void initView() {
        initTitle();
        viewDispose();
    }

    private void viewDispose() {
        mBinding.dailyServiceList.setNestedScrollingEnabled(false);
        mBinding.routineTaskList.setNestedScrollingEnabled(false);
        // With the footer removed, only the header gesture is left, so the container supports
        // pull-down refresh but not load-more.
        mBinding.ptrHome.removeFooter();
        mBinding.ptrHome.setOnHeaderRefreshListener(this);
    }

    private void initTitle() {
        getActivity().getWindow().setBackgroundDrawable(null);
        left.rmTitle(titleImage);
        addRoot(root);
        setTitle(getString(R.string.task));
    }

    @Override
    protected void init() {
        // width of one column in the task grid, minus the horizontal padding
        width = (DisplayUtil.getPhoneWidth(getActivity()) - DisplayUtil.dip2px(getActivity(),28)) / COLUMNCOUNT;
        // The presenter must exist before getTaskData is called. Layout managers are set before
        // the request goes out, so resetView only has to attach adapters.
        myAssetPresenter = new TaskPresenterImpl(this);
        initDataView();
        myAssetPresenter.getTaskData();
    }

    private void initDataView() {
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getActivity().getDrawable(R.drawable.item_bg_divider_tra));
        mBinding.dailyServiceList.addItemDecoration(divider);
        mBinding.dailyServiceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.routineTaskList.setLayoutManager(new GridLayoutManager(getActivity(), COLUMNCOUNT));
        mBinding.newTask.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * On a reload the adapters already exist, so the presenter's resetView callback takes the
     * addList branch instead of building new adapters.
     */
    @Override
    public void replaceLoad() {
        replaceShow();
        myAssetPresenter.getTaskData();
    }

    @Override
    public void showProgressDialog() {
        show();
    }

    /**
     * The header refresh is completed for every type, so a pull gesture never stays stuck
     * spinning. Only type 4 also shows a short retry-later toast.
     */
    @Override
    public void hideProgressDialog(int type) {
        dismiss(type);
        mBinding.ptrHome.onHeaderRefreshComplete();
        if (type == 4) ShowToast.showShort(getActivity(), "网络繁忙，请稍后重试");
    }

    /**
     * The argument is a View visibility constant such as View.GONE or View.VISIBLE. All five views
     * of the new-task section switch together.
     */
    private void newTaskVewShowOrNot(int it) {
        mBinding.topNewTask.setVisibility(it);
        mBinding.topNewTaskAward.setVisibility(it);
        mBinding.newTask.setVisibility(it);
        mBinding.lineEnsure.setVisibility(it);
        mBinding.viewSpace.setVisibility(it);
    }

    @Override
    public void resetView(TaskInfos taskInfos) {
        // A null or empty personal list hides the whole new-task section. The adapters are still
        // created or updated below.
        if (taskInfos.getPersonalResult() == null || taskInfos.getPersonalResult().size() == 0)
            newTaskVewShowOrNot(View.GONE);
        else newTaskVewShowOrNot(View.VISIBLE);
        // The routine adapter acts as the marker for all three, because all three adapters are
        // only ever created together in this branch.
        if (mRoutineTasksAdapter == null) {
            mDailyTaskAdapter = new DailyTaskAdapter(taskInfos.getEveryDayResult(), R.layout.item_daily_task, myAssetPresenter);
            mNewTaskAdapter = new NewTaskAdapter(taskInfos.getPersonalResult(), R.layout.item_new_task, myAssetPresenter,width);
            mRoutineTasksAdapter = new RoutineTasksAdapter(taskInfos.getCommonResult(), R.layout.item_outine_task, myAssetPresenter);
            mBinding.dailyServiceList.setAdapter(mDailyTaskAdapter);
            mBinding.routineTaskList.setAdapter(mRoutineTasksAdapter);
            mBinding.newTask.setAdapter(mNewTaskAdapter);
        } else {
            // These calls depend on the first branch having run once, since the other two adapters
            // are not null-checked here.
            mRoutineTasksAdapter.addList(taskInfos.getCommonResult());
            mDailyTaskAdapter.addList(taskInfos.getEveryDayResult());
            mNewTaskAdapter.addList(taskInfos.getPersonalResult());
        }
    }

    @Override
    public void toastMessage(String message) {
        ToastUtil.show(getActivity(), message);
    }

    /**
     * The host activity is cast to MainActivity, so a ClassCastException is thrown if this
     * fragment is attached to any other activity.
     */
    @Override
    public void resetSignIn(String message) {
        toastMessage(message);
        ((MainActivity) getActivity()).flushSignHome();
    }

    /**
     * Each adapter is null-checked because this can be called before the first resetView has
     * created them.
     */
    @Override
    public void refresh() {
        if (mRoutineTasksAdapter != null) mRoutineTasksAdapter.notifyDataSetChanged();
        if (mNewTaskAdapter != null) mNewTaskAdapter.notifyDataSetChanged();
        if (mDailyTaskAdapter != null) mDailyTaskAdapter.notifyDataSetChanged();
    }

    @Override
    public void mCheckLoginSkip(Class<? extends Activity> activity) {
        checkLoginSkip(activity);
    }

    @Override
    public void mSkipValueCheckLogin(Context context, Class<? extends Activity> activity, HashMap<String, ? extends Object> values) {
        skipValueCheckLogin(context, activity, values);
    }

    /**
     * The presenter is released before super.onDestroy, and the field is nulled so that a second
     * call skips destory.
     */
    @Override
    public void onDestroy() {
        if (myAssetPresenter != null) {
            myAssetPresenter.destory();
            myAssetPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * The pull gesture goes through the same replaceLoad path as any other reload, with
     * setIsShow(false) called first.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        setIsShow(false);
        replaceLoad();
    }
}

/*
 * Task screen that lists personal (new), daily and routine tasks in three RecyclerViews inside a
 * pull-to-refresh container. init creates the TaskPresenterImpl, sets up the list layouts and asks
 * the presenter for data. The presenter answers through the ITaskContract.View methods: resetView
 * builds the three adapters on the first result and appends to them afterwards. A pull-down
 * refresh and the ITaskService replace entry both reload through replaceLoad, and
 * hideProgressDialog marks the header refresh complete. The navigation helpers open login when
 * Common.user is null.
 */
package com.example.libtask.contract.task.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.libbase.base.BaseDBFragment;
import com.example.libbase.util.IntentToActivity;
import com.example.libbase.util.ShowToast;
import com.example.libbase.util.oldutil.DisplayUtil;
import com.example.libbase.widget.pullfreshview.PullToRefreshView;
import com.example.libtask.R;
import com.example.libtask.adapter.task.DailyTaskAdapter;
import com.example.libtask.adapter.task.NewTaskAdapter;
import com.example.libtask.adapter.task.RoutineTasksAdapter;
import com.example.libtask.contract.task.iContract.ITaskContract;
import com.example.libtask.contract.task.model.TaskInfos;
import com.example.libtask.contract.task.presenter.TaskPresenterImpl;
import com.example.libtask.databinding.TaskFragmentBinding;
import com.example.muheda.module_basekit.RouteUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.RouteService.homeService.HomeRouteService;
import com.example.muheda.module_basekit.util.RouteService.taskService.ITaskService;

import java.util.HashMap;

@Route(path = "/libtask/taskFragment")
public class TaskFragment extends BaseDBFragment<TaskFragmentBinding> implements ITaskContract.View, PullToRefreshView.OnHeaderRefreshListener, ITaskService {
    private DailyTaskAdapter mDailyTaskAdapter;
    private NewTaskAdapter mNewTaskAdapter;
    private RoutineTasksAdapter mRoutineTasksAdapter;
    /**
     * Both the routine grid's span count and the item-width calculation use this value, so one
     * change keeps tile width and column count consistent.
     */
    private static int COLUMNCOUNT = 3;
    /**
     * Static, so every instance shares the last computed item width; init sets it and resetView
     * hands it to NewTaskAdapter.
     */
    private static int width;

    private ITaskContract.Presenter myAssetPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.task_fragment;
    }

    @Override
    protected void initView() {
        initTitle();
        viewDispose();
    }

    /**
     * 控制列表滚动与下拉刷新
     */
    private void viewDispose() {
        // With nested scrolling off, these lists do not scroll on their own and leave scrolling to
        // the enclosing container.
        mBinding.dailyServiceList.setNestedScrollingEnabled(false);
        mBinding.routineTaskList.setNestedScrollingEnabled(false);
        // Only the header is used: pulling down triggers onHeaderRefresh, and there is no pull-up
        // loading.
        mBinding.ptrHome.removeFooter();
        mBinding.ptrHome.setOnHeaderRefreshListener(this);
    }

    @Override
    protected void init() {
        // Screen width minus 28dp, split into COLUMNCOUNT parts by integer division. For example,
        // a 1080px screen where 28dp converts to 84px gives (1080 - 84) / 3 = 332.
        width = (DisplayUtil.getPhoneWidth(getActivity()) - DisplayUtil.dip2px(getActivity(), 28)) / COLUMNCOUNT;
        // The presenter is created before getTaskData is called, and resetView later passes it to
        // each adapter.
        myAssetPresenter = new TaskPresenterImpl(this);
        initDataView();
        myAssetPresenter.getTaskData();
    }

    /**
     * 初始化 view 控件
     */
    private void initDataView() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getActivity().getDrawable(R.drawable.item_bg_divider_tra));
        mBinding.dailyServiceList.addItemDecoration(dividerItemDecoration);
        mBinding.dailyServiceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Routine tasks fill a grid of COLUMNCOUNT columns, while new tasks scroll horizontally.
        mBinding.routineTaskList.setLayoutManager(new GridLayoutManager(getActivity(), COLUMNCOUNT));
        mBinding.newTask.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }

    private void initTitle() {
        getActivity().getWindow().setBackgroundDrawable(null);
        left.rmTitle(titleImage);
        addRoot(root);
        setTitle(getString(R.string.task));
    }


    @Override
    public void replaceLoad() {
        replaceShow();
        myAssetPresenter.getTaskData();
    }

    @Override
    public void showProgressDialog() {
        show();
    }

    @Override
    public void hideProgressDialog(int resultCode) {
        dismiss(resultCode);
        mBinding.ptrHome.onHeaderRefreshComplete();
        // Result code 4 is the only one that adds the network-busy toast; every code still stops
        // the refresh header.
        if (resultCode == 4) {
            ShowToast.showShort(getActivity(), getString(R.string.the_network_is_busy));
        }
    }

    /**
     * 控制是否显示新手任务
     */
    private void newTaskVewShowOrNot(int visibilityType) {
        mBinding.topNewTask.setVisibility(visibilityType);
        mBinding.topNewTaskAward.setVisibility(visibilityType);
        mBinding.newTask.setVisibility(visibilityType);
        mBinding.lineEnsure.setVisibility(visibilityType);
        mBinding.viewSpace.setVisibility(visibilityType);
    }

    /**
     * 布局处理问题
     *
     * @param taskInfos
     */
    @Override
    public void resetView(TaskInfos taskInfos) {
        setIsShow(false);
        // A null or empty personal list hides the whole new-task block, including its headers,
        // divider and spacer.
        if (taskInfos.getPersonalResult() == null || taskInfos.getPersonalResult().size() == 0) {
            newTaskVewShowOrNot(android.view.View.GONE);
        } else {
            newTaskVewShowOrNot(android.view.View.VISIBLE);
        }
        // The routine adapter stands in for all three adapters because they are created together,
        // so one null check tells whether this is the first result.
        if (mRoutineTasksAdapter == null) {
            mDailyTaskAdapter = new DailyTaskAdapter(taskInfos.getEveryDayResult(), R.layout.item_daily_task, myAssetPresenter);
            mNewTaskAdapter = new NewTaskAdapter(taskInfos.getPersonalResult(), R.layout.item_new_task, myAssetPresenter, width);
            mRoutineTasksAdapter = new RoutineTasksAdapter(taskInfos.getCommonResult(), R.layout.item_outine_task, myAssetPresenter);
            mBinding.dailyServiceList.setAdapter(mDailyTaskAdapter);
            mBinding.routineTaskList.setAdapter(mRoutineTasksAdapter);
            mBinding.newTask.setAdapter(mNewTaskAdapter);
        } else {
            // Later results go to addList on the existing adapters instead of replacing them.
            mRoutineTasksAdapter.addList(taskInfos.getCommonResult());
            mDailyTaskAdapter.addList(taskInfos.getEveryDayResult());
            mNewTaskAdapter.addList(taskInfos.getPersonalResult());
        }
    }

    @Override
    public void toastMessage(String msg) {
        ShowToast.showShort(getActivity(), msg);
    }

    @Override
    public void resetSignIn(String str) {
        toastMessage(str);
        HomeRouteService.replace();
    }

    @Override
    public void refresh() {
        // Each adapter is null-checked because refresh can arrive before the first resetView has
        // created it.
        if (mRoutineTasksAdapter != null) {
            mRoutineTasksAdapter.notifyDataSetChanged();
        }
        if (mNewTaskAdapter != null) {
            mNewTaskAdapter.notifyDataSetChanged();
        }
        if (mDailyTaskAdapter != null) {
            mDailyTaskAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void mCheckLoginSkip(Class<? extends Activity> cls) {
        checkLoginSkip(cls);
    }

    /**
     * 检查登录，可携带参数跳转
     *
     * @param context
     * @param cls
     * @param map
     */
    @Override
    public void mSkipValueCheckLogin(Context context, Class<? extends Activity> cls, HashMap<String, ? extends Object> map) {
        skipValueCheckLogin(context, cls, map);
    }

    @Override
    public void onDestroy() {
        if (myAssetPresenter != null) {
            // The reference is cleared after destory, so the presenter is released only once.
            myAssetPresenter.destory();
            myAssetPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Calls setIsShow(false) first, as resetView also does, then reloads through replaceLoad.
        setIsShow(false);
        replaceLoad();
    }


    @Override
    public void replace() {
        // Entry point for other modules through ITaskService. It reloads the same way as a
        // pull-down, but without setIsShow(false).
        replaceLoad();
    }

    @Override
    public void init(Context context) {

    }


    /**
     * 检查登录后跳转，未登录则跳转登录页
     *
     * @param cls
     */
    protected void checkLoginSkip(Class<? extends Activity> cls) {
        // A null Common.user counts as logged out, so the login route opens instead of cls.
        if (Common.user == null) {
            RouteUtils.skipLogin();
        } else {
            IntentToActivity.skipActivity(getActivity(), cls);
        }
    }

    protected void skipValueCheckLogin(Context context, Class<? extends Activity> cls, HashMap<String, ? extends Object> map) {
        if (Common.user == null) {
            RouteUtils.skipLogin();
        } else {
            // context must be an Activity, or this cast throws ClassCastException.
            IntentToActivity.skipActivityAndValue((Activity) context, cls, map);
        }
    }


}

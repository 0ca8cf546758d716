/*
 * Binds daily-task items into recycler rows and routes taps on them. bindDate fills the icon, name
 * and award text, then shows either the finished marker or the execute label depending on
 * getIsFinish. itemClick either toasts the task's own message or hands the stored presenter to the
 * task's action.
 */
package com.obvetix.adapter.task;

import android.content.Context;
import android.view.View;

import com.example.muheda.basekit.adapter.BaseRecyclerAdapter;
import com.example.muheda.basekit.adapter.BaseRecyclerViewHolder;
import com.obvetix.R;
import com.obvetix.contract.task.iContract.ITaskContract;
import com.obvetix.contract.task.model.TaskInfos;

import engineer.jsp.log.ToastUtil;

import java.util.List;

public class DailyTaskAdapter extends BaseRecyclerAdapter<TaskInfos.EveryDayTask> {

    /**
     * Presenter kept for the adapter's lifetime and passed to each tapped task's action.
     */
    private ITaskContract.ITaskPresenter presenter;

    public DailyTaskAdapter(List<TaskInfos.EveryDayTask> allData, int resourceId, ITaskContract.ITaskPresenter presenter) {
        super(allData, resourceId);
        this.presenter = presenter;
    }


    @Override
    protected void bindDate(BaseRecyclerViewHolder holder, TaskInfos.EveryDayTask everyDayTask) {

        holder.setImageView(R.id.icon, everyDayTask.getResId());
        holder.setTextView(R.id.task_name, everyDayTask.getTaskName());
        // The award text is the task_awards resource formatted with the score string, resolved
        // through the award view's context.
        holder.setTextView(R.id.task_award, holder.getView(R.id.task_award).getContext().getString(R.string.task_awards, everyDayTask.getStrScore()));
        holder.setTextView(R.id.task_execute, everyDayTask.getToFinish());
        // Zero means not yet claimed. The hidden view is set INVISIBLE rather than GONE, so it
        // keeps its space and the row does not shift when the state flips.
        if (everyDayTask.getIsFinish() == 0) {
            //没有领取
            holder.getView(R.id.task_finish).setVisibility(View.INVISIBLE);
            holder.getView(R.id.task_execute).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.task_finish).setVisibility(View.VISIBLE);
            holder.getView(R.id.task_execute).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void itemClick(Context context, TaskInfos.EveryDayTask everyDayTask) {
        // Only a finished task whose isCanEnter is false is blocked with a toast; unfinished tasks
        // and re-enterable finished ones run action.
        if (everyDayTask.getIsFinish() != 0 && !everyDayTask.isCanEnter()) {
            ToastUtil.show(context,everyDayTask.getToastMessage());
        } else {
            everyDayTask.action(context, presenter);
        }
    }


}

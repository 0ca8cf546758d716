/*
 * Binds common task entries to recycler rows and sends taps to each entry's own action. Unfinished
 * tasks (isFinish 0) show the award text with the score; all others show the finish marker
 * instead. A tap runs the entry's action when the task is unfinished or enterable; otherwise it
 * shows the entry's toast text.
 */
package com.example.libtask.adapter.task;

import android.content.Context;
import android.view.View;

import com.example.libbase.adapter.BaseRecyclerAdapter;
import com.example.libbase.adapter.BaseRecyclerViewHolder;
import com.example.libbase.util.ShowToast;
import com.example.libtask.R;
import com.example.libtask.contract.task.iContract.ITaskContract;
import com.example.libtask.contract.task.model.TaskInfos;

import java.util.List;

public class RoutineTasksAdapter extends BaseRecyclerAdapter<TaskInfos.CommonTask> {
    private ITaskContract.ITaskPresenter presenter;

    public RoutineTasksAdapter(List<TaskInfos.CommonTask> datas, int id, ITaskContract.ITaskPresenter presenter) {
        super(datas, id);
        this.presenter = presenter;
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder holder, TaskInfos.CommonTask message) {
        holder.setTextView(R.id.task_name, message.getTaskName());
        holder.setImageView(R.id.icon, message.getResId());
        if (message.getIsFinish() == 0) {
            // GONE removes the hidden view from layout entirely. Both views are reset in each
            // branch so recycled rows do not keep earlier visibility.
            holder.getView(R.id.task_award).setVisibility(View.VISIBLE);
            holder.getView(R.id.task_finish).setVisibility(View.GONE);
            holder.setTextView(R.id.task_award, holder.getView(R.id.task_award).getContext().getString(R.string.task_awards, message.getStrScore()));
        } else {
            holder.getView(R.id.task_award).setVisibility(View.GONE);
            holder.getView(R.id.task_finish).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void itemClick(Context context, TaskInfos.CommonTask message) {
        // Same gate as the other task adapters: finished tasks act only when canEnter was set by
        // convert().
        if (message.getIsFinish() == 0 || message.isCanEnter()) {
            message.action(context, presenter);
        } else {
            ShowToast.showShort(context, message.getToastMessage());
        }
    }
}

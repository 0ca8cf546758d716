/*
 * Binds common (routine) task items into recycler rows and routes taps. bindDate sets the name and
 * icon, then toggles between the award text and the finished marker by getIsFinish. itemClick
 * either toasts the task message or calls the task's action with the stored presenter.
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

public class RoutineTasksAdapter extends BaseRecyclerAdapter<TaskInfos.CommonTask> {

    private ITaskContract.ITaskPresenter presenter;

    public RoutineTasksAdapter(List<TaskInfos.CommonTask> allData, int resourceId, ITaskContract.ITaskPresenter presenter) {
        super(allData, resourceId);
        this.presenter = presenter;
    }


    @Override
    protected void bindDate(BaseRecyclerViewHolder holder, TaskInfos.CommonTask commonTask) {
        holder.setTextView(R.id.task_name, commonTask.getTaskName());
        holder.setImageView(R.id.icon, commonTask.getResId());
        // GONE is used here, so whichever view is hidden frees its space for the other.
        if (commonTask.getIsFinish() == 0) {
            //没有领取
            holder.getView(R.id.task_award).setVisibility(View.VISIBLE);
            holder.getView(R.id.task_finish).setVisibility(View.GONE);
            // The award text is only refreshed in the unclaimed branch; in the claimed branch the
            // view is hidden, so its old text is never seen.
            holder.setTextView(R.id.task_award, holder.getView(R.id.task_award).getContext().getString(R.string.task_awards, commonTask.getStrScore()));
        } else {
            holder.getView(R.id.task_award).setVisibility(View.GONE);
            holder.getView(R.id.task_finish).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void itemClick(Context context, TaskInfos.CommonTask commonTask) {
        // Same gate as the other task adapters: only finished tasks with isCanEnter false are
        // blocked with a toast.
        if (commonTask.getIsFinish() != 0 && !commonTask.isCanEnter()) {
            ToastUtil.show(context,commonTask.getToastMessage());
        }else {
            //进行跳转
            commonTask.action(context, presenter);
        }
    }
}

/*
 * Binds personal task entries into rows whose width is fixed by the caller and sends taps to each
 * entry's own action. Each row's background is the drawable that convert() chose for the entry's
 * type. The award label shows the formatted score for unfinished tasks (isFinish 0) and the
 * completed text otherwise. A tap runs the entry's action when the task is unfinished or
 * enterable; otherwise it shows the entry's toast text.
 */
package com.example.libtask.adapter.task;

import android.content.Context;

import com.example.libbase.adapter.BaseRecyclerAdapter;
import com.example.libbase.adapter.BaseRecyclerViewHolder;
import com.example.libbase.util.ShowToast;
import com.example.libtask.R;
import com.example.libtask.contract.task.iContract.ITaskContract;
import com.example.libtask.contract.task.model.TaskInfos;

import java.util.List;

public class NewTaskAdapter extends BaseRecyclerAdapter<TaskInfos.PersonalTask> {
    private ITaskContract.ITaskPresenter presenter;
    /**
     * Pixel width forced onto every row, given at construction.
     */
    private int width;

    public NewTaskAdapter(List<TaskInfos.PersonalTask> datas, int id, ITaskContract.ITaskPresenter presenter, int width) {
        super(datas, id);
        this.presenter = presenter;
        this.width = width;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // This runs after the base binding on every bind, so each recycled row gets the same width
        // again whatever its layout declared.
        holder.itemView.getLayoutParams().width = width;
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder holder, TaskInfos.PersonalTask message) {
        holder.setImageView(R.id.icon, message.getResId());
        holder.setTextView(R.id.task_name, message.getTaskName());
        // getBg returns the id that convert() stored for the entry's type.
        holder.itemView.setBackground(holder.itemView.getContext().getResources().getDrawable(message.getBg(), null));
        if (message.getIsFinish() == 0) {
            // getStrScore turns 10.0 into "10" before it is placed into the award format string.
            holder.setTextView(R.id.task_award, holder.getView(R.id.task_award).getContext().getString(R.string.task_awards, message.getStrScore()));
        } else {
            holder.setTextView(R.id.task_award, holder.getView(R.id.task_award).getContext().getString(R.string.completed));
        }
    }

    @Override
    protected void itemClick(Context context, TaskInfos.PersonalTask message) {
        // A finished task passes only when canEnter is true; otherwise the tap shows the toast
        // text.
        if (message.getIsFinish() == 0 || message.isCanEnter()) {
            message.action(context, presenter);
        } else {
            ShowToast.showShort(context, message.getToastMessage());
        }
    }
}

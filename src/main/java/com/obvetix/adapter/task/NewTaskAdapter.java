/*
 * Binds personal-task items into fixed-width recycler cells and routes taps. onBindViewHolder lets
 * the base adapter bind first, then forces each item view to the width given at construction.
 * bindDate sets the icon, name and a per-task background, then either the award text or the
 * completed text. itemClick applies the same finish/enter check as the other task adapters.
 */
package com.obvetix.adapter.task;

import android.content.Context;

import com.example.muheda.basekit.adapter.BaseRecyclerAdapter;
import com.example.muheda.basekit.adapter.BaseRecyclerViewHolder;
import com.obvetix.R;
import com.obvetix.contract.task.iContract.ITaskContract;
import com.obvetix.contract.task.model.TaskInfos;

import engineer.jsp.log.ToastUtil;

import java.util.List;

public class NewTaskAdapter extends BaseRecyclerAdapter<TaskInfos.PersonalTask> {

    /**
     * Width applied to every item view's layout params, in pixels, as LayoutParams expects.
     */
    private int width;
    private ITaskContract.ITaskPresenter presenter;

    public NewTaskAdapter(List<TaskInfos.PersonalTask> allData, int resourceId, ITaskContract.ITaskPresenter presenter, int width) {
        super(allData, resourceId);
        this.presenter = presenter;
        this.width = width;
    }


    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Set after super and on every bind, because recycled views keep their params object from
        // earlier rows.
        holder.itemView.getLayoutParams().width = width;
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder holder, TaskInfos.PersonalTask personalTask) {
        holder.setImageView(R.id.icon, personalTask.getResId());
        holder.setTextView(R.id.task_name, personalTask.getTaskName());
        // getBg is used as a drawable resource id; the two-argument getDrawable with a theme
        // exists from API 21.
        holder.itemView.setBackground(holder.itemView.getContext().getResources().getDrawable(personalTask.getBg(), null));
        // The award view always stays visible: unclaimed tasks show the formatted score, and
        // claimed ones swap in the completed string.
        if (personalTask.getIsFinish() == 0) {
            //没有领取
            holder.setTextView(R.id.task_award, holder.getView(R.id.task_award).getContext().getString(R.string.task_awards, personalTask.getStrScore()));
        } else {
            holder.setTextView(R.id.task_award, holder.getView(R.id.task_award).getContext().getString(R.string.completed));
        }
    }

    @Override
    protected void itemClick(Context context, TaskInfos.PersonalTask personalTask) {
        // A finished, non-enterable task only toasts its message; anything else triggers action
        // with the presenter.
        if (personalTask.getIsFinish() != 0 && !personalTask.isCanEnter()) {
            ToastUtil.show(context,personalTask.getToastMessage());
        }else {
            //进行跳转
            personalTask.action(context, presenter);
        }
    }
}

/*
 * Binds daily task entries to recycler rows and sends taps to each entry's own action. An isFinish
 * value of 0 means the task is unfinished. For those rows the execute button shows and the finish
 * marker is hidden; for any other value the two swap. A tap calls the entry's action with the
 * shared presenter when the task is unfinished or marked enterable. Otherwise the tap only shows
 * the entry's toast text.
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

public class DailyTaskAdapter extends BaseRecyclerAdapter<TaskInfos.EveryDayTask> {
    /**
     * The presenter is handed to every entry's action, so sign-in and login-checked navigation go
     * through it.
     */
    private ITaskContract.ITaskPresenter presenter;

    public DailyTaskAdapter(List<TaskInfos.EveryDayTask> datas, int id, ITaskContract.ITaskPresenter presenter) {
        super(datas, id);
        this.presenter = presenter;
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder holder, TaskInfos.EveryDayTask message) {
        holder.setImageView(R.id.icon, message.getResId());
        holder.setTextView(R.id.task_name, message.getTaskName());
        // getStrScore drops a zero fraction, so a score of 5.0 fills the award text as "5" and 2.5
        // as "2.5".
        holder.setTextView(R.id.task_award, holder.getView(R.id.task_award).getContext().getString(R.string.task_awards, message.getStrScore()));
        holder.setTextView(R.id.task_execute, message.getToFinish());
        if (message.getIsFinish() == 0) {
            // Both views are set in each branch because rows are recycled, and a reused row must
            // not keep the previous entry's state. INVISIBLE keeps the hidden view's space in the
            // layout.
            holder.getView(R.id.task_finish).setVisibility(View.INVISIBLE);
            holder.getView(R.id.task_execute).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.task_finish).setVisibility(View.VISIBLE);
            holder.getView(R.id.task_execute).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void itemClick(Context context, TaskInfos.EveryDayTask message) {
        // Finished tasks pass only when canEnter is set; convert() sets it for type 6 alone, so a
        // finished weight task still opens.
        if (message.getIsFinish() == 0 || message.isCanEnter()) {
            message.action(context, presenter);
        } else {
            ShowToast.showShort(context, message.getToastMessage());
        }
    }
}

/*
 * Binds driving-score log entries into RecyclerView rows, each showing a score, an unfreeze ratio
 * with a percent sign and an unfreeze time. The list is held by reference, and getItemCount reads
 * its size on each call.
 */
package com.example.module_old.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module_old.R;
import com.example.module_old.contract.model.DailyRewardInfo;

import java.util.List;

public class DailyRewardAdapter extends RecyclerView.Adapter<DailyRewardAdapter.DailyRewardViewHolder> {

    private List<DailyRewardInfo.DataBean.DrivingScoreLogsListBean> mList;
    private Context mContext;

    public DailyRewardAdapter(Context context, List<DailyRewardInfo.DataBean.DrivingScoreLogsListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public DailyRewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DailyRewardViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_daily_reward_recy, parent, false));
    }

    @Override
    public void onBindViewHolder(DailyRewardViewHolder holder, int position) {
        // String.valueOf turns the score into text, so setText always receives a CharSequence,
        // whatever the score's type.
        holder.driveCore.setText(String.valueOf(mList.get(position).getDrivingScore()));

        // A ratio of 30 is shown as "30%".
        holder.gradeRatio.setText(mList.get(position).getUnfreezeRatio() + "%");

        holder.gradeDate.setText(mList.get(position).getUnfreezeTime());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the three text views once per inflated row, so binds only set text.
     */
    public class DailyRewardViewHolder extends RecyclerView.ViewHolder {

        private TextView driveCore;
        private TextView gradeRatio;
        private TextView gradeDate;

        public DailyRewardViewHolder(View itemView) {
            super(itemView);
            driveCore = itemView.findViewById(R.id.tv_drive_core);
            gradeRatio = itemView.findViewById(R.id.tv_allowanch_rotio);
            gradeDate = itemView.findViewById(R.id.tv_grade_date);

        }
    }
}

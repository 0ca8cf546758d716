/*
 * Shows daily driving-score entries in a RecyclerView, one row per entry with its score, unfreeze
 * ratio and unfreeze time. The list reference is stored as given, so later changes to it appear
 * once the caller notifies the adapter.
 */
package droid.com.moduleme.oldmuheda.mvp.muhedakit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.model.DailyRewardInfo;

import java.util.List;

public class DailyRewardAdapter extends RecyclerView.Adapter<DailyRewardAdapter.DailyRewardViewHolder> {

    private Context mContext;
    private List<DailyRewardInfo.DataBean.DrivingScoreLogsListBean> mList;


    public DailyRewardAdapter(Context context, List<DailyRewardInfo.DataBean.DrivingScoreLogsListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public DailyRewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DailyRewardViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_daily_reward_recy, parent, false));
    }

    @Override
    public void onBindViewHolder(DailyRewardViewHolder holder, int position) {

        // String.valueOf turns the score into text; an int passed straight to setText would be
        // read as a string resource id.
        holder.driveCore.setText(String.valueOf(mList.get(position).getDrivingScore()));
        // A percent sign is appended to the ratio, so 30 is shown as 30%.
        holder.gradeRatio.setText(mList.get(position).getUnfreezeRatio() + "%");
        holder.gradeDate.setText(mList.get(position).getUnfreezeTime());
    }

    @Override
    public int getItemCount() {
        // A null list throws here, because there is no null guard.
        return mList.size();
    }

    public class DailyRewardViewHolder extends RecyclerView.ViewHolder {
        private TextView driveCore, gradeRatio, gradeDate;

        public DailyRewardViewHolder(View itemView) {
            super(itemView);
            driveCore = (TextView) itemView.findViewById(R.id.tv_drive_core);
            gradeRatio = (TextView) itemView.findViewById(R.id.tv_allowanch_rotio);
            gradeDate = (TextView) itemView.findViewById(R.id.tv_grade_date);
        }
    }
}

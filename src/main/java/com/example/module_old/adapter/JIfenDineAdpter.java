/*
 * Fills a list with one row per reward send log, in the order of the list the caller passes in.
 * getCount reports zero for a null list, so the list simply shows empty. getView inflates the row
 * layout only when no recycled view is offered; otherwise it reuses the holder kept in the view's
 * tag. It then copies the entry's three strings into the row. The list is held by reference, so
 * notifyDataSetChanged must be called on this adapter after the caller changes it.
 */
package com.example.module_old.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.libbase.oldmodule.AllDate_RewardEntity;
import com.example.module_old.R;

import java.util.List;

/**
 * History of monthly rewards: per row the send date, the month's driving score and the amount
 * released.
 */
public class JIfenDineAdpter extends BaseAdapter {
    private final Activity mActivity;
    private final List<AllDate_RewardEntity.ScoreSendLogsBean> mList;
    private final Handler mHandler;

    public JIfenDineAdpter(Activity activity, List<AllDate_RewardEntity.ScoreSendLogsBean> list, Handler handler) {
        this.mActivity = activity;
        this.mList = list;
        this.mHandler = handler;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when entries are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A recycled row already has its ViewHolder attached as the tag, so the view lookups run
        // once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_jifen_dine, parent, false);
            vh = new ViewHolder();
            vh.sendTime = (TextView) convertView.findViewById(R.id.tv_jifen_send_time);
            vh.drivingScore = (TextView) convertView.findViewById(R.id.tv_jifen_driving_score);
            vh.scoreNum = (TextView) convertView.findViewById(R.id.tv_jifen_score_num);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // All three texts are rewritten on every bind because a recycled row still shows the
        // previous entry's values.
        AllDate_RewardEntity.ScoreSendLogsBean bean = mList.get(position);
        vh.sendTime.setText(bean.getSendTime());
        vh.drivingScore.setText(bean.getDrivingScore());
        vh.scoreNum.setText(bean.getScoreNum());
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter; each one lives as the tag of its row
     * view.
     */
    private static class ViewHolder {
        TextView sendTime;
        TextView drivingScore;
        TextView scoreNum;
    }
}

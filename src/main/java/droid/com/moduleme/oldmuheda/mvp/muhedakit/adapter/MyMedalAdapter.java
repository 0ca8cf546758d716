/*
 * Binds medal records to list rows grouped under month headers, with a source label, a status
 * label, a count and a time. getView reuses rows through a tag-held holder, maps the numeric mark
 * and status codes to fixed labels, colours the status label, and attaches two click listeners.
 * Unlike the raw codes sent by the gold list, the callbacks receive the mapped label text,
 * captured per row. Row taps go to MyMedalItemClick and status-label taps go to
 * MyMedalisInUserClick1.
 */
package droid.com.moduleme.oldmuheda.mvp.muhedakit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.model.MedalListEntity;

import java.util.List;

public class MyMedalAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Must be non-null: getCount calls size on it directly.
     */
    private List<MedalListEntity.DataBean> list;
    /**
     * Holds the label of the most recently bound row; for a mark outside 0 to 7 it keeps the
     * previous row's value, or null before any match, and that is what gets captured below.
     */
    private String mType;
    private String mStatus;
    private String dayLineTime="";

    private MyMedalItemClick myMedalItemClick;
    /**
     * Receives status-label taps; registered through setMyGoldisInUserClick1 despite that method's
     * name.
     */
    private MyMedalisInUserClick1 myMedalItemClick2;


    public MyMedalAdapter(Context context, List<MedalListEntity.DataBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MedalViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_my_medal, null);
            holder = new MedalViewHolder();
            holder.isInUser = view.findViewById(R.id.tv_medal_is_use_list);
            holder.name = view.findViewById(R.id.tv_medal_name_list);
            holder.time = view.findViewById(R.id.tv_medal_time_list);
            holder.number = view.findViewById(R.id.tv_medal_num_list);
            holder.item = view.findViewById(R.id.ll_medal_item_list);
            holder.dayLine = view.findViewById(R.id.tv_item_medal_day_date);
            view.setTag(holder);
        } else {
            holder = (MedalViewHolder) view.getTag();
        }

        // The first row always shows its month header. Later rows show it only when their month
        // differs from the previous row's, so months A, A, B give headers on rows 0 and 2.
        if (i == 0) {
            holder.dayLine.setVisibility(View.VISIBLE);
            holder.dayLine.setText(list.get(i).getInsertM());
        }

        if (i > 0) {
            String String = list.get(i).getInsertM();
            // Visibility is set in both branches because a recycled view may carry the other
            // state.
            if (String.equals(list.get(i - 1).getInsertM())) {
                holder.dayLine.setVisibility(View.GONE);
            } else {
                holder.dayLine.setText(list.get(i).getInsertM());
                holder.dayLine.setVisibility(View.VISIBLE);
            }
        }


        // Marks outside 0 to 7 leave the recycled view's name text unchanged.
        switch (list.get(i).getMark()) {
            case 0:  //首次注册
                mType = "首次注册";
                holder.name.setText(mType);
                break;
            case 1: //健步任务
                mType = "健步任务";
                holder.name.setText(mType);
                break;
            case 2: //健步邀请
                mType = "健步邀请";
                holder.name.setText(mType);
                break;
            case 3: // 勋章兑换
                mType = "勋章兑换";
                holder.name.setText(mType);
                break;
            case 4: // 首次购物
                mType = "首次购物";
                holder.name.setText(mType);
                break;
            case 5: // 首次任务
                mType = "首次任务";
                holder.name.setText(mType);
                break;
            case 6: //  骑行协会
                mType = "骑行协会";
                holder.name.setText(mType);
                break;
            case 7: //健步奖励
                mType = "健步奖励";
                holder.name.setText(mType);
                break;
            default:
                break;
        }
        // Status codes outside 0 to 3 leave the earlier status text in place.
        switch (list.get(i).getStatus()) {
            case 0:  // 0:未兑换
                mStatus = "未兑换";
                holder.isInUser.setText(mStatus);
                break;
            case 1: // 1:已兑换
                mStatus = "已兑换";
                holder.isInUser.setText(mStatus);
                break;
            case 2: // 已过期
                mStatus = "已过期";
                holder.isInUser.setText(mStatus);
                break;
            case 3: // 3：即将过期
                mStatus = "即将过期";
                holder.isInUser.setText(mStatus);
                break;
            default:
                break;
        }

        // Capture this row's labels; the fields are overwritten when later rows are bound
        final String itemType = mType;
        final String itemStatus = mStatus;

        holder.number.setText("+" + list.get(i).getNumber());
        // Codes 0 and 3 get the highlight colour; all other codes get gray.
        if (list.get(i).getStatus() == 0 || list.get(i).getStatus() == 3) {
            holder.isInUser.setBackgroundResource(R.color.health);
        } else {
            holder.isInUser.setBackgroundResource(R.color.text_light_gray);
        }
        holder.time.setText(list.get(i).getInsertT());

        // The listener is rebuilt on each bind so it uses this row's index and captured labels; it
        // calls the callback without a null check, so the callback must be set before a tap.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myMedalItemClick.itemClick(list.get(i), itemType, itemStatus);
            }
        });

        holder.isInUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called without a null check, so setMyGoldisInUserClick1 must have been called
                // before a status label is tapped.
                myMedalItemClick2.itemClick(list.get(i), itemType, itemStatus);
            }
        });

        return view;
    }

    class MedalViewHolder {
        private TextView isInUser;
        private TextView name;
        private TextView time;
        private TextView number;
        private TextView dayLine;
        private LinearLayout item;
    }


    public interface MyMedalItemClick {
        void itemClick(MedalListEntity.DataBean holderData, String mTitle, String status);
    }

    public void setMyMedalItemClick(MyMedalItemClick mMyMedalItemClick) {
        this.myMedalItemClick = mMyMedalItemClick;
    }

    public interface MyMedalisInUserClick1 {
        void itemClick(MedalListEntity.DataBean holderData, String mTitle, String status);
    }

    /**
     * Registers the status-label callback, stored as myMedalItemClick2.
     */
    public void setMyGoldisInUserClick1(MyMedalisInUserClick1 f) {
        this.myMedalItemClick2 = f;
    }


}

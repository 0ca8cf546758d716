/*
 * Binds gold reward records to list rows grouped under month headers, with a type label, a status
 * label, an amount and a time. getView reuses rows through a tag-held holder, then maps the
 * numeric type and status codes to fixed labels. It colours the status label and attaches two
 * click listeners. Row taps go to the MyGoldItemClick callback and status-label taps go to the
 * MyGoldItemClick1 callback, each receiving the record and its raw type and status codes as
 * strings.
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
import droid.com.moduleme.contract.me.model.GoldListEntity;

import java.util.List;

public class MyGoldAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Must be non-null: getCount calls size on it directly.
     */
    private List<GoldListEntity.DataBean> list;
    /**
     * Overwritten on every bind; it only holds the label of the most recently bound row.
     */
    private String mType;
    private String mStatus;
    private String dayTime="";

    /**
     * Receives taps on the status label; registered through setMyGoldisInUser and called without a
     * null check, so it must be set before any status label is tapped.
     */
    private MyGoldItemClick1 isInUsertemClick;

    public MyGoldAdapter(Context context, List<GoldListEntity.DataBean> list) {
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
        GoldViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_my_gold, null);
            holder = new GoldViewHolder();
            holder.isInUser = view.findViewById(R.id.tv_gold_is_use_list);
            holder.name = view.findViewById(R.id.tv_gold_name_list);
            holder.time = view.findViewById(R.id.tv_gold_time_list);
            holder.number = view.findViewById(R.id.tv_gold_num_list);
            holder.mLayout = view.findViewById(R.id.ll_gold_item_list);
            holder.dayTime = view.findViewById(R.id.tv_item_gold_day_date);
            view.setTag(holder);
        } else {
            holder = (GoldViewHolder) view.getTag();
        }

        // The first row always shows its month header. Later rows show it only when their month
        // key differs from the row above. For example, months A, A, B put headers on rows 0 and 2.
        if (i == 0) {
            holder.dayTime.setVisibility(View.VISIBLE);
            holder.dayTime.setText(list.get(i).getInsertM());
        }

        // Both branches set visibility explicitly because a recycled view may still carry the
        // other state.
        if (i > 0) {
            String String = list.get(i).getInsertM();
            if (String.equals(list.get(i - 1).getInsertM())) {
                holder.dayTime.setVisibility(View.GONE);
            } else {
                holder.dayTime.setText(list.get(i).getInsertM());
                holder.dayTime.setVisibility(View.VISIBLE);
            }
        }


        // Gold types outside 0 to 8 leave the name text the recycled view already had.
        switch (list.get(i).getGoldType()) {
            case 0:  //  0:红包,
                mType = "红包奖励";
                holder.name.setText(mType);
                break;
            case 1: //  1:健步任务
                mType = "健步任务";
                holder.name.setText(mType);
                break;
            case 2: // 2:步数分享
                mType = "步数分享";
                holder.name.setText(mType);
                break;
            case 3: // 3:首次注册
                mType = "首次注册";
                holder.name.setText(mType);
                break;
            case 4: // 4:实名邀请
                mType = "实名邀请";
                holder.name.setText(mType);
                break;
            case 5: //  5:首次购物
                mType = "首次购物";
                holder.name.setText(mType);
                break;
            case 6: // 6:健步邀请
                mType = "健步邀请";
                holder.name.setText(mType);
                break;
            case 7: // 7:骑行任务
                mType = "骑行任务";
                holder.name.setText(mType);
                break;
            case 8: // 8:轻问诊
                mType = "轻问诊";
                holder.name.setText(mType);
                break;
            default:
                break;
        }
        // Status codes outside 0 to 3 leave the previous status text in place.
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

        holder.number.setText("+" + list.get(i).getGoldNum());
        // Unredeemed (0) and soon-to-expire (3) records get the highlight colour; every other
        // code, including unknown ones, gets gray.
        if (list.get(i).getStatus() == 0 || list.get(i).getStatus() == 3) {
            holder.isInUser.setBackgroundResource(R.color.health);
        } else {
            holder.isInUser.setBackgroundResource(R.color.text_light_gray);

        }
        holder.time.setText(list.get(i).getInsertT());

        // A new listener is attached on each bind so it refers to this row's index. Type and
        // status are passed as decimal strings; for example, type 7 with status 3 sends "7" and
        // "3".
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyGoldItemClick.itemClick(list.get(i), list.get(i).getGoldType() + "", list.get(i).getStatus() + "");
            }
        });

        // Status-label taps go to the second callback with the same arguments as a row tap.
        holder.isInUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isInUsertemClick.itemClick(list.get(i), list.get(i).getGoldType() + "", list.get(i).getStatus() + "");
            }
        });

        return view;
    }

    class GoldViewHolder {
        private TextView isInUser;
        private TextView name;
        private TextView time;
        private TextView number;
        private TextView dayTime;
        private LinearLayout mLayout;
    }


    /**
     * Set through setMyGoldItemClick and called on row taps without a null check, so it must be
     * registered before rows are tapped.
     */
    private MyGoldItemClick mMyGoldItemClick;

    public interface MyGoldItemClick {
        void itemClick(GoldListEntity.DataBean holderData, String mTitle, String status);
    }

    public void setMyGoldItemClick(MyGoldItemClick mMyGoldItemClick) {
        this.mMyGoldItemClick = mMyGoldItemClick;
    }

    public interface MyGoldItemClick1 {
        void itemClick(GoldListEntity.DataBean holderData, String mTitle, String status);
    }

    public void setMyGoldisInUser(MyGoldItemClick1 f) {
        this.isInUsertemClick = f;
    }


}

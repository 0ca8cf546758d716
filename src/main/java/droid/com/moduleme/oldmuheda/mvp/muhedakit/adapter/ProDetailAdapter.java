/*
 * Binds score detail records to rows of the gold-list layout, grouped under month headers. getView
 * reuses rows through a tag-held holder, shows the grant source, a signed score and the creation
 * time, and hides the status label. It attaches a row click listener that reports the record, its
 * creation time and its grant source to the MyGoldItemClick callback registered through
 * setMyGoldItemClick.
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
import droid.com.moduleme.contract.me.model.ProDertailDto;

import java.util.List;

public class ProDetailAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Must be non-null: getCount calls size on it directly.
     */
    private List<ProDertailDto.DataBean> list;

    public ProDetailAdapter(Context context, List<ProDertailDto.DataBean> list) {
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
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

        // The first row always shows its month header; later rows show one only when their month
        // differs from the row above. For example, months A, A, B give headers on rows 0 and 2.
        if (i == 0) {
            holder.dayTime.setText(list.get(i).getMonth_time());
            holder.dayTime.setVisibility(View.VISIBLE);
        }

        if (i > 0) {

            String string = list.get(i).getMonth_time();
            if (string.equals(list.get(i - 1).getMonth_time())) {
                holder.dayTime.setVisibility(View.GONE);
            } else {
                holder.dayTime.setText(list.get(i).getMonth_time());
                holder.dayTime.setVisibility(View.VISIBLE);
            }

        }

        holder.name.setText(list.get(i).getGrant_source());
        // The shared layout has a status label that this list does not use, so it is always
        // hidden.
        holder.isInUser.setVisibility(View.GONE);
        // Double.parseDouble throws on a null or non-numeric score, which aborts binding of the
        // row. Negative scores are printed from the parsed double, so "-5" shows as "-5.0".
        // Non-negative ones show the original text with a plus, so "10" shows as "+10".
        double srcoe = Double.parseDouble(list.get(i).getScore_count());
        if (srcoe < 0) {
            holder.number.setText(String.valueOf(srcoe));
        } else {
            holder.number.setText("+" + list.get(i).getScore_count());
        }

        holder.time.setText(list.get(i).getCreate_time());

        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the gold list, the second and third arguments carry the creation time and
                // grant source rather than type and status codes. The callback is not
                // null-checked, so it must be registered before a row is tapped.
                mMyGoldItemClick.itemClick(list.get(i), list.get(i).getCreate_time() + "", list.get(i).getGrant_source() + "");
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


    private MyGoldItemClick mMyGoldItemClick;

    public interface MyGoldItemClick {
        void itemClick(ProDertailDto.DataBean holderData, String mTitle, String status);
    }

    public void setMyGoldItemClick(MyGoldItemClick mMyGoldItemClick1) {
        this.mMyGoldItemClick = mMyGoldItemClick1;
    }

    public interface MyGoldItemClick1 {
        void itemClick(ProDertailDto.DataBean holderData, String mTitle, String status);
    }


}

/*
 * Binds a caller-owned list of home-row services into a RecyclerView. Each cell shows the service
 * name, its icon loaded by Glide with a placeholder until the image arrives, and a cut badge. A
 * tap on a cell goes to the listener set with setSecondItemClick, together with the cell's current
 * adapter position. The adapter never changes the list itself, so whoever handles the tap and
 * edits the list must notify this adapter afterwards.
 */
package com.example.module_old.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.module_old.R;
import com.example.module_old.contract.model.HomeServerPage;

import java.util.List;

/**
 * Grid of the services chosen for the home row; tapping one offers it for removal
 * (IMyApplicationItemClick).
 */
public class MyEditMenuAdapter extends RecyclerView.Adapter<MyEditMenuAdapter.MyEditMenuViewHolder> {

    /**
     * Receives the tapped cell's index into the list given to the constructor.
     */
    public interface IMyApplicationItemClick {
        void secondItemClick(int position);
    }

    private final Activity mActivity;
    private final List<HomeServerPage.DataBean> mList;
    /**
     * May stay null; taps are then dropped.
     */
    private IMyApplicationItemClick mItemClick;

    public MyEditMenuAdapter(Activity activity, List<HomeServerPage.DataBean> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    public void setSecondItemClick(IMyApplicationItemClick itemClick) {
        this.mItemClick = itemClick;
    }

    @Override
    public MyEditMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyEditMenuViewHolder(LayoutInflater.from(mActivity)
                .inflate(R.layout.item_sigle_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyEditMenuViewHolder holder, int position) {
        HomeServerPage.DataBean bean = mList.get(position);
        holder.name.setText(bean.getServer_name());
        // Visibility and image are set on every bind instead of relying on the layout's defaults,
        // so a recycled cell always shows the cut badge.
        holder.cut.setVisibility(View.VISIBLE);
        holder.cut.setImageResource(R.mipmap.icon_cut_menu_old);
        // Glide ties the request to the activity's lifecycle; the placeholder fills the cell while
        // the URL loads and stays if it fails.
        Glide.with(mActivity).load(bean.getServer_icon()).placeholder(R.mipmap.icon_tem).into(holder.logo);
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, so cells
                // shifted by earlier removals report their current index. NO_POSITION means the
                // holder is no longer bound to an item, and such a tap is ignored.
                int pos = holder.getAdapterPosition();
                if (mItemClick != null && pos != RecyclerView.NO_POSITION) {
                    mItemClick.secondItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Finds the four views once per inflated cell; onBindViewHolder only writes into them.
     */
    class MyEditMenuViewHolder extends RecyclerView.ViewHolder {
        private final ImageView logo;
        private final TextView name;
        private final ImageView cut;
        private final RelativeLayout item;

        MyEditMenuViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.iv_image_edite_sigle);
            name = (TextView) itemView.findViewById(R.id.tv_sigle_menu_name);
            cut = (ImageView) itemView.findViewById(R.id.iv_cancler_or_add);
            item = (RelativeLayout) itemView.findViewById(R.id.ll_item_second);
        }
    }
}

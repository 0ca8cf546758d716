/*
 * Shows one group of service entries in a RecyclerView, each with an icon, a name and a marker
 * image, and reports taps to a caller-supplied IItemSecondItemClick. The constructor receives the
 * group's index, stored as mFirstPosition, and it is passed back with every tap. This way the
 * listener learns both the entry and its group. editAble switches every row between two looks on
 * bind, and each entry's homepage flag picks the marker image. setSecondItemClick must be called
 * before any row is tapped, because the click handler calls the listener with no null check.
 */
package com.example.module_old.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.module_old.R;
import com.example.module_old.contract.model.ServerPackageEntity;

import java.util.List;

public class EditaItemAdapter extends RecyclerView.Adapter<EditaItemAdapter.EditaItemAdapterViewHolder> {
    @Override
    public EditaItemAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EditaItemAdapterViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_sigle_menu,parent,false));
    }

    private List<ServerPackageEntity.DataBean.ServerListBean> mDateBeans;
    private IItemSecondItemClick mIItemSecondItemClick;
    private Context mContext;

    /**
     * Replaces any earlier listener; only the latest one receives taps.
     */
    public void setSecondItemClick(IItemSecondItemClick iItemClick) {
        this.mIItemSecondItemClick = iItemClick;
    }

    private boolean editAble;
    /**
     * The list is held by reference. editAble has no setter, so it is fixed for the adapter's
     * lifetime.
     */
    public EditaItemAdapter(Context context, List<ServerPackageEntity.DataBean.ServerListBean> dateBeans,int position,boolean editAble) {
        mContext=context;
        mDateBeans=dateBeans;
        mFirstPosition=position;
        this.editAble=editAble;
    }

    @Override
    public int getItemCount() {
        return mDateBeans.size();
    }
    private int mFirstPosition=0;
    @Override
    public void onBindViewHolder(final EditaItemAdapterViewHolder holder, final int position) {

        // In the editable look the marker is hidden but keeps its space (INVISIBLE, not GONE) and
        // the row is white. Otherwise the marker shows on a gblack background.
        if(editAble){
            /**
             * 可编辑状态
             */
            holder.mCutOrAdd.setVisibility(View.INVISIBLE);
            holder.mRelativeLayout.setBackgroundResource(R.color.white);
            holder.mRelativeLayout.setClickable(false);
        }else {
            /**
             * 不可编辑状态
             */
            holder.mCutOrAdd.setVisibility(View.VISIBLE);
            holder.mRelativeLayout.setBackgroundResource(R.color.gblack);
            holder.mRelativeLayout.setClickable(true);
        }


        // A flag of 0 shows the add icon; any other value, for example 1, shows the selected icon.
        if(mDateBeans.get(position).getHomepage_server() == 0){
            holder.mCutOrAdd.setImageResource(R.mipmap.icon_add_menu);
        }else{
            holder.mCutOrAdd.setImageResource(R.mipmap.icon_selected_yes);
        }

        holder.name.setText(mDateBeans.get(position).getServer_name());
        Glide.with(mContext).load(mDateBeans.get(position).getServer_icon()).placeholder(R.mipmap.icon_tem).into(holder.logo);
        // The entry's url, flag, code and name are read from the list when the tap happens, not at
        // bind time. An entry replaced in the list after binding therefore reports its new values
        // along with the bound position and group index.
        holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 二级界面中各个item的点击事件
                 */
                mIItemSecondItemClick.secondItemClick(position, mFirstPosition,
                        mDateBeans.get(position).getServer_url(),
                        mDateBeans.get(position).getHomepage_server(),
                        mDateBeans.get(position).getServer_code(),
                        mDateBeans.get(position).getServer_name());

            }
        });
    }

    /**
     * Callback for entry taps; iscanced carries the entry's homepage flag unchanged.
     */
    public interface IItemSecondItemClick{
        void secondItemClick(int position, int firstPosition,String url,int iscanced,String server_code,String titleName);
    }
    /**
     * Looks up the four child views once per inflated row.
     */
    class EditaItemAdapterViewHolder extends RecyclerView.ViewHolder {
        private ImageView logo;
        private TextView name;
        private ImageView mCutOrAdd;
        private RelativeLayout mRelativeLayout;

        public EditaItemAdapterViewHolder(View itemView) {
            super(itemView);
            logo=(ImageView)itemView.findViewById(R.id.iv_image_edite_sigle);
            name=(TextView)itemView.findViewById(R.id.tv_sigle_menu_name);
            mCutOrAdd=(ImageView)itemView.findViewById(R.id.iv_cancler_or_add);
            mRelativeLayout=(RelativeLayout)itemView.findViewById(R.id.ll_item_second);

        }
    }

}

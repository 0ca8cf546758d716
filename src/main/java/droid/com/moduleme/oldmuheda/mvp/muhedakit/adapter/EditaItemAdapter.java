/*
 * Lists service entries in a RecyclerView, each row showing an icon, a name and an add or selected
 * badge. Row clicks are forwarded to a listener together with the firstPosition given at
 * construction. The editAble flag switches every row between a white background with the badge
 * hidden and a gblack background with the badge shown. The listener must be set with
 * setSecondItemClick before any row is clicked.
 */
package droid.com.moduleme.oldmuheda.mvp.muhedakit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.model.ServerPackageEntity;

import java.util.List;

public class EditaItemAdapter extends RecyclerView.Adapter<EditaItemAdapter.EditaItemAdapterViewHolder> {

    private Context mContext;
    private List<ServerPackageEntity.DataBean.ServerListBean> mDateBeans;
    private int mFirstPosition;
    private boolean editAble;

    public EditaItemAdapter(Context context, List<ServerPackageEntity.DataBean.ServerListBean> dateBeans, int firstPosition, boolean editAble) {
        this.mContext = context;
        this.mDateBeans = dateBeans;
        this.mFirstPosition = firstPosition;
        this.editAble = editAble;
    }

    @Override
    public EditaItemAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EditaItemAdapterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sigle_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(EditaItemAdapterViewHolder holder, final int position) {
        // Both branches set visibility, background and clickability, so a recycled holder does not
        // carry over the look of the row it showed before.
        if (editAble) {

            holder.mCutOrAdd.setVisibility(View.INVISIBLE);
            holder.mRelativeLayout.setBackgroundResource(R.color.white);
            holder.mRelativeLayout.setClickable(false);
        } else {

            holder.mCutOrAdd.setVisibility(View.VISIBLE);
            holder.mRelativeLayout.setBackgroundResource(R.color.gblack);
            holder.mRelativeLayout.setClickable(true);
        }

        // homepage_server 0 picks the add icon and any other value picks the selected icon. That
        // same value is passed to the listener as isHome.
        if (mDateBeans.get(position).getHomepage_server() == 0) {
            holder.mCutOrAdd.setImageResource(R.mipmap.icon_add_menu);
        } else {
            holder.mCutOrAdd.setImageResource(R.mipmap.icon_selected_yes);
        }

        holder.name.setText(mDateBeans.get(position).getServer_name());
        // Glide shows icon_tem while the server icon loads.
        Glide.with(mContext).load(mDateBeans.get(position).getServer_icon()).placeholder(R.mipmap.icon_tem).into(holder.logo);

        holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads the bean at the bound position. The listener is called without a
                // null check, so an unset listener throws here.
                mIItemSecondItemClick.secondItemClick(position, mFirstPosition,
                        mDateBeans.get(position).getServer_url(),
                        mDateBeans.get(position).getHomepage_server(),
                        mDateBeans.get(position).getServer_code(),
                        mDateBeans.get(position).getServer_name());

            }
        });

    }

    @Override
    public int getItemCount() {
        return mDateBeans.size();
    }

    private IItemSecondItemClick mIItemSecondItemClick;

    public void setSecondItemClick(IItemSecondItemClick mIItemSecondItemClick) {
        this.mIItemSecondItemClick = mIItemSecondItemClick;
    }

    /**
     * Receives the clicked row's position, the adapter's firstPosition, and that row's URL,
     * homepage flag, code and name.
     */
    public interface IItemSecondItemClick {

        void secondItemClick(int position, int firstPosition, String serverUrl, int isHome, String serverCode, String serverName);
    }

    class EditaItemAdapterViewHolder extends RecyclerView.ViewHolder {
        private ImageView logo;
        private TextView name;
        private ImageView mCutOrAdd;
        private RelativeLayout mRelativeLayout;

        public EditaItemAdapterViewHolder(View itemView) {
            super(itemView);

            logo = (ImageView) itemView.findViewById(R.id.iv_image_edite_sigle);
            name = (TextView) itemView.findViewById(R.id.tv_sigle_menu_name);
            mCutOrAdd = (ImageView) itemView.findViewById(R.id.iv_cancler_or_add);
            mRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.ll_item_second);
        }
    }
}

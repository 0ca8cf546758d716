/*
 * Binds each ServerPackageEntity.DataBean to a row holding its package name and a four-column grid
 * driven by a fresh EditaItemAdapter. Clicks on a grid cell come back through IItemSecondItemClick
 * with both the cell and row positions, and editAble routes them to one of two optional listeners
 * set after construction. The list is kept as passed rather than copied, so after a caller changes
 * it the adapter must be notified.
 */
package com.example.module_old.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module_old.R;
import com.example.module_old.contract.model.ServerPackageEntity;

import java.util.List;

/**
 * First-level list of service packages: each row shows the package name above a grid of its
 * services (EditaItemAdapter). With editAble a tapped service is opened (IItemJumpToH5); without
 * it, a tapped service that is not yet on the home row is offered for adding (IItemFirstItemClick).
 */
public class EditMenuAdapter extends RecyclerView.Adapter<EditMenuAdapter.EditMenuViewHolder> {

    public interface IItemFirstItemClick {
        void setIItemFirstItemClick(int secondPosition, int firstPosition);
    }

    public interface IItemJumpToH5 {
        void setIItemJumpToH5(String serverURL, String serverCode, String serverName);
    }

    private final List<ServerPackageEntity.DataBean> mList;
    private final Activity mActivity;
    private final boolean editAble;
    private IItemFirstItemClick mIItemFirstItemClick;
    private IItemJumpToH5 mIItemJumpToH5;

    public EditMenuAdapter(List<ServerPackageEntity.DataBean> list, Activity activity, boolean editAble) {
        this.mList = list;
        this.mActivity = activity;
        this.editAble = editAble;
    }

    public void setIItemFirstItemClick(IItemFirstItemClick iItemFirstItemClick) {
        this.mIItemFirstItemClick = iItemFirstItemClick;
    }

    public void setIItemJumpToH5(IItemJumpToH5 iItemJumpToH5) {
        this.mIItemJumpToH5 = iItemJumpToH5;
    }

    @Override
    public EditMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EditMenuViewHolder(LayoutInflater.from(mActivity)
                .inflate(R.layout.item_edit_menu_group, parent, false));
    }

    @Override
    public void onBindViewHolder(EditMenuViewHolder holder, final int position) {
        ServerPackageEntity.DataBean bean = mList.get(position);
        holder.name.setText(bean.getPackage_name());
        // A new child adapter is made on every bind. position is passed in so each click can
        // report which package row it came from.
        EditaItemAdapter itemAdapter = new EditaItemAdapter(mActivity, bean.getServer_list(), position, editAble);
        itemAdapter.setSecondItemClick(new EditaItemAdapter.IItemSecondItemClick() {
            @Override
            public void secondItemClick(int secondPosition, int firstPosition, String url, int iscanced,
                                        String server_code, String titleName) {
                // In edit mode every cell click opens the service through IItemJumpToH5. Otherwise
                // IItemFirstItemClick fires only when iscanced is 0, and a missing listener makes
                // either case a no-op.
                if (editAble) {
                    if (mIItemJumpToH5 != null) {
                        mIItemJumpToH5.setIItemJumpToH5(url, server_code, titleName);
                    }
                } else if (iscanced == 0 && mIItemFirstItemClick != null) {
                    mIItemFirstItemClick.setIItemFirstItemClick(secondPosition, firstPosition);
                }
            }
        });
        // A new four-column layout manager is created on each bind and set before the adapter,
        // replacing any left from an earlier bind of this recycled holder.
        holder.items.setLayoutManager(new GridLayoutManager(mActivity, 4));
        holder.items.setAdapter(itemAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    class EditMenuViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final RecyclerView items;

        EditMenuViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder and reused across binds.
            name = (TextView) itemView.findViewById(R.id.tv_edit_menu_group_name);
            items = (RecyclerView) itemView.findViewById(R.id.rv_edit_menu_group_items);
        }
    }
}

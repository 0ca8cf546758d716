/*
 * Works like BaseRecyclerAdapter, except that bindDate also receives the position and the
 * adapter's own list. That lets a row be drawn from its neighbours, for example showing a header
 * only when the item at position - 1 differs. addList swaps the list and redraws every row.
 */
package com.example.libbase.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Like BaseRecyclerAdapter, but bindDate also gets the position and the whole list (to compare an item with
 * its neighbours).
 */
public abstract class BaseRecyclerPositionAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    protected List<T> mData;
    protected final int mLayoutId;

    public BaseRecyclerPositionAdapter(List<T> data, int layoutId) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutId = layoutId;
    }

    /** Shows the given list (callers pass their whole, accumulated list). */
    public void addList(List<T> data) {
        // The list is stored by reference, so later edits the caller makes to the same list appear
        // on the next rebind.
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return new BaseRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        final T item = mData.get(position);
        // mData itself is passed, not a copy; a subclass that reads position - 1 or position + 1
        // must guard against position 0 and size - 1.
        bindDate(holder, item, position, mData);
        // Set on each bind so that the tap on a reused holder reports the item now at this
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(v.getContext(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    protected abstract void bindDate(BaseRecyclerViewHolder viewHolder, T item, int position, List<T> dataList);

    protected abstract void itemClick(Context context, T item);
}

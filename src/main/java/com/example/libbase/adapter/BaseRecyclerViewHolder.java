/*
 * Caches the views of one list row by id in a SparseArray, so findViewById runs once per id per
 * holder. Chained setters fill a TextView, or an ImageView from a URL through Glide or from a
 * drawable resource.
 */
package com.example.libbase.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * ViewHolder of BaseRecyclerAdapter: finds the item's views by id once and fills them.
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A cache hit skips the view-tree search, which matters because bindDate calls this on
        // every bind.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the type is taken from the caller's assignment, so asking for the wrong
        // view type fails with ClassCastException at the call site.
        return (T) view;
    }

    public BaseRecyclerViewHolder setTextView(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /** Loads the image at url into the ImageView. */
    public BaseRecyclerViewHolder setImageView(int viewId, String url) {
        ImageView imageView = getView(viewId);
        Glide.with(itemView.getContext()).load(url).into(imageView);
        return this;
    }

    public BaseRecyclerViewHolder setImageView(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }
}

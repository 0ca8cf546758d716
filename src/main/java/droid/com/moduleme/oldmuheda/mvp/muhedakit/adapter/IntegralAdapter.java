/*
 * Feeds a ListView one plain TextView per Integral2 item of the given list. getView reuses a
 * recycled TextView when one is offered, or else creates one. The view is padded and filled with
 * the type followed by the usable and frozen amounts.
 */
package droid.com.moduleme.oldmuheda.mvp.muhedakit.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import droid.com.moduleme.contract.me.model.Integral2;

import java.util.List;

/**
 * Rows of the points detail: each points type with its usable and frozen amounts.
 */
public class IntegralAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<Integral2> list;

    public IntegralAdapter(Activity activity, List<Integral2> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty; the list is held by reference, so later changes to it show
        // after notifyDataSetChanged.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView; any other view type is replaced.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        // 12dp in pixels: at density 2.0 this is 24px on each side.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        Integral2 item = list.get(position);
        row.setText(item.getType() + "  可用 " + item.getUsable() + "  冻结 " + item.getFreeze());
        return row;
    }
}

/*
 * Adapts a list of ScoreProduceEntity for a ListView, drawing each as one padded TextView in two
 * lines. The first line shows the name and amount, the second the time and status. Recycled
 * TextViews are reused, and a null list counts as empty.
 */
package droid.com.moduleme.oldmuheda.mvp.muhedakit.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import droid.com.moduleme.contract.me.model.ScoreProduceEntity;

import java.util.List;

/**
 * Rows of the points production record: name, amount, time and status of each entry.
 */
public class ScoreProduceAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<ScoreProduceEntity> list;

    public ScoreProduceAdapter(Activity activity, List<ScoreProduceEntity> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // getCount returns 0 for a null list, so getItem and getView are not asked for positions
        // in that case.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and change when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a TextView can be reused; anything else is replaced by a new one.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        // Padding is 12dp converted by screen density, e.g. 36px at density 3.0.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        ScoreProduceEntity item = list.get(position);
        // The "\n" puts time and status on a second line of the same TextView.
        row.setText(item.getScore_name() + "  " + item.getScore_num() + "\n" + item.getCreate_time() + "  " + item.getStatus());
        return row;
    }
}

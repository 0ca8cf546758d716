/*
 * Shows destination-search suggestions from a caller-owned list, one reused TextView per row.
 * Positions double as item ids.
 */
package engineer.jsp.rmtonline.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

/**
 * The place suggestions of the destination search: name, then city.
 */
public class SuggestionListAdapter extends BaseAdapter {

    private final Context context;
    private final List<SuggestionResult.SuggestionInfo> items;

    public SuggestionListAdapter(Context context, List<SuggestionResult.SuggestionInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 12 dp of padding in pixels, truncated; for example, 36 px at density 3.0.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        SuggestionResult.SuggestionInfo item = items.get(position);
        // A null city shows the key alone. An empty city string is still appended after two
        // spaces.
        view.setText(item.city == null ? item.key : item.key + "  " + item.city);
        return view;
    }
}

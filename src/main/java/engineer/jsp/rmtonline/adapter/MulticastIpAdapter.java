/*
 * Backs an expandable list of found recorders. `groups` holds the header texts, and `children`
 * holds a parallel list of item lists indexed by group position. `setData` replaces only the
 * children and redraws; the groups are fixed. Rows are plain TextViews made in code and reused
 * when `convertView` is already one.
 */
package engineer.jsp.rmtonline.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import engineer.jsp.multicast.MulticastManager;

import java.util.List;

/**
 * The recorders found on the network, grouped (one row each: IP and IMEI, marked when connected).
 */
public class MulticastIpAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<String> groups;
    /**
     * Not final because `setData` swaps it; entry i holds the rows under `groups.get(i)`.
     */
    private List<List<MulticastManager.MultiCastIpItem>> children;

    public MulticastIpAdapter(Context context, List<String> groups, List<List<MulticastManager.MultiCastIpItem>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    public void setData(List<List<MulticastManager.MultiCastIpItem>> children) {
        this.children = children;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Groups may outnumber the child lists. A missing or null list gives 0 rows, so the header
        // still shows with nothing under it.
        List<MulticastManager.MultiCastIpItem> list = groupPosition < children.size() ? children.get(groupPosition) : null;
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which matches `hasStableIds` returning false: an id can point to
        // a different row after `setData`.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(groups.get(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 12 dp turned into pixels and truncated. At density 2.0 this gives 24 px; at 1.5 it gives
        // 18 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        MulticastManager.MultiCastIpItem item = children.get(groupPosition).get(childPosition);
        // Shows ip, two spaces, imei, and the check mark only when `isConnected` is set.
        view.setText(item.ip + "  " + item.imei + (item.isConnected ? "  ✓" : ""));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Lets clicks on a recorder row reach the list's child click listener.
        return true;
    }
}

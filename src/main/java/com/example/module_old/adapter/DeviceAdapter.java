/*
 * Feeds a ListView of service entries followed by one extra trailing row. getCount adds one to the
 * list size. getItemViewType gives that last position its own type, so the two layouts are
 * recycled separately. Device rows show a name and an icon loaded with Glide. Tapping a row's
 * vb_ser area or the trailing row's all_fuwu area calls back into JIaShiDriveingActivity, which
 * must be the Context passed in.
 */
package com.example.module_old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.module_old.R;
import com.example.module_old.contract.model.DevicesEntity;
import com.example.module_old.contract.view.activity.JIaShiDriveingActivity;

import java.util.List;

public class DeviceAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private static final int DEFAULT_ITEM = 0;
    private static final int MORE_ITEM = 1;
    @Override
    public int getItemViewType(final int position) {
        // With three services, positions 0 to 2 are DEFAULT_ITEM and position 3 is MORE_ITEM.
        return position == list.size() ? MORE_ITEM : DEFAULT_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public static final int FIRST_LETTER_ITEM = 0;

    public static final int WORD_ITEM = 1;

    @Override
    public boolean isEnabled(final int position) {
        // When the list holds exactly one entry, every row reports itself disabled, the trailing
        // one included. Otherwise every row is enabled.
        return list.size() == 1 ? false : true;
    }

    @Override
    public int getCount() {
        // One more than the data size, for the trailing row.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private Context context;
    private List<DevicesEntity> list;

    public DeviceAdapter(Context context, List<DevicesEntity> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    String ser="0";
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        ViewHolders vhs=null;
        if (convertView == null) {
            // Rows are inflated only when no convertView is given; device rows are bound below on
            // every call, recycled ones included.
            if (position < list.size()) {
                vh = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_devices, null);
                vh.icon_devcie = convertView.findViewById(R.id.icon_devcie);
                vh.deivcei_ic = convertView.findViewById(R.id.deivcei_ic);
                vh.vb_ser = convertView.findViewById(R.id.vb_ser);
                convertView.setTag(vh);
            } else {
                // trailing item that opens the full service list
                vhs = new ViewHolders();
                convertView = inflater.inflate(R.layout.word_item, parent, false);
                vhs.all_fuwu = convertView.findViewById(R.id.all_fuwu);
                vhs.all_fuwu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This cast throws ClassCastException unless the adapter was built with
                        // that activity as its Context.
                        JIaShiDriveingActivity activity = (JIaShiDriveingActivity) context;
                        activity.reff();
                    }
                });
            }
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        // Device rows are bound here on every call, whether the row was just inflated or recycled.
        if (position < list.size()) {
            String ict=list.get(position).getServer_name();
            vh.deivcei_ic.setText(ict);
            vh.icon_devcie.setScaleType(ImageView.ScaleType.FIT_XY);
            String imagepath = list.get(position).getServer_icon();
            // Glide loads only when the path differs from the ImageView's current tag object.
            // equals is called on the path, so the server icon must be non-null.
            if (!imagepath.equals(vh.icon_devcie.getTag())) {
                Glide.with(context).load(imagepath).placeholder(R.mipmap.icon).into(vh.icon_devcie);
            }

            // A new listener is set on each bind, so the captured final position matches the row
            // now shown, even for a recycled view. The activity receives that position and the
            // whole list.
            vh.vb_ser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JIaShiDriveingActivity activity = (JIaShiDriveingActivity) context;

                    activity.reffs(position,list);

                }
            });
        }



        return convertView;
    }

    /**
     * Holder for device rows; ViewHolders below belongs to the trailing row.
     */
    class ViewHolder {
        ImageView icon_devcie;
        TextView deivcei_ic;
        LinearLayout vb_ser;
    }
    class ViewHolders {
        LinearLayout all_fuwu;
    }
}

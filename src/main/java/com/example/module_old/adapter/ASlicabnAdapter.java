/*
 * Turns a list of AlieceRecherEntity records into ListView rows, each showing a plan name, a
 * negated two-decimal price and a formatted timestamp. Rows are grouped by month. getView compares
 * each record's month with the month of the record before it and shows a month header only where
 * the month changes. For each month to get exactly one header, the list must already be ordered by
 * month. Row child views are cached in a ViewHolder stored in the row's tag, so recycled rows skip
 * the lookups.
 */
package com.example.module_old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.module_old.R;
import com.example.muheda.module_basekit.old.AlieceRecherEntity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class ASlicabnAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    @Override
    public int getCount() {
        // Reads the size of the constructor's list on every call, so later edits to that list
        // appear once the adapter is notified.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private Context context;
    private List<AlieceRecherEntity> list;

    public ASlicabnAdapter(Context context,List<AlieceRecherEntity> list) {
        this.context=context;
        this.list=list;
        inflater=LayoutInflater.from(context);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh=null;
        if (convertView == null){
            vh = new ViewHolder();
            // A null parent here means layout params on the XML root are not applied to the row.
            convertView=inflater.inflate(R.layout.aslicabnadapter,null);
            vh.sun_june = (TextView) convertView.findViewById(R.id.sun_june);
            vh.vip_names = (TextView) convertView.findViewById(R.id.vip_names);
            vh.su_price = (TextView) convertView.findViewById(R.id.su_price);
            vh.data_cue = (TextView) convertView.findViewById(R.id.data_cue);
            vh.sun_junes = (LinearLayout) convertView.findViewById(R.id.sun_junes);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        //绑数据的地方
        AlieceRecherEntity scaneprice=list.get(position);
        String time_recher=scaneprice.getRecharge_time();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The recharge time is a decimal string of epoch milliseconds. new Long parses it, and
        // SimpleDateFormat renders it in the device's default time zone. A non-numeric string
        // throws NumberFormatException out of getView.
        Long timl=new Long(time_recher);
        String d= sdf.format(timl);
        // The result of parsing the text back is discarded; d is the text that is displayed.
        try {
            sdf.parse(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String month_su=scaneprice.getMonth();
        // The header shows only when this month differs from the month of the previous list item.
        // The first item is compared with dayTime, so the result does not depend on call order.
        String prevMonth = position > 0 ? list.get(position - 1).getMonth() : dayTime;
        if(!prevMonth.equals(month_su)){
            vh.sun_junes.setVisibility(View.VISIBLE);
            vh.sun_june.setText(month_su);
        }else{
            vh.sun_junes.setVisibility(View.GONE);
        }
        vh.vip_names.setText(scaneprice.getPlan_name());
        // The price goes through float and the ##0.00 pattern, so "12.5" shows as -12.50 and
        // "0.333" as -0.33. At least one integer digit is always written.
        float plan_price=Float.parseFloat(scaneprice.getPlan_price());
        DecimalFormat fnum   = new DecimalFormat("##0.00");
        String f1_prcie=fnum.format(plan_price);
        vh.su_price.setText("-"+f1_prcie);
        vh.data_cue.setText(d);
        return convertView;
    }
    /**
     * Month that the first row is compared with; nothing in this class reassigns it.
     */
    private String dayTime="";
    /**
     * Caches a row's child views. sun_junes wraps the month header and sun_june holds its text.
     */
    class ViewHolder{
        TextView sun_june;
        TextView vip_names;
        TextView su_price;
        TextView data_cue;
        //隐藏
        LinearLayout sun_junes;
        LinearLayout selelct_csaebs;
    }
}

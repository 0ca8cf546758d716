/*
 * Binds a list of recharge records to rows showing the plan name, the price as a negative amount
 * and the recharge time. A month header is shown above the first record of each run of equal
 * months. Rows are recycled through a ViewHolder stored as the view tag.
 */
package droid.com.moduleme.oldmuheda.mvp.muhedakit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.model.AlieceRecherEntity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class ASlicabnAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<AlieceRecherEntity> list;

	public ASlicabnAdapter(Context context, List<AlieceRecherEntity> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Month of the row before the one being bound. A row shows the month header only when its month
	 * differs from that value, so headers do not depend on the order in which rows are bound.
	 */
	private String dayTime = "";

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = inflater.inflate(R.layout.aslicabnadapter, null);

			viewHolder.sun_june = (TextView) view.findViewById(R.id.sun_june);

			viewHolder.vip_names = (TextView) view.findViewById(R.id.vip_names);

			viewHolder.su_price = (TextView) view.findViewById(R.id.su_price);

			viewHolder.data_cue = (TextView) view.findViewById(R.id.data_cue);
			viewHolder.sun_junes = (LinearLayout)view.findViewById(R.id.sun_junes);
			view.setTag(viewHolder);
		} else
			viewHolder = (ViewHolder) view.getTag();

		AlieceRecherEntity scaneprice = list.get(position);

		String time_recher = scaneprice.getRecharge_time();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The recharge time must be a numeric string, read as epoch milliseconds when formatted.
		// Any other text throws NumberFormatException out of getView.
		Long times = new Long(time_recher);
		String d = sdf.format(times);
		try {
			sdf.parse(d);
		} catch (ParseException e) {

			e.printStackTrace();
		}

		String month_su = scaneprice.getMonth();
		// Compares with the previous entry's month. For months A, A, B at positions 0 to 2,
		// position 0 shows its header because the previous value is empty (unless its own month is
		// also empty), 1 hides it and 2 shows it. Headers come out right only if the list is
		// grouped by month.
		dayTime = position > 0 ? list.get(position - 1).getMonth() : "";
		if (!TextUtils.equals(dayTime, month_su)) {

			viewHolder.sun_junes.setVisibility(View.VISIBLE);
			viewHolder.sun_june.setText(month_su);
			dayTime = month_su;
		} else {
			viewHolder.sun_junes.setVisibility(View.GONE);
		}

		viewHolder.vip_names.setText(scaneprice.getPlan_name()); // 会员名称

		// The price text must parse as a float. DecimalFormat ##0.00 keeps at least one integer
		// digit and exactly two decimals, so 12.5 is shown as -12.50 and 0.5 as -0.50.
		float plan_price = Float.parseFloat((scaneprice.getPlan_price()));
		DecimalFormat fnum = new DecimalFormat("##0.00");

		String f1_prcie = fnum.format(plan_price);

		viewHolder.su_price.setText("-"+f1_prcie); // 消费价格

		viewHolder.data_cue.setText(d); // 消费时间

		return view;
	}

	class ViewHolder {
		LinearLayout selelct_csaebs;
		TextView sun_june, vip_names, su_price, data_cue;
		LinearLayout sun_junes;
	}

}

/*
 * Binds a list of points records to rows showing origin, status, creation time, score name and the
 * points amount, coloured by the record's symbol. Views are recycled through a ViewHolder kept as
 * the view tag. The holder field only holds the holder from the latest getView call.
 */
package droid.com.moduleme.oldmuheda.mvp.muhedakit.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.model.JifensEntity;

import java.util.List;

public class EmJifenMesgeAdpter extends BaseAdapter {
	private Context context;
	private List<JifensEntity> list;
	ViewHolder holder;
	private Handler handler;
	JifensEntity jifen;

	public EmJifenMesgeAdpter(Context context, List<JifensEntity> list,
			Handler handler) {
		this.context = context;
		this.list = list;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the record itself, while getItemId returns the position.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activty_emjifenmeage, null);
			holder.tv_xingcheanquan = (TextView) convertView.findViewById(R.id.tv_xingcheanquan);
			holder.tv_duitudian = (TextView) convertView.findViewById(R.id.tv_duitudian);
			holder.tv_datetime = (TextView) convertView.findViewById(R.id.tv_datetime);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_pricejifen = (TextView) convertView.findViewById(R.id.tv_pricejifen);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// These four texts are set on every call, so a recycled row shows only this record's
		// values for them.
		holder.tv_datetime.setText(list.get(position).getCreatetime());
		holder.tv_pricejifen.setText(list.get(position).getScore_name());
		holder.tv_duitudian.setText(list.get(position).getStatus());
		holder.tv_xingcheanquan.setText(list.get(position).getOrigin());
		// Symbol "0" colours the amount with R.color.lvshe and "1" with R.color.myred. For any
		// other symbol the amount's text and colour are left unchanged, so a recycled row keeps
		// the previous row's values, and a null symbol throws.
		if (list.get(position).getSymbol().equals("0")) {
			holder.tv_price.setText(list.get(position).getIntegral());
			holder.tv_price.setTextColor(context.getResources().getColor(R.color.lvshe));
		} else if (list.get(position).getSymbol().equals("1")) {
			holder.tv_price.setText(list.get(position).getIntegral());
			holder.tv_price.setTextColor(context.getResources().getColor(R.color.myred));
		}
		return convertView;
	}

	class ViewHolder {
		private TextView tv_xingcheanquan,tv_duitudian,tv_datetime,tv_price,tv_pricejifen;
	}

}

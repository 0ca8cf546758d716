/*
 * Lists the user's cars for choosing one and ticks the row that matches the currently chosen car.
 * Each row shows its plate number, or its frame number when the plate is empty, plus the car name.
 * The chosen car arrives as a plate string and a frame string through the constructor. A row
 * matches when its plate equals a non-empty chosen plate, or, when both plates are empty, when its
 * frame number equals the chosen frame.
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

import com.example.libbase.oldmodule.UserCarInfo;
import com.example.module_old.R;

import java.util.List;

public class HomepageChooseCarAdapter extends BaseAdapter {

	private Context context;
	private List<UserCarInfo.UserCarInfoEntity> Data;
	private ViewHodler hodler;
	private String postion;
	private String cano;
	private String carFrame;
	public HomepageChooseCarAdapter(Context context, List<UserCarInfo.UserCarInfoEntity> data, String postion, String carno, String carnoFrame2) {
		this.context = context;
		this.Data = data;
		this.postion=postion;
		this.cano=carno;
		this.carFrame=carnoFrame2;
	}

	@Override
	public int getCount() {

		// A null list counts as empty and yields no rows.
		return Data == null ? 0 : Data.size();
	}

	@Override
	public String getItem(int position) {
		return Data.get(position).getCarName();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		String text="";
		if (convertView == null) {
			hodler=new ViewHodler();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_text_commont,null);
			hodler.tv1=(TextView)  convertView.findViewById(R.id.text1_1);
			hodler.tv2=(TextView)  convertView.findViewById(R.id.text1_2);
			hodler.xuanzhongzhuangt= (ImageView) convertView.findViewById(R.id.xuanzhongzhuangt);
			hodler.xiashijian = (LinearLayout) convertView.findViewById(R.id.xiashijian);

			convertView.setTag(hodler);
		}else{
			hodler=(ViewHodler) convertView.getTag();
		}
		// Any exception while binding, such as a null plate, is printed and swallowed. The rest of
		// the row is left as it was, which may be a recycled row's old text.
		try {
			if("".equals(Data.get(index).getCar_card_no())){
				text= Data.get(index).getFrame_no();
				hodler.tv1.setText("车架号："+text);
			}else {
				text= Data.get(index).getCar_card_no();
				hodler.tv1.setText("车牌号："+text);
			}

			// Example: with an empty chosen plate and chosen frame "F1", a row with an empty plate
			// and frame F1 is ticked. A row with frame F2 is not, and neither is any row that has
			// a plate.
			if(Data.get(index).getCar_card_no().equals(cano)){
				if("".equals(cano)){
					if(carFrame.equals(Data.get(index).getFrame_no())){
						hodler.xuanzhongzhuangt.setVisibility(View.VISIBLE);
					} else{
						hodler.xuanzhongzhuangt.setVisibility(View.GONE);
					}
				}else {
					hodler.xuanzhongzhuangt.setVisibility(View.VISIBLE);
				}
			}else {
				hodler.xuanzhongzhuangt.setVisibility(View.GONE);
			}
			hodler.tv2.setText(Data.get(index).getCar_name());
		}catch (Exception e){
			e.printStackTrace();
		}

		return convertView;
	}

	private class ViewHodler{
		TextView tv1;
		TextView tv2;
		ImageView xuanzhongzhuangt;
		LinearLayout xiashijian;
	}
}

/*
 * Lists the user's cars for choosing one, taking the chosen car as a whole UserCarInfoEntity. Each
 * row's first line is the plate number, or the frame number when the plate is empty. Its second
 * line is the car type. The tick shows on rows whose plate equals the chosen car's non-empty
 * plate, or, when both plates are empty, whose frame number equals the chosen car's frame.
 */
package com.example.module_old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.libbase.oldmodule.UserCarInfo;
import com.example.module_old.R;

import java.util.List;

public class HomepageChooseCarAdapter1 extends BaseAdapter {
	private Context context;
	private List<UserCarInfo.UserCarInfoEntity> Data;
	ViewHodler hodler;
	/**
	 * The constructor always replaces this default with its argument, so a null argument leaves
	 * datas null.
	 */
	private UserCarInfo.UserCarInfoEntity datas =new UserCarInfo.UserCarInfoEntity();

	public HomepageChooseCarAdapter1(Context context, List<UserCarInfo.UserCarInfoEntity> data, UserCarInfo.UserCarInfoEntity datas) {
		this.context = context;
		this.Data = data;
		this.datas=datas;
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

		if (convertView == null) {
			hodler=new ViewHodler();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_text_commont,null);
			hodler.tv1=(TextView)  convertView.findViewById(R.id.text1_1);
			hodler.tv2=(TextView)  convertView.findViewById(R.id.text1_2);
			hodler.xuanzhongzhuangt= (ImageView) convertView.findViewById(R.id.xuanzhongzhuangt);
			convertView.setTag(hodler);
		}else{
			hodler=(ViewHodler) convertView.getTag();
		}

		// Exceptions from reading a car's fields or the chosen entity are printed and swallowed,
		// so the tick keeps whatever visibility the row last had.
		try {
			String text="";
			if("".equals(Data.get(index).getCar_card_no())){
				text= Data.get(index).getFrame_no();
				hodler.tv1.setText("车架号："+text);
			}else {
				text= Data.get(index).getCar_card_no();
				hodler.tv1.setText("车牌号："+text);
			}

			// Example: if the chosen car has plate "A1", only rows with plate A1 are ticked. If it
			// has an empty plate and frame "F1", only rows with an empty plate and frame F1 are
			// ticked.
			if(Data.get(index).getCar_card_no().equals(datas.getCar_card_no())){
				if("".equals(datas.getCar_card_no())){
					if(datas.getFrame_no().equals(Data.get(index).getFrame_no())){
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
		}catch (Exception e){
			e.printStackTrace();
		}
		// This call sits outside the try, so an exception here propagates to the ListView instead
		// of being caught.
		hodler.tv2.setText("车型："+Data.get(index).getCar_type());
		return convertView;
	}

	private class ViewHodler{
		TextView tv1;
		TextView tv2;
		ImageView xuanzhongzhuangt;

	}
}

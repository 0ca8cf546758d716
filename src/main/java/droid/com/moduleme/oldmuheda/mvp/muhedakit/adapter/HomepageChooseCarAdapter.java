/*
 * Lists the user's cars for selection. Each row is labelled by plate number, or by frame number
 * when the plate is empty, and shows the car name, with a check mark on the chosen car. The chosen
 * car is identified by the plate and frame strings passed to the constructor.
 */
package droid.com.moduleme.oldmuheda.mvp.muhedakit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.model.UserCarInfo;

import java.util.List;

public class HomepageChooseCarAdapter extends BaseAdapter {

    private Context context;
    private List<UserCarInfo.UserCarInfoEntity> Data;
    private ViewHodler hodler;
    private String text;
    private String postion;
    private String cano;
    private String carFrame;

    public HomepageChooseCarAdapter(Context context, List<UserCarInfo.UserCarInfoEntity> list, String postion, String carno,String carFrame) {
        this.context = context;
        this.Data = list;
        this.postion = postion;
        this.cano = carno;
        this.carFrame = carFrame;
    }

    @Override
    public int getCount() {
        // A null list counts as empty here, though getItem and getView still assume it is
        // non-null.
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
    public View getView(int index, View v, ViewGroup parent) {

        if (v == null) {
            hodler = new ViewHodler();
            v = LayoutInflater.from(context).inflate(R.layout.item_text_commont, null);
            hodler.tv1 = (TextView) v.findViewById(R.id.text1_1);
            hodler.tv2 = (TextView) v.findViewById(R.id.text1_2);
            hodler.xuanzhongzhuangt = (ImageView) v.findViewById(R.id.xuanzhongzhuangt);
            hodler.xiashijian = (LinearLayout) v.findViewById(R.id.xiashijian);
            v.setTag(hodler);
        }else
            hodler = (ViewHodler) v.getTag();

        try {


            // An empty plate switches the label to the frame number. A null plate throws and falls
            // into the catch below.
            if ("".equals(Data.get(index).getCar_card_no())){
                text = Data.get(index).getFrame_no();
                hodler.tv1.setText("车架号："+text);
            }else{
                text = Data.get(index).getCar_card_no();
                hodler.tv1.setText("车牌号："+text);
            }

            // The chosen car is matched by plate. When the chosen plate is empty, every plateless
            // car matches by plate, so the frame number decides. Example: cano "" and carFrame
            // "F1" mark the plateless car with frame F1 and hide the mark on one with frame F2.
            if(Data.get(index).getCar_card_no().equals(cano)){
                if("".equals(cano)){//如果是无车牌号的
                    if(carFrame.equals(Data.get(index).getFrame_no())){
                        hodler.xuanzhongzhuangt.setVisibility(View.VISIBLE);
                    }else{
                        hodler.xuanzhongzhuangt.setVisibility(View.GONE);
                    }
                }else{
                    hodler.xuanzhongzhuangt.setVisibility(View.VISIBLE);
                }
            }else{
                hodler.xuanzhongzhuangt.setVisibility(View.GONE);
            }
            hodler.tv2.setText(Data.get(index).getCar_name());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    private class ViewHodler {
        LinearLayout xiashijian;
        TextView tv1, tv2;
        ImageView xuanzhongzhuangt;
    }
}

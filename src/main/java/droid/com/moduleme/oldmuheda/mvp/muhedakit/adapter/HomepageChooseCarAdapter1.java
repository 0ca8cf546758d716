/*
 * Binds a list of user car entries to rows and marks the one entry that matches a separately
 * supplied selected car. The constructor takes both the list and the selected entry. getView
 * reuses row views through a holder stored in each view's tag, shows the plate or frame number and
 * the car type, and toggles a selection image. getItem returns only the car name of a row, not the
 * entry.
 */
package droid.com.moduleme.oldmuheda.mvp.muhedakit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.model.UserCarInfo;

import java.util.List;

public class HomepageChooseCarAdapter1 extends BaseAdapter {
    private Context context;
    /**
     * May be null, in which case getCount reports zero rows.
     */
    private List<UserCarInfo.UserCarInfoEntity> Data;
    /**
     * Shared by every getView call, so it only holds the holder of the row currently being bound.
     */
    ViewHodler hodler;
    /**
     * The default instance is replaced by the constructor's selected-car argument.
     */
    private UserCarInfo.UserCarInfoEntity datas = new UserCarInfo.UserCarInfoEntity();
    /**
     * Scratch value for the number shown in the current row; overwritten on each bind.
     */
    String text;

    public HomepageChooseCarAdapter1(Context context, List<UserCarInfo.UserCarInfoEntity> data1, UserCarInfo.UserCarInfoEntity data2) {
        super();
        this.context = context;
        Data = data1;
        datas = data2;
    }

    @Override
    public int getCount() {
        return Data == null ? 0 : Data.size();
    }

    @Override
    public String getItem(int arg0) {
        return Data.get(arg0).getCarName();
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int index, View view, ViewGroup arg2) {
        if (view == null) {
            hodler = new ViewHodler();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_text_commont, null);
            hodler.tv1 = (TextView) view.findViewById(R.id.text1_1);
            hodler.tv2 = (TextView) view.findViewById(R.id.text1_2);
            hodler.xuanzhongzhuangt = (ImageView) view.findViewById(R.id.xuanzhongzhuangt);
            view.setTag(hodler);
        } else {
            hodler = (ViewHodler) view.getTag();
        }

        try {
            // A row whose plate number is empty shows its frame number instead. For example, plate
            // "" and frame "X1" shows the frame-number label with X1.
            if ("".equals(Data.get(index).getCar_card_no())) {
                text = Data.get(index).getFrame_no();
                hodler.tv1.setText("车架号：" + text);
            } else {
                text = Data.get(index).getCar_card_no();
                hodler.tv1.setText("车牌号：" + text);
            }

            // Plates must match first. If both plates are empty, the frame numbers decide. Equal
            // non-empty plates mark the row directly. Any exception thrown here, such as from a
            // null plate, is printed, and the indicator keeps whatever state the recycled view
            // had.
            if (Data.get(index).getCar_card_no().equals(datas.getCar_card_no())) {

                if ("".equals(datas.getCar_card_no())) {

                    if (datas.getFrame_no().equals(Data.get(index).getFrame_no())) {
                        hodler.xuanzhongzhuangt.setVisibility(View.VISIBLE);
                    } else {
                        hodler.xuanzhongzhuangt.setVisibility(View.GONE);
                    }

                } else {
                    hodler.xuanzhongzhuangt.setVisibility(View.VISIBLE);
                }
            } else {
                hodler.xuanzhongzhuangt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // This runs outside the try, so the car type is set even when the number or selection
        // logic threw.
        hodler.tv2.setText("车型：" + Data.get(index).getCar_type());


        return view;
    }

    private class ViewHodler {
        TextView tv1,tv2;
        ImageView xuanzhongzhuangt;
    }
}

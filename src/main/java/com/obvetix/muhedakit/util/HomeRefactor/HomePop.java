/*
 * Fills up to nine bubble layouts from a list of consumption items, reports taps through a
 * callback, and keeps a plain counter. showPop first hides every layout. For each of the first
 * nine items it then shows the matching layout, puts the item's score count in that layout's
 * second child, and routes taps to popInterface with the item's id and index.
 */
package com.obvetix.muhedakit.util.HomeRefactor;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetix.contract.home.model.HomePageDto;

import java.util.List;

/**
 * @Description: 主页气泡
 */
public class HomePop {

    /**
     * 数目
     */
    public int mCount;

    public void showPop(List<RelativeLayout> rLList, List<HomePageDto.ConsumptionListBean> mListFirst) {
        for (RelativeLayout rl : rLList) {
            // Hiding every layout first stops layouts filled by a longer earlier list from staying
            // visible.
            rl.setVisibility(View.GONE);
        }
        int count = mListFirst.size();
        if (count != 0) {
            for (int i = 0; i < count; i++) {
                if (i < 9) {
                    final int position = i;
                    RelativeLayout rl = rLList.get(i);
                    final HomePageDto.ConsumptionListBean bean = mListFirst.get(i);
                    rl.setVisibility(View.VISIBLE);
                    TextView tv = (TextView) rl.getChildAt(1);
                    tv.setText(bean.getScoreCount());
                    rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The field is read when the tap happens, so a callback set after
                            // showPop still receives it.
                            popInterface.popDispose(bean.getId(), position);
                        }
                    });
                }
            }
        }
    }

    public PopInterface popInterface;

    public void setPopInterface(PopInterface popInterface) {
        this.popInterface = popInterface;
    }

    public void addCount(){
        mCount++;
    }

    public int getCount(){
        return mCount;
    }

    public void clearCount(){
        mCount = 0;
    }

    public interface PopInterface{
        void popDispose(int id, int position);
    }

}

/*
 * Binds up to nine consumption entries to prepared RelativeLayouts. It hides every layout, then
 * shows one per entry, puts the entry's score count in its second child and forwards clicks to
 * PopInterface with the entry id and index. A separate counter, mCount, can be incremented, read
 * and reset by callers.
 */
package com.example.muheda.module_home.util.HomeRefactor;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.muheda.module_home.contract.home.model.HomePageDto;

import java.util.List;

public class HomePop {
    public int mCount;
    public PopInterface popInterface;
    public void showPop(List<RelativeLayout> relativeLayouts, List<HomePageDto.ConsumptionListBean> consumptionListBeans){
        for (RelativeLayout relativeLayout:relativeLayouts){
            relativeLayout.setVisibility(View.GONE);
        }
        int size = consumptionListBeans.size();
        if (size!=0){
            for(int index=0;index<size;index++){
                // Entries past the ninth are skipped. For example, 12 entries show layouts 0 to 8,
                // so relativeLayouts needs at least min(size, 9) items.
                if (index<9){
                    int position = index;
                    final HomePageDto.ConsumptionListBean consumptionListBean = consumptionListBeans.get(index);
                    RelativeLayout relativeLayout = relativeLayouts.get(index);
                    //自身显示
                    relativeLayout.setVisibility(View.VISIBLE);
                    //设置子view的内容文本
                    TextView textView = (TextView) relativeLayout.getChildAt(1);
                    textView.setText(consumptionListBean.getScoreCount());
                    //点击效果
                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // popInterface is read at click time, so setPopInterface must be
                            // called before any click.
                            popInterface.popDispose(consumptionListBean.getId(), position);
                        }
                    });
                }
            }
        }
    }

    public void setPopInterface(PopInterface popInterface) {
        this.popInterface = popInterface;
    }

    public void addCount(){
        ++mCount;
    }
    public int getCount(){
        return mCount;
    }
    public void clearCount(){
        mCount=0;
    }
    public interface PopInterface{
        void popDispose(int consumptionId,int position);
    }
}

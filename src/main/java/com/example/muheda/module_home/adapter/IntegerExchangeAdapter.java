/*
 * Shows exchangeable products with name, points and icon. It passes a tapped item's id, name and
 * point cost to the listener that the host registers.
 */
package com.example.muheda.module_home.adapter;

import android.content.Context;

import com.example.libbase.adapter.BaseRecyclerAdapter;
import com.example.libbase.adapter.BaseRecyclerViewHolder;
import com.example.muheda.module_home.R;
import com.example.muheda.module_home.contract.home.model.ExchangeDto;

import java.util.List;

public class IntegerExchangeAdapter extends BaseRecyclerAdapter<ExchangeDto.ConsumptionInfoBean> {

    private ILifeListener iLifeListener;
    public IntegerExchangeAdapter(List<ExchangeDto.ConsumptionInfoBean> data, int layoutId) {
        super(data, layoutId);
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder viewHolder,ExchangeDto.ConsumptionInfoBean item) {
        viewHolder.setTextView(R.id.tv_title,item.getProductName());
        // The score is shown as text after a "积分：" prefix.
        viewHolder.setTextView(R.id.tv_prefer,"积分："+item.getScoreNum());
        viewHolder.setImageView(R.id.iv_icon,item.getIcon());

    }

    @Override
    protected void itemClick(Context context, ExchangeDto.ConsumptionInfoBean item) {

        // setiLifeListener must be called before any tap; with no listener set, a tap throws
        // NullPointerException.
        iLifeListener.exchangeProject(item.getId(),item.getProductName(),item.getScoreNum());
    }

    public void setiLifeListener(ILifeListener iLifeListener) {
        this.iLifeListener = iLifeListener;
    }

    public interface ILifeListener {
        void exchangeProject(int id,String projectTitle,String score);
    }


}

/*
 * Lists points-exchange products with their name, score cost and icon. A tap forwards the
 * product's id to an ILifeListener that the owner registers through setiLifeListener.
 */
package com.obvetix.adapter.home;

import android.content.Context;

import com.example.muheda.basekit.adapter.BaseRecyclerAdapter;
import com.example.muheda.basekit.adapter.BaseRecyclerViewHolder;
import com.obvetix.R;
import com.obvetix.contract.home.model.ExchangeDto;

import java.util.List;

/**
 *积分兑换
 */
public class IntegerExchangeAdapter extends BaseRecyclerAdapter<ExchangeDto.ConsumptionInfoBean> {

    /**
     * Stays null until setiLifeListener is called, so a click before registration throws
     * NullPointerException in itemClick.
     */
    private ILifeListener iLifeListener;

    public IntegerExchangeAdapter(List<ExchangeDto.ConsumptionInfoBean> datas, int layoutResId) {
        super(datas, layoutResId);
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder helper, ExchangeDto.ConsumptionInfoBean appProductList) {
        helper.setTextView(R.id.tv_title,appProductList.getProductName());
        // The score is appended after the points label; for example, a score of 500 displays as
        // 积分：500.
        helper.setTextView(R.id.tv_prefer,"积分："+appProductList.getScoreNum());
        helper.setImageView(R.id.iv_icon, appProductList.getIcon());
    }

    @Override
    protected void itemClick(Context context, ExchangeDto.ConsumptionInfoBean appProductList) {
        iLifeListener.exchangeProject(appProductList.getId());
    }

    public void setiLifeListener(ILifeListener listener){
        this.iLifeListener=listener;
    }

    /**
     * The callback receives the product id from ConsumptionInfoBean.getId, not the row position.
     */
    public interface ILifeListener {
        void exchangeProject(int product);
    }


}

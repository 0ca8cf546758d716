/*
 * Shows weight records as rows of creation time and weight; tapping a row does nothing.
 */
package com.obvetix.adapter.weightAdapter;

import android.content.Context;

import com.example.muheda.basekit.adapter.BaseRecyclerAdapter;
import com.example.muheda.basekit.adapter.BaseRecyclerViewHolder;
import com.obvetix.R;
import com.obvetix.contract.task.model.WeightDto;

import java.util.List;

public class WeightAdapter extends BaseRecyclerAdapter<WeightDto> {

    public WeightAdapter(List<WeightDto> weightDtos, int resourceId) {
        super(weightDtos, resourceId);
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder holder, WeightDto weightDto) {
        //处理数据绑定
        String str = weightDto.getCreatetime();
        holder.setTextView(R.id.we_data,str);
        // Whatever getWeight returns is concatenated with "kg", so a weight of 62.5 displays as
        // "62.5kg".
        holder.setTextView(R.id.weight_kg,weightDto.getWeight()+"kg");

    }

    @Override
    protected void itemClick(Context context, WeightDto weightDto) {
        //暂时不需要
    }
}

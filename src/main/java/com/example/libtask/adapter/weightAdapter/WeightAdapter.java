/*
 * Shows each weight record in a recycler row as its date and its weight followed by "kg". Taps on
 * a row do nothing.
 */
package com.example.libtask.adapter.weightAdapter;

import android.content.Context;

import com.example.libbase.adapter.BaseRecyclerAdapter;
import com.example.libbase.adapter.BaseRecyclerViewHolder;
import com.example.libtask.R;
import com.example.libtask.contract.task.model.WeightDto;

import java.util.List;

public class WeightAdapter extends BaseRecyclerAdapter<WeightDto> {

    public WeightAdapter(List<WeightDto> datas, int id) {
        super(datas, id);
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder holder, WeightDto dto) {
        holder.setTextView(R.id.we_data, dto.getDate());
        // String concatenation appends the unit, so a weight of 60.5 shows as "60.5kg".
        holder.setTextView(R.id.weight_kg, dto.getWeight() + "kg");


    }

    @Override
    protected void itemClick(Context context, WeightDto am) {

    }
}

/*
 * Lists point records grouped by month. A month header shows above the first row of each month.
 * Tapping a row's product view opens RecoreDetilActivity with that record's fields as string
 * extras.
 */
package com.example.muheda.module_home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.allen.library.SuperTextView;
import com.example.libbase.adapter.BaseRecyclerPositionAdapter;
import com.example.libbase.adapter.BaseRecyclerViewHolder;
import com.example.libbase.util.IntentToActivity;
import com.example.libbase.util.SuperEquals;
import com.example.libbase.util.ViewStateUtil;
import com.example.muheda.module_home.R;
import com.example.muheda.module_home.contract.home.model.RecordDto;
import com.example.muheda.module_home.contract.home.view.activity.RecoreDetilActivity;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

public class RecordAdapter extends BaseRecyclerPositionAdapter<RecordDto> {

    private String monthTime;

    public RecordAdapter(List<RecordDto> data, int layoutId) {
        super(data, layoutId);
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder viewHolder,RecordDto item, int positon,List<RecordDto> dataList) {

        // A header shows at row 0 and wherever a row's month differs from the previous row's. For
        // months [Jan, Jan, Feb], rows 0 and 2 show headers and row 1 hides its own. Both branches
        // set visibility explicitly, because recycled views keep their earlier state. The check
        // reads the previous row, so dataList must be the adapter's own list in display order.
        if (positon == 0 ) {
            ViewStateUtil.viewVisible(viewHolder.getView(R.id.tv_time));
            viewHolder.setTextView(R.id.tv_time, item.getMonth_time());
        }else {
            Logger.d(positon);
            if (SuperEquals.equal(dataList.get(positon).getMonth_time(),dataList.get(positon-1).getMonth_time())){
                ViewStateUtil.viewGone(viewHolder.getView(R.id.tv_time));
            }else {
                ViewStateUtil.viewVisible(viewHolder.getView(R.id.tv_time));
                viewHolder.setTextView(R.id.tv_time, item.getMonth_time());
            }
        }
        ((SuperTextView) viewHolder.getView(R.id.stv_product)).setLeftString(item.getProduct_title());
        ((SuperTextView) viewHolder.getView(R.id.stv_product)).setLeftBottomString(item.getCreate_time());
        ((SuperTextView) viewHolder.getView(R.id.stv_product)).setRightString(item.getScore_num());
        Logger.d(item.getScore_num());
        ((SuperTextView) viewHolder.getView(R.id.stv_product)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String, String> map = new HashMap<>();
                map.put("score_num",item.getScore_num());
                map.put("create_time",item.getCreate_time());
                map.put("mobile",item.getMobile());
                map.put("consume_status",item.getConsume_status());
                map.put("product_title",item.getProduct_title());
                IntentToActivity.skipActivityAndValue((Activity) v.getContext(), RecoreDetilActivity.class,map);
            }
        });


    }

    /**
     * Row taps are handled by the stv_product listener in bindDate, so this override does nothing.
     */
    @Override
    protected void itemClick(Context context, RecordDto item) {

    }


}

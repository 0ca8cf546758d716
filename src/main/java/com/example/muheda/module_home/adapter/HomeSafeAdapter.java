/*
 * Lists guarantee documents as icon and title rows. A tap opens WebViewCommonActivity with the
 * item's title and content, passed as string extras.
 */
package com.example.muheda.module_home.adapter;

import android.app.Activity;
import android.content.Context;

import com.example.libbase.adapter.BaseRecyclerAdapter;
import com.example.libbase.adapter.BaseRecyclerViewHolder;
import com.example.libbase.util.BuryUtil;
import com.example.libbase.util.IntentToActivity;
import com.example.muheda.module_home.R;
import com.example.muheda.module_home.contract.home.model.HomePageDto;
import com.example.muheda.module_home.contract.home.view.activity.WebViewCommonActivity;

import java.util.HashMap;
import java.util.List;

public class HomeSafeAdapter extends BaseRecyclerAdapter<HomePageDto.DocListBean> {

    public HomeSafeAdapter(List<HomePageDto.DocListBean> data, int layoutId) {
        super(data, layoutId);
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder viewHolder, HomePageDto.DocListBean item) {
        viewHolder.setImageView(R.id.iv_safe,item.getIcon());
        viewHolder.setTextView(R.id.tv_safe,item.getTitle());
    }

    @Override
    protected void itemClick(Context context, HomePageDto.DocListBean item) {
        // All three tracking events are logged on every tap, whichever document was chosen.
        security();
        technology();
        supervise();
        HashMap<String, String> map = new HashMap<>();
        map.put("Title_Name", item.getTitle());
        // The item's content is passed as the address the web page loads, under the Web_URL key.
        map.put("Web_URL",item.getContent());
        // The context is cast to Activity, so the adapter must be used with an Activity context.
        IntentToActivity.skipActivityAndValue((Activity) context, WebViewCommonActivity.class,map);
    }

    public void  security(){
        BuryUtil.bury("home_guarantee_security");
    }
    public void  technology(){
        BuryUtil.bury("home_guarantee_technology");
    }
    public void  supervise(){
        BuryUtil.bury("home_guarantee_supervise");
    }


}

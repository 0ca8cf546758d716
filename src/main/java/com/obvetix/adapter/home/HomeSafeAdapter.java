/*
 * Shows home-page document entries as an icon and a title in a recycler list. Tapping an entry
 * opens WebViewCommonActivity and passes the entry's title under Title_Name and its content under
 * Web_URL as string extras, using IntentToActivity.
 */
package com.obvetix.adapter.home;

import android.app.Activity;
import android.content.Context;

import com.example.muheda.basekit.adapter.BaseRecyclerAdapter;
import com.example.muheda.basekit.adapter.BaseRecyclerViewHolder;
import com.obvetix.R;
import com.obvetix.contract.home.model.HomePageDto;
import com.obvetix.muhedakit.util.IntentToActivity;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.view.activity.WebViewCommonActivity;

import java.util.HashMap;
import java.util.List;

public class HomeSafeAdapter extends BaseRecyclerAdapter<HomePageDto.DocListBean> {


    public HomeSafeAdapter(List<HomePageDto.DocListBean> userList, int layoutResId) {
        super(userList, layoutResId);
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder helper, HomePageDto.DocListBean docListBean) {
        helper.setImageView(R.id.iv_safe, docListBean.getIcon());
        helper.setTextView(R.id.tv_safe, docListBean.getTitle());
    }

    @Override
    protected void itemClick(Context context, HomePageDto.DocListBean docListBean) {
        HashMap<String, String> hashMap = new HashMap<>();
        // A null title or content is stored as-is; HashMap accepts null values.
        hashMap.put("Title_Name", docListBean.getTitle());
        hashMap.put("Web_URL", docListBean.getContent());
        // The click context must be an Activity; otherwise the cast throws ClassCastException.
        IntentToActivity.skipActivityAndValue((Activity) context, WebViewCommonActivity.class, hashMap);
    }
}

/*
 * Shows the user's bound cars in a paged list and returns the tapped car to the calling screen.
 * onCreate reads the intent extras, requests page 1 and wires pull-to-refresh. getUserCarInfo
 * fetches 10 cars per page over HTTP GET and parses the reply with Gson; a page-1 reply replaces
 * the list and builds the adapter and listeners through inint, and later pages are appended.
 * pageNo is shared state: load-more raises it, refresh resets it to 1, and restorePageOnFailure
 * steps it back when a later page fails. A row tap packs that car's fields into a result Intent
 * with code 3 and finishes.
 */
package com.example.module_old.contract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.example.libbase.oldmodule.UserCarInfo;
import com.example.module_old.R;
import com.example.module_old.adapter.HomepageChooseCarAdapter;
import com.example.module_old.base.BaseActivity;
import com.example.module_old.contract.view.LoadMoreListView;
import com.example.module_old.contract.view.PullDownElasticImp;
import com.example.module_old.contract.view.PullDownScrollView;
import com.example.muheda.module_basekit.old.HttpUtil;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class UploadDriverImgBaseActivity extends BaseActivity implements PullDownScrollView.RefreshListener{
    private PullDownScrollView mPullDownScrollView;

    String Url2 = Constant.carUrl5+ "/upLoadDriveLicence.html";

    /**
     * Last page requested; starts at 1.
     */
    private int pageNo = 1;

    private LoadMoreListView lv;

    private UserCarInfo User = new UserCarInfo();

    /**
     * Starts as the "carInfo" extra, becomes the first car of each page-1 reply, and finally holds
     * the tapped car.
     */
    private UserCarInfo.UserCarInfoEntity data = new UserCarInfo.UserCarInfoEntity();

    private int index = 0;
    private int type = 0;

    String id_2;
    String postion;
    String carno;
    String carnosFrame;

    /**
     * Backing list shared with the adapter; only a page-1 reply clears it.
     */
    private List<UserCarInfo.UserCarInfoEntity> listData = new ArrayList<UserCarInfo.UserCarInfoEntity>();

    private HomepageChooseCarAdapter adapter;//适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploaddriver);
        mPullDownScrollView = (PullDownScrollView) findViewById(R.id.sv_huadong);
        setCenterTitle("选择车辆");
        try {
            // All extras are read inside one try, so an exception keeps the defaults for any
            // extras not yet read.
            data = (UserCarInfo.UserCarInfoEntity) getIntent().getParcelableExtra("carInfo");
            type = getIntent().getIntExtra("type",0);
            id_2 = getIntent().getStringExtra("id");
            postion = getIntent().getStringExtra("postion");
            carno = getIntent().getStringExtra("carno");
            carnosFrame = getIntent().getStringExtra("carnosFrame");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setLeftBlack();
        // A new instance starts with an empty list, so page 1 is requested here before the views
        // are wired below; the reply arrives later through the callback.
        if (listData.size() == 0) {
            getUserCarInfo(pageNo);
        }
        inintdata();
    }

    private void inintdata() {
        mPullDownScrollView.setRefreshListener(this);
        mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(this));
        // Returning false leaves the scroll view to handle the touch itself; lv is assigned below,
        // and this listener only runs on a later touch.
        mPullDownScrollView.setOnTouchListener(new View.OnTouchListener() {//允许父view拦截触摸事件
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UploadDriverImgBaseActivity.this.lv.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        lv = (LoadMoreListView) findViewById(R.id.cars_listview);
    }

    /**
     * Runs on every non-empty page-1 reply, so a refresh builds a new adapter over the same
     * listData.
     */
    private void inint() {
        adapter = new HomepageChooseCarAdapter(this, listData, postion, carno, carnosFrame);
        lv.setAdapter(adapter);
        lv.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNo += 1;
                getUserCarInfo(pageNo);
            }
        });
        //点击事件
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int postion, long id) {
                // The tapped row's position indexes listData directly, so the list must not change
                // between display and tap.
                index = postion;
                Intent mIntent = new Intent();
                mIntent.putExtra("id", listData.get(postion).getId());
                mIntent.putExtra("audit", listData.get(postion).getLicenceAudit());
                mIntent.putExtra("framee", listData.get(postion).getFrame_no());
                mIntent.putExtra("car_no",listData.get(postion).getCar_card_no()); //获取到车牌号

                mIntent.putExtra("car_type",listData.get(postion).getCar_type()); //获取到车类型
                mIntent.putExtra("pinpa_name",listData.get(postion).getCar_name()); //获取到车的品牌

                mIntent.putExtra("order_id",listData.get(postion).getOrder_id());

                data = listData.get(index);
                // The "postion" extra carries the whole car entity, not a number.
                mIntent.putExtra("postion", data);
                setResult(3, mIntent);

                finish();
            }
        });

        // The footer is added only when page 1 is full, e.g. 10 cars shows it and 7 does not; the
        // load-more listener set above is replaced here with the same logic.
        if (listData.size() >= 10) {
            lv.setFootViewAdd();
            lv.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    pageNo += 1;
                    getUserCarInfo(pageNo);
                }
            });
        }
    }

    //获取已绑定的车信息
    private void getUserCarInfo(final int pageNo) {
        Common.showLoaddingWithoutThread(UploadDriverImgBaseActivity.this);
        // Query carries the user's uuid, the page number and a fixed page size of 10, which
        // matches the checks against 10 elsewhere.
        String Url1 = new String(Constant.carUrl5 + "/app/getCarOrderInfo.html?uuid=" + Common.user.getUuid() + "&pageNo=" + pageNo + "&pageSize=10");
        RequestParams params = new RequestParams(Url1);

        HttpUtil.sendGet(UploadDriverImgBaseActivity.this, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(final String result) {
                Gson gson = new Gson();
                User = new UserCarInfo();
                User = gson.fromJson(result.toString(), UserCarInfo.class);
                // A reply counts as successful only when code is the string "200" and success is
                // the string "true".
                if ("200".equals(User.getCode())) {
                    Common.dismissLoadding();
                    if ("true".equals(User.getSuccess())) {
                        if (User.data.size() > 0) {
                            if (pageNo == 1) {
                                listData.clear();
                                data = User.data.get(0);
                                listData.addAll(User.data);
                                inint();
                            } else {
                                listData.addAll(User.data);
                                adapter.notifyDataSetChanged();
                                lv.onLoadMoreComplete();
                                // A later page shorter than 10 is treated as the last one, e.g. a
                                // page of 4 cars removes the footer so no further load is
                                // attempted.
                                if (User.data.size() < 10) {
                                    lv.removeFooter();
                                }
                                lv.onLoadMoreComplete();
                            }
                        } else {
                            // An empty first page clears the list; an empty later page only ends
                            // the load-more state.
                            if (pageNo == 1 && adapter != null) {
                                listData.clear();
                                adapter.notifyDataSetChanged();
                            }
                            if (listData.size() > 0) {
                                lv.onLoadMoreComplete();
                            }
                        }
                    } else {
                        Common.toast(UploadDriverImgBaseActivity.this, User.getMessage());
                        // A rejected reply shows the server's message and rolls the page back.
                        restorePageOnFailure(pageNo);
                    }
                    if (Common.isShow()) {
                        Common.dismissLoadding();
                    }
                } else {
                    Common.dismissLoadding();
                    if (Common.isShow()) {
                        Common.dismissLoadding();
                    }
                    restorePageOnFailure(pageNo);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Common.dismissLoadding();
                Common.toast(UploadDriverImgBaseActivity.this, "连接超时-行车数据");
                restorePageOnFailure(pageNo);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Only pages above 1 roll back, e.g. page 3 failing sets pageNo to 2, so the next load-more
     * asks for page 3 again; a page-1 failure leaves pageNo at 1.
     */
    private void restorePageOnFailure(int failedPage) {
        if (failedPage > 1) {
            pageNo = failedPage - 1;
            lv.onLoadMoreComplete();
        }
    }

    @Override
    public void onRefresh(PullDownScrollView view) {
        // After a 1-second delay the list restarts at page 1; finishRefresh is called right after
        // the request is sent, not when its reply arrives.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo = 1;
                getUserCarInfo(pageNo);
                mPullDownScrollView.finishRefresh("");
            }
        }, 1000);

    }
}

/*
 * Shows a single asset's name and score and adapts the screen to the "on" Intent extra. Mode "1"
 * offers a button that opens an external points app or its download page. Mode "2" adds an
 * exchange-record link and loads a three-column grid of exchangeable items. Mode "3" only changes
 * text and visibility. getIntentExtra fills Score, Name and on, which initView and init both read.
 * Choosing a grid item records an analytics event and passes the item and the user's score to
 * ConvertTelephoneChargeActivity.
 */
package com.example.muheda.module_home.contract.home.view.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.util.BuryUtil;
import com.example.libbase.util.IntentToActivity;
import com.example.libbase.util.ShowToast;
import com.example.libbase.util.SuperEquals;
import com.example.libbase.widget.TopTitleComponent.TitleRightTextView;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.example.muheda.module_home.R;
import com.example.muheda.module_home.adapter.IntegerExchangeAdapter;
import com.example.muheda.module_home.contract.home.iContract.IExchangeContract;
import com.example.muheda.module_home.contract.home.model.ExchangeDto;
import com.example.muheda.module_home.contract.home.presenter.ExchangePresenterImpl;
import com.example.muheda.module_home.databinding.ActivityValueDetilBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ValueDetilActivity extends BaseDBActivity<ActivityValueDetilBinding>implements View.OnClickListener,
        IExchangeContract.View {

    private IExchangeContract.Presenter mExchangePresenter ;
    private IntegerExchangeAdapter mIntegerAdapter ;
    /**
     * Score string from the Intent, shown on screen and forwarded as "score" when an item is
     * chosen.
     */
    private String Score;
    private String Name;
    /**
     * Mode selector from the "on" extra; only "1", "2" and "3" change the layout.
     */
    private String on;
    /**
     * Shared with the adapter created in init; resetView hands exchange responses to that adapter.
     */
    private List<ExchangeDto.ConsumptionInfoBean> mExchangeList=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_value_detil;
    }
    @Override
    protected void initView() {
        // Must run first, since it sets Name, Score and on, which the lines below use.
        getIntentExtra();
        // Concatenating with "" turns a missing extra into the text "null" instead of passing
        // null.
        mBinding.stvName.setRightString(""+Name);
        mBinding.stvNum.setRightString(""+Score);
        if (SuperEquals.equal(on,"2")){
            TitleRightTextView titleRightTextView = new TitleRightTextView(this,13,R.color.gran_blae);
            // right and root come from the base activity; the extra title text is attached only in
            // mode "2".
            right.addTitle(titleRightTextView);
            addRoot(root);
            titleRightTextView.setText("兑换记录");
            titleRightTextView.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentToActivity.skipActivity(ValueDetilActivity.this,RecordActivity.class);
                }
            });
        }
        setTitle(Name);
        setLeftBack();
    }

    private void getIntentExtra() {
        Score=getIntent().getStringExtra("Score");
        Name=getIntent().getStringExtra("Name");
        on=getIntent().getStringExtra("on");
        // Switching on a String throws NullPointerException if the "on" extra is absent; any value
        // other than "1", "2" or "3" skips SelectValues and keeps the layout defaults.
        switch (on){
            case "1":
                // Only mode "1" registers the click that reaches onClick.
                mBinding.comeIn.setOnClickListener(this);
                SelectValues(R.string.scoert,360,View.VISIBLE,View.GONE,View.GONE);
                break;
            case "2":
                SelectValues(R.string.kar_mis,80,View.GONE,View.GONE,View.VISIBLE);
                break;
            case "3":
                SelectValues(R.string.biness,80,View.GONE,View.VISIBLE,View.GONE);
                break;
        }

    }

    /**
     * Arguments in order: synopsis text resource, its minimum height, then the visibility of
     * come_in, synopsisBa and tvNumCr; each mode makes exactly one of the three visible.
     */
    private void SelectValues(int textResours, int minHerght,int visvility,int syVisvb,int tvNumVisvb) {

        mBinding.synopsis.setText(getResources().getString(textResours));
        mBinding.synopsis.setMinimumHeight(minHerght);
        mBinding.comeIn.setVisibility(visvility);
        mBinding.synopsisBa.setVisibility(syVisvb);
        mBinding.tvNumCr.setVisibility(tvNumVisvb);
    }
    @Override
    protected void init() {
        // The presenter and adapter exist only in mode "2", so resetView is reached only in that
        // mode.
        if (SuperEquals.equal("2",on)) {

            mExchangePresenter = new ExchangePresenterImpl(this);
            mExchangePresenter.getIntegrationChange(Constant.HOME_EXCHANGE_URL, Common.uuid);


            mIntegerAdapter = new IntegerExchangeAdapter(mExchangeList, R.layout.home_exchange_item);
            // Three items per grid row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            mBinding.rlvExchange.setLayoutManager(gridLayoutManager);
            mBinding.rlvExchange.setAdapter(mIntegerAdapter);

            mIntegerAdapter.setiLifeListener(new IntegerExchangeAdapter.ILifeListener() {
                @Override
                public void exchangeProject(int id, String productName, String scoreNum) {
                    home_Assets_lebei_property_TelCharge(id,productName,scoreNum);
                }
            });
        }
    }
    /**
     * Builds the extras for the recharge screen from the chosen item's id, name and price in
     * points, plus the user's current score from the Intent.
     */
    private void home_Assets_lebei_property_TelCharge(int id,String productName,String scoreNum) {
        BuryUtil.bury("home_Assets_lebei_property_50TelCharge") ;

        HashMap<String, Object> hashMap = new HashMap<>() ;
        hashMap.put("id",id);
        hashMap.put("productName",productName);
        hashMap.put("scoreNum",scoreNum);
        hashMap.put("score",Score);

        IntentToActivity.skipActivityAndValue(this, ConvertTelephoneChargeActivity.class,hashMap);
    }
    @Override
    protected void replaceLoad() {

    }

    @Override
    public void onClick(View v) {
       // Only come_in is registered with this listener, and only in mode "1".
       if (v.getId() == R.id.come_in){
           doStartApplicationWithPackageNames("com.dianTongBao.score");
       }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mExchangePresenter != null) {
            mExchangePresenter.destory();
            mExchangePresenter = null;
        }
    }

    /**
     * 判断点通宝是否安装，不安装就下载
     * 通过包名跳转到指定app
     *
     * @param packagename
     */
    private void doStartApplicationWithPackageNames(String packagename) {

        BuryUtil.bury("home_Assets_yibei_property_diantongbao");

        // 通过包名获取要跳到的app的信息
        PackageInfo packageinfo = null;
        try {
            // Throws NameNotFoundException when the package is not installed, which leaves
            // packageinfo null.
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
//如果没有安装，跳转到下载页面
        if (packageinfo == null) {
            Common.toast(BaseApplication.getInstance().getContext(), "请下载点通宝APP");
            // Opens the download page in whatever app handles the view intent.
            Uri uri = Uri.parse(Constant.scoreUrl + "/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } else {
            // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageinfo.packageName);


            // 通过getPackageManager()的queryIntentActivities方法遍历
            List<ResolveInfo> resolveinfoList = getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);


            // The first launcher activity found is used; if the package exposes none, nothing is
            // started.
            ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
            if (resolveinfo != null) {
                // packagename = 参数packname
                String packageName = resolveinfo.activityInfo.packageName;
                // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
                String className = resolveinfo.activityInfo.name;
                // LAUNCHER Intent
                Intent intent2 = new Intent(Intent.ACTION_MAIN);
                intent2.addCategory(Intent.CATEGORY_LAUNCHER);
                // 设置ComponentName参数1:packagename参数2:MainActivity路径
                ComponentName cn = new ComponentName(packageName, className);


                // An explicit component sends the intent to that launcher activity only.
                intent2.setComponent(cn);
                startActivity(intent2);
            }
        }

    }

    /**
     * These presenter callbacks are left empty, so they have no effect on this screen.
     */
    @Override
    public void showProgressDialog() {

    }
    @Override
    public void hideProgressDialog(int type) {

    }
    @Override
    public void resetView(ExchangeDto exchangeDto) {
        // Each response's item list is handed to the adapter.
        mIntegerAdapter.addList(exchangeDto.getConsumptionInfo());
    }
    @Override
    public void toastMessage(String message) {
        ShowToast.showShort(this, message);
    }
    @Override
    public void resetExchange() {

    }
    @Override
    public void getMobileBelong(String belong) {

    }
    @Override
    public void forSuccessful() {

    }
}

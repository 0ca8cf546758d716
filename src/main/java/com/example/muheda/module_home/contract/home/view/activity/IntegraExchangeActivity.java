/*
 * Shows the user's two point balances and a three-column grid of exchangeable items. init asks
 * ExchangePresenterImpl for the data of Common.uuid, and the presenter calls back resetView, which
 * stores the result, fills both balance rows and appends the items to the adapter. Tapping an item
 * opens ConvertTelephoneChargeActivity with the item's fields and the consumable balance; tapping
 * a balance row opens ValueDetilActivity. The presenter is released in onDestroy.
 */
package com.example.muheda.module_home.contract.home.view.activity;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.util.ShowToast;
import com.example.libbase.util.IntentToActivity;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.example.muheda.module_home.R;
import com.example.muheda.module_home.adapter.IntegerExchangeAdapter;
import com.example.muheda.module_home.contract.home.iContract.IExchangeContract;
import com.example.muheda.module_home.contract.home.model.ExchangeDto;
import com.example.muheda.module_home.contract.home.presenter.ExchangePresenterImpl;
import com.example.muheda.module_home.databinding.ActivityIntegraExchangeBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 积分兑换
 */

public class IntegraExchangeActivity extends BaseDBActivity<ActivityIntegraExchangeBinding> implements IExchangeContract.View, View
        .OnClickListener {

    private IntegerExchangeAdapter mIntegerAdapter;
    /**
     * The adapter is given this list when it is built, and later items reach it through the
     * adapter's addList.
     */
    private List<ExchangeDto.ConsumptionInfoBean> mExchangeList = new ArrayList<>();
    private ExchangeDto mExchangeDto;
    /**
     * Consumable balance from the latest resetView; it is 0.0 until data arrives.
     */
    private double score;
    private IExchangeContract.Presenter mExchangePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integra_exchange;
    }

    @Override
    protected void initView() {
        setTitle("积分兑换");
        setLeftBack();
        // Click handling on the balance rows is inert until the first resetView, since onClick
        // returns while mExchangeDto is null.
        regisListener();
    }

    @Override
    protected void init() {
        mExchangePresenter = new ExchangePresenterImpl(this);
        mExchangePresenter.getIntegrationChange(Constant.HOME_EXCHANGE_URL, Common.uuid);
        initIntergerAdapter();
    }

    private void initIntergerAdapter() {
        mIntegerAdapter = new IntegerExchangeAdapter(mExchangeList, R.layout.home_exchange_item);
        // Three items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mBinding.rlvExchange.setLayoutManager(gridLayoutManager);
        mBinding.rlvExchange.setAdapter(mIntegerAdapter);
        mIntegerAdapter.setiLifeListener(new IntegerExchangeAdapter.ILifeListener() {
            @Override
            public void exchangeProject(int id, String productName, String scoreNum) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("id", id);
                hashMap.put("productName", productName);
                hashMap.put("scoreNum", scoreNum);
                // Passed as a string; a balance of 120.0 arrives as "120.0".
                hashMap.put("score", score + "");
                IntentToActivity.skipActivityAndValue(IntegraExchangeActivity.this, ConvertTelephoneChargeActivity.class, hashMap);
            }
        });
    }

    @Override
    protected void replaceLoad() {
        // On reload it shows the loading state again and repeats the same request, whose result
        // again goes through resetView.
        replaceShow();
        mExchangePresenter.getIntegrationChange(Constant.HOME_EXCHANGE_URL, Common.uuid);
    }

    @Override
    public void showProgressDialog() {
        show();
    }

    @Override
    public void hideProgressDialog(int type) {
        dismiss(type);
    }

    @Override
    public void resetView(ExchangeDto exchangeDto) {
        mExchangeDto = exchangeDto;
        updateView(exchangeDto);
    }

    public void updateView(ExchangeDto exchangeDto) {
        mBinding.stvValueNum.setLeftString("益贝 " + exchangeDto.getUserPublicScore());
        mBinding.stvValue.setLeftString("乐贝 " + exchangeDto.getUserConsumeScore());
        // Kept for the item click listener, which forwards it to the exchange screen.
        score = exchangeDto.getUserConsumeScore();
        mIntegerAdapter.addList(exchangeDto.getConsumptionInfo());
    }

    @Override
    public void toastMessage(String message) {
        ShowToast.showShort(this, message);
    }

    @Override
    protected void onDestroy() {
        if (mExchangePresenter != null) {
            // The presenter is destroyed and then dropped, so a second onDestroy does nothing.
            mExchangePresenter.destory();
            mExchangePresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void resetExchange() {
        ShowToast.showShort(this, "成功");
    }

    @Override
    public void getMobileBelong(String belong) {

    }

    @Override
    public void forSuccessful() {

    }

    @Override
    public void onClick(View v) {
        if (mExchangeDto == null) {
            return;
        }
        if (v.getId() == R.id.stv_value_num) {
            // The target screen gets type "1" for the first balance and "2" for the second, under
            // the key "on".
            skip(String.valueOf(mExchangeDto.getUserPublicScore()), "益贝", "1");
        } else if (v.getId() == R.id.stv_value) {
            skip(String.valueOf(mExchangeDto.getUserConsumeScore()), "乐贝", "2");
        }
    }

    public void skip(String value, String name, String type) {
        // Keys Score, Name and on are what ValueDetilActivity receives as extras.
        HashMap<String, Object> stv_business_value = new HashMap<>();
        stv_business_value.put("Score", value);
        stv_business_value.put("Name", name);
        stv_business_value.put("on", type);
        IntentToActivity.skipActivityAndValue(this, ValueDetilActivity.class, stv_business_value);
    }

    private void regisListener() {
        mBinding.stvValueNum.setOnClickListener(this);
        mBinding.stvValue.setOnClickListener(this);
    }

}

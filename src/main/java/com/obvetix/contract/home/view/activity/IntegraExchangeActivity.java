/*
 * Points-exchange screen that loads the user's two score balances and a grid of exchangeable items
 * through an IExchangeContract presenter, and lets the user exchange an item after entering a
 * phone number. init creates the presenter and starts the load, then wires up the grid adapter;
 * results arrive through the View callbacks resetView, resetExchange, toastMessage and the
 * progress methods. The last ExchangeDto received is kept so that tapping either balance row opens
 * ValueDetilActivity with that balance, its label and a type code. replaceLoad repeats the load,
 * and onDestroy releases the presenter.
 */
package com.obvetix.contract.home.view.activity;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.example.muheda.basekit.util.ShowToast;
import com.obvetix.R;
import com.obvetix.adapter.home.IntegerExchangeAdapter;
import com.obvetix.base.BaseDBActivity;
import com.obvetix.contract.home.iContract.IExchangeContract;
import com.obvetix.contract.home.model.ExchangeDto;
import com.obvetix.contract.home.presenter.ExchangePresenterImpl;
import com.obvetix.databinding.ActivityIntegraExchangeBinding;
import com.obvetix.muhedakit.util.Constant;
import com.obvetix.muhedakit.util.IntentToActivity;
import com.obvetix.muhedakit.widght.MyDiaLogs;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IntegraExchangeActivity extends BaseDBActivity<ActivityIntegraExchangeBinding>
        implements IExchangeContract.View,
        View.OnClickListener {
    private IntegerExchangeAdapter mIntegerAdapter;
    private List<ExchangeDto.ConsumptionInfoBean> mExchangeList = new ArrayList<>();
    private IExchangeContract.Presenter mExchangePresenter;
    /**
     * This is the last result passed to resetView. It stays null until resetView first runs, and
     * onClick ignores taps until then.
     */
    private ExchangeDto mExchangeDto;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integra_exchange;
    }

    @Override
    protected void initView() {
        setTitle("积分兑换");
        setLeftBack();
        // Both balance rows get this activity as their click listener, and onClick tells them
        // apart by view id.
        regisListener();
    }

    @Override
    protected void init() {
        mExchangePresenter = new ExchangePresenterImpl(this);
        mExchangePresenter.getIntegrationChange(Constant.HOME_EXCHANGE_URL, Common.uuid);
        // The adapter wraps mExchangeList, and items from each result are handed to it later in
        // updateView.
        mIntegerAdapter = new IntegerExchangeAdapter(mExchangeList, R.layout.home_exchange_item);
        // Three items per grid row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mBinding.rlvExchange.setLayoutManager(gridLayoutManager);
        mBinding.rlvExchange.setAdapter(mIntegerAdapter);
        // Tapping an item's exchange action asks for the phone number to top up, then sends that
        // number to the presenter along with the item id and the user uuid.
        mIntegerAdapter.setiLifeListener(new IntegerExchangeAdapter.ILifeListener() {
            @Override
            public void exchangeProject(final int id) {
                MyDiaLogs.showDialogs(IntegraExchangeActivity.this, "请输入充值手机号", new MyDiaLogs.ETValueListener() {
                    @Override
                    public void editValue(String value) {
                        mExchangePresenter.getExchangeProject(Constant.ASSECT_PHONE, id, Common.uuid, value);
                    }
                });
            }
        });
    }

    @Override
    protected void replaceLoad() {
        // Sends the same load request that init starts.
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
        // Stored for onClick, which reads both balances from it.
        mExchangeDto = exchangeDto;
        updateView(exchangeDto);
    }

    public void updateView(ExchangeDto exchangeDto) {
        // stvValueNum shows the 益贝 balance (getUserPublicScore) and stvValue shows the 乐贝 balance
        // (getUserConsumeScore); onClick relies on this pairing of views and scores.
        mBinding.stvValueNum.setLeftString("益贝 " + exchangeDto.getUserPublicScore());
        mBinding.stvValue.setLeftString("乐贝 " + exchangeDto.getUserConsumeScore());
        mIntegerAdapter.addList(exchangeDto.getConsumptionInfo());
    }

    @Override
    public void toastMessage(String message) {
        ShowToast.showShort(this, message);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the base class tears down, and clears the field so it is
        // not released a second time.
        if (mExchangePresenter != null) {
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
    public void onClick(View v) {
        // Before the first resetView there are no balances to pass on, so taps do nothing.
        if (mExchangeDto == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.stv_value:
                // Type "2" with the 乐贝 balance makes ValueDetilActivity create its presenter and
                // show the grid of exchange items; the 益贝 row sends type "1" instead.
                skip(String.valueOf(mExchangeDto.getUserConsumeScore()), "乐贝", "2");

                break;
            case R.id.stv_value_num:
                skip(String.valueOf(mExchangeDto.getUserPublicScore()), "益贝", "1");

                break;
        }
    }

    /**
     * Packs the extras under the keys Score, Name and on. The values must stay Strings, because
     * ValueDetilActivity reads all three back with getStringExtra.
     */
    public void skip(String value, String name, String type) {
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

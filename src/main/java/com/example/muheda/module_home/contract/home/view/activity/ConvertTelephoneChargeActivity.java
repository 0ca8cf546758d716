/*
 * Lets the user exchange points for phone credit. init reads the product, points price and point
 * balance from the launching intent and works out the shortfall. A text watcher enables the
 * conversion button only when an 11-character number is typed and the balance covers the price,
 * and it asks the presenter for the number's carrier region along the way. Tapping the button
 * opens a confirm dialog whose yes action submits the exchange. The presenter answers through
 * forSuccessful, getMobileBelong or toastMessage.
 */
package com.example.muheda.module_home.contract.home.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.util.BuryUtil;
import com.example.libbase.util.SPUtil;
import com.example.libbase.util.ShowToast;
import com.example.libbase.util.ViewStateUtil;
import com.example.libbase.util.oldutil.MD5Util;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.example.muheda.module_basekit.util.dialog.UIShowDlg;
import com.example.muheda.module_home.R;
import com.example.muheda.module_home.contract.home.iContract.IExchangeContract;
import com.example.muheda.module_home.contract.home.model.ExchangeDto;
import com.example.muheda.module_home.contract.home.presenter.ExchangePresenterImpl;
import com.example.muheda.module_home.databinding.ConverTelephoneChargeActivityBinding;

public class ConvertTelephoneChargeActivity extends BaseDBActivity<ConverTelephoneChargeActivityBinding> implements View.OnClickListener, IExchangeContract.View {
    private IExchangeContract.Presenter mExchangePresenter;
    /**
     * Price minus balance; above zero means the balance falls short, and the conversion button
     * then stays disabled.
     */
    private float difference = 1;//差额
    private int id;
    private String scoreNum;//兑换金额
    private String scoreTotal;//积分总额
    private String productName;//兑换商品

    @Override
    protected int getLayoutId() {
        return R.layout.conver_telephone_charge_activity;
    }

    @Override
    protected void initView() {
        addRoot(root);
        setTitle(getString(R.string.data_life));
        setLeftBack();
        initEditListener();
        mBinding.conversion.setOnClickListener(this);
    }

    @Override
    protected void init() {
        mExchangePresenter = new ExchangePresenterImpl(this);
        id = getIntent().getIntExtra("id", 0);
        productName = getIntent().getStringExtra("productName");//兑换商品
        scoreNum = getIntent().getStringExtra("scoreNum");//兑换金额
        scoreTotal = getIntent().getStringExtra("score");//积分总额
        // For example, price 50 and balance 120 give -70, so the exchange is allowed; both extras
        // must hold numeric text or Float.valueOf throws.
        difference = Float.valueOf(scoreNum) - Float.valueOf(scoreTotal);
        // Only a shortfall replaces the button label, showing how many points are missing;
        // otherwise the layout's own label stays.
        if (difference > 0) mBinding.conversion.setText(getResources().getString(R.string.difference, difference + ""));
        mBinding.telephoneCharge.setText(productName);
        mBinding.integral.setText(getResources().getString(R.string.integration, scoreNum));
    }

    @Override
    protected void replaceLoad() {
    }

    private void initEditListener() {
        // The button starts grey and disabled; only the watcher below can enable it.
        changeBtnStatus(mBinding.conversion, R.drawable.btn_bg_grey, false);
        mBinding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 characters counts as a complete number; any other length greys the
                // button and hides the carrier line.
                if (!TextUtils.isEmpty(mBinding.input.getText().toString()) && mBinding.input.length() == 11) {
                    // A complete number still leaves the button disabled while points fall short.
                    if (difference <= 0) {
                        changeBtnStatus(mBinding.conversion, R.drawable.btn_bg_telephone_charge, true);
                    }
                    // The lookup result comes back through getMobileBelong, which shows the region
                    // line.
                    mExchangePresenter.getMobileBelong("/api/debei/scoreConsumptionOrder/mobile/belong.html", s.toString());
                } else {
                    changeBtnStatus(mBinding.conversion, R.drawable.btn_bg_grey, false);
                    ViewStateUtil.viewGone(mBinding.tvMobileBelong);
                }
            }
        });

    }

    private void changeBtnStatus(View v, int bgId, boolean isEnable) {
        v.setBackgroundResource(bgId);
        v.setEnabled(isEnable);
    }

    @Override
    public void onClick(View v) {
        // The confirm message is formatted with the price twice; the exchange only starts from the
        // yes button.
        UIShowDlg.showTwoGeneralDlg(ConvertTelephoneChargeActivity.this, getString(R.string.determine_the_cash, scoreNum, scoreNum), getString(R.string.no), getString(R.string.yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.showLoaddingWithoutThread(ConvertTelephoneChargeActivity.this);
                // Submits the phone asset type, product id, device uuid, typed number and the MD5
                // digest of the password saved in preferences, or of an empty string when none is
                // saved.
                mExchangePresenter.getExchangeProject(Constant.ASSECT_PHONE, id, Common.uuid, mBinding.input.getText().toString(), MD5Util.MD5Encode(SPUtil.getString("password", ""), null));
            }
        });
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int action) {

    }

    @Override
    public void resetView(ExchangeDto exchangeDto) {

    }

    @Override
    public void toastMessage(String message) {
        ShowToast.showShort(this, message);
    }

    @Override
    public void resetExchange() {

    }

    @Override
    public void forSuccessful() {
        BuryUtil.bury("home_Assets_lebei_property_50TelCharge_conversion_telephone");
        // Subtracting the negated difference adds it to the price, which equals price minus the
        // new balance: price 50 and balance 120 give -70, then 50 + (-70) = -20, matching 50 minus
        // the 70 points left.
        difference = Float.valueOf(scoreNum) - -difference;
        // When another exchange would overdraw, the button shows the shortfall and is disabled;
        // otherwise it stays enabled for a further exchange.
        if (difference > 0) {
            mBinding.conversion.setText(getResources().getString(R.string.difference, difference + ""));
            changeBtnStatus(mBinding.conversion, R.drawable.btn_bg_grey, false);
        }
        UIShowDlg.showForSuccessfulDlg(this);
    }

    @Override
    public void getMobileBelong(String mobileBelong) {
        ViewStateUtil.viewVisible(mBinding.tvMobileBelong);
        mBinding.tvMobileBelong.setText(getResources().getString(R.string.mobilebelong, mobileBelong));
    }


    @Override
    public void onDestroy() {
        // The null check and clearing the field after destory mean the presenter is released only
        // once, even if this runs again.
        if (mExchangePresenter != null) {
            mExchangePresenter.destory();
            mExchangePresenter = null;
        }
        super.onDestroy();
    }
}

/*
 * Detail page for one score type, chosen by the "on" extra: it shows the name and balance passed
 * in and switches which sections of the layout are visible. Type "1" shows a button that opens
 * another app by package name, or opens a download page if that app is not installed. Type "2"
 * also loads a grid of exchangeable items through an IExchangeContract presenter. Tapping an item
 * opens a dialog, built here, where the user must enter an 11-character phone number before the
 * exchange request is sent. toastMessage shows the presenter's message and closes that dialog.
 */
package com.obvetix.contract.home.view.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.muheda.basekit.util.ShowToast;
import com.obvetix.MuhedaApplication;
import com.obvetix.R;
import com.obvetix.adapter.home.IntegerExchangeAdapter;
import com.obvetix.base.BaseDBActivity;
import com.obvetix.contract.home.iContract.IExchangeContract;
import com.obvetix.contract.home.model.ExchangeDto;
import com.obvetix.contract.home.presenter.ExchangePresenterImpl;
import com.obvetix.databinding.ActivityValueDetilBinding;
import com.obvetix.muhedakit.util.Constant;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;

import java.util.ArrayList;
import java.util.List;

public class ValueDetilActivity extends BaseDBActivity<ActivityValueDetilBinding>
        implements View.OnClickListener,
        IExchangeContract.View {
    private List<ExchangeDto.ConsumptionInfoBean> mExchangeList = new ArrayList<>();
    private IntegerExchangeAdapter mIntegerAdapter;
    private IExchangeContract.Presenter mExchangePresenter;
    /**
     * Extras from the starting intent. on selects the layout variant and decides whether init
     * creates the presenter.
     */
    private String Score, Name, on;
    private WindowManager.LayoutParams wl;
    /**
     * Views and state of the most recent phone-number dialog. Each showDialogs call replaces them,
     * and the text watcher and toastMessage read them.
     */
    private EditText input_ex;
    private TextView tv_sice;
    private Button btn_inger;
    private Dialog dialogs;
    private String input_phne;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_value_detil;
    }

    @Override
    protected void initView() {
        // Must run first: it fills Score and Name, which are used just below, and on, which init
        // checks later.
        getIntentExtra();
        // Prefixing with "" turns a missing extra into the text "null" instead of passing null to
        // the view.
        mBinding.stvName.setRightString("" + Name);
        mBinding.stvNum.setRightString("" + Score);
        setTitle(Name);
        setLeftBack();
    }

    private void getIntentExtra() {
        Score = getIntent().getStringExtra("Score");
        Name = getIntent().getStringExtra("Name");
        on = getIntent().getStringExtra("on");
        // The intent must carry an "on" extra, since a switch on a null String throws
        // NullPointerException. Any value other than "1", "2" or "3" leaves the sections as the
        // layout defines them.
        switch (on) {
            // Type 1 uses the R.string.scoert text, shows the come_in launch button wired to
            // onClick, hides both other sections and uses a taller minimum height of 360.
            case "1":
                mBinding.synopsis.setText(getResources().getString(R.string.scoert));
                mBinding.comeIn.setOnClickListener(this);
                mBinding.comeIn.setVisibility(View.VISIBLE);
                mBinding.synopsisBa.setVisibility(View.GONE);
                mBinding.tvNumCr.setVisibility(View.GONE);
                mBinding.synopsis.setMinimumHeight(360);
                break;
            // Type 2 shows tvNumCr, and for this type only, init also loads the exchange grid.
            case "2":
                mBinding.synopsis.setText(getResources().getString(R.string.kar_mis));
                mBinding.comeIn.setVisibility(View.GONE);
                mBinding.synopsisBa.setVisibility(View.GONE);
                mBinding.tvNumCr.setVisibility(View.VISIBLE);
                mBinding.synopsis.setMinimumHeight(80);
                break;
            // Type 3 shows synopsisBa instead, with no launch button and no grid.
            case "3":
                mBinding.synopsis.setText(getResources().getString(R.string.biness));
                mBinding.comeIn.setVisibility(View.GONE);
                mBinding.synopsisBa.setVisibility(View.VISIBLE);
                mBinding.tvNumCr.setVisibility(View.GONE);
                mBinding.synopsis.setMinimumHeight(80);
                break;
        }
    }

    @Override
    protected void init() {
        // Only type 2 creates a presenter and adapter. For every other type, mExchangePresenter
        // and mIntegerAdapter stay null and the item grid is never filled.
        if ("2".equals(on)) {
            mExchangePresenter = new ExchangePresenterImpl(this);
            mExchangePresenter.getIntegrationChange(Constant.HOME_EXCHANGE_URL, Common.user.getUuid());
            mIntegerAdapter = new IntegerExchangeAdapter(mExchangeList, R.layout.home_exchange_item);
            // Three items per grid row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            mBinding.rlvExchange.setLayoutManager(gridLayoutManager);
            mBinding.rlvExchange.setAdapter(mIntegerAdapter);
            mIntegerAdapter.setiLifeListener(new IntegerExchangeAdapter.ILifeListener() {
                @Override
                public void exchangeProject(final int id) {
                    showDialogs(id);
                }
            });
        }
    }

    /**
     * Builds a fresh dialog on each call and stores its views in fields, so only the latest dialog
     * is tracked by the watcher and by toastMessage.
     */
    public void showDialogs(final int id) {
        View views = getLayoutInflater().inflate(R.layout.my_dialogs, null);
        input_ex = (EditText) views.findViewById(R.id.input_ex);
        tv_sice = (TextView) views.findViewById(R.id.tv_sice);
        // The tv_sice line of the my_dialogs layout is not used on this screen.
        tv_sice.setVisibility(View.GONE);
        input_ex.setHint("请输入充值手机号");
        // The watcher runs only on edits, so the button keeps the state its layout defines until
        // the first character changes.
        setEditClick(input_ex);
        btn_inger = (Button) views.findViewById(R.id.btn_inger);

        btn_inger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check is a second guard, since the watcher already disables the button
                // unless exactly 11 characters are entered.
                input_phne = input_ex.getText().toString();
                if (TextUtils.isEmpty(input_phne)) {
                    ShowToast.showShort(ValueDetilActivity.this, "请输入充值手机号");
                } else {
                    // Any message later passed to toastMessage also closes this dialog.
                    mExchangePresenter.getExchangeProject(Constant.ASSECT_PHONE, id, Common.user.getUuid(), input_phne);
                }
            }
        });

        dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
        // The dialog content spans the full width, and its height wraps the content.
        dialogs.setContentView(views, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        wl = window.getAttributes();
        // With x set to 0 there is no horizontal offset, so the full-width, wrap-height window
        // sits centred on screen.
        wl.x = 0;
        wl.gravity = Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.FILL_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialogs.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialogs.setCanceledOnTouchOutside(true);
        // Tapping outside the dialog closes it without sending anything.
        dialogs.show();
    }


    /**
     * Accepts any number of fields, but every watcher checks input_ex and btn_inger rather than
     * the field it is attached to.
     */
    private void setEditClick(EditText... mEditText) {
        for (EditText et : mEditText) {
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Enabled only at exactly 11 characters: 10 or 12 characters turn the button
                    // grey and disabled, and 11 turns it green and clickable.
                    if (TextUtils.isEmpty(input_ex.getText().toString()) || input_ex.length() != 11) {
                        btn_inger.setEnabled(false);
                        btn_inger.setBackgroundResource(R.drawable.btn_bg_grey);
                    } else {
                        btn_inger.setBackgroundResource(R.drawable.btn_bg_green);
                        btn_inger.setEnabled(true);
                    }
                }
            });
        }
    }

    @Override
    protected void replaceLoad() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // come_in has this listener only for type 1, where getIntentExtra sets it.
            case R.id.come_in:
                doStartApplicationWithPackageNames("com.dianTongBao.score");
                break;
        }
    }

    /**
     * Starts the launcher activity of the given package if it is installed. If it is not,
     * getPackageInfo throws NameNotFoundException and packageinfo stays null, so a toast is shown
     * and Constant.scoreUrl + "/download/Android" is opened with ACTION_VIEW.
     */
    private void doStartApplicationWithPackageNames(String packagename) {
        // 通过包名获取此APP信息
        PackageInfo packageinfo = null;
        try {
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            Common.toast(MuhedaApplication.getContext(), "请下载点通宝APP");
            Uri uri = Uri.parse(Constant.scoreUrl + "/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } else {
            // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            // Limiting the query to ACTION_MAIN with CATEGORY_LAUNCHER inside that package finds
            // the activity the home screen would start.
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageinfo.packageName);

            // 通过getPackageManager()的queryIntentActivities方法遍历
            List<ResolveInfo> resolveinfoList = getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);

            // Only the first matching launcher activity is used.
            ResolveInfo resolveinfo = resolveinfoList.iterator().next();
            if (resolveinfo != null) {
                // packagename = 参数packname
                String packageName = resolveinfo.activityInfo.packageName;
                // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
                String className = resolveinfo.activityInfo.name;
                // LAUNCHER Intent
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // 组合类名和包名
                ComponentName cn = new ComponentName(packageName, className);
                intent.setComponent(cn);
                startActivity(intent);
            }
        }

    }

    /**
     * The progress callbacks do nothing, so this screen shows no loading indicator.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }

    @Override
    public void resetView(ExchangeDto exchangeDto) {
        // Reached only for type 2, the only case in which init creates both the presenter and
        // mIntegerAdapter.
        mIntegerAdapter.addList(exchangeDto.getConsumptionInfo());
    }

    @Override
    public void toastMessage(String message) {
        ShowToast.showShort(ValueDetilActivity.this, message);
        // Closes the phone-number dialog after every presenter message, so showDialogs must have
        // created dialogs before any message arrives.
        dialogs.dismiss();
    }

    /**
     * A successful exchange adds no feedback here beyond what toastMessage shows.
     */
    @Override
    public void resetExchange() {

    }
}

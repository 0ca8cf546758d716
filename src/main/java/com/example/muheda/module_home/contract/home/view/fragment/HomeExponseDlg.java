/*
 * Shows a dialog inflated from activity_value_dialog in which only btn_know is wired: initView
 * attaches the click listener, and onClick dismisses when that button's id matches. init and the
 * onDismiss override add nothing beyond the base class.
 */
package com.example.muheda.module_home.contract.home.view.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.example.libbase.util.Dialog.BaseDialogFragment;
import com.example.muheda.module_home.R;
import com.example.muheda.module_home.databinding.ActivityValueDialogBinding;

public class HomeExponseDlg extends BaseDialogFragment<ActivityValueDialogBinding>
        implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_value_dialog;
    }

    @Override
    protected void initView() {
        mBinding.btnKnow.setOnClickListener(this);
    }

    @Override
    protected void init() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_know) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}

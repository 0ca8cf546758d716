/*
 * Shows a cancelable dialog built from for_successful_dlg and sized through the base dialog's
 * ratio setter. initView wires the go_task and close views to one listener, and that listener
 * dismisses the dialog whichever of the two was tapped.
 */
package com.example.libtask.contract.task.view.fragment;

import android.view.View;

import com.example.libbase.util.Dialog.BaseDialogFragment;
import com.example.libtask.R;
import com.example.libtask.databinding.ForSuccessfulDlgBinding;

public class ForSuccessfulDlg extends BaseDialogFragment<ForSuccessfulDlgBinding> implements View.OnClickListener {


    public ForSuccessfulDlg() {
        setDialogSizeRatio(0.66, 0);
        setCancelable(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.for_successful_dlg;
    }

    @Override
    protected void initView() {
        mBinding.getRoot().findViewById(R.id.go_task).setOnClickListener(this);
        mBinding.getRoot().findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    protected void init() {

    }

    @Override
    public void onClick(View view) {
        // There is no id check here, so go_task and close both do nothing but dismiss.
        dismiss();
    }
}

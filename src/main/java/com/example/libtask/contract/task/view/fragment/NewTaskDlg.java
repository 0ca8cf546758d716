/*
 * Shows a cancelable dialog from new_task_dlg with a go_task view and a close view. Tapping
 * go_task sends a broadcast with action "skip" and extra skip=1, then dismisses; tapping close
 * only dismisses. Every dismissal, including a cancel from outside the buttons, passes through
 * onDismiss, which stores false under "isPreLanding" plus Common.uuid.
 */
package com.example.libtask.contract.task.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.example.libbase.util.Dialog.BaseDialogFragment;
import com.example.libbase.util.SPUtil;
import com.example.libtask.R;
import com.example.libtask.databinding.NewTaskDlgBinding;
import com.example.muheda.module_basekit.util.Common;

public class NewTaskDlg extends BaseDialogFragment<NewTaskDlgBinding> implements View.OnClickListener {

    public NewTaskDlg() {
        setDialogSizeRatio(0.66, 0);
        setCancelable(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.new_task_dlg;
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
        if (view.getId()==R.id.go_task){
            // Any receiver registered for the "skip" action gets the int extra skip = 1.
            Intent intent = new Intent("skip");
            intent.putExtra("skip",1);
            getActivity().sendBroadcast(intent);
            dismiss();
        }else  if (view.getId()==R.id.close){
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The key includes Common.uuid, so only the flag stored for the current uuid value is set
        // to false.
        SPUtil.setBoolean("isPreLanding"+ Common.uuid,false);
        super.onDismiss(dialog);
    }
}

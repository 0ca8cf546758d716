/*
 * getLayoutId gives BaseDBActivity the task_dlg layout bound through TaskDlgBinding; the three
 * hooks are empty, so this class adds no behaviour of its own.
 */
package com.example.module_old.contract.view.activity;

import com.example.libbase.base.BaseDBActivity;
import com.example.module_old.R;
import com.example.module_old.databinding.TaskDlgBinding;

public class TestA extends BaseDBActivity<TaskDlgBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.task_dlg;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void replaceLoad() {

    }
}

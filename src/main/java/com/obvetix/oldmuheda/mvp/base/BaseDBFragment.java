/*
 * Base fragment that inflates its layout through data binding, stores the binding in mBinding,
 * then runs onCreatInit followed by inint before returning the binding's root view.
 */
package com.obvetix.oldmuheda.mvp.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseDBFragment<VB extends ViewDataBinding> extends Fragment {
    protected VB mBinding;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Passing null as the parent means the root is not sized against the container here; the
        // fragment manager attaches the returned view afterwards.
        mBinding = DataBindingUtil.inflate(inflater,getLayoutId(),null,false);
        onCreatInit();
        inint();
        return mBinding.getRoot();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void onCreatInit();

    protected abstract void inint();
}

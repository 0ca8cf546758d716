package com.example.muheda.module_home.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.module_home.R;

/**
 * Binding for the layout fragment_data: the root and the views srceo, tvTotalValue, rbShow,
 * stvPublicValue, stvConsumValue, stvBusinessValue, stvHostiryTop, tvHistoryValueTop, stvHostiry,
 * tvHistoryValue, scoreurl. No variables are declared.
 */
public class FragmentDataBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views with ids take slots 1 to 11 in this order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srceo, 1);
        sViewsWithIds.put(R.id.tv_total_value, 2);
        sViewsWithIds.put(R.id.rb_show, 3);
        sViewsWithIds.put(R.id.stv_public_value, 4);
        sViewsWithIds.put(R.id.stv_consum_value, 5);
        sViewsWithIds.put(R.id.stv_business_value, 6);
        sViewsWithIds.put(R.id.stv_hostiry_top, 7);
        sViewsWithIds.put(R.id.tv_history_value_top, 8);
        sViewsWithIds.put(R.id.stv_hostiry, 9);
        sViewsWithIds.put(R.id.tv_history_value, 10);
        sViewsWithIds.put(R.id.scoreurl, 11);
    }

    @NonNull
    public final android.widget.CheckBox rbShow;
    @NonNull
    public final com.example.libbase.util.IWebView scoreurl;
    @NonNull
    public final android.widget.ScrollView srceo;
    @NonNull
    public final com.allen.library.SuperTextView stvBusinessValue;
    @NonNull
    public final com.allen.library.SuperTextView stvConsumValue;
    @NonNull
    public final com.allen.library.SuperTextView stvHostiry;
    @NonNull
    public final com.allen.library.SuperTextView stvHostiryTop;
    @NonNull
    public final com.allen.library.SuperTextView stvPublicValue;
    @NonNull
    public final android.widget.TextView tvHistoryValue;
    @NonNull
    public final android.widget.TextView tvHistoryValueTop;
    @NonNull
    public final android.widget.TextView tvTotalValue;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.srceo = (android.widget.ScrollView) bindings[1];
        this.tvTotalValue = (android.widget.TextView) bindings[2];
        this.rbShow = (android.widget.CheckBox) bindings[3];
        this.stvPublicValue = (com.allen.library.SuperTextView) bindings[4];
        this.stvConsumValue = (com.allen.library.SuperTextView) bindings[5];
        this.stvBusinessValue = (com.allen.library.SuperTextView) bindings[6];
        this.stvHostiryTop = (com.allen.library.SuperTextView) bindings[7];
        this.tvHistoryValueTop = (android.widget.TextView) bindings[8];
        this.stvHostiry = (com.allen.library.SuperTextView) bindings[9];
        this.tvHistoryValue = (android.widget.TextView) bindings[10];
        this.scoreurl = (com.example.libbase.util.IWebView) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentDataBinding>inflate(inflater, com.obvetix.R.layout.fragment_data, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.obvetix.R.layout.fragment_data, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDataBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_data_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDataBinding(bindingComponent, view);
    }
}

/*
 * Gives typed access to the views of the activity_weight layout, located once when the binding is
 * constructed. The overloads without a parent inflate the layout detached and go through bind,
 * which refuses a view whose root tag does not name this layout; the overloads with a parent go
 * through DataBindingUtil.inflate. Since no variables exist, the rebind cycle tracks one dirty
 * bit: invalidateAll sets it and schedules a rebind, and executeBindings clears it without
 * changing any view.
 */
package com.example.libtask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.libtask.R;

/**
 * Binding for the layout activity_weight: the root and the views ptrDataRefreshView,
 * webcommonWebview, recyclList, tvWeight. No variables are declared.
 */
public class ActivityWeightBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views with ids take slots 1 to 4 in this order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ptr_data_refresh_view, 1);
        sViewsWithIds.put(R.id.webcommon_webview, 2);
        sViewsWithIds.put(R.id.recycl_list, 3);
        sViewsWithIds.put(R.id.tv_weight, 4);
    }

    @NonNull
    public final com.example.libbase.widget.pullfreshview.PullToRefreshView ptrDataRefreshView;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclList;
    @NonNull
    public final android.widget.TextView tvWeight;
    @NonNull
    public final android.webkit.WebView webcommonWebview;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings stays true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityWeightBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root's view tree and fills five slots: the root at 0 and the four
        // id views at the slots set above. The count must be one more than the highest slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ptrDataRefreshView = (com.example.libbase.widget.pullfreshview.PullToRefreshView) bindings[1];
        this.webcommonWebview = (android.webkit.WebView) bindings[2];
        this.recyclList = (android.support.v7.widget.RecyclerView) bindings[3];
        this.tvWeight = (android.widget.TextView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is dropped once mapping has read it; setRootTag then ties this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is set, as there are no variables to flag; requestRebind then schedules
            // executeBindings.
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
        // No variables are declared, so nothing is stored; the result is true for any id.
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
    public static ActivityWeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityWeightBinding>inflate(inflater, com.obvetix.R.layout.activity_weight, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWeightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.obvetix.R.layout.activity_weight, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWeightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWeightBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards against binding a view inflated from another layout. The root must carry this
        // layout's tag; otherwise a RuntimeException names the tag it found.
        if (!"layout/activity_weight_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWeightBinding(bindingComponent, view);
    }
}

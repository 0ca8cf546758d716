/*
 * Exposes the close ImageView and the goTask TextView of the new_task_dlg layout, whose
 * LinearLayout root is kept privately, all found once by mapBindings in the constructor. Every
 * path that inflates detached ends in bind(View, component), where the root's tag is checked
 * before construction; inflation into a parent goes through DataBindingUtil.inflate. Without
 * variables, the dirty flag is the only rebind state.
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
 * Binding for the layout new_task_dlg: the root and the views close, goTask. No variables are
 * declared.
 */
public class NewTaskDlgBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views with ids take slots 1 to 2 in this order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.go_task, 2);
    }

    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final android.widget.TextView goTask;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits start set, so the binding reports pending work until it has executed once.
     */
    private long mDirtyFlags = -1L;

    public NewTaskDlgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot for the root plus one for each of the two ids, matching the highest slot in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.close = (android.widget.ImageView) bindings[1];
        this.goTask = (android.widget.TextView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The mapping tag on the root has served its purpose and is cleared; setRootTag then
        // attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices because there are no variables to track separately.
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
        // Nothing is stored for any variable id; the call always returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind; no view is updated here.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static NewTaskDlgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewTaskDlgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NewTaskDlgBinding>inflate(inflater, com.obvetix.R.layout.new_task_dlg, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NewTaskDlgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewTaskDlgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is built detached, so bind can check its root tag before wrapping it.
        return bind(inflater.inflate(com.obvetix.R.layout.new_task_dlg, null, false), bindingComponent);
    }

    @NonNull
    public static NewTaskDlgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewTaskDlgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root's tag names new_task_dlg, so a view from another layout is never
        // cast into these fields.
        if (!"layout/new_task_dlg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewTaskDlgBinding(bindingComponent, view);
    }
}

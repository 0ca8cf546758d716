/*
 * Binds the title layout's views to typed fields, so callers reach the title bar, loading page and
 * two text views without looking them up by id. A static table maps six view ids to array slots.
 * The constructor has ViewDataBinding.mapBindings fill a 7-slot array, with slot 0 as the root,
 * and casts each slot into its field. The dirty-flag methods share one long guarded by
 * synchronized(this): invalidateAll sets it and executeBindings clears it. The static inflate and
 * bind methods are the entry points, and each one ends in DataBindingUtil or in the constructor.
 */
package com.example.libbase.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.obvetix.R;

public class TitleBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(com.example.libbase.R.id.iv_title_bar, 2);
        sViewsWithIds.put(R.id.ll_load_page, 3);
        sViewsWithIds.put(com.example.libbase.R.id.iv_load, 4);
        sViewsWithIds.put(com.example.libbase.R.id.tv_response, 5);
        sViewsWithIds.put(com.example.libbase.R.id.tv_replace, 6);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivLoad;
    @NonNull
    public final android.widget.ImageView ivTitleBar;
    @NonNull
    public final android.widget.LinearLayout llLoadPage;
    @NonNull
    public final android.widget.LinearLayout llTitle;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvReplace;
    @NonNull
    public final android.widget.TextView tvResponse;

    /**
     * Starts with every bit set (-1), so the binding counts as pending even before the
     * constructor's invalidateAll runs. Every access shown holds the object's lock.
     */
    private long mDirtyFlags = -1L;

    public TitleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 observable fields, so onFieldChange never has a field to report.
        super(bindingComponent, root, 0);
        // The length 7 is the root in slot 0 plus the six id slots 1 to 6 from sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivLoad = (android.widget.ImageView) bindings[4];
        this.ivTitleBar = (android.widget.ImageView) bindings[2];
        this.llLoadPage = (android.widget.LinearLayout) bindings[3];
        this.llTitle = (android.widget.LinearLayout) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag only after mapBindings has read it. setRootTag below then attaches
        // this binding to the root.
        this.mboundView0.setTag(null);
        this.tvReplace = (android.widget.TextView) bindings[6];
        this.tvResponse = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Marks a first rebind as due once all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, as a single flag meaning a full rebind.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, after the flag is already visible to hasPendingBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, this returns true right after construction (flags 0x1) until
            // executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so hasPendingBindings returns false after
            // this runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static TitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.title under root, and attaches it only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<TitleBinding>inflate(inflater, com.example.libbase.R.layout.title, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TitleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the root tag
        // check still applies.
        return bind(inflater.inflate(com.example.libbase.R.layout.title, null, false), bindingComponent);
    }
    @NonNull
    public static TitleBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TitleBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag. Any other tag, including null, throws before a
        // binding is built.
        if (!"layout/title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TitleBinding(bindingComponent, view);
    }
}

/*
 * Binds the activity_data_asset layout. The constructor fills the fields for the root, the
 * included title binding, a tab layout and a view pager. The binding declares no variables, and
 * its only change source is the included title, tracked through dirty flags. Every inflate and
 * bind overload ends in bind, which checks the root's layout tag before constructing.
 */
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

import com.example.libbase.databinding.TitleBinding;
import com.flyco.tablayout.SlidingTabLayout;

public class ActivityDataAssetBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for four binding slots: 0 is the root, 1 the included title, 2 and 3 the id'd
        // views. setIncludes says slot 0 contains the "title" include, bound into slot 1 from
        // R.layout.title.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"title"},
            new int[] {1},
            new int[] {com.example.muheda.module_home.R.layout.title});
        // Maps view ids to slots 2 and 3 so mapBindings puts those views at the matching array
        // indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.obvetix.R.id.tl_5, 2);
        sViewsWithIds.put(com.obvetix.R.id.vp, 3);
    }
    // views
    @NonNull
    @SuppressWarnings("UnusedDeclaration")
    private final android.support.constraint.ConstraintLayout mboundView0;
    @Nullable
    @SuppressWarnings("UnusedDeclaration")
    public final TitleBinding title;
    @NonNull
    public final SlidingTabLayout tl5;
    @NonNull
    public final android.support.v4.view.ViewPager vp;

    public ActivityDataAssetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed local fields: the title binding, local field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1);
        // Returns a four-element array indexed by slot, so each cast below must match the view
        // type at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the layout tag that bind checked.
        this.mboundView0.setTag(null);
        this.title = (TitleBinding) bindings[1];
        // Registers title as contained, so its changes reach this binding and its pending work
        // runs from executeBindings.
        setContainedBinding(this.title);
        this.tl5 = (SlidingTabLayout) bindings[2];
        this.vp = (android.support.v4.view.ViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2L), which has no variable behind it, then invalidates the
                // included title separately.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty flag or the included title has pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((TitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(TitleBinding Title, int fieldId) {
        // 0 == BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear under the lock, so a change arriving during execution marks the binding
        // dirty again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included title's own pending bindings.
        executeBindingsOn(title);
    }

    @NonNull
    public static ActivityDataAssetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDataAssetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates the layout and creates this binding type.
        return DataBindingUtil.<ActivityDataAssetBinding>inflate(inflater,
                com.obvetix.R.layout.activity_data_asset, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDataAssetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDataAssetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(com.obvetix.R.layout.activity_data_asset, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDataAssetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDataAssetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout carries a different tag and makes this throw a
        // RuntimeException, because the slot casts in the constructor depend on this layout.
        if (!"layout/activity_data_asset_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDataAssetBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}

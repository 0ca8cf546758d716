/*
 * Data-binding class for the accountassociationactivity layout, with no bound variables. bind
 * accepts a view only if its tag names this layout. The constructor then uses mapBindings with the
 * static sIncludes and sViewsWithIds tables to fill a 10-slot array: slot 0 is the root, slot 1
 * the included title binding and slots 2 to 9 the views with ids. Those views are kept in final
 * fields. mDirtyFlags records pending work, and executeBindings clears it and forwards rebinding
 * to the title include.
 */
package com.obvetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetix.R;

public class AccountassociationactivityBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout dataBing;
    @NonNull
    public final ImageView ivMeSkip;
    @NonNull
    public final ImageView ivMeSkips;
    @NonNull
    public final ImageView qqSelect;
    @NonNull
    public final TextView qqStatusw;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    public final TitleDbLayoutBinding titleInclude;
    @NonNull
    public final View vie;
    @NonNull
    public final ImageView wxSelect;
    @NonNull
    public final TextView wxStatus;
    /**
     * Bit 1 marks a change reported by the title include and bit 2 marks a full invalidation. The
     * value -1 in the constructor marks everything dirty until invalidateAll sets it to 2.
     */
    private long mDirtyFlags;

    public AccountassociationactivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; the only one is the title include,
        // reported as localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // The 10 must match the IncludedLayouts size and the highest index in sViewsWithIds plus
        // one, otherwise the casts below would read the wrong slots.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.dataBing = (RelativeLayout) bindings[3];
        this.ivMeSkip = (ImageView) bindings[6];
        this.ivMeSkips = (ImageView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once the check in bind has used it.
        this.mboundView0.setTag(null);
        this.qqSelect = (ImageView) bindings[7];
        this.qqStatusw = (TextView) bindings[8];
        this.titleInclude = (TitleDbLayoutBinding) bindings[1];
        // Registers the include as a child, so its pending bindings are run through this binding.
        setContainedBinding(this.titleInclude);
        this.vie = (View) bindings[2];
        this.wxSelect = (ImageView) bindings[4];
        this.wxStatus = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The included title binding is invalidated as well, so a full refresh also reaches its
        // views.
        this.titleInclude.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // If this binding has no dirty bits, it is still pending whenever the title include is.
        return this.titleInclude.hasPendingBindings();
    }

    /**
     * The layout declares no variables, so every id is accepted and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleInclude((TitleDbLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitleInclude(TitleDbLayoutBinding TitleInclude, int fieldId) {
        // Only fieldId 0 (the whole include changing) sets bit 1; every other field id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and cleared under the lock so that a concurrent invalidate is not
            // lost. The local value is not used afterwards.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.titleInclude);
    }

    static {
        sIncludes = new IncludedLayouts(10);
        // The include belongs to root slot 0 and its binding goes into slot 1 of the bindings
        // array.
        sIncludes.setIncludes(0, new String[]{"title_db_layout"}, new int[]{1}, new int[]{R.layout.title_db_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vie, 2);
        sViewsWithIds.put(R.id.data_bing, 3);
        sViewsWithIds.put(R.id.wx_select, 4);
        sViewsWithIds.put(R.id.wx_status, 5);
        sViewsWithIds.put(R.id.iv_me_skip, 6);
        sViewsWithIds.put(R.id.qq_select, 7);
        sViewsWithIds.put(R.id.qq_statusw, 8);
        sViewsWithIds.put(R.id.iv_me_skips, 9);
    }

    @NonNull
    public static AccountassociationactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountassociationactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AccountassociationactivityBinding) DataBindingUtil.inflate(inflater, R.layout.accountassociationactivity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AccountassociationactivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountassociationactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.accountassociationactivity, null, false), bindingComponent);
    }

    @NonNull
    public static AccountassociationactivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountassociationactivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout fails this check and causes a RuntimeException
        // that shows the tag it found.
        if ("layout/accountassociationactivity_0".equals(view.getTag())) {
            return new AccountassociationactivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Binds the activity_value_dialog layout, a button, two text views and three image views, to typed
 * fields. The factories inflate or accept a root, check its tag, and construct the binding. The
 * constructor maps a seven-slot array and casts each slot. There are no includes, variables or
 * tracked fields, so dirty tracking only records whether a pass is still due. invalidateAll sets
 * mDirtyFlags and executeBindings clears it, both under the lock.
 */
package com.example.muheda.module_home.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.muheda.module_home.R;

public class ActivityValueDialogBinding extends ViewDataBinding {
    /**
     * Stays null because the layout has no includes; mapBindings then places views only by id.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each id to the slot it occupies, 1 to 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnKnow;
    @NonNull
    public final TextView tnGroy;
    @NonNull
    public final TextView tvKat;
    @NonNull
    public final ImageView valueIv;
    @NonNull
    public final ImageView valueStm;
    @NonNull
    public final ImageView valueTame;
    /**
     * Uses the single bit 0x1 for a full invalidation; zero means nothing is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        ActivityValueDialogBinding.sViewsWithIds.put(R.id.value_tame, 1);
        ActivityValueDialogBinding.sViewsWithIds.put(R.id.value_iv, 2);
        ActivityValueDialogBinding.sViewsWithIds.put(R.id.tv_kat, 3);
        ActivityValueDialogBinding.sViewsWithIds.put(R.id.value_stm, 4);
        ActivityValueDialogBinding.sViewsWithIds.put(R.id.tn_groy, 5);
        // The btn_know id comes from com.obvetix.R. The id value must match the layout for
        // the button to be mapped.
        ActivityValueDialogBinding.sViewsWithIds.put(com.obvetix.R.id.btn_know, 6);
    }

    public ActivityValueDialogBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Zero tracked local fields, so no observable change reaches onFieldChange with work to
        // do.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Seven slots: the root at 0 and six id views at 1 to 6; the casts below read those same
        // indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, ActivityValueDialogBinding.sIncludes, ActivityValueDialogBinding.sViewsWithIds);
        this.btnKnow = (Button)bindings[6];
        this.mboundView0 = (ConstraintLayout)bindings[0];
        // Clears the layout marker left on the root's plain tag.
        this.mboundView0.setTag((Object)null);
        this.tnGroy = (TextView)bindings[5];
        this.tvKat = (TextView)bindings[3];
        this.valueIv = (ImageView)bindings[2];
        this.valueStm = (ImageView)bindings[4];
        this.valueTame = (ImageView)bindings[1];
        this.setRootTag(root);
        // Schedules the first pass with the dirty bit set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no child binding, this bit alone marks the work; requestRebind then schedules
            // executeBindings.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Depends only on this binding's flags, since there is no include to ask.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Accepts any variable id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always returns false, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0L;
        // Zeroes the flags under the lock; with nothing to bind, this pass only makes
        // hasPendingBindings return false afterwards.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityValueDialogBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Supplies the default component to the full inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityValueDialogBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the dialog layout with the given parent and attach flag.
        return DataBindingUtil.inflate(inflater, com.obvetix.R.layout.activity_value_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityValueDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityValueDialogBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates detached, then checks the tag through bind.
        return bind(inflater.inflate(com.obvetix.R.layout.activity_value_dialog, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityValueDialogBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityValueDialogBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Requires the dialog layout's marker tag; any other tag, or none, throws RuntimeException
        // carrying the tag value.
        if ("layout/activity_value_dialog_0".equals(view.getTag())) {
            return new ActivityValueDialogBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

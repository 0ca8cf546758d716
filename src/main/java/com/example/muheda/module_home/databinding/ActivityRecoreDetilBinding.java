/*
 * Binds the activity_recore_detil layout to typed fields: a message block, four SuperTextView
 * rows, a header SuperTextView, two text views, a divider view, and the included title binding.
 * The factories inflate the layout or take a root view, and both routes pass through a tag check
 * before the constructor runs. The constructor gets an eleven-slot array from mapBindings and
 * casts each slot into its field. No variables or expressions exist. Change tracking covers only
 * the title include: a change sets mDirtyFlags, which executeBindings clears under the lock before
 * running the title's own bindings.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.example.libbase.databinding.TitleBinding;
import com.example.muheda.module_home.R;

public class ActivityRecoreDetilBinding extends ViewDataBinding {
    /**
     * Declares that the root, slot 0, includes the title layout, whose binding lands in slot 1.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Gives each id view its slot number, 2 to 10, for mapBindings to fill.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout llMessage;
    @NonNull
    public final SuperTextView stvMobile;
    @NonNull
    public final SuperTextView stvMoney;
    @NonNull
    public final SuperTextView stvState;
    @NonNull
    public final SuperTextView stvTime;
    @Nullable
    public final TitleBinding title;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvShowknow;
    @NonNull
    public final SuperTextView tvTitle;
    @NonNull
    public final View viewLine;
    /**
     * Holds pending-work bits, 0x1 for a title change and 0x2 for a full invalidation; guarded by
     * synchronized (this).
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Eleven slots: the root at 0, the title at 1, and nine id views at 2 to 10.
        sIncludes = new IncludedLayouts(11);
        ActivityRecoreDetilBinding.sIncludes.setIncludes(0, new String[]{"title"}, new int[]{1}, new int[]{R.layout.title});
        sViewsWithIds = new SparseIntArray();
        // The tv_title id is taken from com.obvetix.R, not from the module R. Lookup is by
        // id value, so it must equal the id used in the layout.
        ActivityRecoreDetilBinding.sViewsWithIds.put(com.obvetix.R.id.tv_title, 2);
        ActivityRecoreDetilBinding.sViewsWithIds.put(R.id.ll_message, 3);
        ActivityRecoreDetilBinding.sViewsWithIds.put(R.id.stv_money, 4);
        ActivityRecoreDetilBinding.sViewsWithIds.put(R.id.stv_time, 5);
        ActivityRecoreDetilBinding.sViewsWithIds.put(R.id.stv_mobile, 6);
        ActivityRecoreDetilBinding.sViewsWithIds.put(R.id.stv_state, 7);
        ActivityRecoreDetilBinding.sViewsWithIds.put(R.id.tv_message, 8);
        ActivityRecoreDetilBinding.sViewsWithIds.put(R.id.view_line, 9);
        ActivityRecoreDetilBinding.sViewsWithIds.put(R.id.tv_showknow, 10);
    }

    public ActivityRecoreDetilBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // One tracked local field, the title include, numbered 0 in onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Each cast below reads the slot index assigned in the static block; for example stv_money
        // was given 4, so bindings[4] becomes stvMoney.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, ActivityRecoreDetilBinding.sIncludes, ActivityRecoreDetilBinding.sViewsWithIds);
        this.llMessage = (LinearLayout) bindings[3];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Removes the layout marker string from the root's plain tag after mapping.
        this.mboundView0.setTag((Object) null);
        this.stvMobile = (SuperTextView) bindings[6];
        this.stvMoney = (SuperTextView) bindings[4];
        this.stvState = (SuperTextView) bindings[7];
        this.stvTime = (SuperTextView) bindings[5];
        this.title = (TitleBinding) bindings[1];
        // Makes the title a child of this binding so its rebinds are driven from here.
        this.setContainedBinding(this.title);
        this.tvMessage = (TextView) bindings[8];
        this.tvShowknow = (TextView) bindings[10];
        this.tvTitle = (SuperTextView) bindings[2];
        this.viewLine = (View) bindings[9];
        this.setRootTag(root);
        // Starts the binding dirty and schedules its first pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidation bit 0x2, marks the title dirty as well, and asks for
            // a rebind.
            this.mDirtyFlags = 2L;
        }
        this.title.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true when either this binding or the title has pending work; own flags are
            // read under the lock before the title is asked.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any variable id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        int n = 0;
        switch (localFieldId) {
            case 0: {
                // Local field 0 is the title; any other field id leaves n at 0, so the method
                // returns false.
                n = (this.onChangeTitle((TitleBinding) object, fieldId) ? 1 : 0);
                break;
            }
        }
        return (boolean) (n != 0);
    }

    private boolean onChangeTitle(final TitleBinding title, final int fieldId) {
        // A fieldId of 0 stands for a change to the whole title object. It sets bit 0x1 and
        // returns true so the base class schedules a rebind; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            // Takes and zeroes the flags under the lock, so a flag set after this point stays for
            // the next pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Delegates to the title include, the only part with bindings to run.
        executeBindingsOn(this.title);
    }

    @NonNull
    public static ActivityRecoreDetilBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Supplies the default component to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecoreDetilBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with the given parent and attach flag and returns
        // its binding.
        return DataBindingUtil.inflate(inflater, com.obvetix.R.layout.activity_recore_detil, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRecoreDetilBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecoreDetilBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then binds through the tag check below.
        return bind(inflater.inflate(com.obvetix.R.layout.activity_recore_detil, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRecoreDetilBinding bind(@NonNull final View view) {
        // Uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecoreDetilBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's marker; any other tag, null included,
        // throws RuntimeException showing the tag found.
        if ("layout/activity_recore_detil_0".equals(view.getTag())) {
            return new ActivityRecoreDetilBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

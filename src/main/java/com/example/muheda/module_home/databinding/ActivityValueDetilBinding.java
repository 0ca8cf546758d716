/*
 * Binds the activity_value_detil layout to typed fields for a button, an exchange list, several
 * text and SuperTextView rows, a nested ConstraintLayout, a plain view, and the included title
 * binding. The inflate and bind factories end in a tag check on the root, then in the constructor.
 * The constructor uses mapBindings to fill a twelve-slot array and casts each slot into a field.
 * No variables are held; setVariable accepts and drops them. The title include is the only tracked
 * field. Its changes set mDirtyFlags, and executeBindings clears the flags under the lock and then
 * runs the title.
 */
package com.example.muheda.module_home.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.example.libbase.databinding.TitleBinding;
import com.example.muheda.module_home.R;

public class ActivityValueDetilBinding extends ViewDataBinding {
    /**
     * Records that the root (slot 0) includes the title layout, bound into slot 1.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Lists each id view with its slot number, 2 to 11, for mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button comeIn;
    @NonNull
    public final RecyclerView rlvExchange;
    @NonNull
    public final TextView shuce;
    @NonNull
    public final SuperTextView stvName;
    @NonNull
    public final SuperTextView stvNum;
    @NonNull
    public final TextView synopsis;
    @NonNull
    public final SuperTextView synopsisBa;
    @NonNull
    public final TextView synopsisTv;
    @Nullable
    public final TitleBinding title;
    @NonNull
    public final ConstraintLayout tvNumCr;
    @NonNull
    public final View view;
    /**
     * Bit 0x1 is a title change and bit 0x2 a full invalidation; zero means the binding is clean.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Twelve slots: the root at 0, the title at 1, and ten id views at 2 to 11.
        sIncludes = new IncludedLayouts(12);
        ActivityValueDetilBinding.sIncludes.setIncludes(0, new String[] { "title" }, new int[] { 1 }, new int[] { R.layout.title });
        sViewsWithIds = new SparseIntArray();
        ActivityValueDetilBinding.sViewsWithIds.put(R.id.stv_name, 2);
        ActivityValueDetilBinding.sViewsWithIds.put(R.id.stv_num, 3);
        ActivityValueDetilBinding.sViewsWithIds.put(R.id.synopsis_tv, 4);
        ActivityValueDetilBinding.sViewsWithIds.put(R.id.synopsis, 5);
        // The come_in id comes from com.obvetix.R while the others use the module R. The
        // value must match the id in the layout for the button to be found.
        ActivityValueDetilBinding.sViewsWithIds.put(com.obvetix.R.id.come_in, 6);
        ActivityValueDetilBinding.sViewsWithIds.put(R.id.synopsis_ba, 7);
        ActivityValueDetilBinding.sViewsWithIds.put(R.id.tv_num_cr, 8);
        ActivityValueDetilBinding.sViewsWithIds.put(R.id.view, 9);
        ActivityValueDetilBinding.sViewsWithIds.put(R.id.shuce, 10);
        ActivityValueDetilBinding.sViewsWithIds.put(R.id.rlv_exchange, 11);
    }

    public ActivityValueDetilBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Passes 1 tracked local field, the title include, which onFieldChange sees as field 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // The casts below depend on the static indices; for example come_in was mapped to 6, so
        // bindings[6] becomes the Button comeIn.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, ActivityValueDetilBinding.sIncludes, ActivityValueDetilBinding.sViewsWithIds);
        this.comeIn = (Button)bindings[6];
        this.mboundView0 = (ConstraintLayout)bindings[0];
        // Clears the layout marker from the root's plain tag once the tree is mapped.
        this.mboundView0.setTag((Object)null);
        this.rlvExchange = (RecyclerView)bindings[11];
        this.shuce = (TextView)bindings[10];
        this.stvName = (SuperTextView)bindings[2];
        this.stvNum = (SuperTextView)bindings[3];
        this.synopsis = (TextView)bindings[5];
        this.synopsisBa = (SuperTextView)bindings[7];
        this.synopsisTv = (TextView)bindings[4];
        this.title = (TitleBinding)bindings[1];
        // Attaches the title binding as a child so rebinding reaches it.
        this.setContainedBinding(this.title);
        this.tvNumCr = (ConstraintLayout)bindings[8];
        this.view = (View)bindings[9];
        this.setRootTag(root);
        // Marks all pending and schedules the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the constructor's all-bits value with the invalidate bit 0x2, invalidates
            // the title, then requests a rebind.
            this.mDirtyFlags = 2L;
        }
        this.title.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work from this binding's flags first, read under the lock, and
            // otherwise from the title.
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
        // Returns true for every variable id; the value is not kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        int n = 0;
        // Only local field 0, the title, is routed; other ids fall through and give false.
        switch (localFieldId) {
            case 0: {
                n = (this.onChangeTitle((TitleBinding)object, fieldId) ? 1 : 0);
                break;
            }
        }
        return (boolean)(n != 0);
    }

    private boolean onChangeTitle(final TitleBinding title, final int fieldId) {
        // fieldId 0 means the whole title changed. Bit 0x1 is set under the lock and true is
        // returned so the base class asks for a rebind. Other ids change nothing and return false.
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
            // Swaps the flags to zero inside the lock, so changes flagged later start a fresh
            // pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs the title include's pending work, the only binding code this layout has.
        executeBindingsOn(this.title);
    }

    @NonNull
    public static ActivityValueDetilBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Adds the default component and defers to the four-argument inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityValueDetilBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates via DataBindingUtil with the given parent and attach flag.
        return DataBindingUtil.inflate(inflater, com.obvetix.R.layout.activity_value_detil, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityValueDetilBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityValueDetilBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent, then routes the root through bind.
        return bind(inflater.inflate(com.obvetix.R.layout.activity_value_detil, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityValueDetilBinding bind(@NonNull final View view) {
        // Fills in the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityValueDetilBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Requires this layout's marker tag on the root; a missing or different tag throws
        // RuntimeException naming the tag seen.
        if ("layout/activity_value_detil_0".equals(view.getTag())) {
            return new ActivityValueDetilBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

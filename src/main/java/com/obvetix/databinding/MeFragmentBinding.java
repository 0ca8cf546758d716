/*
 * Binds the me_fragment layout with the same scheme over 11 slots: slot 0 is the root
 * ConstraintLayout, slot 1 is the included title binding, and slots 2 to 10 are the id-bearing
 * views. The title binding is again the only observed field, so dirty tracking, invalidation and
 * executeBindings come down to flag bits plus forwarding to title. The inflate and bind factories
 * build an instance only after the root's tag matches the me_fragment tag.
 */
package com.obvetix.databinding;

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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.obvetix.R;

public class MeFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps ids to slots 2 to 10; the constructor's casts use these indices, so the two must change
     * together.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a title change and bit 2 a full rebind. The starting value -1 sets all bits
     * until the constructor's invalidateAll sets the word to 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout llTotalAssect;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final SuperTextView myAboutUs;
    @NonNull
    public final SuperTextView myInvite;
    @NonNull
    public final SuperTextView myReward;
    @NonNull
    public final SuperTextView mySeeting;
    @NonNull
    public final CheckBox rbShow;
    @NonNull
    public final SuperTextView stvBase;
    @Nullable
    public final TitleBinding title;
    @NonNull
    public final TextView tvTotalValue;
    @NonNull
    public final View view;

    public MeFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // 11 slots, matching IncludedLayouts(11) in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.llTotalAssect = (LinearLayout) bindings[3];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag, so calling bind again on this view throws.
        this.mboundView0.setTag(null);
        this.myAboutUs = (SuperTextView) bindings[9];
        this.myInvite = (SuperTextView) bindings[8];
        this.myReward = (SuperTextView) bindings[7];
        this.mySeeting = (SuperTextView) bindings[10];
        this.rbShow = (CheckBox) bindings[4];
        this.stvBase = (SuperTextView) bindings[2];
        this.title = (TitleBinding) bindings[1];
        // Registers title as a child so invalidateAll and executeBindings reach it.
        setContainedBinding(this.title);
        this.tvTotalValue = (TextView) bindings[5];
        this.view = (View) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns the full-rebind bit, dropping a pending bit 1 that a full rebind covers.
            this.mDirtyFlags = 2;
        }
        this.title.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind still pending in title also counts as pending here.
        if (this.title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((TitleBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitle(TitleBinding Title, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Sets bit 1 on top of any pending bit 2, so 2 becomes 3.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clears under the lock before forwarding, so a change arriving during the pass
            // schedules a new one.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.title);
    }

    @NonNull
    public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MeFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.me_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied before the tag check.
        return bind(inflater.inflate(R.layout.me_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static MeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MeFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag throws; so does a view already bound, because the constructor
        // cleared its tag.
        if ("layout/me_fragment_0".equals(view.getTag())) {
            return new MeFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(11);
        sIncludes = includedLayouts;
        // Slot 0 contains the include named title, whose binding takes slot 1.
        includedLayouts.setIncludes(0, new String[]{"title"}, new int[]{1}, new int[]{R.layout.title});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.stv_base, 2);
        sViewsWithIds.put(R.id.ll_total_assect, 3);
        sViewsWithIds.put(R.id.rb_show, 4);
        sViewsWithIds.put(R.id.tv_totalValue, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.my_reward, 7);
        sViewsWithIds.put(R.id.my_invite, 8);
        sViewsWithIds.put(R.id.my_about_us, 9);
        sViewsWithIds.put(R.id.my_seeting, 10);
    }
}

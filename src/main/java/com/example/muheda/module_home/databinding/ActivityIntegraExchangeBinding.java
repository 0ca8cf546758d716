/*
 * Binds the activity_integra_exchange layout. The constructor fills fields for the root, the
 * included title binding, four SuperTextViews and a RecyclerView. The class declares no binding
 * variables, and the included title is the only observed source of change. Its dirty flags record
 * when the title needs rebinding, and executeBindings clears them and passes the work to the
 * title. Every inflate and bind overload ends in bind, which accepts only a root tagged for this
 * layout.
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

public class ActivityIntegraExchangeBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 the title include, and 2 through 6 are the id'd views
        // listed below. Slot 0 holds the "title" include, bound into slot 1 from R.layout.title.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"title"},
            new int[] {1},
            new int[] {com.example.muheda.module_home.R.layout.title});
        // Each entry tells mapBindings which array index receives the view with that id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.obvetix.R.id.stv_value_num, 2);
        // Ids come from two R classes, module_home and obvetix. Each must resolve to the id
        // used in this layout.
        sViewsWithIds.put(com.example.muheda.module_home.R.id.stv_exchage, 3);
        sViewsWithIds.put(com.obvetix.R.id.stv_value, 4);
        sViewsWithIds.put(com.obvetix.R.id.stv_data, 5);
        sViewsWithIds.put(com.example.muheda.module_home.R.id.rlv_exchange, 6);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView rlvExchange;
    @NonNull
    public final com.allen.library.SuperTextView stvData;
    @NonNull
    public final com.allen.library.SuperTextView stvExchage;
    @NonNull
    public final com.allen.library.SuperTextView stvValue;
    @NonNull
    public final com.allen.library.SuperTextView stvValueNum;
    @Nullable
    @SuppressWarnings("UnusedDeclaration")
    public final TitleBinding title;

    public ActivityIntegraExchangeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the title binding, handled as local field 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Returns seven entries indexed by slot. For example, rlv_exchange was mapped to 6, so
        // bindings[6] is cast to RecyclerView below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the layout tag that bind verified.
        this.mboundView0.setTag(null);
        this.rlvExchange = (android.support.v7.widget.RecyclerView) bindings[6];
        this.stvData = (com.allen.library.SuperTextView) bindings[5];
        this.stvExchage = (com.allen.library.SuperTextView) bindings[3];
        this.stvValue = (com.allen.library.SuperTextView) bindings[4];
        this.stvValueNum = (com.allen.library.SuperTextView) bindings[2];
        this.title = (TitleBinding) bindings[1];
        // Links the included title so its changes reach this binding.
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2L), which has no variable behind it, and invalidates the title
                // on its own.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty flag or the title still has pending work.
        synchronized(this) {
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
        // Takes and clears the flags under the lock, so a change arriving mid-execution marks the
        // binding dirty again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included title's own pending bindings.
        executeBindingsOn(title);
    }

    @NonNull
    public static ActivityIntegraExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntegraExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and creates this binding type.
        return DataBindingUtil.<ActivityIntegraExchangeBinding>inflate(inflater,
                com.obvetix.R.layout.activity_integra_exchange, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityIntegraExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntegraExchangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attaches nothing, then reuses bind so the tag check still
        // runs.
        return bind(inflater.inflate(com.obvetix.R.layout.activity_integra_exchange, null, false),
                bindingComponent);
    }

    @NonNull
    public static ActivityIntegraExchangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntegraExchangeBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Any other tag throws a RuntimeException, because the slot casts in the constructor only
        // fit this layout.
        if (!"layout/activity_integra_exchange_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityIntegraExchangeBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}

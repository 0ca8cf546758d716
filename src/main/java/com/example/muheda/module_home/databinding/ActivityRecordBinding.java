/*
 * Wraps the activity_record layout in a binding object whose public fields give typed access to a
 * pull-to-refresh view, a scroll view, a record list and the included title binding. The static
 * factories either inflate the layout or take an existing root, check its layout tag, and call the
 * constructor. The constructor maps the view tree into a slot array and casts each slot into a
 * field. The binding holds no variables. Its only change source is the title include, which sets a
 * bit in mDirtyFlags; executeBindings clears that bit and then runs the title. Every read and
 * write of mDirtyFlags happens under the binding's own lock.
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

import com.example.libbase.databinding.TitleBinding;
import com.example.libbase.widget.ObservableScrollView;
import com.example.libbase.widget.pullfreshview.PullToRefreshView;
import com.example.muheda.module_home.R;

public class ActivityRecordBinding extends ViewDataBinding {
    /**
     * Puts the title layout inside slot 0 (the root) and sends its binding to slot 1.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to the slot, 2 to 4, where mapBindings stores that view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ObservableScrollView osvHome;
    @NonNull
    public final PullToRefreshView ptrHome;
    @NonNull
    public final RecyclerView rlvRecord;
    @Nullable
    public final TitleBinding title;
    /**
     * Bit 0x1 marks a title change and bit 0x2 marks a full invalidation; zero means nothing is
     * pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Five slots: the root at 0, the title include at 1, and three id views at 2, 3 and 4.
        sIncludes = new IncludedLayouts(5);
        ActivityRecordBinding.sIncludes.setIncludes(0, new String[] { "title" }, new int[] { 1 }, new int[] { R.layout.title });
        sViewsWithIds = new SparseIntArray();
        ActivityRecordBinding.sViewsWithIds.put(R.id.ptr_home, 2);
        ActivityRecordBinding.sViewsWithIds.put(R.id.osv_home, 3);
        ActivityRecordBinding.sViewsWithIds.put(R.id.rlv_record, 4);
    }

    public ActivityRecordBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 1 is the number of tracked local fields; the title include is field 0, the case
        // onFieldChange handles.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // The slot numbers in the casts below must match the indices set in the static block, or a
        // cast fails or a field gets the wrong view.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, ActivityRecordBinding.sIncludes, ActivityRecordBinding.sViewsWithIds);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        // Clears the root's plain tag, which held the layout marker that bind checked.
        this.mboundView0.setTag((Object)null);
        this.osvHome = (ObservableScrollView)bindings[3];
        this.ptrHome = (PullToRefreshView)bindings[2];
        this.rlvRecord = (RecyclerView)bindings[4];
        this.title = (TitleBinding)bindings[1];
        // Registers the title as a child binding so it is rebound along with this one.
        this.setContainedBinding(this.title);
        this.setRootTag(root);
        // Leaves the binding dirty and schedules its first rebind.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the constructor's all-bits value with the invalidate bit 0x2; the title
            // is then invalidated too, and requestRebind schedules executeBindings.
            this.mDirtyFlags = 2L;
        }
        this.title.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own flags first under the lock; the title is asked only when
            // they are zero, so flags of 0 with a pending title still give true.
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
        // Accepts every variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        int n = 0;
        switch (localFieldId) {
            case 0: {
                n = (this.onChangeTitle((TitleBinding)object, fieldId) ? 1 : 0);
                break;
            }
        }
        return (boolean)(n != 0);
    }

    private boolean onChangeTitle(final TitleBinding title, final int fieldId) {
        // fieldId 0 means the whole title object changed. Setting bit 0x1 and returning true lets
        // the base class request a rebind, while any other id returns false and leaves the flags
        // alone.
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
            // Copies and zeroes the flags in one locked step, so a change flagged during the pass
            // is kept for the next one.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs the title include's pending bindings as part of this pass.
        executeBindingsOn(this.title);
    }

    @NonNull
    public static ActivityRecordBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Fills in the default component, then inflates through DataBindingUtil with the given
        // parent and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecordBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.obvetix.R.layout.activity_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRecordBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecordBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view through the tag
        // check in bind.
        return bind(inflater.inflate(com.obvetix.R.layout.activity_record, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRecordBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecordBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's marker tag is accepted; a null tag or another
        // layout's tag throws RuntimeException with that tag in the message.
        if ("layout/activity_record_0".equals(view.getTag())) {
            return new ActivityRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

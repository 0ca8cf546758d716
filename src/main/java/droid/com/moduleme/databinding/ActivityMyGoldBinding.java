/*
 * Gives typed access to the gold-reward screen: a pull-to-refresh view wrapping a list, a no-data
 * panel with its text, and an included title bar. Callers go through inflate, which inflates and
 * then binds, or through bind, which only accepts a view whose root tag names this layout. Either
 * path reaches the constructor, which fills the fields from a six-slot table and schedules a first
 * pass. Pending work is a long mask changed under the object lock. A pass clears it and then hands
 * off to the title binding.
 */
package droid.com.moduleme.databinding;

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
import android.widget.ListView;
import android.widget.TextView;

import com.example.libbase.databinding.TitleBinding;
import com.example.libbase.widget.pullfreshview.PullToRefreshView;

import droid.com.moduleme.R;

public class ActivityMyGoldBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, slot 1 the included title binding, and slots 2 to 5 the id-mapped
        // views. The 6 must match the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"title"}, new int[]{1}, new int[]{R.layout.title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ptr_view_gold_reward, 2);
        sViewsWithIds.put(R.id.rv_reward_gold_reward, 3);
        sViewsWithIds.put(R.id.ll_hava_no_data_reward, 4);
        sViewsWithIds.put(R.id.tv_hava_nodata_reward, 5);
    }

    @NonNull
    public final LinearLayout llHavaNoDataReward;
    @NonNull
    public final PullToRefreshView ptrViewGoldReward;
    @NonNull
    public final ListView rvRewardGoldReward;
    @Nullable
    public final TitleBinding title;
    @NonNull
    public final TextView tvHavaNodataReward;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityMyGoldBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed local fields, here only the title binding.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.llHavaNoDataReward = (LinearLayout) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the layout tag from the root after mapping, since bind has already checked it.
        this.rootLayout.setTag((Object) null);
        this.ptrViewGoldReward = (PullToRefreshView) bindings[2];
        this.rvRewardGoldReward = (ListView) bindings[3];
        this.title = (TitleBinding) bindings[1];
        // Makes the title binding a child of this one.
        this.setContainedBinding(this.title);
        this.tvHavaNodataReward = (TextView) bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ActivityMyGoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets the framework inflate and bind in one step, attaching to root only when
        // attachToRoot is true.
        return (ActivityMyGoldBinding) DataBindingUtil.<ActivityMyGoldBinding>inflate(inflater, com.obvetix.R.layout.activity_my_gold, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyGoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyGoldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyGoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.obvetix.R.layout.activity_my_gold, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyGoldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyGoldBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout carries a different tag and is rejected here with
        // its tag in the message.
        if (!"layout/activity_my_gold_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityMyGoldBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the mask to exactly 2, dropping any bit 1 left by an earlier title change.
            this.mDirtyFlags = 2L;
        }

        // Invalidates the child before the rebind request, so both are rebuilt in the same pass.
        this.title.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Reports pending work in the title binding once this binding's own mask is zero.
        return this.title.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the included title; any other id returns false and causes no
                // rebind.
                return ((onChangeTitle((TitleBinding) object, fieldId)));
            default:
                return false;
        }
    }

    private boolean onChangeTitle(TitleBinding Title, int fieldId) {
        // For field id 0 the mask gains bit 1, so 0 becomes 1 and 2 becomes 3. Any other field id
        // leaves the mask unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // The mask is reset inside the lock so that bits set by a concurrent change survive
            // for the next pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.title);
    }
}

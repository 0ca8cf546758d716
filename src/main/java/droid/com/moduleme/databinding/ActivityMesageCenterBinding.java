/*
 * Gives typed access to the message-center layout: a pull-to-refresh view, a scroll view, a list
 * and an included title bar. The static inflate and bind methods build or adopt the view tree,
 * check its root tag and run the constructor, which resolves each view from a slot table and
 * schedules a first bind. A bit mask guarded by the object lock records pending work.
 * invalidateAll and title changes set bits, hasPendingBindings reads them, and executeBindings
 * clears them and then runs the title's pending bindings.
 */
package droid.com.moduleme.databinding;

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

import droid.com.moduleme.R;

public class ActivityMesageCenterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: 0 is the root, 1 holds the included title binding, and 2 to 4 hold the views
        // mapped below. mapBindings is called with the same count, so adding a view means raising
        // both numbers.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"title"}, new int[]{1}, new int[]{R.layout.title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ptr_data_refresh_view, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.rv_asset, 4);
    }

    public final PullToRefreshView ptrDataRefreshView;
    public final RecyclerView rvAsset;
    public final ObservableScrollView scrollView;
    @Nullable
    public final TitleBinding titleInclude;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityMesageCenterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells the base class to watch one local field, the title binding, which
        // onFieldChange sees as id 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once the views are mapped, after bind has already checked it.
        this.rootLayout.setTag((Object) null);
        this.ptrDataRefreshView = (PullToRefreshView) bindings[2];
        this.rvAsset = (RecyclerView) bindings[4];
        this.scrollView = (ObservableScrollView) bindings[3];
        this.titleInclude = (TitleBinding) bindings[1];
        // Links the title binding as a child so that it takes part in this binding's lifecycle.
        this.setContainedBinding(this.titleInclude);
        this.setRootTag(root);
        // Replaces the starting mask of -1 with 2 and requests the first bind.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityMesageCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMesageCenterBinding) DataBindingUtil.<ActivityMesageCenterBinding>inflate(inflater, com.obvetix.R.layout.activity_mesage_center, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMesageCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMesageCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMesageCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the view comes back detached before
        // bind checks its tag.
        return bind(inflater.inflate(com.obvetix.R.layout.activity_mesage_center, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMesageCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMesageCenterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag throws, including a null tag, because equals returns false for null.
        if (!"layout/activity_mesage_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityMesageCenterBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        // Marks the child dirty before requesting the rebind, so the coming pass also finds work
        // there.
        this.titleInclude.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Asks the title binding only when this object's own mask is clear.
        return this.titleInclude.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return ((onChangeTitleInclude((TitleBinding) object, fieldId)));
            default:
                return false;
        }
    }

    private boolean onChangeTitleInclude(TitleBinding TitleInclude, int fieldId) {
        // Only field id 0 counts. It ORs in bit 1, so a mask of 2 becomes 3, and returning true
        // asks for a rebind.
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
            // Clearing under the lock means a change that arrives during the pass sets fresh bits
            // and triggers another pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.titleInclude);
    }
}

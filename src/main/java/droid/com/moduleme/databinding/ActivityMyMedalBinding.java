/*
 * Gives typed access to the medal-reward screen: a pull-to-refresh view, a list, a no-data panel
 * with its text, and an included title bar. The inflate methods create the view tree and go
 * through bind, which checks the root tag and calls the constructor. The constructor maps the
 * views into six slots, links the title as a child and schedules a bind. State lives in a long
 * mask changed only under the object lock. invalidateAll and title changes raise bits,
 * hasPendingBindings reads them, and executeBindings resets them before running the title's
 * pending bindings.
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

public class ActivityMyMedalBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: root at 0, the included title at 1, and the four id-mapped views at 2 to 5.
        // mapBindings receives the same 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Marks the root as holding an include of the title layout, so slot 1 gets its binding
        // rather than a plain view.
        sIncludes.setIncludes(0, new String[]{"title"}, new int[]{1}, new int[]{R.layout.title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ptr_view_medal_reward, 2);
        sViewsWithIds.put(R.id.rv_reward_medal_reward, 3);
        sViewsWithIds.put(R.id.ll_hava_no_data_reward, 4);
        sViewsWithIds.put(R.id.tv_hava_nodata_reward, 5);
    }

    @NonNull
    public final LinearLayout llHavaNoDataReward;
    @NonNull
    public final PullToRefreshView ptrViewMedalReward;
    @NonNull
    public final ListView rvRewardMedalReward;
    @Nullable
    public final TitleBinding title;
    @NonNull
    public final TextView tvHavaNodataReward;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityMyMedalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: the title binding at id 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.llHavaNoDataReward = (LinearLayout) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once bind's check and the view mapping are done.
        this.rootLayout.setTag((Object) null);
        this.ptrViewMedalReward = (PullToRefreshView) bindings[2];
        this.rvRewardMedalReward = (ListView) bindings[3];
        this.title = (TitleBinding) bindings[1];
        // Registers the title binding as a child of this one.
        this.setContainedBinding(this.title);
        this.tvHavaNodataReward = (TextView) bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ActivityMyMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The framework inflates and binds here, attaching to root only when asked.
        return (ActivityMyMedalBinding) DataBindingUtil.<ActivityMyMedalBinding>inflate(inflater, com.obvetix.R.layout.activity_my_medal, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyMedalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and then binds through the tag check below.
        return bind(inflater.inflate(com.obvetix.R.layout.activity_my_medal, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyMedalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyMedalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the tag of this layout's root passes; any other value or null throws.
        if (!"layout/activity_my_medal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityMyMedalBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask with 2, the value that marks a full rebind.
            this.mDirtyFlags = 2L;
        }

        // The child is invalidated first, so the requested pass finds it dirty too.
        this.title.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Delegates to the title binding when this mask is 0.
        return this.title.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the only one watched; other ids return false.
                return ((onChangeTitle((TitleBinding) object, fieldId)));
            default:
                return false;
        }
    }

    private boolean onChangeTitle(TitleBinding Title, int fieldId) {
        // Field id 0 sets bit 1 (a mask of 2 becomes 3) and returns true so a rebind is scheduled;
        // other ids change nothing.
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
            long dirtyFlags = this.mDirtyFlags;
            // The reset is done under the lock so that no concurrent bit is lost before the pass.
            this.mDirtyFlags = 0L;
        }

        // Passes execution on to the included title layout.
        executeBindingsOn(this.title);
    }
}

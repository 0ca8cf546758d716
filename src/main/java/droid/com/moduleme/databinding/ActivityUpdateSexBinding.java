/*
 * Wraps the sex-selection layout, whose root LinearLayout holds a title view and two
 * RelativeLayout rows, each with an ImageView. Construction maps the tagged views into a six-slot
 * array through the static id table, copies the slots into typed fields, marks the root with this
 * binding and schedules a first rebind. Instances come from the inflate overloads or from bind,
 * which refuses any view without this layout's tag. There are no variables or observed fields, so
 * a rebind does nothing beyond clearing the dirty flag.
 */
package droid.com.moduleme.databinding;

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

import droid.com.moduleme.R;

public class ActivityUpdateSexBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView nanImg;
    @NonNull
    public final RelativeLayout nanRel;
    @NonNull
    public final ImageView nvImg;
    @NonNull
    public final RelativeLayout nvRel;
    /**
     * Slot 1 is held only as a plain View, so callers must cast it to reach anything inside it.
     */
    @Nullable
    public final View titleInclude;

    /**
     * Nonzero from the start, so hasPendingBindings is true at once. invalidateAll later replaces
     * this value with the single flag 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds.put(R.id.title_include, 1);
        sViewsWithIds.put(com.obvetix.R.id.nan_rel, 2);
        sViewsWithIds.put(com.obvetix.R.id.nan_img, 3);
        sViewsWithIds.put(com.obvetix.R.id.nv_rel, 4);
        sViewsWithIds.put(com.obvetix.R.id.nv_img, 5);
    }

    public ActivityUpdateSexBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot numbers follow sViewsWithIds, so nanImg, which maps to 3, reads bindings[3].
        // Changing a value in the table means changing the matching cast here too.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nanImg = (ImageView) bindings[3];
        this.nanRel = (RelativeLayout) bindings[2];
        this.nvImg = (ImageView) bindings[5];
        this.nvRel = (RelativeLayout) bindings[4];
        this.titleInclude = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The flag is set under the lock before the rebind is requested, so the executeBindings
        // that follows sees it and clears it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Declares no variables: any id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because the constructor registered zero observed fields, so
        // every change is declined.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Once the flags are cleared, hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityUpdateSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdateSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityUpdateSexBinding) DataBindingUtil.<ActivityUpdateSexBinding>inflate(inflater, com.obvetix.R.layout.activity_update_sex, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUpdateSexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdateSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the root to bind, which checks
        // the tag before constructing.
        return bind(inflater.inflate(com.obvetix.R.layout.activity_update_sex, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUpdateSexBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdateSexBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a root tagged "layout/activity_update_sex_0" passes. A null tag or another
        // layout's tag makes equals return false and throws.
        if (!"layout/activity_update_sex_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUpdateSexBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

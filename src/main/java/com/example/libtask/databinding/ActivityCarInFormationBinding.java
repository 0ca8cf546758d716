/*
 * Binds the activity_car_in_formation layout. The constructor maps a nine-slot array and exposes
 * the slots as fields: slot 0 is the root ftDe, slot 1 the included title layout, and slots 2 to 8
 * the views keyed in sViewsWithIds. The layout has no variables, so rebinding only forwards to the
 * title binding. mDirtyFlags tracks pending work, with bit value 1 for a title change and value 2
 * after invalidateAll. The static inflate and bind methods build instances, and bind rejects a
 * view whose tag is not the expected layout tag.
 */
package com.example.libtask.databinding;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.example.libbase.databinding.TitleBinding;
import com.example.libtask.R;

public class ActivityCarInFormationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final ImageView cameraRh;
    public final TextView ceraText;
    public final ImageView ceraTy;
    public final ConstraintLayout ftDe;
    public final ImageView icon;
    public final ConstraintLayout parentGit;
    public final View reIew;
    public final ImageView sBrigth;
    @Nullable
    public final TitleBinding title;
    private long mDirtyFlags;

    static {
        // Nine slots in total; index 0 includes the title layout into binding slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"title"}, new int[]{1},
                new int[]{R.layout.title});
        // Maps each view id to its slot in the bindings array, matching the casts in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent_git, 2);
        sViewsWithIds.put(R.id.re_iew, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.camera_rh, 5);
        sViewsWithIds.put(R.id.cera_ty, 6);
        sViewsWithIds.put(R.id.cera_text, 7);
        sViewsWithIds.put(R.id.s_brigth, 8);
    }

    public ActivityCarInFormationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; the only one is title, local id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1);
        // All bits are set here until invalidateAll, at the end of the constructor, replaces them
        // with 2.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cameraRh = (ImageView) bindings[5];
        this.ceraText = (TextView) bindings[7];
        this.ceraTy = (ImageView) bindings[6];
        this.ftDe = (ConstraintLayout) bindings[0];
        // The root's layout tag is cleared once mapping has read it, and setRootTag then ties this
        // binding to root.
        this.ftDe.setTag(null);
        this.icon = (ImageView) bindings[4];
        this.parentGit = (ConstraintLayout) bindings[2];
        this.reIew = (View) bindings[3];
        this.sBrigth = (ImageView) bindings[8];
        this.title = (TitleBinding) bindings[1];
        // Registers title as a child so that executeBindings runs its pending bindings.
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Invalidation also reaches the included title, so it rebinds along with this binding.
        this.title.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id while storing nothing.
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
        // Only field id 0 of the title marks this binding dirty, by setting bit value 1.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and reset under the lock; the read value goes unused because only
            // title needs binding.
            long j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.title);
    }

    @NonNull
    public static ActivityCarInFormationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCarInFormationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout comes from com.obvetix.R while the ids come from libtask's R, so both
        // must describe the same layout.
        return (ActivityCarInFormationBinding) DataBindingUtil.inflate(inflater, com.obvetix.R.layout.activity_car_in_formation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCarInFormationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCarInFormationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check applies.
        return bind(inflater.inflate(com.obvetix.R.layout.activity_car_in_formation, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCarInFormationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCarInFormationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must read layout/activity_car_in_formation_0; any other view, including one
        // without a tag, throws.
        if ("layout/activity_car_in_formation_0".equals(view.getTag())) {
            return new ActivityCarInFormationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

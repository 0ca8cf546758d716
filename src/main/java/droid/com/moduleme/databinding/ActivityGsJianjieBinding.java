/*
 * Gives typed access to the activity_gs_jianjie layout: an ImageView named backImage, four
 * TextViews, and the LinearLayout root kept privately. Instances come only from the inflate or
 * bind factories, which construct the binding after the layout tag has been checked, or through
 * DataBindingUtil. The constructor maps five ids to slots 1 to 5, casts each slot to its field,
 * and then requests a rebind. No variables are declared, so that rebind only clears mDirtyFlags.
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

import droid.com.moduleme.R;

/**
 * Binding for the layout activity_gs_jianjie: the root and the views backImage, banbenhao,
 * gsjianjie, aboutMe, yinsiXiey. No variables are declared.
 */
public class ActivityGsJianjieBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resource id to slot index; the constructor reads slot n for the id put with n.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views with ids take slots 1 to 5 in this order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_image, 1);
        sViewsWithIds.put(R.id.banbenhao, 2);
        sViewsWithIds.put(R.id.gsjianjie, 3);
        sViewsWithIds.put(R.id.about_me, 4);
        sViewsWithIds.put(R.id.yinsi_xiey, 5);
    }

    @NonNull
    public final android.widget.TextView aboutMe;
    /**
     * Cast from slot 1, so the back_image view must be an ImageView or a subclass of it.
     */
    @NonNull
    public final android.widget.ImageView backImage;
    @NonNull
    public final android.widget.TextView banbenhao;
    @NonNull
    public final android.widget.TextView gsjianjie;
    @NonNull
    public final android.widget.TextView yinsiXiey;
    /**
     * Slot 0, the root. The cast requires the layout root to be a LinearLayout.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityGsJianjieBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: root at 0 and the five ids at 1 to 5; for example, about_me is put at 4 and
        // becomes aboutMe.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.backImage = (android.widget.ImageView) bindings[1];
        this.banbenhao = (android.widget.TextView) bindings[2];
        this.gsjianjie = (android.widget.TextView) bindings[3];
        this.aboutMe = (android.widget.TextView) bindings[4];
        this.yinsiXiey = (android.widget.TextView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag from the root after mapping.
        this.mboundView0.setTag(null);
        // Registers this binding on the root view for later lookup through DataBindingUtil.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The monitor matches hasPendingBindings and executeBindings; requestRebind is called
            // after the lock is released.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id succeeds and its value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for every change, because the super call registered 0 observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Setting the flags to 0 is all a binding pass does here.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityGsJianjieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGsJianjieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityGsJianjieBinding>inflate(inflater, com.obvetix.R.layout.activity_gs_jianjie, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGsJianjieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGsJianjieBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach step, then checks the result through bind.
        return bind(inflater.inflate(com.obvetix.R.layout.activity_gs_jianjie, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGsJianjieBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGsJianjieBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException showing the found tag unless it equals
        // layout/activity_gs_jianjie_0; a null tag fails as well.
        if (!"layout/activity_gs_jianjie_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGsJianjieBinding(bindingComponent, view);
    }
}

/*
 * Wraps the password-change layout so callers reach the child views of its root LinearLayout
 * through typed fields instead of lookups by id. A static id table feeds mapBindings in the
 * constructor, which fills one array slot per tracked view. The constructor then copies the slots
 * into fields, tags the root with this binding and schedules a first rebind. Every inflate
 * overload ends in the constructor, either through DataBindingUtil or through bind, which first
 * checks the root's layout tag. There are no variables or observed fields, so a rebind only clears
 * the dirty flag.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import droid.com.moduleme.R;

public class ActivityUpdatePwdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button makeSureBtn;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText newPwd;
    @NonNull
    public final EditText oldPwd;
    @NonNull
    public final EditText reNewPwd;
    @Nullable
    public final View titleInclude;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * runs. The only flag the class uses is 0x1, as the flag mapping at the end of the class
     * lists.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds.put(R.id.title_include, 1);
        sViewsWithIds.put(com.obvetix.R.id.old_pwd, 2);
        sViewsWithIds.put(com.obvetix.R.id.new_pwd, 3);
        sViewsWithIds.put(com.obvetix.R.id.re_new_pwd, 4);
        sViewsWithIds.put(com.obvetix.R.id.make_sure_btn, 5);
    }

    public ActivityUpdatePwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 tells the base class that this binding observes no fields, which is why
        // onFieldChange has no case to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.makeSureBtn = (Button) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag so it no longer carries the layout marker that bind checks.
        // setRootTag below then stores this binding on the root instead.
        this.mboundView0.setTag(null);
        this.newPwd = (EditText) bindings[3];
        this.oldPwd = (EditText) bindings[2];
        this.reNewPwd = (EditText) bindings[4];
        this.titleInclude = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reads and zeroes the flags under the same lock that invalidateAll writes under. No
            // view is updated from the snapshot, so zeroing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityUpdatePwdBinding) DataBindingUtil.<ActivityUpdatePwdBinding>inflate(inflater, com.obvetix.R.layout.activity_update_pwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.obvetix.R.layout.activity_update_pwd, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUpdatePwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdatePwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a root tagged "layout/activity_update_pwd_0" passes. A view from another
        // layout, or one with no tag, makes equals return false, and the call throws with the
        // actual tag in the message.
        if (!"layout/activity_update_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUpdatePwdBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

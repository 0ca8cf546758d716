/*
 * Wraps the layout for changing the phone number: a root LinearLayout with a title view, two
 * TextViews, an EditText for a code and a confirm Button. The static table gives each id a slot
 * from 1 to 5. The constructor resolves those slots through mapBindings into typed fields, tags
 * the root with this binding and requests a first rebind. Callers get instances through inflate or
 * bind, and bind and the two-argument inflate require this layout's root tag. With no variables or
 * observed fields, rebinding only resets the dirty flag.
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
import android.widget.TextView;

import droid.com.moduleme.R;

public class ActivityUpdateTeloneBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button makeSureBtn;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    public final View titleInclude;
    @NonNull
    public final EditText updateCode;
    @NonNull
    public final TextView updateEntrust;
    @NonNull
    public final TextView updateTel;

    static {
        sViewsWithIds.put(R.id.title_include, 1);
        sViewsWithIds.put(com.obvetix.R.id.update_tel, 2);
        sViewsWithIds.put(com.obvetix.R.id.update_code, 3);
        sViewsWithIds.put(com.obvetix.R.id.update_entrust, 4);
        sViewsWithIds.put(com.obvetix.R.id.make_sure_btn, 5);
    }

    /**
     * Declared after the static block, but instance initializers run right after the super call,
     * so it is set before the constructor body uses it. Its all-ones value keeps
     * hasPendingBindings true until the first invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityUpdateTeloneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 6 must cover the root at slot 0 plus the highest slot in sViewsWithIds, which is 5.
        // A smaller size would leave no slot for makeSureBtn.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.makeSureBtn = (Button) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout marker from the root so that setRootTag can store this binding in its
        // place.
        this.mboundView0.setTag(null);
        this.titleInclude = (View) bindings[1];
        this.updateCode = (EditText) bindings[3];
        this.updateEntrust = (TextView) bindings[4];
        this.updateTel = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with the single flag 0x1, the only one this class defines.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts. After construction this stays 0x1 until executeBindings clears
            // it.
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
        // Always returns false, because the constructor registered no observed fields.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityUpdateTeloneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdateTeloneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil finds the binding for the layout itself, so this path skips bind's tag
        // check. root receives the views only when attachToRoot is true.
        return (ActivityUpdateTeloneBinding) DataBindingUtil.<ActivityUpdateTeloneBinding>inflate(inflater, com.obvetix.R.layout.activity_update_telone, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUpdateTeloneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdateTeloneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing a null parent with no attach gives a detached root, which bind then checks and
        // wraps.
        return bind(inflater.inflate(com.obvetix.R.layout.activity_update_telone, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUpdateTeloneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdateTeloneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a root tagged "layout/activity_update_telone_0" passes. Any other tag,
        // including none, throws a RuntimeException that shows the tag found.
        if (!"layout/activity_update_telone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUpdateTeloneBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

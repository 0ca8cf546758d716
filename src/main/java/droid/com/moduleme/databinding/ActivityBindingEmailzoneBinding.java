/*
 * Holds typed references to the four id-bearing views of the activity_binding_emailzone layout
 * plus its root LinearLayout. A view reaches the constructor either through the inflate factories
 * or through bind, which first checks the root's layout tag. The constructor pulls each view from
 * the slot array that mapBindings fills by sViewsWithIds, tags the root with this binding and
 * requests a rebind. The binding holds no variables, so its dirty flag only goes from set to
 * cleared.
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
 * Binding for the layout activity_binding_emailzone: the root and the views backLin, titleText,
 * email, makeSureBtn. No variables are declared.
 */
public class ActivityBindingEmailzoneBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views with ids take slots 1 to 4 in this order.
        sViewsWithIds = new SparseIntArray();
        // The slot given here is the index the constructor reads, so R.id.email goes to slot 3 and
        // becomes the email field.
        sViewsWithIds.put(R.id.back_lin, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.email, 3);
        sViewsWithIds.put(R.id.make_sure_btn, 4);
    }

    @NonNull
    public final android.widget.LinearLayout backLin;
    @NonNull
    public final android.widget.TextView email;
    @NonNull
    public final android.widget.Button makeSureBtn;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityBindingEmailzoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 5 is one root slot plus four ids; a new id needs both a larger count here and a new
        // put above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.backLin = (android.widget.LinearLayout) bindings[1];
        this.titleText = (android.widget.TextView) bindings[2];
        this.email = (android.widget.TextView) bindings[3];
        this.makeSureBtn = (android.widget.Button) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag from the root once mapping is done, since the root is now reached
        // through this binding instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is set, which is enough to make hasPendingBindings true until
            // executeBindings runs.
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
        // The binding declares no variables, so the id is not checked, the value is dropped and
        // true comes back for every call.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered; the super call passes 0 local
        // fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityBindingEmailzoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the library's default DataBindingComponent, which may be null when none has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindingEmailzoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityBindingEmailzoneBinding>inflate(inflater, com.obvetix.R.layout.activity_binding_emailzone, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBindingEmailzoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindingEmailzoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.obvetix.R.layout.activity_binding_emailzone, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBindingEmailzoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindingEmailzoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not layout/activity_binding_emailzone_0, including a view
        // with no tag, with a RuntimeException that shows the tag it found.
        if (!"layout/activity_binding_emailzone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindingEmailzoneBinding(bindingComponent, view);
    }
}

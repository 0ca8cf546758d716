/*
 * Wraps the binding-account layout, a LinearLayout root with an EditText, a TextView, a Button and
 * a title view. No include binding is declared. The title view is found by its id like the other
 * views and kept as a plain View, so this binding has no child and observes no fields. mapBindings
 * fills five slots: 0 the root, and 1 to 4 the views listed in the static block. A single dirty
 * bit marks a pending pass, and executeBindings only clears it, because nothing is bound to data.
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

public class ActivityBindingAccountthreeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button makeSureBtn;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText registerCode;
    @NonNull
    public final TextView textviewCode;
    @Nullable
    public final View titleInclude;
    /**
     * All bits are set at first; invalidateAll later sets only bit 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityBindingAccountthreeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, since there is no child binding or observable to watch.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.makeSureBtn = (Button)bindings[4];
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.registerCode = (EditText)bindings[2];
        this.textviewCode = (TextView)bindings[3];
        // The title is cast to View, not to a binding, because its id is listed in sViewsWithIds
        // rather than in an include table.
        this.titleInclude = (View)bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // With no child binding, only this object's bit is set before the rebind is requested.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // This object's own flag is the whole answer, as there is no child to ask.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            // No local fields exist, so every change is reported as not handled.
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the flags under the lock ends the pass; there are no expressions or child
            // bindings to run.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityBindingAccountthreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindingAccountthreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBindingAccountthreeBinding)DataBindingUtil.inflate(inflater, com.obvetix.R.layout.activity_binding_accountthree, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBindingAccountthreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindingAccountthreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.obvetix.R.layout.activity_binding_accountthree, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBindingAccountthreeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindingAccountthreeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag is rejected, and the exception message includes the tag
        // that was found.
        if (!"layout/activity_binding_accountthree_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityBindingAccountthreeBinding(bindingComponent, view);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 go to the title view, the code field, the code text and the confirm button,
        // in the order the constructor casts them.
        sViewsWithIds.put(R.id.title_include, 1);
        sViewsWithIds.put(com.obvetix.R.id.register_code, 2);
        sViewsWithIds.put(com.obvetix.R.id.textview_code, 3);
        sViewsWithIds.put(com.obvetix.R.id.make_sure_btn, 4);
    }
}

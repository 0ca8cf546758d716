/*
 * Binds the agreement layout: a constraint-layout root holding an included title and a WebView.
 * mapBindings fills three slots: the root in slot 0, the title binding in slot 1, and the WebView,
 * found by its id, in slot 2. The binding has no variables of its own. Its dirty bits only decide
 * whether a pass is due, and each pass clears them and runs the title's pending bindings.
 * Instances come from the inflate overloads or from bind, which rejects a root without this
 * layout's tag.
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
import android.webkit.WebView;

import com.example.libbase.databinding.TitleBinding;

import droid.com.moduleme.R;

public class ActivityAgreementBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    public final TitleBinding title;
    @NonNull
    public final WebView webView;
    /**
     * Starts at all bits set, so the binding is pending from creation. Bit 0 tracks title changes
     * and bit 1 tracks invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityAgreementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The value 1 is the count of observed local fields; the title child is the only one.
        super(bindingComponent, root, 1);
        // Three slots: 0 the root, 1 the title, 2 the WebView. This matches the size passed to
        // IncludedLayouts.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.title = (TitleBinding)bindings[1];
        // Attaches the title as a child, so its own invalidations are forwarded to this binding.
        this.setContainedBinding(this.title);
        this.webView = (WebView)bindings[2];
        this.setRootTag(root);
        // Triggers the first pass as soon as the views are wired.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        // The child is invalidated too, so both levels rebind on the next pass.
        this.title.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Falls through to the child when this binding has no dirty bits of its own.
        return this.title.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeTitle((TitleBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitle(TitleBinding titleBinding, int fieldId) {
        // Id 0 covers any change in the child and sets bit 0. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Reads and resets the flags atomically under the lock before the child is rebound.
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.title);
    }

    @NonNull
    public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAgreementBinding)DataBindingUtil.inflate(inflater, com.obvetix.R.layout.activity_agreement, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.obvetix.R.layout.activity_agreement, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAgreementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAgreementBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root not inflated from this layout fails this check and throws, with the tag it found
        // in the message.
        if (!"layout/activity_agreement_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityAgreementBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root holds the title include; its binding goes into slot 1.
        sIncludes.setIncludes(0, new String[]{"title"}, new int[]{1}, new int[]{R.layout.title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 2);
    }
}

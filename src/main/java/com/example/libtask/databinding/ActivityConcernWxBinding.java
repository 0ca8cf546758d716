/*
 * Binds the activity_concern_wx layout. Its constructor maps seven slots: slot 0 is the private
 * rootLayout, slot 1 the included title, and slots 2 to 6 are clRule, stvRule, stvMessage,
 * verificationCode and commit. No variables are bound, so executeBindings only forwards to the
 * title binding. mDirtyFlags records pending work, with value 1 for a title field change and 2
 * after invalidateAll. Static inflate overloads create the view, and bind accepts it only when its
 * tag is layout/activity_concern_wx_0.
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
import android.widget.EditText;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.example.libbase.databinding.TitleBinding;
import com.example.libtask.R;

public class ActivityConcernWxBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout clRule;
    @NonNull
    public final SuperButton commit;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final SuperTextView stvMessage;
    @NonNull
    public final SuperTextView stvRule;
    @Nullable
    public final TitleBinding title;
    @NonNull
    public final EditText verificationCode;

    static {
        // Seven slots; the included title layout sits at slot 1 under root slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"title"}, new int[]{1},
                new int[]{R.layout.title});
        // Maps view ids to slot indices, which the casts in the constructor read.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_rule, 2);
        sViewsWithIds.put(R.id.stv_rule, 3);
        sViewsWithIds.put(R.id.stv_message, 4);
        sViewsWithIds.put(R.id.verification_code, 5);
        sViewsWithIds.put(R.id.commit, 6);
    }

    public ActivityConcernWxBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one observed local field: the title binding, local id 0.
        super(bindingComponent, root, 1);
        // -1 sets every bit, then invalidateAll below narrows it to 2.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.clRule = (ConstraintLayout) bindings[2];
        this.commit = (SuperButton) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag from rootLayout after mapping; setRootTag then stores this binding
        // on root.
        this.rootLayout.setTag(null);
        this.stvMessage = (SuperTextView) bindings[4];
        this.stvRule = (SuperTextView) bindings[3];
        this.title = (TitleBinding) bindings[1];
        // Child registration lets executeBindingsOn and hasPendingBindings reach title.
        setContainedBinding(this.title);
        this.verificationCode = (EditText) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.title.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings are pending when this binding's own flags are nonzero or the included title
            // still has work.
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
        // Accepts every variable id and keeps nothing, since the layout declares no variables.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is title; other ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((TitleBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitle(TitleBinding Title, int fieldId) {
        // Other field ids of title are ignored and leave the flags untouched.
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
            long j = this.mDirtyFlags;
            // The flags are reset in the same synchronized block that reads them, so a change
            // arriving afterwards sets a fresh bit.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.title);
    }

    @NonNull
    public static ActivityConcernWxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConcernWxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout resource is taken from com.obvetix.R, not from libtask's R.
        return (ActivityConcernWxBinding) DataBindingUtil.inflate(inflater, com.obvetix.R.layout.activity_concern_wx, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityConcernWxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConcernWxBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach: the view is inflated detached and then checked by bind.
        return bind(inflater.inflate(com.obvetix.R.layout.activity_concern_wx, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityConcernWxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConcernWxBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with any other tag, or none, gets a RuntimeException naming that tag.
        if ("layout/activity_concern_wx_0".equals(view.getTag())) {
            return new ActivityConcernWxBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

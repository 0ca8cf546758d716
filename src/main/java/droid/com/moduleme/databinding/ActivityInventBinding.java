/*
 * Binds the activity_invent layout: a ConstraintLayout root in slot 0, the included title layout
 * in slot 1 and the ProgressWebView with id wb_invent in slot 2, all located by mapBindings from
 * the static tables. The title binding is observed as local field 0, so its notifications set bit
 * 0x1 of mDirtyFlags, while invalidateAll sets bit 0x2 and also invalidates the title.
 * executeBindings zeroes the flags under the lock and then flushes the title's pending bindings.
 * The static inflate and bind overloads all reach the constructor after the root's layout tag is
 * checked.
 */
package droid.com.moduleme.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.libbase.databinding.TitleBinding;

import droid.com.moduleme.R;
import droid.com.moduleme.oldmuheda.view.ProgressWebView;

public class ActivityInventBinding extends ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized for three slots: root, included title and wb_invent.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        // In root slot 0, the include tagged "title" is bound into slot 1 from R.layout.title; the
        // constructor's cast of bindings[1] depends on this index.
        sIncludes.setIncludes(0, new String[]{"title"}, new int[]{1}, new int[]{R.layout.title});
        sViewsWithIds = new android.util.SparseIntArray();
        // This id comes from a different R class than R.layout.title above; it must equal the id
        // used in the inflated layout for slot 2 to be filled.
        sViewsWithIds.put(com.obvetix.R.id.wb_invent, 2);
    }

    @Nullable
    public final com.example.libbase.databinding.TitleBinding title;

    @NonNull
    public final ProgressWebView wbInvent;

    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityInventBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // One observed local field, index 0, reserved for the title binding that onFieldChange
        // switches on.
        super(bindingComponent, root, 1);

        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.mboundView0 = ((android.support.constraint.ConstraintLayout) bindings[0]);

        // The root's marker tag is cleared, so calling bind() again on this root fails the tag
        // check and throws.
        this.mboundView0.setTag(null);

        this.title = ((TitleBinding) bindings[1]);

        // Makes this binding the title's container, so title changes come back through
        // onFieldChange and executeBindingsOn rebinds it.
        setContainedBinding(this.title);

        this.wbInvent = ((ProgressWebView) bindings[2]);

        setRootTag(root);

        // The binding starts dirty so the first scheduled pass runs executeBindings.
        invalidateAll();

    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the full-rebind bit; it replaces whatever was there, including the
            // initial -1.
            mDirtyFlags = 2L;
        }
        // The include keeps its own dirty state, so it is invalidated separately before the pass
        // is requested.
        title.invalidateAll();
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work left in the include even when this binding's own flags are already
        // 0.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the title, so its object is cast to TitleBinding; every other
                // localFieldId falls through to false.
                return onChangeTitle((TitleBinding) object, fieldId);
        }
        return false;

    }

    /**
     * fieldId 0 ORs in bit 0x1: starting from 0 the flags become 1, and from 2 after invalidateAll
     * they become 3. Other field ids leave the flags unchanged and return false.
     */
    private boolean onChangeTitle(TitleBinding Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the same lock as the read keeps a concurrent onChangeTitle from being
            // wiped out; its bit either lands before the read or survives for the next pass.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(title);

    }

    @NonNull
    public static ActivityInventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static ActivityInventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityInventBinding>inflate(inflater, com.obvetix.R.layout.activity_invent, root, attachToRoot, bindingComponent);

    }

    @NonNull
    public static ActivityInventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static ActivityInventBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then routes through bind so the marker
        // tag is still verified.
        return bind(inflater.inflate(com.obvetix.R.layout.activity_invent, null, false), bindingComponent);

    }

    @NonNull
    public static ActivityInventBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static ActivityInventBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any root without this layout's version-0 marker tag, including a null tag, is rejected
        // with a RuntimeException naming the tag it found.
        if (!"layout/activity_invent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInventBinding(bindingComponent, view);

    }

}

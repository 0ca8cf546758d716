/*
 * Binds the activity_healthylefeapprove layout: the static tables tell mapBindings where the root,
 * the included title layout and the ProgressWebView land in a three-slot array, and the
 * constructor copies those slots into fields. The included TitleBinding is observed as local field
 * 0, so a change it reports sets bit 0x1 of mDirtyFlags, while invalidateAll sets bit 0x2.
 * executeBindings clears the flags under the lock and then runs the title's own pending bindings.
 * Every static inflate and bind overload ends in the constructor.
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

public class ActivityHealthylefeapproveBinding extends ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Three slots: 0 is the root, 1 the included title binding, 2 the view carrying id
        // wb_authentication.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        // Root slot 0 holds one include tagged "title" whose binding is stored in slot 1, inflated
        // from R.layout.title.
        sIncludes.setIncludes(0, new String[]{"title"}, new int[]{1}, new int[]{R.layout.title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wb_authentication, 2);
    }

    @Nullable
    public final com.example.libbase.databinding.TitleBinding title;

    @NonNull
    public final ProgressWebView wbAuthentication;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityHealthylefeapproveBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // The 1 reserves one observed local field, index 0, which setContainedBinding below fills
        // with the title binding; onFieldChange relies on that index.
        super(bindingComponent, root, 1);

        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);

        // Clears the layout marker tag that bind() checked, so a later bind() on this same root
        // throws because getTag() no longer equals the marker.
        this.mboundView0.setTag(null);

        this.title = ((TitleBinding) bindings[1]);

        // Links the included binding to this one, so its changes arrive at onFieldChange with
        // localFieldId 0 and executeBindingsOn can rebind it.
        setContainedBinding(this.title);

        this.wbAuthentication = ((ProgressWebView) bindings[2]);

        setRootTag(root);

        // Starts with flags pending, so the first scheduled pass runs executeBindings.
        invalidateAll();

    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind; it overwrites the initial -1 and any title bit already
            // set.
            mDirtyFlags = 2L;
        }
        // The included title is invalidated as well, because hasPendingBindings and
        // executeBindings consult it separately from this binding's own flags; requestRebind then
        // schedules the pass.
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
        // A pending title counts even when this binding's own flags are 0, so the pair reports
        // idle only when both are clear.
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
                return onChangeTitle((TitleBinding) object, fieldId);
        }
        return false;

    }

    /**
     * A title notification with fieldId 0 sets bit 0x1; if bit 0x2 was already set by
     * invalidateAll the flags read 3 until executeBindings resets them to 0. Any other fieldId
     * returns false and sets nothing.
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
            // Copying and zeroing in one locked step means a change that arrives during the pass
            // sets a fresh bit and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(title);

    }

    @NonNull
    public static ActivityHealthylefeapproveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static ActivityHealthylefeapproveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityHealthylefeapproveBinding>inflate(inflater, com.obvetix.R.layout.activity_healthylefeapprove, root, attachToRoot, bindingComponent);

    }

    @NonNull
    public static ActivityHealthylefeapproveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static ActivityHealthylefeapproveBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(com.obvetix.R.layout.activity_healthylefeapprove, null, false), bindingComponent);

    }

    @NonNull
    public static ActivityHealthylefeapproveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static ActivityHealthylefeapproveBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's version-0 marker tag is accepted; any other tag, null
        // included, throws with that tag in the message.
        if (!"layout/activity_healthylefeapprove_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHealthylefeapproveBinding(bindingComponent, view);

    }

}

/*
 * Wraps a root view inflated from the account-association layout, exposing its views as typed
 * fields and driving the included title binding. A static table maps view ids to slot indexes. The
 * constructor has mapBindings fill a slot array and casts each slot into a field: slot 0 is the
 * root, slot 1 is the title binding, and slots 2 to 9 are the views with ids. Dirty bits record
 * pending work: invalidateAll or a title change sets them, and executeBindings clears them and
 * then rebinds the title. The inflate overloads either go through DataBindingUtil or inflate a
 * detached view and pass it to bind, which checks the root tag first.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.libbase.databinding.TitleBinding;

import droid.com.moduleme.R;

public class AccountassociationactivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout dataBing;
    @NonNull
    public final ImageView ivMeSkip;
    @NonNull
    public final ImageView ivMeSkips;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final ImageView qqSelect;
    @NonNull
    public final TextView qqStatusw;
    @Nullable
    public final TitleBinding title;
    @NonNull
    public final View vie;
    @NonNull
    public final ImageView wxSelect;
    @NonNull
    public final TextView wxStatus;
    /**
     * Starts with every bit set, so the binding counts as pending before its first pass. Bit 0
     * marks a title change and bit 1 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public AccountassociationactivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observed local fields: one, the title include, with
        // local id 0.
        super(bindingComponent, root, 1);
        // Ten slots, matching the size given to IncludedLayouts in the static block and the
        // highest mapped index, 9, plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.dataBing = (RelativeLayout)bindings[3];
        this.ivMeSkip = (ImageView)bindings[6];
        this.ivMeSkips = (ImageView)bindings[9];
        this.mboundView0 = (ConstraintLayout)bindings[0];
        // Clears the layout tag on the root before setRootTag attaches this binding to the root
        // view.
        this.mboundView0.setTag((Object)null);
        this.qqSelect = (ImageView)bindings[7];
        this.qqStatusw = (TextView)bindings[8];
        this.title = (TitleBinding)bindings[1];
        // Registers the title as a child of this binding, so its rebind requests and pending state
        // roll up to this object.
        this.setContainedBinding(this.title);
        this.vie = (View)bindings[2];
        this.wxSelect = (ImageView)bindings[4];
        this.wxStatus = (TextView)bindings[5];
        this.setRootTag(root);
        // Queues the first binding pass, so the title is bound once before any change arrives.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        // Invalidates the child as well, so a full refresh also reaches the title views.
        this.title.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Even when this object's own flags are clear, work can still be pending in the title
        // child, so the child's answer decides.
        return this.title.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are held, so any id is reported as handled and the value is not kept.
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
        // Field id 0 stands for any change in the child. Every other id is ignored and returns
        // false, so it does not mark this binding dirty.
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
            // The flags are read and reset under the lock, so a change that lands after this point
            // sets a bit again and brings another pass.
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.title);
    }

    @NonNull
    public static AccountassociationactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountassociationactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AccountassociationactivityBinding)DataBindingUtil.inflate(inflater, com.obvetix.R.layout.accountassociationactivity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AccountassociationactivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountassociationactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.obvetix.R.layout.accountassociationactivity, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static AccountassociationactivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountassociationactivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view inflated from this layout carries this exact tag. Any other view makes
        // this throw, with the tag that was found in the message.
        if (!"layout/accountassociationactivity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new AccountassociationactivityBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The root, slot 0, holds one include tagged title; its binding goes into slot 1 and uses
        // the title layout.
        sIncludes.setIncludes(0, new String[]{"title"}, new int[]{1}, new int[]{R.layout.title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vie, 2);
        sViewsWithIds.put(com.obvetix.R.id.data_bing, 3);
        sViewsWithIds.put(R.id.wx_select, 4);
        sViewsWithIds.put(R.id.wx_status, 5);
        sViewsWithIds.put(R.id.iv_me_skip, 6);
        sViewsWithIds.put(R.id.qq_select, 7);
        sViewsWithIds.put(R.id.qq_statusw, 8);
        sViewsWithIds.put(R.id.iv_me_skips, 9);
    }
}

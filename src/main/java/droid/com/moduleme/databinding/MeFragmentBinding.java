/*
 * Binds the me_fragment layout to typed fields: a constraint-layout root, an included title
 * binding, five SuperTextView rows, a linear layout, a checkbox, a text view and a plain view. A
 * static inflate or bind call verifies the root's tag and runs the constructor. The constructor
 * has mapBindings fill an eleven-slot array from the static include and id tables, then casts each
 * slot to its field. There are no variables; mDirtyFlags is the only mutable state. Invalidation,
 * pending checks and rebinds are passed on to the included title binding.
 */
package droid.com.moduleme.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import droid.com.moduleme.R;

public class MeFragmentBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots in all: 0 is the root, 1 is the "title" include inflated from this module's
        // R.layout.title, and 2 to 10 are the id-matched views listed next.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"title"},
            new int[] {1},
            new int[] {R.layout.title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids come from two resource classes, droid.com.moduleme.R and com.obvetix.R; each
        // must name a view inside me_fragment for its slot to be filled.
        sViewsWithIds.put(com.obvetix.R.id.stv_base, 2);
        sViewsWithIds.put(R.id.ll_total_assect, 3);
        sViewsWithIds.put(R.id.rb_show, 4);
        sViewsWithIds.put(R.id.tv_totalValue, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(com.obvetix.R.id.my_reward, 7);
        sViewsWithIds.put(com.obvetix.R.id.my_invite, 8);
        sViewsWithIds.put(com.obvetix.R.id.my_about_us, 9);
        sViewsWithIds.put(com.obvetix.R.id.my_seeting, 10);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llTotalAssect;
    @android.support.annotation.NonNull
    public final com.allen.library.SuperTextView myAboutUs;
    @android.support.annotation.NonNull
    public final com.allen.library.SuperTextView myInvite;
    @android.support.annotation.NonNull
    public final com.allen.library.SuperTextView myReward;
    @android.support.annotation.NonNull
    public final com.allen.library.SuperTextView mySeeting;
    @android.support.annotation.NonNull
    public final android.widget.CheckBox rbShow;
    @android.support.annotation.NonNull
    public final com.allen.library.SuperTextView stvBase;
    @android.support.annotation.Nullable
    public final com.example.libbase.databinding.TitleBinding title;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTotalValue;
    @android.support.annotation.NonNull
    public final android.view.View view;
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1;

    public MeFragmentBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 counts the observed local fields, and field 0 is the title binding handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        // The slot count 11 must match the IncludedLayouts size and exceed the highest slot in
        // sViewsWithIds (10), or the casts below would read past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.llTotalAssect = (android.widget.LinearLayout) bindings[3];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Dropping the root's plain tag makes a second bind on the same view fail the
        // "layout/me_fragment_0" check.
        this.rootLayout.setTag(null);
        this.myAboutUs = (com.allen.library.SuperTextView) bindings[9];
        this.myInvite = (com.allen.library.SuperTextView) bindings[8];
        this.myReward = (com.allen.library.SuperTextView) bindings[7];
        this.mySeeting = (com.allen.library.SuperTextView) bindings[10];
        this.rbShow = (android.widget.CheckBox) bindings[4];
        this.stvBase = (com.allen.library.SuperTextView) bindings[2];
        this.title = (com.example.libbase.databinding.TitleBinding) bindings[1];
        setContainedBinding(this.title);
        this.tvTotalValue = (android.widget.TextView) bindings[5];
        this.view = (android.view.View) bindings[6];
        setRootTag(root);
        // Leaves the new binding dirty, so the first rebind pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with bit 1 (0x2) as a full refresh, then invalidates title
                // and requests a rebind; title must exist, as it is dereferenced unchecked.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own dirty bits are checked under the lock first; only when they are all zero is the
        // title child asked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.example.libbase.databinding.TitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.example.libbase.databinding.TitleBinding Title, int fieldId) {
        // A title change on field id 0 ORs in bit 0. If flags were 0x2 from invalidateAll they
        // become 0x3, and the method returns true to signal a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(title);
    }

    @NonNull
    public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses DataBindingUtil so the parent and attach choice are honoured; the layout id is
        // taken from com.obvetix.R.
        return (MeFragmentBinding) DataBindingUtil.inflate(inflater, com.obvetix.R.layout.me_fragment, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then relies on bind for the tag check.
        return bind(inflater.inflate(com.obvetix.R.layout.me_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static MeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MeFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose plain tag is not exactly "layout/me_fragment_0", including a null
        // tag, with a RuntimeException that reports the tag found.
        if (!"layout/me_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MeFragmentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}

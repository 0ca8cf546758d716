/*
 * Binds the advanvedetailactivity layout to typed fields: a constraint-layout root, an included
 * title binding and four text views. A static inflate or bind call checks the root's layout tag
 * and builds the binding. The constructor then asks the data binding library's mapBindings to fill
 * a six-slot array from the two static tables and casts each slot into its field. No variables are
 * declared, so the only state kept is mDirtyFlags. Invalidation, pending checks and rebinding all
 * forward to the included title binding.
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

public class AdvanvedetailactivityBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 is the include tagged "title" found under the root and
        // inflated from this module's R.layout.title, and 2 to 5 are the text views matched by id
        // below.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"title"},
            new int[] {1},
            new int[] {R.layout.title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tscore_count, 2);
        sViewsWithIds.put(R.id.tgrant_source, 3);
        sViewsWithIds.put(R.id.tgrant_type, 4);
        sViewsWithIds.put(R.id.tcreate_time, 5);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.TextView tcreateTime;
    @android.support.annotation.NonNull
    public final android.widget.TextView tgrantSource;
    @android.support.annotation.NonNull
    public final android.widget.TextView tgrantType;
    @android.support.annotation.Nullable
    public final com.example.libbase.databinding.TitleBinding title;
    @android.support.annotation.NonNull
    public final android.widget.TextView tscoreCount;
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1;

    public AdvanvedetailactivityBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 is the number of observed local fields; field 0 is the title binding, which
        // matches the single case in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clearing the root's plain tag means a later bind on the same view no longer finds
        // "layout/advanvedetailactivity_0" and throws.
        this.rootLayout.setTag(null);
        this.tcreateTime = (android.widget.TextView) bindings[5];
        this.tgrantSource = (android.widget.TextView) bindings[3];
        this.tgrantType = (android.widget.TextView) bindings[4];
        this.title = (com.example.libbase.databinding.TitleBinding) bindings[1];
        setContainedBinding(this.title);
        this.tscoreCount = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // A new binding starts with work pending, so the first rebind pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
    /**
     * Only field id 0 of title sets bit 0. For example, a change after invalidateAll left 0x2
     * makes the flags 0x3 and returns true, while other ids return false and mark nothing.
     */
    private boolean onChangeTitle(com.example.libbase.databinding.TitleBinding Title, int fieldId) {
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
    public static AdvanvedetailactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdvanvedetailactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil honours root and attachToRoot; the layout id comes from com.obvetix.R,
        // while the include uses this module's R.
        return (AdvanvedetailactivityBinding) DataBindingUtil.inflate(inflater,
                com.obvetix.R.layout.advanvedetailactivity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdvanvedetailactivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdvanvedetailactivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then passes the view through bind for the tag
        // check.
        return bind(inflater.inflate(com.obvetix.R.layout.advanvedetailactivity, null, false), bindingComponent);
    }

    @NonNull
    public static AdvanvedetailactivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdvanvedetailactivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout and not yet bound carries this tag; any other view
        // throws, and the message includes its actual tag.
        if (!"layout/advanvedetailactivity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdvanvedetailactivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}

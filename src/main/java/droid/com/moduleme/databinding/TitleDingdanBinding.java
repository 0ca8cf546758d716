/*
 * Binds the title_dingdan layout, giving typed, final fields for a back button image and container
 * plus three RadioButtons. Five ids are mapped to array slots 1 to 5, and the top RelativeLayout
 * in slot 0 stays private as mboundView0. The constructor fills the fields, and the static inflate
 * and bind overloads feed it, with bind first checking this layout's tag. Nothing is data-bound,
 * so the dirty flag only tracks pending state.
 */
package droid.com.moduleme.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvetix.R;

public class TitleDingdanBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The R import resolves these ids in com.obvetix. The layout itself is looked up in
        // droid.com.moduleme.R.
        sViewsWithIds.put(R.id.back_lin, 1);
        // Slot numbers are indices into the bindings array; slot 0 is kept for the top view.
        sViewsWithIds.put(R.id.back_image, 2);
        sViewsWithIds.put(R.id.bt_detial_all, 3);
        sViewsWithIds.put(R.id.bt_detail_jia, 4);
        sViewsWithIds.put(R.id.bt_detail_jian, 5);
    }
    /**
     * All bits set at start, so the binding counts as pending until executeBindings clears the
     * flags.
     */
    private long mDirtyFlags = -1L;
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView backImage;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout backLin;
    @android.support.annotation.NonNull
    public final android.widget.RadioButton btDetailJia;
    @android.support.annotation.NonNull
    public final android.widget.RadioButton btDetailJian;
    @android.support.annotation.NonNull
    public final android.widget.RadioButton btDetialAll;
    /**
     * Held privately, so callers get no named field for the top RelativeLayout.
     */
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;

    public TitleDingdanBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 6 is the five mapped ids plus the top view in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.backImage = (android.widget.ImageView) bindings[2];
        this.backLin = (android.widget.LinearLayout) bindings[1];
        this.btDetailJia = (android.widget.RadioButton) bindings[4];
        this.btDetailJian = (android.widget.RadioButton) bindings[5];
        this.btDetialAll = (android.widget.RadioButton) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the top view's tag once it has been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, so the rebind it requests sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static TitleDingdanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TitleDingdanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation into the given parent is left to DataBindingUtil, with the title_dingdan
        // layout looked up in droid.com.moduleme.R.
        return DataBindingUtil.<TitleDingdanBinding>inflate(inflater, droid.com.moduleme.R.layout.title_dingdan, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TitleDingdanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TitleDingdanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(droid.com.moduleme.R.layout.title_dingdan, null, false), bindingComponent);
    }
    @NonNull
    public static TitleDingdanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view whose tag is not exactly "layout/title_dingdan_0", including one with no tag, makes
     * this throw before any binding is built.
     */
    @NonNull
    public static TitleDingdanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/title_dingdan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TitleDingdanBinding(bindingComponent, view);
    }
}

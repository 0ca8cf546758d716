/*
 * Binds an inflated activity_setting tree to ten typed views (RelativeLayout rows, TextViews and a
 * back LinearLayout) plus a private root. Callers enter through inflate or bind. Both paths reach
 * the constructor, which calls mapBindings to fill an eleven-slot array using the static id table
 * and then casts each slot into its field. The layout has no variables, so the synchronized dirty
 * flag is set by invalidateAll and cleared by executeBindings without touching any view.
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
 * Binding for the layout activity_setting: the root and the views backLin, titleText,
 * updatePwdRel, bindingEmailRel, emailNo, updateTel, telNo, myClearcache, telHuancun, myCtuichu.
 * No variables are declared.
 */
public class ActivitySettingBinding extends ViewDataBinding {

    /**
     * Null because no binding layouts are included in activity_setting.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ten view ids to slots 1 to 10. The constructor relies on these exact numbers when
     * it casts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views with ids take slots 1 to 10 in this order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_lin, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.update_pwd_rel, 3);
        // binding_email_rel takes slot 4 and must be the RelativeLayout that the constructor casts
        // from bindings[4].
        sViewsWithIds.put(R.id.binding_email_rel, 4);
        sViewsWithIds.put(R.id.email_no, 5);
        sViewsWithIds.put(R.id.update_tel, 6);
        sViewsWithIds.put(R.id.tel_no, 7);
        sViewsWithIds.put(R.id.my_clearcache, 8);
        sViewsWithIds.put(R.id.tel_huancun, 9);
        sViewsWithIds.put(R.id.my_ctuichu, 10);
    }

    @NonNull
    public final android.widget.LinearLayout backLin;
    @NonNull
    public final android.widget.RelativeLayout bindingEmailRel;
    @NonNull
    public final android.widget.TextView emailNo;
    @NonNull
    public final android.widget.RelativeLayout myClearcache;
    @NonNull
    public final android.widget.TextView myCtuichu;
    @NonNull
    public final android.widget.TextView telHuancun;
    @NonNull
    public final android.widget.TextView telNo;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.RelativeLayout updatePwdRel;
    @NonNull
    public final android.widget.RelativeLayout updateTel;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1 sets every bit, so hasPendingBindings is true before the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 = one root slot plus ten id slots; a lower count leaves no array slot for the
        // highest-numbered views.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.backLin = (android.widget.LinearLayout) bindings[1];
        this.titleText = (android.widget.TextView) bindings[2];
        this.updatePwdRel = (android.widget.RelativeLayout) bindings[3];
        this.bindingEmailRel = (android.widget.RelativeLayout) bindings[4];
        this.emailNo = (android.widget.TextView) bindings[5];
        this.updateTel = (android.widget.RelativeLayout) bindings[6];
        this.telNo = (android.widget.TextView) bindings[7];
        // my_clearcache must be a RelativeLayout in the layout, while tel_huancun in the next slot
        // is a TextView; swapping their slots would make both casts fail.
        this.myClearcache = (android.widget.RelativeLayout) bindings[8];
        this.telHuancun = (android.widget.TextView) bindings[9];
        this.myCtuichu = (android.widget.TextView) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapBindings has consumed it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit in use; no other bits carry meaning here.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while a rebind requested by invalidateAll has not yet run executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and keeps nothing, since no variables are declared.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The only work a rebind does: with no expressions, no view is updated.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under root (attaching it when attachToRoot is true) and lets DataBindingUtil
        // create the binding.
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, com.obvetix.R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes the view through the tag check in bind.
        return bind(inflater.inflate(com.obvetix.R.layout.activity_setting, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag differs from this layout's tag string throws here, and its tag is shown
        // in the message.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }
}

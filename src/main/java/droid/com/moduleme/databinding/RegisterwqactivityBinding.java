/*
 * Binds the registerwqactivity layout to typed fields: a linear-layout root holding an image view,
 * a linear layout, a ClearEditTextView, two edit texts, two text views, a button and a checkbox.
 * There are no includes, variables or observed fields. The binding's only state is mDirtyFlags,
 * which is set on invalidation and cleared by a rebind that does no further work. A static inflate
 * or bind call checks the root's tag before the constructor runs. The constructor has mapBindings
 * fill ten slots and casts each into its field.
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

import com.obvetix.R;

public class RegisterwqactivityBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null and only id-matched views and the root are
        // collected.
        sIncludes = null;
        // Ten slots: 0 is the root and 1 to 9 the views below. Ids come from both
        // com.obvetix.R, the one imported here, and droid.com.moduleme.R.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_finish, 1);
        sViewsWithIds.put(droid.com.moduleme.R.id.ll_show_register, 2);
        sViewsWithIds.put(droid.com.moduleme.R.id.cet_phone_register, 3);
        sViewsWithIds.put(droid.com.moduleme.R.id.et_checkout_code, 4);
        sViewsWithIds.put(R.id.tv_get_checkout_code, 5);
        sViewsWithIds.put(droid.com.moduleme.R.id.et_password_register, 6);
        sViewsWithIds.put(R.id.btn_register_ok, 7);
        sViewsWithIds.put(droid.com.moduleme.R.id.cb_company_tip, 8);
        sViewsWithIds.put(droid.com.moduleme.R.id.tv_company_show_case, 9);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.Button btnRegisterOk;
    @android.support.annotation.NonNull
    public final android.widget.CheckBox cbCompanyTip;
    @android.support.annotation.NonNull
    public final droid.com.moduleme.muhedakit.ClearEditTextView cetPhoneRegister;
    @android.support.annotation.NonNull
    public final android.widget.EditText etCheckoutCode;
    @android.support.annotation.NonNull
    public final android.widget.EditText etPasswordRegister;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivFinish;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llShowRegister;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvCompanyShowCase;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvGetCheckoutCode;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    public RegisterwqactivityBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Zero observed local fields, so the empty switch in onFieldChange receives no field
        // changes to handle.
        super(bindingComponent, root, 0);
        // Size 10 must exceed the top slot, 9, used in sViewsWithIds; each cast below expects the
        // view type the layout puts in that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnRegisterOk = (android.widget.Button) bindings[7];
        this.cbCompanyTip = (android.widget.CheckBox) bindings[8];
        this.cetPhoneRegister = (droid.com.moduleme.muhedakit.ClearEditTextView) bindings[3];
        this.etCheckoutCode = (android.widget.EditText) bindings[4];
        this.etPasswordRegister = (android.widget.EditText) bindings[6];
        this.ivFinish = (android.widget.ImageView) bindings[1];
        this.llShowRegister = (android.widget.LinearLayout) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Once the plain tag is cleared, a repeat bind on this root fails the
        // "layout/registerwqactivity_0" check and throws.
        this.rootLayout.setTag(null);
        this.tvCompanyShowCase = (android.widget.TextView) bindings[9];
        this.tvGetCheckoutCode = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Starts dirty so that hasPendingBindings is true until the first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag exists here, bit 0 (0x1), set as a full refresh before a rebind is
                // requested.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no child bindings, pending work means only a non-zero mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
    }

    @NonNull
    public static RegisterwqactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegisterwqactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil honours root and attachToRoot; R here is com.obvetix.R, the imported
        // class.
        return (RegisterwqactivityBinding) DataBindingUtil.inflate(inflater, R.layout.registerwqactivity, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static RegisterwqactivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegisterwqactivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.registerwqactivity, null, false), bindingComponent);
    }

    @NonNull
    public static RegisterwqactivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegisterwqactivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal "layout/registerwqactivity_0"; any other or null tag throws a
        // RuntimeException that names the tag found.
        if (!"layout/registerwqactivity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegisterwqactivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

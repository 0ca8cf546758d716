/*
 * Gives typed field access to the views of an inflated activity_login tree: 19 views with ids plus
 * the root LinearLayout. Every bind and inflate overload ends in the constructor, either directly
 * or through DataBindingUtil. The constructor calls mapBindings to fill a 20-slot array using the
 * id-to-slot table, then casts each slot into its field. The layout has no variables or observed
 * fields, so invalidateAll, requestRebind and executeBindings only set and clear one dirty bit.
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
 * Binding for the layout activity_login: the root and the views ivFinish, llLogin, tvLogin,
 * llRegister, tvReginster, llShowLogin, cetPhone, etPasswordLogin, findPwd, btnLoginOk, wxChart,
 * llShowRegister, cetPhoneRegister, etCheckoutCode, tvGetCheckoutCode, etPasswordRegister,
 * cbCompanyTip, tvCompanyShowCase, btnRegisterOk. No variables are declared.
 */
public class ActivityLoginBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings has no included
     * slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. The constructor reads
     * the same slot numbers, so the table and the constructor must change together.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views with ids take slots 1 to 19 in this order.
        sViewsWithIds = new SparseIntArray();
        // Reordering or inserting an entry here without changing the matching bindings index in
        // the constructor would cast the wrong view into a field, usually failing with
        // ClassCastException.
        sViewsWithIds.put(R.id.iv_finish, 1);
        sViewsWithIds.put(R.id.ll_login, 2);
        sViewsWithIds.put(R.id.tv_login, 3);
        sViewsWithIds.put(R.id.ll_register, 4);
        sViewsWithIds.put(R.id.tv_reginster, 5);
        sViewsWithIds.put(R.id.ll_show_login, 6);
        sViewsWithIds.put(R.id.cet_phone, 7);
        sViewsWithIds.put(R.id.et_password_login, 8);
        sViewsWithIds.put(R.id.find_pwd, 9);
        sViewsWithIds.put(R.id.btn_login_ok, 10);
        sViewsWithIds.put(R.id.wx_chart, 11);
        sViewsWithIds.put(R.id.ll_show_register, 12);
        sViewsWithIds.put(R.id.cet_phone_register, 13);
        sViewsWithIds.put(R.id.et_checkout_code, 14);
        sViewsWithIds.put(R.id.tv_get_checkout_code, 15);
        sViewsWithIds.put(R.id.et_password_register, 16);
        sViewsWithIds.put(R.id.cb_company_tip, 17);
        sViewsWithIds.put(R.id.tv_company_show_case, 18);
        sViewsWithIds.put(R.id.btn_register_ok, 19);
    }

    @NonNull
    public final android.widget.Button btnLoginOk;
    @NonNull
    public final android.widget.Button btnRegisterOk;
    @NonNull
    public final android.widget.CheckBox cbCompanyTip;
    /**
     * The view at cet_phone in the layout must be a ClearEditTextView, or the cast from slot 7 in
     * the constructor fails.
     */
    @NonNull
    public final droid.com.moduleme.muhedakit.ClearEditTextView cetPhone;
    @NonNull
    public final droid.com.moduleme.muhedakit.ClearEditTextView cetPhoneRegister;
    @NonNull
    public final android.widget.EditText etCheckoutCode;
    @NonNull
    public final android.widget.EditText etPasswordLogin;
    @NonNull
    public final android.widget.EditText etPasswordRegister;
    @NonNull
    public final android.widget.TextView findPwd;
    @NonNull
    public final android.widget.ImageView ivFinish;
    @NonNull
    public final android.widget.LinearLayout llLogin;
    @NonNull
    public final android.widget.LinearLayout llRegister;
    @NonNull
    public final android.widget.LinearLayout llShowLogin;
    @NonNull
    public final android.widget.LinearLayout llShowRegister;
    @NonNull
    public final android.widget.TextView tvCompanyShowCase;
    @NonNull
    public final android.widget.TextView tvGetCheckoutCode;
    @NonNull
    public final android.widget.TextView tvLogin;
    @NonNull
    public final android.widget.TextView tvReginster;
    @NonNull
    public final android.widget.ImageView wxChart;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor runs
     * invalidateAll. invalidateAll narrows it to 0x1 and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observable local fields; with none, onFieldChange is never given
        // anything to handle.
        super(bindingComponent, root, 0);
        // 20 slots: slot 0 for the root plus slots 1 to 19 from sViewsWithIds. If this count is
        // lower than the highest slot plus one, the later views have no place in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.ivFinish = (android.widget.ImageView) bindings[1];
        this.llLogin = (android.widget.LinearLayout) bindings[2];
        this.tvLogin = (android.widget.TextView) bindings[3];
        this.llRegister = (android.widget.LinearLayout) bindings[4];
        this.tvReginster = (android.widget.TextView) bindings[5];
        this.llShowLogin = (android.widget.LinearLayout) bindings[6];
        this.cetPhone = (droid.com.moduleme.muhedakit.ClearEditTextView) bindings[7];
        this.etPasswordLogin = (android.widget.EditText) bindings[8];
        this.findPwd = (android.widget.TextView) bindings[9];
        this.btnLoginOk = (android.widget.Button) bindings[10];
        this.wxChart = (android.widget.ImageView) bindings[11];
        this.llShowRegister = (android.widget.LinearLayout) bindings[12];
        this.cetPhoneRegister = (droid.com.moduleme.muhedakit.ClearEditTextView) bindings[13];
        this.etCheckoutCode = (android.widget.EditText) bindings[14];
        this.tvGetCheckoutCode = (android.widget.TextView) bindings[15];
        this.etPasswordRegister = (android.widget.EditText) bindings[16];
        this.cbCompanyTip = (android.widget.CheckBox) bindings[17];
        this.tvCompanyShowCase = (android.widget.TextView) bindings[18];
        this.btnRegisterOk = (android.widget.Button) bindings[19];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, now that mapBindings has read it.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used, because no variable has a bit of its own.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and stores nothing, because the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind. hasPendingBindings then returns false until
        // invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, com.obvetix.R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so no parent layout parameters are applied. The root tag is
        // then checked in bind.
        return bind(inflater.inflate(com.obvetix.R.layout.activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string. A view inflated from another layout fails
        // here before any cast, and its actual tag appears in the message.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}

/*
 * Binds the user-profile screen: a root ConstraintLayout, 32 tracked child views and an included
 * title layout with its own TitleBinding. The constructor maps all 34 slots, links the title
 * binding as a child and invalidates both. Dirty state flows both ways: invalidateAll and
 * hasPendingBindings reach down into the title, and a change reported for the title sets bit 0x1
 * here through onFieldChange. executeBindings applies nothing of its own and only passes execution
 * to the title. bind checks the root's layout tag before constructing, while the four-argument
 * inflate goes through DataBindingUtil.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.libbase.databinding.TitleBinding;

import droid.com.moduleme.R;
import droid.com.moduleme.oldmuheda.view.ProcessImageView;

public class ActivityUserInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout bindingEmailRel;
    @NonNull
    public final TextView birthday;
    @NonNull
    public final ImageView birthdayJt;
    @NonNull
    public final RelativeLayout birthdayRel;
    @NonNull
    public final ImageView de;
    @NonNull
    public final ImageView deLgonQq;
    @NonNull
    public final TextView emailNo;
    @NonNull
    public final ImageView emialJt;
    @NonNull
    public final ProcessImageView headPortrait;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final ImageView ivGoZxing;
    @NonNull
    public final ImageView jt;
    @NonNull
    public final RelativeLayout loginRt;
    @NonNull
    public final ImageView loginWex;
    @NonNull
    public final Button loginoutRel;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    public final TitleBinding title;
    @NonNull
    public final RelativeLayout myInfoRel;
    @NonNull
    public final ImageView nickJt;
    @NonNull
    public final TextView nickName;
    @NonNull
    public final RelativeLayout nicknameRel;
    @NonNull
    public final RelativeLayout rlZxingImage;
    @NonNull
    public final View rlZxingImages;
    @NonNull
    public final RelativeLayout settingRel;
    @NonNull
    public final TextView sex;
    @NonNull
    public final ImageView sexJt;
    @NonNull
    public final RelativeLayout sexRel;
    @NonNull
    public final ImageView telJt;
    @NonNull
    public final TextView telNo;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final RelativeLayout updateTel;
    @NonNull
    public final ImageView userJt;
    @NonNull
    public final TextView userName;
    @NonNull
    public final RelativeLayout userRel;

    static {
        // Sized to all 34 slots. setIncludes says the view in slot 0 holds one include tagged
        // "title", whose binding goes into slot 1 and whose layout is R.layout.title. This is why
        // sViewsWithIds below starts at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(0, new String[]{"title"}, new int[]{1}, new int[]{R.layout.title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_info_rel, 2);
        sViewsWithIds.put(com.obvetix.R.id.head_portrait, 3);
        sViewsWithIds.put(R.id.jt, 4);
        sViewsWithIds.put(R.id.user_rel, 5);
        sViewsWithIds.put(com.obvetix.R.id.user_name, 6);
        sViewsWithIds.put(R.id.user_jt, 7);
        sViewsWithIds.put(com.obvetix.R.id.nickname_rel, 8);
        sViewsWithIds.put(R.id.nick_jt, 9);
        sViewsWithIds.put(R.id.nick_name, 10);
        sViewsWithIds.put(com.obvetix.R.id.sex_rel, 11);
        sViewsWithIds.put(R.id.sex, 12);
        sViewsWithIds.put(R.id.sex_jt, 13);
        sViewsWithIds.put(com.obvetix.R.id.birthday_rel, 14);
        sViewsWithIds.put(com.obvetix.R.id.birthday, 15);
        sViewsWithIds.put(R.id.birthday_jt, 16);
        sViewsWithIds.put(com.obvetix.R.id.binding_email_rel, 17);
        sViewsWithIds.put(com.obvetix.R.id.email_no, 18);
        sViewsWithIds.put(R.id.emial_jt, 19);
        sViewsWithIds.put(R.id.rl_zxing_images, 20);
        sViewsWithIds.put(com.obvetix.R.id.rl_zxing_image, 21);
        sViewsWithIds.put(R.id.iv_go_zxing, 22);
        sViewsWithIds.put(com.obvetix.R.id.login_rt, 23);
        sViewsWithIds.put(R.id.login_wex, 24);
        sViewsWithIds.put(R.id.de_lgon_qq, 25);
        sViewsWithIds.put(R.id.de, 26);
        sViewsWithIds.put(com.obvetix.R.id.setting_rel, 27);
        sViewsWithIds.put(R.id.imageView5, 28);
        sViewsWithIds.put(R.id.textView6, 29);
        sViewsWithIds.put(com.obvetix.R.id.update_tel, 30);
        sViewsWithIds.put(com.obvetix.R.id.tel_no, 31);
        sViewsWithIds.put(R.id.tel_jt, 32);
        sViewsWithIds.put(com.obvetix.R.id.loginout_rel, 33);
    }

    public ActivityUserInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, and onFieldChange treats local id 0 as the title
        // binding.
        super(bindingComponent, root, 1);
        // Slot 1 comes back as a TitleBinding rather than a View because of the include entry in
        // sIncludes.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        this.bindingEmailRel = (RelativeLayout) bindings[17];
        this.birthday = (TextView) bindings[15];
        this.birthdayJt = (ImageView) bindings[16];
        this.birthdayRel = (RelativeLayout) bindings[14];
        this.de = (ImageView) bindings[26];
        this.deLgonQq = (ImageView) bindings[25];
        this.emailNo = (TextView) bindings[18];
        this.emialJt = (ImageView) bindings[19];
        this.headPortrait = (ProcessImageView) bindings[3];
        this.imageView5 = (ImageView) bindings[28];
        this.ivGoZxing = (ImageView) bindings[22];
        this.jt = (ImageView) bindings[4];
        this.loginRt = (RelativeLayout) bindings[23];
        this.loginWex = (ImageView) bindings[24];
        this.loginoutRel = (Button) bindings[33];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myInfoRel = (RelativeLayout) bindings[2];
        this.nickJt = (ImageView) bindings[9];
        this.nickName = (TextView) bindings[10];
        this.nicknameRel = (RelativeLayout) bindings[8];
        this.rlZxingImage = (RelativeLayout) bindings[21];
        this.rlZxingImages = (View) bindings[20];
        this.settingRel = (RelativeLayout) bindings[27];
        this.sex = (TextView) bindings[12];
        this.sexJt = (ImageView) bindings[13];
        this.sexRel = (RelativeLayout) bindings[11];
        this.telJt = (ImageView) bindings[32];
        this.telNo = (TextView) bindings[31];
        this.textView6 = (TextView) bindings[29];
        this.title = (TitleBinding) bindings[1];
        // Marks this binding as the container of the title binding, so the child is handled as
        // part of this binding rather than on its own.
        setContainedBinding(this.title);
        this.updateTel = (RelativeLayout) bindings[30];
        this.userJt = (ImageView) bindings[7];
        this.userName = (TextView) bindings[6];
        this.userRel = (RelativeLayout) bindings[5];
        setRootTag(root);
        // invalidateAll dereferences title, so it has to run after title is assigned above. Called
        // earlier, it would throw NullPointerException.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is flag 1, the whole-binding flag in the mapping below. It replaces the flags
            // rather than ORing into them, so a pending title bit 0x1 is dropped, but the next
            // line invalidates the title directly.
            mDirtyFlags = 0x2L;
        }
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
        // Even with none of its own flags set, this binding reports pending work while the
        // included title still has some.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Declares no variables: every id returns true, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the title binding. Any other id returns false, so no rebind is
                // requested for it.
                return onChangeTitle((TitleBinding) object, fieldId);
        }
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    private boolean onChangeTitle(TitleBinding Title, int fieldId) {
        // Only field id 0 sets the title flag 0x1 and returns true. Any other field id from the
        // title leaves the flags unchanged and returns false.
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
            // The snapshot is taken and the flags are cleared under the lock, but no view of this
            // binding is set from it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only real work in a pass is handing execution down to the included title binding.
        executeBindingsOn(title);
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding for the layout itself, so this path constructs an
        // instance without bind's tag check.
        return (ActivityUserInfoBinding) DataBindingUtil.<ActivityUserInfoBinding>inflate(inflater, com.obvetix.R.layout.activity_user_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent and no attach, and relies on bind to verify the root
        // before wrapping it.
        return bind(inflater.inflate(com.obvetix.R.layout.activity_user_info, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a root tagged "layout/activity_user_info_0" passes. A root carrying another
        // layout's tag, or no tag, throws with that tag in the message.
        if (!"layout/activity_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}

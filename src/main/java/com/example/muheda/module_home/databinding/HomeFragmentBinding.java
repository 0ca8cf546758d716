/*
 * Binds the views of the home_fragment layout to typed public fields, so callers can reach each
 * view without an id lookup. A static table gives each view id a slot number. The constructor has
 * the base class walk the inflated tree into a 62-slot array, then casts each slot into its field:
 * slot 0 is the root and slot 1 is the included title binding. The static inflate and bind methods
 * create instances, and bind first checks the root's layout tag. A long of dirty flags, guarded by
 * synchronized(this), records pending work: invalidateAll and title changes set it, and
 * executeBindings clears it before running the title's own bindings.
 */
package com.example.muheda.module_home.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.example.libbase.databinding.TitleBinding;
import com.example.libbase.widget.CommonWebView;
import com.example.libbase.widget.ObservableScrollView;
import com.example.libbase.widget.pullfreshview.PullToRefreshView;
import com.example.muheda.module_home.R;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

public class HomeFragmentBinding extends ViewDataBinding {
    /**
     * Describes the single include in this layout: the view in slot 0 holds an included title
     * layout, and that layout's binding goes into slot 1.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps a view id to the slot its view fills in the array that mapBindings builds. A view whose
     * id is absent from this map and from the includes gets no slot and no field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Banner banner;
    @NonNull
    public final RelativeLayout changea;
    @NonNull
    public final RelativeLayout changed;
    @NonNull
    public final RelativeLayout changef;
    @NonNull
    public final RelativeLayout changeg;
    @NonNull
    public final RelativeLayout changeh;
    @NonNull
    public final RelativeLayout changej;
    @NonNull
    public final RelativeLayout changek;
    @NonNull
    public final RelativeLayout changel;
    @NonNull
    public final RelativeLayout changes;
    @NonNull
    public final RelativeLayout changet;
    @NonNull
    public final CommonWebView cwvExponse;
    @NonNull
    public final FrameLayout flExponse;
    @NonNull
    public final ImageView ivDetil;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final ImageView ivMessage;
    @NonNull
    public final ImageView ivMessageState;
    @NonNull
    public final ImageView ivState;
    @NonNull
    public final View line;
    @NonNull
    public final View lineEnsure;
    @NonNull
    public final View lineExponent;
    @NonNull
    public final View lineService;
    @NonNull
    public final LinearLayout llData;
    @NonNull
    public final LinearLayout llDataMoney;
    @NonNull
    public final LinearLayout llDataNumber;
    @NonNull
    public final LinearLayout llDataUpload;
    @NonNull
    public final LinearLayout llDetil;
    @NonNull
    public final LinearLayout llExponseBackground;
    @NonNull
    public final LinearLayout llMessage;
    @NonNull
    public final LinearLayout llUserNumber;
    /**
     * Bit value 1 means the included title reported a change, and bit value 2 means a full
     * invalidation. It is read and written only inside synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final MarqueeView mqvMessage;
    @NonNull
    public final ObservableScrollView osvHome;
    @NonNull
    public final PullToRefreshView ptrHome;
    @NonNull
    public final TextView rcchangej;
    @NonNull
    public final RecyclerView rlvLife;
    @NonNull
    public final RecyclerView rlvSafe;
    @NonNull
    public final SuperButton sbIntegration;
    @NonNull
    public final SuperButton sbIntegrationExchange;
    @NonNull
    public final SuperTextView stvData;
    @NonNull
    public final SuperTextView stvDataNum;
    @NonNull
    public final SuperTextView stvDataTitle;
    /**
     * Unlike the view fields, this is a child binding object, taken from slot 1, not a view.
     */
    @Nullable
    public final TitleBinding title;
    @NonNull
    public final TextView tvDataMoney;
    @NonNull
    public final TextView tvDataUpload;
    @NonNull
    public final TextView tvDegree;
    @NonNull
    public final TextView tvExponent;
    @NonNull
    public final TextView tvRanking;
    @NonNull
    public final TextView tvRankingTitle;
    @NonNull
    public final TextView tvSafe;
    @NonNull
    public final TextView tvSign;
    @NonNull
    public final TextView tvStation;
    @NonNull
    public final TextView tvUserNumber;
    @NonNull
    public final TextView tvchangea;
    @NonNull
    public final TextView tvchanged;
    @NonNull
    public final TextView tvchangef;
    @NonNull
    public final TextView tvchangeg;
    @NonNull
    public final TextView tvchangeh;
    @NonNull
    public final TextView tvchangek;
    @NonNull
    public final TextView tvchangel;
    @NonNull
    public final TextView tvchanges;
    @NonNull
    public final TextView tvchanget;

    static {
        // 62 must equal the slot count passed to mapBindings in the constructor. The highest slot
        // used below is 61, so adding a view id means raising both numbers together.
        sIncludes = new IncludedLayouts(62);
        sIncludes.setIncludes(0, new String[]{"title"}, new int[]{1}, new int[]{R.layout.title});
        sViewsWithIds = new SparseIntArray();
        // Each entry pairs an id with its slot. For example, R.id.ptr_home goes to slot 2, and the
        // constructor later casts bindings[2] to PullToRefreshView for ptrHome. Slot numbers must
        // stay unique, must avoid 0 and 1, and must stay below 62.
        sViewsWithIds.put(R.id.ptr_home, 2);
        sViewsWithIds.put(R.id.osv_home, 3);
        sViewsWithIds.put(R.id.ll_message, 4);
        // Some ids come from com.obvetix.R and others from the module R. If the inflated
        // layout has no view with that id, the slot stays null and so does its field, despite
        // @NonNull.
        sViewsWithIds.put(com.obvetix.R.id.tv_sign, 5);
        sViewsWithIds.put(R.id.iv_message_state, 6);
        sViewsWithIds.put(com.obvetix.R.id.iv_message, 7);
        sViewsWithIds.put(R.id.iv_state, 8);
        sViewsWithIds.put(R.id.tv_degree, 9);
        sViewsWithIds.put(com.obvetix.R.id.ll_detil, 10);
        sViewsWithIds.put(R.id.iv_img, 11);
        sViewsWithIds.put(R.id.tv_station, 12);
        sViewsWithIds.put(R.id.changea, 13);
        sViewsWithIds.put(R.id.tvchangea, 14);
        sViewsWithIds.put(R.id.changes, 15);
        sViewsWithIds.put(R.id.tvchanges, 16);
        sViewsWithIds.put(R.id.changed, 17);
        sViewsWithIds.put(R.id.tvchanged, 18);
        sViewsWithIds.put(R.id.changef, 19);
        sViewsWithIds.put(R.id.tvchangef, 20);
        sViewsWithIds.put(R.id.changeg, 21);
        sViewsWithIds.put(R.id.tvchangeg, 22);
        sViewsWithIds.put(R.id.changeh, 23);
        sViewsWithIds.put(R.id.tvchangeh, 24);
        sViewsWithIds.put(R.id.changel, 25);
        sViewsWithIds.put(R.id.tvchangel, 26);
        sViewsWithIds.put(R.id.changej, 27);
        sViewsWithIds.put(R.id.rcchangej, 28);
        sViewsWithIds.put(R.id.changek, 29);
        sViewsWithIds.put(R.id.tvchangek, 30);
        sViewsWithIds.put(R.id.changet, 31);
        sViewsWithIds.put(R.id.tvchanget, 32);
        sViewsWithIds.put(R.id.mqv_message, 33);
        sViewsWithIds.put(com.obvetix.R.id.stv_data, 34);
        sViewsWithIds.put(R.id.stv_data_num, 35);
        sViewsWithIds.put(R.id.ll_data, 36);
        sViewsWithIds.put(com.obvetix.R.id.sb_integration, 37);
        sViewsWithIds.put(com.obvetix.R.id.sb_integration_exchange, 38);
        sViewsWithIds.put(R.id.banner, 39);
        sViewsWithIds.put(R.id.line, 40);
        sViewsWithIds.put(R.id.stv_data_title, 41);
        sViewsWithIds.put(R.id.rlv_life, 42);
        sViewsWithIds.put(R.id.line_service, 43);
        sViewsWithIds.put(R.id.tv_exponent, 44);
        sViewsWithIds.put(com.obvetix.R.id.iv_detil, 45);
        sViewsWithIds.put(R.id.fl_exponse, 46);
        sViewsWithIds.put(R.id.cwv_exponse, 47);
        sViewsWithIds.put(R.id.ll_exponse_background, 48);
        sViewsWithIds.put(R.id.line_exponent, 49);
        sViewsWithIds.put(R.id.tv_ranking, 50);
        sViewsWithIds.put(R.id.tv_ranking_title, 51);
        sViewsWithIds.put(com.obvetix.R.id.ll_user_number, 52);
        sViewsWithIds.put(R.id.tv_user_number, 53);
        sViewsWithIds.put(com.obvetix.R.id.ll_data_upload, 54);
        sViewsWithIds.put(R.id.tv_data_upload, 55);
        sViewsWithIds.put(com.obvetix.R.id.ll_data_money, 56);
        sViewsWithIds.put(R.id.tv_data_money, 57);
        sViewsWithIds.put(R.id.ll_data_number, 58);
        sViewsWithIds.put(R.id.line_ensure, 59);
        sViewsWithIds.put(com.obvetix.R.id.tv_safe, 60);
        sViewsWithIds.put(R.id.rlv_safe, 61);
    }

    public HomeFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, which onFieldChange handles as index 0 for the
        // title binding.
        super(bindingComponent, root, 1);
        // The -1 sets every bit, but invalidateAll at the end of the constructor replaces it with
        // 2.
        this.mDirtyFlags = -1;
        // Fills a 62-element array from the view tree. Each view whose id appears in sViewsWithIds
        // lands at its slot, and the included title's binding lands at slot 1.
        Object[] bindings = mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds);
        // Each cast must match the view class that the layout puts in that slot, or construction
        // fails with ClassCastException. For example, slot 39 holds the view with id banner and
        // becomes the Banner field.
        this.banner = (Banner) bindings[39];
        this.changea = (RelativeLayout) bindings[13];
        this.changed = (RelativeLayout) bindings[17];
        this.changef = (RelativeLayout) bindings[19];
        this.changeg = (RelativeLayout) bindings[21];
        this.changeh = (RelativeLayout) bindings[23];
        this.changej = (RelativeLayout) bindings[27];
        this.changek = (RelativeLayout) bindings[29];
        this.changel = (RelativeLayout) bindings[25];
        this.changes = (RelativeLayout) bindings[15];
        this.changet = (RelativeLayout) bindings[31];
        this.cwvExponse = (CommonWebView) bindings[47];
        this.flExponse = (FrameLayout) bindings[46];
        this.ivDetil = (ImageView) bindings[45];
        this.ivImg = (ImageView) bindings[11];
        this.ivMessage = (ImageView) bindings[7];
        this.ivMessageState = (ImageView) bindings[6];
        this.ivState = (ImageView) bindings[8];
        this.line = (View) bindings[40];
        this.lineEnsure = (View) bindings[59];
        this.lineExponent = (View) bindings[49];
        this.lineService = (View) bindings[43];
        this.llData = (LinearLayout) bindings[36];
        this.llDataMoney = (LinearLayout) bindings[56];
        this.llDataNumber = (LinearLayout) bindings[58];
        this.llDataUpload = (LinearLayout) bindings[54];
        this.llDetil = (LinearLayout) bindings[10];
        this.llExponseBackground = (LinearLayout) bindings[48];
        this.llMessage = (LinearLayout) bindings[4];
        this.llUserNumber = (LinearLayout) bindings[52];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout marker tag that bind checked, now that the root has been mapped.
        this.mboundView0.setTag((Object) null);
        this.mqvMessage = (MarqueeView) bindings[33];
        this.osvHome = (ObservableScrollView) bindings[3];
        this.ptrHome = (PullToRefreshView) bindings[2];
        this.rcchangej = (TextView) bindings[28];
        this.rlvLife = (RecyclerView) bindings[42];
        this.rlvSafe = (RecyclerView) bindings[61];
        this.sbIntegration = (SuperButton) bindings[37];
        this.sbIntegrationExchange = (SuperButton) bindings[38];
        this.stvData = (SuperTextView) bindings[34];
        this.stvDataNum = (SuperTextView) bindings[35];
        this.stvDataTitle = (SuperTextView) bindings[41];
        this.title = (TitleBinding) bindings[1];
        // Registers title as a child of this binding, so rebinding and lifecycle work reach the
        // included layout too.
        setContainedBinding(this.title);
        this.tvDataMoney = (TextView) bindings[57];
        this.tvDataUpload = (TextView) bindings[55];
        this.tvDegree = (TextView) bindings[9];
        this.tvExponent = (TextView) bindings[44];
        this.tvRanking = (TextView) bindings[50];
        this.tvRankingTitle = (TextView) bindings[51];
        this.tvSafe = (TextView) bindings[60];
        this.tvSign = (TextView) bindings[5];
        this.tvStation = (TextView) bindings[12];
        this.tvUserNumber = (TextView) bindings[53];
        this.tvchangea = (TextView) bindings[14];
        this.tvchanged = (TextView) bindings[18];
        this.tvchangef = (TextView) bindings[20];
        this.tvchangeg = (TextView) bindings[22];
        this.tvchangeh = (TextView) bindings[24];
        this.tvchangek = (TextView) bindings[30];
        this.tvchangel = (TextView) bindings[26];
        this.tvchanges = (TextView) bindings[16];
        this.tvchanget = (TextView) bindings[32];
        // Stores this binding on the root view, so the view can later be traced back to it.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass for a freshly built
        // instance.
        invalidateAll();
    }

    /**
     * Sets the full-invalidation flag, replacing rather than OR-ing the current bits, so a pending
     * title-change bit is dropped in favour of the broader flag.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        // Passes the invalidation down to the included title, so both layouts rebind on the next
        // pass.
        this.title.invalidateAll();
        // Asks the base class to schedule executeBindings, so the dirty flags set above are
        // processed later rather than immediately.
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit or when the included title has its
     * own pending bindings. The local flags are checked under the lock, and the title is checked
     * after the lock is released.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.title.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true for any variable id and value, and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Dispatches a change notification by local field index. Index 0 is the title binding, and any
     * other index is ignored and returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeTitle((TitleBinding)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 from the title counts as a change. It sets bit value 1 and returns true,
     * which tells the base class a rebind is needed. Any other field id returns false and leaves
     * the flags alone.
     */
    private boolean onChangeTitle(TitleBinding Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Takes the flags and clears them in one locked step, so a change that arrives while bindings
     * run sets a fresh bit instead of being wiped. The title's bindings then run outside the lock.
     */
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.title);
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HomeFragmentBinding)DataBindingUtil.inflate(inflater, com.obvetix.R.layout.home_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.obvetix.R.layout.home_fragment, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/home_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new HomeFragmentBinding(bindingComponent, view);
        }
    }
}

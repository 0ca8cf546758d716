/*
 * Maps layout resources to binding objects and back. getLayoutId turns a root-view tag of the form
 * "layout/<name>_0" into an R.layout id, returning 0 when the tag is null or unknown.
 * getDataBinder then takes such an id and an already-inflated root view and returns the matching
 * binding class's bind result, or null for ids it does not list. convertBrIdToString turns an
 * integer id into a name through the one-entry table in InnerBrLookup. The class holds no mutable
 * state, so its methods can be called in any order, and one instance can be reused for any number
 * of lookups.
 */
package android.databinding;

import android.view.View;

import com.example.libbase.databinding.GeneralDlgBaseBinding;
import com.example.libbase.databinding.GeneralDlgBinding;
import com.example.libbase.databinding.TitleBinding;
import com.example.libtask.databinding.ActivityCarInFormationBinding;
import com.example.libtask.databinding.ActivityConcernWxBinding;
import com.example.libtask.databinding.ActivityWeightBinding;
import com.example.libtask.databinding.ForSuccessfulDlgBinding;
import com.example.libtask.databinding.NewTaskDlgBinding;
import com.example.libtask.databinding.TaskBinding;
import com.example.libtask.databinding.TaskFragmentBinding;
import com.example.module_old.databinding.TaskDlgBinding;
import com.example.muheda.module_home.databinding.ActivityBindingVigorousBinding;
import com.example.muheda.module_home.databinding.ActivityDataAssetBinding;
import com.example.muheda.module_home.databinding.ActivityIntegraExchangeBinding;
import com.example.muheda.module_home.databinding.ActivityLeadBinding;
import com.example.muheda.module_home.databinding.ActivityRecordBinding;
import com.example.muheda.module_home.databinding.ActivityRecoreDetilBinding;
import com.example.muheda.module_home.databinding.ActivityValueDetilBinding;
import com.example.muheda.module_home.databinding.ActivityValueDialogBinding;
import com.example.muheda.module_home.databinding.ActivityWebBallBinding;
import com.example.muheda.module_home.databinding.ActivityWelcomesBinding;
import com.example.muheda.module_home.databinding.ConverTelephoneChargeActivityBinding;
import com.example.muheda.module_home.databinding.FragmentDataBinding;
import com.example.muheda.module_home.databinding.HomeFragmentBinding;
import com.obvetix.R;

import droid.com.moduleme.databinding.AccountassociationactivityBinding;
import droid.com.moduleme.databinding.ActicityStatementBinding;
import droid.com.moduleme.databinding.ActiivtyspecialactivityBinding;
import droid.com.moduleme.databinding.ActivityAboutUsBinding;
import droid.com.moduleme.databinding.ActivityAgreementBinding;
import droid.com.moduleme.databinding.ActivityBindingAccountthreeBinding;
import droid.com.moduleme.databinding.ActivityBindingEmailoneBinding;
import droid.com.moduleme.databinding.ActivityBindingEmailtwoBinding;
import droid.com.moduleme.databinding.ActivityBindingEmailzoneBinding;
import droid.com.moduleme.databinding.ActivityBindphoneBinding;
import droid.com.moduleme.databinding.ActivityEmJifenMesgeBinding;
import droid.com.moduleme.databinding.ActivityFindPasswordCheckPhoneNumBinding;
import droid.com.moduleme.databinding.ActivityGsJianjieBinding;
import droid.com.moduleme.databinding.ActivityHealthylefeapproveBinding;
import droid.com.moduleme.databinding.ActivityIntegralBinding;
import droid.com.moduleme.databinding.ActivityInventBinding;
import droid.com.moduleme.databinding.ActivityJifenDetailBinding;
import droid.com.moduleme.databinding.ActivityLoginBinding;
import droid.com.moduleme.databinding.ActivityMesageCenterBinding;
import droid.com.moduleme.databinding.ActivityMyGoldBinding;
import droid.com.moduleme.databinding.ActivityMyGoldDetailBinding;
import droid.com.moduleme.databinding.ActivityMyMedalBinding;
import droid.com.moduleme.databinding.ActivityMyMedalDetailBinding;
import droid.com.moduleme.databinding.ActivityRegisterthreeBinding;
import droid.com.moduleme.databinding.ActivityScoreProduceRecordBinding;
import droid.com.moduleme.databinding.ActivitySettingBinding;
import droid.com.moduleme.databinding.ActivityUpdateNicknameBinding;
import droid.com.moduleme.databinding.ActivityUpdatePwdBinding;
import droid.com.moduleme.databinding.ActivityUpdateSexBinding;
import droid.com.moduleme.databinding.ActivityUpdateTeloneBinding;
import droid.com.moduleme.databinding.ActivityUpdateTeltwoBinding;
import droid.com.moduleme.databinding.ActivityUserInfoBinding;
import droid.com.moduleme.databinding.AdvanvedetailactivityBinding;
import droid.com.moduleme.databinding.ManactivityBinding;
import droid.com.moduleme.databinding.MeFragmentBinding;
import droid.com.moduleme.databinding.ProperchangdetailactivityBinding;
import droid.com.moduleme.databinding.RegisterwqactivityBinding;
import droid.com.moduleme.databinding.TitleDbLayoutBinding;
import droid.com.moduleme.databinding.TitleDingdanBinding;

/**
 * Every method works only from its arguments and the R.layout constants, so one instance can serve
 * all lookups. The two directions, tag to id and id to binding, must stay in step: each id that
 * getLayoutId can return has a matching case in getDataBinder. Adding a layout therefore means
 * adding both a tag case and a bind case.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 21; 

  public DataBinderMapper() {
  }

  /**
   * Chooses the binding type from layoutId alone. The view must already be the root of that
   * inflated layout, because each bind call receives it as is. bindingComponent is passed
   * unchanged to every bind call. For example, a layoutId equal to R.layout.activity_login yields
   * ActivityLoginBinding.bind(view, bindingComponent). An id with no case, including the 0 that
   * getLayoutId returns on a miss, falls out of the switch and yields null, so callers must check
   * for null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Java requires each case label to be a compile-time constant and all labels to be distinct.
    // Every R.layout field used below must therefore be a constant int, and no two of these
    // layouts may share an id, or this switch will not compile.
    switch(layoutId) {
        // Each case returns at once, so no case falls through into the next; the braces only scope
        // each branch.
        case R.layout.accountassociationactivity: {
          return AccountassociationactivityBinding.bind(view, bindingComponent);
        }
        case R.layout.acticity_statement: {
          return ActicityStatementBinding.bind(view, bindingComponent);
        }
        case R.layout.actiivtyspecialactivity: {
          return ActiivtyspecialactivityBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_about_us: {
          return ActivityAboutUsBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_agreement: {
          return ActivityAgreementBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_binding_accountthree: {
          return ActivityBindingAccountthreeBinding.bind(view, bindingComponent);
        }
        // The three email layouts each have their own id and binding type. Swapping two return
        // lines would still compile, since all of them return ViewDataBinding subtypes, but it
        // would pair a view with the binding of a different layout.
        case R.layout.activity_binding_emailone: {
          return ActivityBindingEmailoneBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_binding_emailtwo: {
          return ActivityBindingEmailtwoBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_binding_emailzone: {
          return ActivityBindingEmailzoneBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_binding_vigorous: {
          return ActivityBindingVigorousBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_bindphone: {
          return ActivityBindphoneBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_car_in_formation: {
          return ActivityCarInFormationBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_concern_wx: {
          return ActivityConcernWxBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_data_asset: {
          return ActivityDataAssetBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_em_jifen_mesge: {
          return ActivityEmJifenMesgeBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_find_password_check_phone_num: {
          return ActivityFindPasswordCheckPhoneNumBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_gs_jianjie: {
          return ActivityGsJianjieBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_healthylefeapprove: {
          return ActivityHealthylefeapproveBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_integra_exchange: {
          return ActivityIntegraExchangeBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_integral: {
          return ActivityIntegralBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_invent: {
          return ActivityInventBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_jifen_detail: {
          return ActivityJifenDetailBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_lead: {
          return ActivityLeadBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_login: {
          return ActivityLoginBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_mesage_center: {
          return ActivityMesageCenterBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_my_gold: {
          return ActivityMyGoldBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_my_gold_detail: {
          return ActivityMyGoldDetailBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_my_medal: {
          return ActivityMyMedalBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_my_medal_detail: {
          return ActivityMyMedalDetailBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_record: {
          return ActivityRecordBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_recore_detil: {
          return ActivityRecoreDetilBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_registerthree: {
          return ActivityRegisterthreeBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_score_produce_record: {
          return ActivityScoreProduceRecordBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_setting: {
          return ActivitySettingBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_update_nickname: {
          return ActivityUpdateNicknameBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_update_pwd: {
          return ActivityUpdatePwdBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_update_sex: {
          return ActivityUpdateSexBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_update_telone: {
          return ActivityUpdateTeloneBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_update_teltwo: {
          return ActivityUpdateTeltwoBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_user_info: {
          return ActivityUserInfoBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_value_detil: {
          return ActivityValueDetilBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_value_dialog: {
          return ActivityValueDialogBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_web_ball: {
          return ActivityWebBallBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_weight: {
          return ActivityWeightBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_welcomes: {
          return ActivityWelcomesBinding.bind(view, bindingComponent);
        }
        case R.layout.advanvedetailactivity: {
          return AdvanvedetailactivityBinding.bind(view, bindingComponent);
        }
        case R.layout.conver_telephone_charge_activity: {
          return ConverTelephoneChargeActivityBinding.bind(view, bindingComponent);
        }
        case R.layout.for_successful_dlg: {
          return ForSuccessfulDlgBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_data: {
          return FragmentDataBinding.bind(view, bindingComponent);
        }
        // general_dlg and general_dlg_base are separate resources with separate ids, so each gets
        // its own binding type even though their names share a prefix.
        case R.layout.general_dlg: {
          return GeneralDlgBinding.bind(view, bindingComponent);
        }
        case R.layout.general_dlg_base: {
          return GeneralDlgBaseBinding.bind(view, bindingComponent);
        }
        case R.layout.home_fragment: {
          return HomeFragmentBinding.bind(view, bindingComponent);
        }
        case R.layout.manactivity: {
          return ManactivityBinding.bind(view, bindingComponent);
        }
        case R.layout.me_fragment: {
          return MeFragmentBinding.bind(view, bindingComponent);
        }
        case R.layout.new_task_dlg: {
          return NewTaskDlgBinding.bind(view, bindingComponent);
        }
        case R.layout.properchangdetailactivity: {
          return ProperchangdetailactivityBinding.bind(view, bindingComponent);
        }
        case R.layout.registerwqactivity: {
          return RegisterwqactivityBinding.bind(view, bindingComponent);
        }
        // task, task_dlg and task_fragment are three distinct layouts. task_dlg's binding class
        // comes from a different package than the other two, which changes only the import and not
        // how the case is dispatched.
        case R.layout.task: {
          return TaskBinding.bind(view, bindingComponent);
        }
        case R.layout.task_dlg: {
          return TaskDlgBinding.bind(view, bindingComponent);
        }
        case R.layout.task_fragment: {
          return TaskFragmentBinding.bind(view, bindingComponent);
        }
        case R.layout.title: {
          return TitleBinding.bind(view, bindingComponent);
        }
        case R.layout.title_db_layout: {
          return TitleDbLayoutBinding.bind(view, bindingComponent);
        }
        case R.layout.title_dingdan: {
          return TitleDingdanBinding.bind(view, bindingComponent);
        }
    }
    // Reached only when layoutId matches no case above, for example 0 or an id for a layout that
    // has no binding class listed here.
    return null;
  }

  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Resolves a root-view tag to a layout id in two steps: it switches on tag.hashCode() to narrow
   * the choice to at most one candidate, then calls tag.equals on the exact string to confirm it.
   * For "layout/home_fragment_0", the hash selects the home_fragment case, equals succeeds, and
   * R.layout.home_fragment is returned. Any tag that misses, and a null tag, returns 0, which
   * getDataBinder then treats as unknown.
   */
  int getLayoutId(String tag) {
    // The null check must come before hashCode, which would otherwise throw NullPointerException
    // on a null tag.
    if (tag == null) {
      return 0;
    }
    // String.hashCode gives the same value for the same characters on every run, which is what
    // lets these int literals serve as case labels. Each label is the hashCode of the string
    // tested inside its case.
    final int code = tag.hashCode();
    // Matching by hash first costs one switch jump and one equals call, instead of comparing the
    // tag against every string in turn. The order of the cases has no effect on the result.
    switch(code) {
      // Different strings can share a hash code, so the equals check stops an unrelated tag that
      // happens to collide from returning this layout id.
      case -2051960553: {
        if(tag.equals("layout/activity_data_asset_0")) {
          return R.layout.activity_data_asset;
        }
        // break leaves the switch, so a tag that collides but is not equal reaches the final
        // return 0 instead of falling into the next case.
        break;
      }
      case -2046287724: {
        if(tag.equals("layout/general_dlg_0")) {
          return R.layout.general_dlg;
        }
        break;
      }
      case -2009171630: {
        if(tag.equals("layout/activity_value_dialog_0")) {
          return R.layout.activity_value_dialog;
        }
        break;
      }
      case -1988785494: {
        if(tag.equals("layout/activity_update_nickname_0")) {
          return R.layout.activity_update_nickname;
        }
        break;
      }
      case -1586254003: {
        if(tag.equals("layout/activity_record_0")) {
          return R.layout.activity_record;
        }
        break;
      }
      case -1508988906: {
        if(tag.equals("layout/task_fragment_0")) {
          return R.layout.task_fragment;
        }
        break;
      }
      case -1398886442: {
        if(tag.equals("layout/activity_setting_0")) {
          return R.layout.activity_setting;
        }
        break;
      }
      case -1298032716: {
        if(tag.equals("layout/activity_weight_0")) {
          return R.layout.activity_weight;
        }
        break;
      }
      case -1273278781: {
        if(tag.equals("layout/activity_update_pwd_0")) {
          return R.layout.activity_update_pwd;
        }
        break;
      }
      case -1271025236: {
        if(tag.equals("layout/activity_update_sex_0")) {
          return R.layout.activity_update_sex;
        }
        break;
      }
      case -1243235131: {
        if(tag.equals("layout/fragment_data_0")) {
          return R.layout.fragment_data;
        }
        break;
      }
      case -1145706904: {
        if(tag.equals("layout/acticity_statement_0")) {
          return R.layout.acticity_statement;
        }
        break;
      }
      case -1145511499: {
        if(tag.equals("layout/manactivity_0")) {
          return R.layout.manactivity;
        }
        break;
      }
      case -1127367017: {
        if(tag.equals("layout/conver_telephone_charge_activity_0")) {
          return R.layout.conver_telephone_charge_activity;
        }
        break;
      }
      case -1011863008: {
        if(tag.equals("layout/activity_my_medal_0")) {
          return R.layout.activity_my_medal;
        }
        break;
      }
      case -911566777: {
        if(tag.equals("layout/activity_binding_accountthree_0")) {
          return R.layout.activity_binding_accountthree;
        }
        break;
      }
      case -867785604: {
        if(tag.equals("layout/activity_jifen_detail_0")) {
          return R.layout.activity_jifen_detail;
        }
        break;
      }
      case -789957883: {
        if(tag.equals("layout/activity_recore_detil_0")) {
          return R.layout.activity_recore_detil;
        }
        break;
      }
      case -577516242: {
        if(tag.equals("layout/activity_value_detil_0")) {
          return R.layout.activity_value_detil;
        }
        break;
      }
      case -563907008: {
        if(tag.equals("layout/activity_binding_emailone_0")) {
          return R.layout.activity_binding_emailone;
        }
        break;
      }
      case -559011674: {
        if(tag.equals("layout/activity_binding_emailtwo_0")) {
          return R.layout.activity_binding_emailtwo;
        }
        break;
      }
      case -472034343: {
        if(tag.equals("layout/activity_my_gold_0")) {
          return R.layout.activity_my_gold;
        }
        break;
      }
      case -403735194: {
        if(tag.equals("layout/for_successful_dlg_0")) {
          return R.layout.for_successful_dlg;
        }
        break;
      }
      case -354755615: {
        if(tag.equals("layout/activity_registerthree_0")) {
          return R.layout.activity_registerthree;
        }
        break;
      }
      case -325383064: {
        if(tag.equals("layout/activity_user_info_0")) {
          return R.layout.activity_user_info;
        }
        break;
      }
      case -243785634: {
        if(tag.equals("layout/general_dlg_base_0")) {
          return R.layout.general_dlg_base;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return R.layout.activity_login;
        }
        break;
      }
      case -159464426: {
        if(tag.equals("layout/activity_invent_0")) {
          return R.layout.activity_invent;
        }
        break;
      }
      case -95874404: {
        if(tag.equals("layout/activity_concern_wx_0")) {
          return R.layout.activity_concern_wx;
        }
        break;
      }
      // String.hashCode wraps around on int overflow, so labels range over both negative and
      // positive values; the sign of a label carries no meaning.
      case 3677581: {
        if(tag.equals("layout/activity_welcomes_0")) {
          return R.layout.activity_welcomes;
        }
        break;
      }
      case 14871508: {
        if(tag.equals("layout/activity_binding_emailzone_0")) {
          return R.layout.activity_binding_emailzone;
        }
        break;
      }
      case 78294140: {
        if(tag.equals("layout/home_fragment_0")) {
          return R.layout.home_fragment;
        }
        break;
      }
      case 97616568: {
        if(tag.equals("layout/title_dingdan_0")) {
          return R.layout.title_dingdan;
        }
        break;
      }
      case 117336582: {
        if(tag.equals("layout/activity_web_ball_0")) {
          return R.layout.activity_web_ball;
        }
        break;
      }
      case 160664987: {
        if(tag.equals("layout/task_dlg_0")) {
          return R.layout.task_dlg;
        }
        break;
      }
      case 188201968: {
        if(tag.equals("layout/title_db_layout_0")) {
          return R.layout.title_db_layout;
        }
        break;
      }
      case 398570072: {
        if(tag.equals("layout/activity_lead_0")) {
          return R.layout.activity_lead;
        }
        break;
      }
      case 466369003: {
        if(tag.equals("layout/actiivtyspecialactivity_0")) {
          return R.layout.actiivtyspecialactivity;
        }
        break;
      }
      case 559829844: {
        if(tag.equals("layout/activity_healthylefeapprove_0")) {
          return R.layout.activity_healthylefeapprove;
        }
        break;
      }
      case 605392318: {
        if(tag.equals("layout/activity_integra_exchange_0")) {
          return R.layout.activity_integra_exchange;
        }
        break;
      }
      case 647097081: {
        if(tag.equals("layout/accountassociationactivity_0")) {
          return R.layout.accountassociationactivity;
        }
        break;
      }
      case 734859815: {
        if(tag.equals("layout/activity_update_telone_0")) {
          return R.layout.activity_update_telone;
        }
        break;
      }
      case 739755149: {
        if(tag.equals("layout/activity_update_teltwo_0")) {
          return R.layout.activity_update_teltwo;
        }
        break;
      }
      // equals needs the whole string, so "layout/task_dlg_0" and "layout/task_fragment_0" never
      // return R.layout.task here despite the shared prefix; each has its own case above. A tag
      // with a different suffix, such as "layout/task_1", fails every equals check and yields 0.
      case 748279419: {
        if(tag.equals("layout/task_0")) {
          return R.layout.task;
        }
        break;
      }
      case 808626550: {
        if(tag.equals("layout/activity_mesage_center_0")) {
          return R.layout.activity_mesage_center;
        }
        break;
      }
      case 1018757388: {
        if(tag.equals("layout/activity_about_us_0")) {
          return R.layout.activity_about_us;
        }
        break;
      }
      case 1191378307: {
        if(tag.equals("layout/activity_gs_jianjie_0")) {
          return R.layout.activity_gs_jianjie;
        }
        break;
      }
      case 1291534329: {
        if(tag.equals("layout/activity_my_gold_detail_0")) {
          return R.layout.activity_my_gold_detail;
        }
        break;
      }
      case 1392171673: {
        if(tag.equals("layout/activity_score_produce_record_0")) {
          return R.layout.activity_score_produce_record;
        }
        break;
      }
      case 1435021478: {
        if(tag.equals("layout/activity_find_password_check_phone_num_0")) {
          return R.layout.activity_find_password_check_phone_num;
        }
        break;
      }
      case 1436694351: {
        if(tag.equals("layout/activity_em_jifen_mesge_0")) {
          return R.layout.activity_em_jifen_mesge;
        }
        break;
      }
      case 1459473585: {
        if(tag.equals("layout/properchangdetailactivity_0")) {
          return R.layout.properchangdetailactivity;
        }
        break;
      }
      case 1544801232: {
        if(tag.equals("layout/activity_agreement_0")) {
          return R.layout.activity_agreement;
        }
        break;
      }
      case 1585544023: {
        if(tag.equals("layout/activity_bindphone_0")) {
          return R.layout.activity_bindphone;
        }
        break;
      }
      case 1635674906: {
        if(tag.equals("layout/new_task_dlg_0")) {
          return R.layout.new_task_dlg;
        }
        break;
      }
      case 1678254843: {
        if(tag.equals("layout/advanvedetailactivity_0")) {
          return R.layout.advanvedetailactivity;
        }
        break;
      }
      case 1735467235: {
        if(tag.equals("layout/me_fragment_0")) {
          return R.layout.me_fragment;
        }
        break;
      }
      case 1786520898: {
        if(tag.equals("layout/registerwqactivity_0")) {
          return R.layout.registerwqactivity;
        }
        break;
      }
      case 1815882142: {
        if(tag.equals("layout/activity_car_in_formation_0")) {
          return R.layout.activity_car_in_formation;
        }
        break;
      }
      case 1900418002: {
        if(tag.equals("layout/activity_my_medal_detail_0")) {
          return R.layout.activity_my_medal_detail;
        }
        break;
      }
      // "layout/title_0" is matched exactly, so it does not capture the title_db_layout or
      // title_dingdan tags, which have their own cases.
      case 1951819300: {
        if(tag.equals("layout/title_0")) {
          return R.layout.title;
        }
        break;
      }
      case 1980725032: {
        if(tag.equals("layout/activity_integral_0")) {
          return R.layout.activity_integral;
        }
        break;
      }
      case 2099193068: {
        if(tag.equals("layout/activity_binding_vigorous_0")) {
          return R.layout.activity_binding_vigorous;
        }
        break;
      }
    }
    // Reached when the tag's hash matches no label or its equals check failed. 0 is not a valid
    // Android resource id, so it cannot be mistaken for a real layout, and getDataBinder turns it
    // into null.
    return 0;
  }

  /**
   * Maps an integer id to its name by indexing InnerBrLookup.sKeys. Only ids inside the array's
   * bounds return a string; every other id returns null.
   */
  String convertBrIdToString(int id) {
    // The bounds check turns an out-of-range id into null instead of an
    // ArrayIndexOutOfBoundsException. With the one-entry table, id 0 returns "_all", while -1 and
    // 1 both fail the check and return null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // The array index is the id itself, so the order of entries in sKeys decides which id each
    // name belongs to.
    return InnerBrLookup.sKeys[id];
  }

    /**
     * Keeps the name table in its own nested class. Java initialises a nested class's static
     * fields on first use, so sKeys is built the first time convertBrIdToString reads it, not when
     * DataBinderMapper loads.
     */
    private static class InnerBrLookup {
      /**
       * One entry means only id 0 has a name. The array is static and shared by every mapper
       * instance, and its length is read on each call, so the accepted range is always 0 to length
       * minus one.
       */
      static String[] sKeys = new String[] {
            "_all"};
    }
}

/*
 * Holds three lists of task entries and turns each entry's numeric type into display data and a
 * click action. After the lists are filled, convert() walks every non-null list and calls each
 * entry's convert, which picks the task name, background, icon, button text and toast text from
 * the type. Later, action() uses the same type to open the matching screen through the presenter's
 * login-checked methods, or, for types 3 and 4, to request sign-in. Display strings come from
 * MuhedaApplication's context, so entries can only be built and converted once that context is
 * available.
 */
package com.obvetix.contract.task.model;

import android.app.Activity;
import android.content.Context;

import com.obvetix.MuhedaApplication;
import com.obvetix.R;
import com.obvetix.contract.task.iContract.ITaskContract.ITaskPresenter;
import com.obvetix.contract.task.view.activity.CarInFormationActivity;
import com.obvetix.contract.task.view.activity.ConcernWXActivity;
import com.obvetix.contract.task.view.activity.WeightActivity;
import com.obvetix.muhedakit.util.Constant;
import com.obvetix.muhedakit.util.aop.CheckLogin;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.view.activity.JIaShiDriveingActivity;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.view.activity.UploadDriverImgActivity;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.view.activity.WebViewCommonActivity;
import com.obvetix.oldmuheda.mvp.contract.meContract.view.activity.AlCreatActivity;
import com.obvetix.oldmuheda.mvp.contract.meContract.view.activity.ApproveRedGoldActivity;
import com.obvetix.oldmuheda.mvp.contract.meContract.view.activity.InventActivity;
import com.obvetix.oldmuheda.mvp.contract.meContract.view.activity.UserInfoActivity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.IntentToActivity;

import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;

public class TaskInfos {

    /**
     * Each of the three lists may stay null; convert() skips a null list rather than failing.
     */
    private List<CommonTask> commonResult;

    public List<CommonTask> getCommonResult() {
        return commonResult;
    }

    public void setCommonResult(List<CommonTask> commonResult) {
        this.commonResult = commonResult;
    }

    public List<PersonalTask> getPersonalResult() {
        return personalResult;
    }

    public void setPersonalResult(List<PersonalTask> personalResult) {
        this.personalResult = personalResult;
    }

    private List<PersonalTask> personalResult;

    public List<EveryDayTask> getEveryDayResult() {
        return everyDayResult;
    }

    public void setEveryDayResult(List<EveryDayTask> everyDayResult) {
        this.everyDayResult = everyDayResult;
    }

    private List<EveryDayTask> everyDayResult;

    /**
     * Must run before the entries are shown, because names, icons and backgrounds are only derived
     * from type here; an unconverted entry keeps a null taskName and a resId and bg of 0.
     */
    public void convert() {
        if (commonResult != null) {
            for (int i = 0; i < commonResult.size(); i++) {
                commonResult.get(i).convert();
            }
        }
        if (personalResult != null) {
            for (int i = 0; i < personalResult.size(); i++) {
                personalResult.get(i).convert();
            }
        }
        if (everyDayResult != null) {
            for (int i = 0; i < everyDayResult.size(); i++) {
                everyDayResult.get(i).convert();
            }
        }
    }

    /**
     * Private, so only the task classes inside TaskInfos implement it; T is the screen context and
     * P the presenter that carries out navigation.
     */
    private interface Action<T, P> {
        void action(T activity, P mITaskPresenter);
    }


    /**
     * One task entry: type and isFinish are set from outside, convert() fills the display fields
     * from type, and action() performs the click for that type.
     */
    public static class BaseTeaskInfo implements Action<Context, ITaskPresenter> {
        private String name;
        private String taskName;
        private int type;
        private int isFinish;

        public String getName() {
            return name;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void convert() {
            Context context = MuhedaApplication.getContext();
            // Starts empty, so an unmatched type, such as 0 or 13, ends with an empty task name
            // instead of keeping an earlier one.
            String taskName = "";
            switch (type) {
                case 1:
                    // 完善个人信息
                    taskName = context.getString(R.string.personal_information);   //個人情報を入力してください。
                    bg = R.mipmap.wanshangxinxibg;
                    break;
                case 2:
                    // 积分规则和信用积分说明
                    taskName = context.getString(R.string.Integral_value);   //credit 説明
                    bg = R.mipmap.jifenguzhijiangjiebg;
                    break;
                case 3:
                    // 首次签到
                    taskName = context.getString(R.string.sign_first_time);
                    bg = R.mipmap.shouciqiandaobg;
                    break;
                case 4:
                    // 每日签到
                    taskName = context.getString(R.string.daily_attendance);
                    // Type 4 replaces the default to_finish label with sign_in and the default
                    // task_completed toast with registered.
                    setToFinish(MuhedaApplication.getContext().getString(R.string.sign_in));
                    toastMessage =context.getResources().getString(R.string.registered);
                    break;
                case 5:
                    // 关注微信公众号
                    taskName = context.getString(R.string.diyihh);
                    break;
                case 6:
                    // 体重
                    taskName = context.getString(R.string.weight);
                    toastMessage =context.getResources().getString(R.string.recorded);
                    // Only type 6 turns canEnter on here; every other type keeps false unless
                    // setCanEnter is called.
                    canEnter = true;
                    break;
                case 7:
                    // 车辆信息
                    taskName = context.getString(R.string.vehicle_information);
                    break;
                case 8:
                    // 芝麻信用
                    taskName = context.getString(R.string.credit_sesame);
                    break;
                case 9:
                    // 行程安全服务
                    taskName = context.getString(R.string.driving_safety_service);
                    break;
                case 10:
                    // 运营驾驶执照
                    taskName = context.getString(R.string.driving_license);
                    break;
                case 11:
                    // 运营认证
                    taskName = context.getString(R.string.certification);
                    break;
                case 12:
                    // 邀请好友
                    taskName = context.getString(R.string.invite_friends);
                    break;
                default:
                    break;
            }

            // The local of the same name shadows the field, so the result is only stored here
            // through the setter.
            setTaskName(taskName);
            // Maps type to icon by position: type 6 reads resId[5], the sixth icon. Types below 1
            // or above 12 fail the bounds check and leave the previous resId, which is 0 on a
            // fresh object.
            if ((type - 1 >= 0 && (type - 1 < TaskInfos.resId.length))) {
                setResId(TaskInfos.resId[type - 1]);
            }
        }


        public void setName(String name) {
            this.name = name;
        }


        public int getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public float getScore() {
            return score;
        }

        private float score;
        /**
         * Set only for types 1 to 3; other types leave 0.
         */
        private int bg;
        /**
         * Initialised at construction from the application context, so
         * MuhedaApplication.getContext() must already return a context when any task object is
         * created.
         */
        private String toFinish =MuhedaApplication.getContext().getString(R.string.to_finish);
        private boolean canEnter;
        private int resId;
        private String toastMessage = MuhedaApplication.getContext().getResources().getString(R.string.task_completed);

        public boolean isCanEnter() {
            return canEnter;
        }

        public void setCanEnter(boolean canEnter) {
            this.canEnter = canEnter;
        }

        public String getToastMessage() {
            return toastMessage;
        }

        public void setToastMessage(String toastMessage) {
            this.toastMessage = toastMessage;
        }

        public int getBg() {
            return bg;
        }

        /**
         * Drops a zero fraction: 5.0f gives "5" and 5.5f gives "5.5"; the cast truncates toward
         * zero, so the equality holds only for whole values.
         */
        public String getStrScore() {
            int temp = (int) score;
            return temp == score ? temp + "" : score + "";
        }

        public void setScore(float score) {
            this.score = score;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }

        public String getToFinish() {
            return toFinish;
        }

        /**
         * Prefixes Constant.WEB_URL to the page path; type 2 passes "integral_explanation".
         */
        public String getURL(String url) {
            return Constant.WEB_URL + url;
        }

        public void setToFinish(String toFinish) {
            this.toFinish = toFinish;
        }
        private void checkLoginSkip(Class<? extends Activity> cls, Activity activity) {
            IntentToActivity.skipActivity(activity, cls);
        }
        @CheckLogin

        private void checkLoginSkip(ITaskPresenter presenter ,Activity activity) {
            presenter.reqSignIn(this);
        }

        /** The body of checkLoginSkip(presenter, activity), as TaskInfos$BaseTeaskInfo$AjcClosure1 runs it. */
        final static /* synthetic */ void checkLoginSkip_aroundBody0(BaseTeaskInfo task, ITaskPresenter presenter, Activity activity, JoinPoint point) {
            presenter.reqSignIn(task);
        }

        protected void showWebView(Context context, String url) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Title_Name", getTaskName());
            hashMap.put("Web_URL", url);
            skipValueCheckLogin(context, WebViewCommonActivity.class, hashMap);
        }


        /**
         * The context must be an Activity, or the cast throws ClassCastException.
         */
        @CheckLogin
        public void skipValueCheckLogin(Context context, Class<? extends Activity> cls, HashMap<String, Object> hashMap) {
            com.obvetix.muhedakit.util.IntentToActivity.skipActivityAndValue((Activity) context, cls, hashMap);
        }

        /** The body of skipValueCheckLogin, as TaskInfos$BaseTeaskInfo$AjcClosure3 runs it. */
        final static /* synthetic */ void skipValueCheckLogin_aroundBody2(BaseTeaskInfo task, Context context, Class cls, HashMap hashMap, JoinPoint point) {
            com.obvetix.muhedakit.util.IntentToActivity.skipActivityAndValue((Activity) context, cls, hashMap);
        }

        @Override
        public void action(Context context, ITaskPresenter taskPresenter) {
            switch (getType()) {
                case 1:// 完善个人信息
                    HashMap<String, Object> maps = new HashMap<>();
                    maps.put("isTask",true);
                    taskPresenter.mSkipValueCheckLogin(context, UserInfoActivity.class,maps);
                    break;
                case 2:// 积分规则和信用积分说明
                    // Unlike the other cases, this map is typed String to String, since both
                    // values are text.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("Title_Name", getTaskName());
                    hashMap.put("Web_URL", getURL("integral_explanation"));
                    taskPresenter.mSkipValueCheckLogin(context, WebViewCommonActivity.class, hashMap);
                    break;
                case 3:
                case 4:
                    // Uses the local @CheckLogin overload instead of a presenter navigation
                    // method, so the presenter's reqSignIn receives this task.
                    checkLoginSkip(taskPresenter ,(Activity) context);
                    break;
                case 6:// 体重
                    HashMap<String, Object> mmaps = new HashMap<>();
                    // Passes true only when isFinish is exactly 1.
                    mmaps.put("weight",isFinish==1);
                    taskPresenter.mSkipValueCheckLogin(context, WeightActivity.class,mmaps);
                    break;
                case 5:
                    // Types 5, 7, 8, 11 and 12 open a screen with no extras through the
                    // presenter's mCheckLoginSkip.
                    taskPresenter.mCheckLoginSkip( ConcernWXActivity.class);
                    break;
                case 7:// 车辆信息
                    taskPresenter.mCheckLoginSkip( CarInFormationActivity.class);
                    break;
                case 8:

                    taskPresenter.mCheckLoginSkip( AlCreatActivity.class);
                    break;
                case 9:
                    HashMap<String, Object> hashMaps = new HashMap<>();
                    hashMaps.put("lat","");
                    hashMaps.put("lng","");
                    taskPresenter.mSkipValueCheckLogin(context, JIaShiDriveingActivity.class,hashMaps);
                    break;
                case 10:// 运营驾驶上传
                    HashMap<String, Object> hMaps = new HashMap<>();
                    hMaps.put("id",1);
                    hMaps.put("carno","");
                    hMaps.put("carnosFrame","");
                    hMaps.put("type",1);
                    taskPresenter.mSkipValueCheckLogin(context, UploadDriverImgActivity.class,hMaps);
                    break;
                case 11:// 运营认证
                    taskPresenter.mCheckLoginSkip( ApproveRedGoldActivity.class);
                    break;
                case 12:      // 邀请好友
                    taskPresenter.mCheckLoginSkip( InventActivity.class);
                    break;
            }
        }
    }

    /**
     * Adds nothing to BaseTeaskInfo; the three subclasses only give each list its own element
     * type.
     */
    public static class CommonTask extends BaseTeaskInfo implements Action<Context, ITaskPresenter> {
    }

    public static class PersonalTask extends BaseTeaskInfo implements Action<Context, ITaskPresenter> {
    }

    public static class EveryDayTask extends BaseTeaskInfo implements Action<Context, ITaskPresenter> {
    }

    /**
     * Ordered by task type: entry i holds the icon for type i + 1, so the twelve entries cover
     * types 1 to 12.
     */
    private static int[] resId = {R.mipmap.wanshangerenxinxi, R.mipmap.jifenguozhijiangjie,
            R.mipmap.shouciqiandaotask, R.mipmap.meiriqiandao,
            R.mipmap.guanzhugongzhonghao, R.mipmap.tizhong,
            R.mipmap.cheliangxinxitask, R.mipmap.zhimaxinyong,
            R.mipmap.xingcheanquanfuwu, R.mipmap.xingshizheng,
            R.mipmap.shimingrenzheng, R.mipmap.yaoqinghaoyong,};

}

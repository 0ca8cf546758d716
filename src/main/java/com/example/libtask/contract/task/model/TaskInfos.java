/*
 * Models a task list response as three lists, personal, daily and common, whose entries all share
 * BaseTeaskInfo. convert() must run after the lists are filled. It derives each entry's display
 * name, icon, background, button text, toast text and canEnter flag from its numeric type, and the
 * adapters read those values. On a tap, action() dispatches by the same type to routed screens,
 * login-checked navigation through the presenter or a sign-in request. Most branches also record a
 * bury event. Login is judged by Common.user being non-null; when it is null the user is sent to
 * the login route.
 */
package com.example.libtask.contract.task.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.example.libbase.util.BuryUtil;
import com.example.libbase.util.IntentToActivity;
import com.example.libbase.util.aop.CheckLogin;
import com.example.libtask.R;
import com.example.libtask.UiShow;
import com.example.libtask.contract.task.iContract.ITaskContract;
import com.example.libtask.contract.task.view.activity.CarInFormationActivity;
import com.example.libtask.contract.task.view.activity.ConcernWXActivity;
import com.example.libtask.contract.task.view.activity.WeightActivity;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.RouteUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;

import java.util.HashMap;
import java.util.List;

public class TaskInfos {
    // 按任务类型排列的图标，下标为 type - 1
    private static int[] resId = {R.mipmap.wanshangerenxinxi,//1   完善个人信息
            R.mipmap.jifenguozhijiangjie, //2   积分规则
            R.mipmap.shouciqiandaotask,  //3   首次签到
            R.mipmap.meiriqiandao,       //4   每日签到
            R.mipmap.guanzhugongzhonghao,//5   关注公众号
            R.mipmap.tizhong,            //6   体重
            R.mipmap.cheliangxinxitask, //7   车辆信息
            R.mipmap.zhimaxinyong,         //8    芝麻信用
            R.mipmap.xingcheanquanfuwu,  //9  行车安全服务
            R.mipmap.xingshizheng,       //10驾驶证
            R.mipmap.shimingrenzheng,      //11  实名认证
            R.mipmap.yaoqinghaoyong};     //12    邀请好友
    /**
     * Any of the three lists may be null; convert() skips null lists rather than failing.
     */
    private List<PersonalTask> personalResult;
    private List<EveryDayTask> everyDayResult;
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

    public List<EveryDayTask> getEveryDayResult() {
        return everyDayResult;
    }

    public void setEveryDayResult(List<EveryDayTask> everyDayResult) {
        this.everyDayResult = everyDayResult;
    }

    /**
     * Each entry's convert() runs in place. Until this is called, entries have empty names, zero
     * icons and default button text.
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
     * Lets the adapters call action(context, presenter) on any entry without knowing its type.
     */
    private interface Action<T, P> {
        void action(T t, P p);
    }

    /**
     * Holds fields filled from the response (type, name, isFinish, score) plus display fields that
     * convert() fills. Its field initializers read resources through BaseApplication.getContext(),
     * so the application context must exist before an entry is created.
     */
    public static class BaseTeaskInfo implements Action<Context, ITaskContract.ITaskPresenter> {
        /**
         * Drives both convert() and action(); values 1 to 12 have meaning, and any other value
         * gets an empty name and no action.
         */
        private int type;
        private String name;
        private String taskName;
        /**
         * 完成状态，0为未完成
         */
        private int isFinish;
        /**
         * Kept as float; getStrScore formats it for display.
         */
        private float score;
        /**
         * 完成按钮
         */
        private String toFinish = BaseApplication.getContext().getString(R.string.to_finish);
        /**
         * 是否可以直接进入
         */
        private boolean canEnter;
        /**
         * 点击提示
         */
        private String toastMessage = BaseApplication.getContext().getResources().getString(R.string.task_completed);
        /**
         * Icon id taken from the static table in convert(); 0 until then.
         */
        private int resId;
        /**
         * Background id; convert() assigns it only for types 1, 2 and 3, so it stays 0 for other
         * types.
         */
        private int bg;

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

        /**
         * Example: type 6 gets the weight name, the recorded toast text, canEnter true and the
         * icon at index 5. Type 4 instead swaps the button text to the sign-in label and the toast
         * to the registered text.
         */
        public void convert() {
            //        1    完善个人信息
            //        2   积分规则
            //        3   首次签到
            //        4   每日签到
            //        5   关注公众号
            //        6   体重
            //        7   车辆信息
            //        8    芝麻信用
            //        9  行车安全服务
            //        10驾驶证
            //        11  实名认证
            //        12    邀请好友
            Context context = BaseApplication.getContext();
            // Starts empty and is always written back, so a type outside 1 to 12 overwrites any
            // earlier name with "".
            String taskName = "";
            // No default case: an unknown type leaves bg, toFinish, toastMessage and canEnter at
            // their current values.
            switch (type) {
                case 1:
                    taskName = context.getString(R.string.personal_information);
                    bg = R.mipmap.wanshangxinxibg;
                    break;
                case 2:
                    taskName = context.getString(R.string.Integral_value);
                    bg = R.mipmap.jifenguzhijiangjiebg;
                    break;
                case 3:
                    taskName = context.getString(R.string.sign_first_time);
                    bg = R.mipmap.shouciqiandaobg;
                    break;
                case 4:
                    taskName = context.getString(R.string.daily_attendance);
                    // Only type 4 replaces the default to-finish button text.
                    setToFinish(BaseApplication.getContext().getString(R.string.sign_in));
                    toastMessage = context.getResources().getString(R.string.registered);
                    break;
                case 5:
                    taskName = context.getString(R.string.diyihh);
                    break;
                case 6:
                    taskName = context.getString(R.string.weight);
                    toastMessage = context.getResources().getString(R.string.recorded);
                    // With this set, the adapters run action() even after the weight task is
                    // finished.
                    canEnter = true;
                    break;
                case 7:
                    taskName = context.getString(R.string.vehicle_information);
                    break;
                case 8:
                    taskName = context.getString(R.string.credit_sesame);
                    break;
                case 9:
                    taskName = context.getString(R.string.driving_safety_service);
                    break;
                case 10:
                    taskName = context.getString(R.string.driving_license);
                    break;
                case 11:
                    taskName = context.getString(R.string.certification);
                    break;
                case 12:
                    taskName = context.getString(R.string.invite_friends);
                    break;
            }
            setTaskName(taskName);
            // Type 0 gives index -1 and type 13 gives index 12; both fail the check, so resId is
            // left as it was.
            if (type - 1 >= 0 && type - 1 < TaskInfos.resId.length) {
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
         * Casting and comparing detects a whole number. For example, 5.0f gives temp 5, which
         * equals the score, so the result is "5"; 2.5f gives temp 2, which differs, so the result
         * is "2.5".
         */
        public String getStrScore() {
            int temp = (int) score;
            String str;
            if (temp == score) {
                str = temp + "";
            } else {
                str = score + "";
            }
            return str;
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
         * Concatenates the two Constant prefixes with the given path; action() passes
         * integral_explanation for type 2.
         */
        public String getURL(String url) {
            return Constant.URL + Constant.WEB_URL + url;
        }

        public void setToFinish(String toFinish) {
            this.toFinish = toFinish;
        }

        /**
         * 直接跳转到指定界面
         *
         * @param cls
         * @param activity
         */
        private void checkLoginSkip(Class<? extends Activity> cls, Activity activity) {
            IntentToActivity.skipActivity(activity, cls);
        }

        /**
         * 检查登录状态后请求签到
         *
         * @param presenter
         */
        @CheckLogin
        private void checkLoginSkip(ITaskContract.ITaskPresenter presenter, int type, Context context) {
            if (isLogin()) {
                presenter.reqSignIn(this, context, type);
            }
        }

        //        本地的网页
        protected void showWebView(Context context, String url) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Title_Name", getTaskName());
            hashMap.put("Web_URL", url);
        }

        /**
         * The context is cast to Activity, so callers must pass an Activity context or a
         * ClassCastException is thrown.
         */
        @CheckLogin
        public void skipValueCheckLogin(Context context, Class<? extends Activity> cls, HashMap<String, Object> hasMap) {
            IntentToActivity.skipActivityAndValue((Activity) context, cls, hasMap);
        }


        /**
         * Has a side effect: when Common.user is null it opens the login route before returning
         * false.
         */
        private boolean isLogin() {
            boolean cLogin = true;
            if (Common.user == null) {
                RouteUtils.skipLogin();
                cLogin = false;
            }
            return cLogin;
        }

        /**
         * Each case runs only that type's branch. Type 11 and any type without a case do nothing
         * on tap.
         */
        @Override
        public void action(Context context, ITaskContract.ITaskPresenter presenter) {
            switch (getType()) {
                case 1: //完善个人信息
                    if (isLogin()) {
                        RouteUtils.getUserActivity();
                    }
                    break;
                case 2://积分规则
                    if (isLogin()) {
                        RouteUtils.skipWebCommon(getTaskName(), getURL("integral_explanation"));
                    }
                    break;
                case 3://首次签到
                    // For types 3 and 4, the loading indicator appears only when Common.uuid is
                    // non-empty, and it appears before the login check.
                    if (!TextUtils.isEmpty(Common.uuid)) {
                        Common.showLoaddingWithoutThread(context);
                    }
                    checkLoginSkip(presenter, getType(), context);
                    break;
                case 4: //每日签到
                    if (!TextUtils.isEmpty(Common.uuid)) {
                        Common.showLoaddingWithoutThread(context);
                    }
                    checkLoginSkip(presenter, getType(), context);
                    break;
                case 5: //关注公众号
                    routineAttention(context, presenter);
                    break;
                case 6://体重
                    routineWeight(context, presenter);
                    break;
                case 7://车辆信息
                    routineCarInfo(context, presenter);
                    break;
                case 8://芝麻信用
                    if (isLogin()) {
                        RouteUtils.skipAICreateAct();
                    }
                    break;
                case 9://行车安全服务
                    routineService(context, presenter);
                    break;
                case 10://驾驶证
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("id", 1);
                    hashMap.put("carno", "");
                    hashMap.put("carnosFrame", "");
                    hashMap.put("type", 1);
                    break;
                case 12://邀请好友
                    routineInvitation(context, presenter);
                    break;
            }

        }

        /**
         * 【日常】关注公众号
         */
        private void routineAttention(Context context, ITaskContract.ITaskPresenter presenter) {
            // The login check is left to the presenter's mCheckLoginSkip; the bury event is
            // recorded whatever the login state.
            presenter.mCheckLoginSkip(ConcernWXActivity.class);
            BuryUtil.bury("explore_routine_Public");
        }

        /**
         * 日常[体重]
         */
        private void routineWeight(Context context, ITaskContract.ITaskPresenter presenter) {
            HashMap<String, Object> mmaps = new HashMap<>();
            // The extra is true only when isFinish is exactly 1; for example, an isFinish of 2
            // gives false.
            mmaps.put("weight", isFinish == 1);
            presenter.mSkipValueCheckLogin(context, WeightActivity.class, mmaps);
            BuryUtil.bury("explore_routine_weight");
        }

        /**
         * [日常]：车辆信息
         */
        private void routineCarInfo(Context context, ITaskContract.ITaskPresenter presenter) {
            presenter.mCheckLoginSkip(CarInFormationActivity.class);
            BuryUtil.bury("explore_routine_car");
        }

        /**
         * [日常]：行车安全服务
         */
        private void routineService(Context context, ITaskContract.ITaskPresenter presenter) {
            // Unlike the presenter-based branches, the login check happens here; the bury event
            // still fires when no user is logged in.
            if (isLogin()) {
                UiShow.showJiaShiDriveingAct();
            }
            BuryUtil.bury("explore_routine_Vehicle_service");
        }

        /**
         * [日常]：邀请好友
         */
        private void routineInvitation(Context context, ITaskContract.ITaskPresenter presenter) {
            // Opens the invitation route only for a logged-in user, yet records the bury event
            // either way.
            if (isLogin()) {
                RouteUtils.skipInvent();
            }
            BuryUtil.bury("explore_routine_Invitation");
        }
    }

    /**
     * Adds no members; the three subclasses give the three response lists and their adapters
     * distinct element types.
     */
    public static class CommonTask extends BaseTeaskInfo implements Action<Context, ITaskContract.ITaskPresenter> {
    }


    public static class PersonalTask extends BaseTeaskInfo implements Action<Context, ITaskContract.ITaskPresenter> {
    }

    public static class EveryDayTask extends BaseTeaskInfo implements Action<Context, ITaskContract.ITaskPresenter> {
    }
}

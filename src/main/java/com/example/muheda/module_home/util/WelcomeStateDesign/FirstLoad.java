/*
 * Initial welcome step. On first launch it opens LeadActivity, stores isFirst as false and
 * finishes the Activity. Otherwise it switches Work to AutoLoad or NoAutoLoad according to isAuto.
 */
package com.example.muheda.module_home.util.WelcomeStateDesign;

import android.app.Activity;
import android.content.Context;

import com.example.libbase.util.IntentToActivity;
import com.example.libbase.util.SPUtil;
import com.example.muheda.module_home.contract.home.view.activity.LeadActivity;

public class FirstLoad extends WelcomeState{
    @Override
    void disposeState(Context context, Work work) {
        boolean isFirst = work.isFirst();
        if (isFirst){
            IntentToActivity.skipActivity((Activity) context, LeadActivity.class);
            SPUtil.setBoolean("isFirst",false);
            ((Activity)context).finish();
        }else {
            boolean isAuto = work.isAuto();
            if (isAuto){
                work.setWelcomeState(new AutoLoad());
            }else {
                work.setWelcomeState(new NoAutoLoad());
            }
            // Re-dispatches within the same call, so the newly chosen state runs immediately.
            work.disposeState();
        }
    }
}

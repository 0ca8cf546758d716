/*
 * Guards each dialog request against a missing or finishing context, then either passes the
 * request to the task dialog route service or builds a GeneralDlg and shows it on the context.
 * Every public method runs isContextCanNotUser first and returns without showing anything when it
 * reports true. The GeneralDlg paths cast the context to FragmentActivity, so callers must pass
 * one.
 */
package com.example.muheda.module_basekit.util.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.example.libbase.R;
import com.example.libbase.oldmodule.date.Utils;
import com.example.libbase.util.Dialog.GeneralDlg;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.util.RouteService.taskService.TaskDlgRouteService;

public class UIShowDlg {

    /**
     * Reports true for a null context or an Activity that is finishing. Any other context, such as
     * an application context, passes and reaches the dialog code.
     */
    public static boolean isContextCanNotUser(Context mContext) {
        if (mContext == null ||
                (mContext instanceof Activity && ((Activity) mContext).isFinishing())) {
            return true;
        }
        return false;
    }

    public static void showNewTaskDlg(Context mContext) {
        if (isContextCanNotUser(mContext)) {
            return;
        }
        // Only the context check happens here; choosing and building the dialog is left to the
        // route service.
        TaskDlgRouteService.showNewTaskDlg(mContext);
    }

    /***********成功提交弹窗**************/
    public static void showForSuccessfulDlg(Context mContext) {
        if (isContextCanNotUser(mContext)) {
            return;
        }
        TaskDlgRouteService.showForSuccessfulDlg(mContext);
    }

    /*消息弹框*/
    public static void showGeneralDlg(Context mContext, GeneralDlg.Builder builder) {
        if (isContextCanNotUser(mContext)) {
            return;
        }
        GeneralDlg dlg = builder.create();
        // A context that passed the guard but is not a FragmentActivity makes this cast throw
        // ClassCastException.
        dlg.showDialog((FragmentActivity) mContext);
    }

    public static void showGeneralDlg(Context mContext, String message, String btnStr, View.OnClickListener onClickListener) {
        if (isContextCanNotUser(mContext)) {
            return;
        }
        // Builds a one-button notice with no title and no negative button; the listener is tied to
        // the single positive button.
        GeneralDlg dlg = new GeneralDlg.Builder().hideTitle().setMessage(message).hideNegativeButton().setPositiveButton(btnStr, onClickListener).create();
        dlg.showDialog((FragmentActivity) mContext);
    }

    public static void showTwoGeneralDlg(Context mContext, String message,String csncelStr, String okStr, View.OnClickListener onClickListener) {
        if (isContextCanNotUser(mContext)) {
            return;
        }
        GeneralDlg dlg =
                new GeneralDlg.Builder()
                        .setMessage(message)
                        .setTitle("提示")
                        .setTitleCenter()
                        .setPositiveButton(okStr, onClickListener)
                        .setNegativeButton(csncelStr)
                        .create();
        // The listener runs after the dialog has built its views, so findViewById can reach title,
        // message and line_top. It hides the top divider, tightens the title padding and fixes the
        // message height and bottom margin.
        dlg.setUpdateUIListener(mGeneralDlg -> {
            // padding5 holds 3 dp and padding15 holds 15 dp, both converted to pixels with the
            // application context.
            int padding5 = Utils.dip2px(BaseApplication.getContext(), 3);
            int padding15 = Utils.dip2px(BaseApplication.getContext(), 15);
            dlg.findViewById(R.id.line_top).setVisibility(View.GONE);
            dlg.findViewById(R.id.title).setPadding(padding15,padding15,padding15,padding5);
            // The cast needs the message view to sit in a LinearLayout; other parent types would
            // throw here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dlg.findViewById(R.id.message).getLayoutParams();
            layoutParams.height = Utils.dip2px(BaseApplication.getContext(), 36);
            layoutParams.bottomMargin = Utils.dip2px(BaseApplication.getContext(), 15);
            dlg.findViewById(R.id.message).setLayoutParams(layoutParams);
            dlg.findViewById(R.id.message).setPadding(padding15,padding5,padding15,padding5);
        });
        dlg.showDialog((FragmentActivity) mContext);
    }

}

package com.example.libbase.util;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.libbase.R;

/**
 * The load page of the title layout (ll_load_page with iv_load, tv_response and tv_replace): shown while a
 * page loads, hidden when it has loaded, and showing the failure with a reload button when it has not.
 */
public class LoadPageShow {

    public interface ReplaceInterface {
        void replace();
    }

    /** Shows the load page with its loading image. */
    public static void show(Activity activity, LinearLayout loadPage) {
        if (loadPage == null) {
            return;
        }
        loadPage.setVisibility(View.VISIBLE);
        setVisible(loadPage, R.id.iv_load, View.VISIBLE);
        setVisible(loadPage, R.id.tv_response, View.GONE);
        setVisible(loadPage, R.id.tv_replace, View.GONE);
    }

    /** Shows the loading state again, before a reload. */
    public static void replaceShow(LinearLayout loadPage) {
        show(null, loadPage);
    }

    /**
     * Ends loading: errorCode 1 (the views' hideProgressDialog(1), loaded) hides the load page; any other code shows the failure and a reload button
     * that calls replaceInterface.
     */
    public static void diss(LinearLayout loadPage, int errorCode, final ReplaceInterface replaceInterface) {
        if (loadPage == null) {
            return;
        }
        if (errorCode == 1) {
            loadPage.setVisibility(View.GONE);
            return;
        }
        loadPage.setVisibility(View.VISIBLE);
        setVisible(loadPage, R.id.iv_load, View.GONE);
        View response = loadPage.findViewById(R.id.tv_response);
        if (response instanceof TextView) {
            ((TextView) response).setText(loadPage.getResources().getString(R.string.libbase_load_failed) + " (" + errorCode + ")");
            response.setVisibility(View.VISIBLE);
        }
        View replace = loadPage.findViewById(R.id.tv_replace);
        if (replace != null) {
            replace.setVisibility(View.VISIBLE);
            replace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (replaceInterface != null) {
                        replaceInterface.replace();
                    }
                }
            });
        }
    }

    private static void setVisible(LinearLayout loadPage, int id, int visibility) {
        View view = loadPage.findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}

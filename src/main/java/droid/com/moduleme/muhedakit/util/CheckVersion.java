/*
 * Holds a context, a version-update dialog and a download url, and exposes listeners that a
 * VersionUpdate_Dialog calls. setDialog and setUrl must be called before any click arrives,
 * because the click handlers read those fields. The optional-update listener lets the user dismiss
 * the dialog. The forced-update listener leaves the app on cancel. Both start a
 * VersionUpdateManager download on confirm, passing false or true.
 */
package droid.com.moduleme.muhedakit.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import droid.com.moduleme.R;
import droid.com.moduleme.oldmuheda.mvp.muhedakit.widget.dialog.VersionUpdate_Dialog;

public class CheckVersion {
	private Context context;
	private VersionUpdate_Dialog dialog;

	public void setDialog(VersionUpdate_Dialog dialog) {
		this.dialog = dialog;
	}

	private String url;
	public void setUrl(String url) {
		this.url = url;
	}

	private Handler handler;

	public CheckVersion(Context context) {
		this.context = context;
	}

	/**
	 * Listener for an optional update: cancel only dismisses, while OK starts the download with
	 * showDownloadDialog(false).
	 */
	public VersionUpdate_Dialog.LeaveVsDialogListener MayVersionUpdate_Listener = new VersionUpdate_Dialog.LeaveVsDialogListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.dialog_version_cancel) {
				dialog.dismiss();
			} else if (id == R.id.dialog_version_ok) {
				dialog.dismiss();
				VersionUpdateManager manager = new VersionUpdateManager(context, url);
				manager.showDownloadDialog(false);
			}
		}
	};

	/**
	 * Returning true on the first back press consumes it, so back cannot close the dialog;
	 * repeated key events return false and pass through.
	 */
	public DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (event.getRepeatCount() == 0) {// 点击一次按钮
					return true;
				}
			}
			return false;
		}

	};

	/**
	 * Listener for a forced update: OK downloads with showDownloadDialog(true), and cancel opens
	 * the home screen and ends the process.
	 */
	public VersionUpdate_Dialog.LeaveVsDialogListener MustToVersionUpdate_Listener = new VersionUpdate_Dialog.LeaveVsDialogListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.dialog_version_cancel) {
				Intent home = new Intent(Intent.ACTION_MAIN);
				home.addCategory(Intent.CATEGORY_HOME);
				context.startActivity(home);
				// Runs right after the home intent is started, so the process ends instead of
				// returning to the app.
				System.exit(0);
			} else if (id == R.id.dialog_version_ok) {
				dialog.dismiss();
				VersionUpdateManager manager = new VersionUpdateManager(context, url);
				manager.showDownloadDialog(true);
			}
		}
	};

}

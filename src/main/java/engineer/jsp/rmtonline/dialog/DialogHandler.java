/*
 * Handler that applies a dialog's UI changes by message code: 1 sets the content text from
 * msg.obj, 2 shows, 3 hides, and 4 toasts msg.obj using the dialog's context.
 */
package engineer.jsp.rmtonline.dialog;

import android.os.Handler;
import android.os.Message;

import engineer.jsp.log.ToastUtil;

/**
 * 用于RmtAppProgressDialog更改界面、显示和关闭的Handler
 */
final class DialogHandler extends Handler {
	private RmtAppProgressDialog dialog;
	
	DialogHandler(RmtAppProgressDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (null != dialog.contentText)
				dialog.contentText.setText((String) msg.obj);
			break;
		case 2:
			dialog.show();
			break;
		case 3:
			dialog.hide();
			break;
		case 4:
			ToastUtil.show(dialog.context, (String) msg.obj);
		}
	}
}

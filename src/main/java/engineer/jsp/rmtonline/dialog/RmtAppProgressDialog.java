/*
 * A non-cancelable, centered progress dialog with a spinning image and a line of text, driven by
 * request callbacks keyed by the POST request type. StartWorking2Pro, Success2Pro and Failed2Pro
 * never touch views directly; they post numbered messages to a DialogHandler, which sets text,
 * shows, hides or toasts on the thread whose looper that handler is bound to. show starts the spin
 * animation and a one-shot timeout task, and hide or dismiss cancels that timer. The shown flag
 * keeps repeated show or hide calls from repeating this work.
 */
package engineer.jsp.rmtonline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import engineer.jsp.log.ToastUtil;
import engineer.jsp.rmtonline.preference.ParamPreference;
import engineer.jsp.rmtonline.util.ResourceHelper;
import engineer.jsp.rmtonline.util.HTTPCoreManager.POST;
import engineer.jsp.rmtonline.util.Util;

import java.util.Timer;
import java.util.TimerTask;

public class RmtAppProgressDialog extends Dialog {
	/**
	 * Package-private so DialogHandler can use it as the toast context.
	 */
	Context context = null;
	/**
	 * Tracks visibility itself; isShowing reports this flag, and show and hide do their work only
	 * when it actually changes.
	 */
	private boolean shown = false;
	private ImageView progressImage = null;
	/**
	 * Package-private because DialogHandler writes message text into it for code 1.
	 */
	TextView contentText = null;
	private View contentView = null;
	private RotateAnimation rotateAnimation = null;
	/**
	 * Created on demand: a cancelled java.util.Timer cannot schedule again, so any code that
	 * cancels it also sets it to null.
	 */
	private Timer timer = null;
	/**
	 * A TimerTask can be scheduled only once, so it is nulled after cancel and a new
	 * ProgressTimeoutTask is built before the next schedule.
	 */
	private TimerTask timeoutTask = null;
	/**
	 * Delay before the timeout task runs, in milliseconds: 20000 ms is 20 seconds.
	 */
	private long timeoutMillis = 20000;
	/**
	 * Built during field initialization with the no-argument Handler constructor, so it binds to
	 * the looper of the thread that constructs the dialog; messages posted from any thread are
	 * handled there.
	 */
	Handler handler = new DialogHandler(
			(RmtAppProgressDialog) RmtAppProgressDialog.this);

	public RmtAppProgressDialog(Context context) {
		// dialog的theme
		super(context, ResourceHelper.getStyleId(
				context, "RmtDialog"));
		this.context = context;
		// Views are looked up only after inflation, and findViewById returns null for an id the
		// layout lacks, which is why contentText is null-checked where it is used.
		initViews();
	}

	private void initViews() {
		contentView = LayoutInflater.from(context).inflate(
				ResourceHelper.getLayoutId(context, "rmt_app_dialog"), null);
		/* loading dialog 的动画，imageview的动画 */
		rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
				context, ResourceHelper.getAnimId(context, "rotating"));
		// 使用ImageView显示动画
		LinearInterpolator lin = new LinearInterpolator();
		// Linear interpolation keeps the rotation at constant speed instead of easing in and out
		// on each turn.
		rotateAnimation.setInterpolator(lin);
		progressImage = (ImageView) contentView.findViewById(ResourceHelper.getViewId(context, "rmt_progress"));
		contentText = (TextView) contentView.findViewById(ResourceHelper.getViewId(context, "rmt_content"));
		setContentView(contentView);
		getWindow().setGravity(Gravity.CENTER);
		// The user cannot close it with back or an outside touch; it closes only through code.
		setCancelable(false);
	}
	
	/**
	 * 结束显示
	 * @param message 结束时需要显示的提示信息
	 */
	private void finishWithToast(String message) {
		// Hide is queued before the toast and the handler processes messages in order, so the
		// spinner disappears before the message appears.
		handler.sendEmptyMessage(3);
		handler
				.obtainMessage(4,
						message)
				.sendToTarget();
	}
	
	/**
	 * 显示处理中的进度提示
	 */
	private void showWorking() {
		// Text is queued ahead of the show message so the dialog appears with the new text already
		// set.
		handler.obtainMessage(1,
		"正在处理...")
				.sendToTarget();
		handler.sendEmptyMessage(2);
	}
	
	/**
	 * 显示提示信息
	 * @param message 提示信息
	 */
	private void showToast(String message) {
		// Unlike the other helpers, this calls ToastUtil directly on the calling thread rather
		// than going through the handler.
		ToastUtil.show(this.context, message);
	}
	
	/**
	 * 设置进度提示时限
	 */
	private void scheduleTimeout() {
		// Same lazy creation as in show: a fresh Timer and task are made when an earlier
		// cancellation cleared them, and schedule runs the task once after timeoutMillis.
		if (null == this.timer) {
			this.timer = new Timer();
		}
		if (null == this.timeoutTask) {
			this.timeoutTask = new ProgressTimeoutTask(
					(RmtAppProgressDialog) RmtAppProgressDialog.this);
		}
		if (null != this.timer && null != this.timeoutTask)
			this.timer.schedule(this.timeoutTask,
					this.timeoutMillis);
	}
	
	/**
	 * 设置进度提示文字
	 * @param message 提示文字
	 */
	private void setContentText(String message) {
		if (null != this.contentText)
			this.contentText.setText(message);
	}
	
	/**
	 * 取消超时计时
	 */
	private void cancelTimers() {
		// The task is cancelled before the timer, and both references are cleared so the next show
		// builds new ones.
		if (null != this.timeoutTask) {
			this.timeoutTask.cancel();
			this.timeoutTask = null;
		}

		if (null != this.timer) {
			this.timer.cancel();
			this.timer = null;
		}
	}

	/**
	 * A server-supplied message for the code takes priority over the per-type text; -1 means no
	 * code and skips the lookup. Example: Failed2Pro(LOGIN) passes -1, so the LOGIN case hides the
	 * dialog and toasts its fixed failure text. Types with an empty case leave the dialog as it
	 * is.
	 */
	public void Failed2Pro(int code, POST type) {
		// containsKey autoboxes code to Integer, matching the Integer.valueOf key used by get on
		// the next line.
		if(code != -1 && ParamPreference.getParamPreference(context).getReturnMsgForServer().containsKey(code)) {
			finishWithToast((String) ParamPreference.getParamPreference(context).getReturnMsgForServer().get(Integer.valueOf(code)));
			return;
		}
		switch (type) {
		case GET_POSTER:
			break;
		case REGISTER:
			finishWithToast("注册失败");
			break;
		case YANZHENGMA:
			finishWithToast("获取失败");
			break;
		case LOGIN:
			finishWithToast("登录失败");
			break;
		case LOGOUT:
			break;
		case RESET_PASSWORD:
			break;
		case PASSWORD_CHECK:
			finishWithToast("验证失败");
			break;
		case REPLACE_NICKNAME:
			finishWithToast("替换失败");
			break;
		case REPLACE_HEADIMG:
			finishWithToast("替换失败");
			break;
		case REPLACE_PASSWORD:
			finishWithToast("替换失败");
			break;
		case BIND_DEVICE:
			finishWithToast("绑定失败");
			break;
		case UNBIND_DEVICE:
			finishWithToast("解绑失败");
			break;
		case CURRENT_DEVICE:
			finishWithToast("设置失败");
			break;
		case DEVICE_NAME:
			finishWithToast("设置失败");
			break;
		case REMOTE_TAKEPICTURE:
			finishWithToast("指令发送失败");
			break;
		case REMOTE_DVR:
			finishWithToast("指令发送失败");
			break;
		case REMOTE_DESTINATION:
			finishWithToast("目的地发送失败");
			break;
		case REMOTE_PUSHMESSAGE:
			finishWithToast("消息推送失败");
			break;
		case REMOTE_SHUTDOWN:
			finishWithToast("指令发送失败");
			break;
		case GET_DEVICES:
			break;
		case REMOTE_SETTINGS:
			finishWithToast("设置失败");
			break;
		case GET_REMOTE_SETTINGS:
			break;
		case GET_UPLOAD_IMAGE:
			break;
		case GET_UPLOAD_VIDEO:
			break;
		case SEARCH_LOCATION:
			finishWithToast("位置查询失败");
			break;
		case LBS_TRACK:
			finishWithToast("获取轨迹失败");
			break;
		case FRIEND_SGUIDE:
			finishWithToast("获取失败");
			break;
		case SHARE_MEDIA:
			finishWithToast("分享失败");
			break;
		case NEW_SHARE:
			break;
		case JINGXUAN_SHARE:
			break;
		case DIAN_ZAN:
			// Like and unlike failures only hide the dialog, after 1.5 seconds, with no toast.
			handler.sendEmptyMessageDelayed(3,
					1500);
			break;
		case CANCEL_ZAN:
			handler.sendEmptyMessageDelayed(3,
					1500);
			break;
		case SEND_COMMENT:
			finishWithToast("评论失败");
			break;
		case GET_COMMENTS:
			// Toasts only; the dialog is not hidden for this type.
			handler.obtainMessage(4,
							"获取评论列表失败")
					.sendToTarget();
			break;
		case GET_EMOJIS:
			break;
		case START_COULD_LIVE:
			break;
		case STOP_COULD_LIVE:
			break;
		}
	}

	/**
	 * Overload for failures without a server code; -1 routes straight to the per-type messages.
	 */
	public void Failed2Pro(POST type) {
		Failed2Pro(-1, type);
	}

	/**
	 * Only the types that call showWorking raise the dialog; the rest run without it, though
	 * GET_COMMENTS still toasts on failure.
	 */
	public void StartWorking2Pro(POST type) {
		switch (type) {
		case GET_POSTER:
			break;
		case REGISTER:
			showWorking();
			break;
		case YANZHENGMA:
			showWorking();
			break;
		case LOGIN:
			showWorking();
			break;
		case LOGOUT:
			break;
		case RESET_PASSWORD:
			break;
		case PASSWORD_CHECK:
			showWorking();
			break;
		case REPLACE_NICKNAME:
			showWorking();
			break;
		case REPLACE_HEADIMG:
			showWorking();
			break;
		case REPLACE_PASSWORD:
			showWorking();
			break;
		case BIND_DEVICE:
			showWorking();
			break;
		case UNBIND_DEVICE:
			showWorking();
			break;
		case CURRENT_DEVICE:
			showWorking();
			break;
		case DEVICE_NAME:
			showWorking();
			break;
		case REMOTE_TAKEPICTURE:
			showWorking();
			break;
		case REMOTE_DVR:
			showWorking();
			break;
		case REMOTE_DESTINATION:
			showWorking();
			break;
		case REMOTE_PUSHMESSAGE:
			showWorking();
			break;
		case REMOTE_SHUTDOWN:
			showWorking();
			break;
		case GET_DEVICES:
			break;
		case REMOTE_SETTINGS:
			showWorking();
			break;
		case GET_REMOTE_SETTINGS:
			break;
		case GET_UPLOAD_IMAGE:
			break;
		case GET_UPLOAD_VIDEO:
			break;
		case SEARCH_LOCATION:
			showWorking();
			break;
		case LBS_TRACK:
			showWorking();
			break;
		case FRIEND_SGUIDE:
			showWorking();
			break;
		case SHARE_MEDIA:
			showWorking();
			break;
		case NEW_SHARE:
			break;
		case JINGXUAN_SHARE:
			break;
		case DIAN_ZAN:
			showWorking();
			break;
		case CANCEL_ZAN:
			showWorking();
			break;
		case SEND_COMMENT:
			showWorking();
			break;
		case GET_COMMENTS:
			break;
		case GET_EMOJIS:
			break;
		case START_COULD_LIVE:
			break;
		case STOP_COULD_LIVE:
			break;
		}
	}

	/**
	 * Each type either hides silently (REGISTER, YANZHENGMA, LOGIN, SEND_COMMENT), hides and then
	 * toasts a success text, hides after a 1.5 second delay (DIAN_ZAN, CANCEL_ZAN), or does
	 * nothing.
	 */
	public void Success2Pro(POST type) {
		switch (type) {
		case GET_POSTER:
			break;
		case REGISTER:
			handler.sendEmptyMessage(3);
			break;
		case YANZHENGMA:
			handler.sendEmptyMessage(3);
			break;
		case LOGIN:
			handler.sendEmptyMessage(3);
			break;
		case LOGOUT:
			break;
		case RESET_PASSWORD:
			break;
		case PASSWORD_CHECK:
			finishWithToast("验证成功");
			break;
		case REPLACE_NICKNAME:
			finishWithToast("已更新昵称");
			break;
		case REPLACE_HEADIMG:
			finishWithToast("已更新头像");
			break;
		case REPLACE_PASSWORD:
			finishWithToast("已更新密码");
			break;
		case BIND_DEVICE:
			finishWithToast("绑定成功");
			break;
		case UNBIND_DEVICE:
			finishWithToast("已解绑");
			break;
		case CURRENT_DEVICE:
			finishWithToast("已设置");
			break;
		case DEVICE_NAME:
			finishWithToast("已设置别名");
			break;
		case REMOTE_TAKEPICTURE:
			finishWithToast("拍照指令已发送");
			break;
		case REMOTE_DVR:
			finishWithToast("录像指令已发送");
			break;
		case REMOTE_DESTINATION:
			finishWithToast("目的地已发送");
			break;
		case REMOTE_PUSHMESSAGE:
			finishWithToast("消息已推送");
			break;
		case REMOTE_SHUTDOWN:
			finishWithToast("关机指令已发送");
			break;
		case GET_DEVICES:
			break;
		case REMOTE_SETTINGS:
			finishWithToast("设置成功");
			break;
		case GET_REMOTE_SETTINGS:
			break;
		case GET_UPLOAD_IMAGE:
			break;
		case GET_UPLOAD_VIDEO:
			break;
		case SEARCH_LOCATION:
			finishWithToast("查询成功");
			break;
		case LBS_TRACK:
			finishWithToast("已为您获取轨迹");
			break;
		case FRIEND_SGUIDE:
			finishWithToast("获取成功");
			break;
		case SHARE_MEDIA:
			finishWithToast("分享成功");
			break;
		case NEW_SHARE:
			break;
		case JINGXUAN_SHARE:
			break;
		case DIAN_ZAN:
			handler.sendEmptyMessageDelayed(3,
					1500);
			break;
		case CANCEL_ZAN:
			handler.sendEmptyMessageDelayed(3,
					1500);
			break;
		case SEND_COMMENT:
			handler.sendEmptyMessage(3);
			break;
		case GET_COMMENTS:
			break;
		case GET_EMOJIS:
			break;
		case START_COULD_LIVE:
			break;
		case STOP_COULD_LIVE:
			break;
		}
	}

	@Override
	public void hide() {
		// Guarded by shown, so a second hide, or a hide before any show, neither cancels anything
		// nor calls super.hide.
		if (shown) {
			shown = false;
			progressImage.clearAnimation();
			if (null != timeoutTask) {
				timeoutTask.cancel();
				timeoutTask = null;
			}
			if (null != timer) {
				timer.cancel();
				timer= null;
			}
			// Dialog.hide keeps the window for a later show, unlike dismiss.
			super.hide();
		}
	}

	public boolean isShow() {
		return this.shown;
	}
	
	@Override
	public boolean isShowing() {
		// Reports the shown flag rather than the window state, so it stays false when show
		// returned early for lack of network.
		return isShow();
	}

	@Override
	public void dismiss() {
		// Timers are cancelled before the window goes away so the pending timeout task does not
		// fire afterwards.
		cancelTimers();
		super.dismiss();
	}

	@Override
	public void show() {
		// With no network the dialog stays hidden and shown remains false, so a later hide does
		// nothing.
		if (!Util.isNetWorkConnected(context)) {
			return;
		}
		// Only a hidden dialog starts the animation and the timeout, so repeated show calls never
		// schedule the same TimerTask twice, which Timer would reject.
		if (!shown) {
			shown = true;
			progressImage.startAnimation(rotateAnimation);
			if (null == this.timer) {
				this.timer = new Timer();
			}
			if (null == this.timeoutTask) {
				this.timeoutTask = new ProgressTimeoutTask(
						(RmtAppProgressDialog) RmtAppProgressDialog.this);
			}
			if (null != this.timer && null != this.timeoutTask)
				this.timer.schedule(this.timeoutTask,
						this.timeoutMillis);
			super.show();
		}
	}

}

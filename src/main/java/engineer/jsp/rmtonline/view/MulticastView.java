/*
 * Shows a dialog that lists multicast IP items as the children of one group in an
 * ExpandableListView, with two tappable areas that ask to start a QR scan or to stop scanning. The
 * Builder inflates the layout, routes clicks to an OnMulticastListener, and keeps the item list
 * and adapter so that later calls can refresh the rows. setDatas replaces the list, while
 * Connected and disConnected rewrite each item's isConnected flag and then pass the list back to
 * the adapter. The dialog records whether it is showing in a flag that show, hide and dismissal
 * keep in step.
 */
package engineer.jsp.rmtonline.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import engineer.jsp.multicast.MulticastManager;
import engineer.jsp.rmtonline.adapter.MulticastIpAdapter;
import engineer.jsp.rmtonline.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class MulticastView extends Dialog {
	/**
	 * True from a show that reaches super.show() until the next hide or dismissal; show and hide
	 * use it to ignore repeated calls.
	 */
	boolean shown = false;

	public MulticastView(Context context) {
		super(context, ResourceHelper.getStyleId(context, "RmtTipsDialog"));
		// The listener field is already set here because instance field initializers run after the
		// super constructor returns and before this body. Without it, a dismissal would leave
		// shown true and every later show call would be ignored.
		setOnDismissListener(dismissListener);
	}

	private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			shown = false;
		}

	};

	public boolean isShow() {
		return this.shown;
	}

	public MulticastView(Context context, int theme) {
		super(context, theme);
		setOnDismissListener(dismissListener);
	}

	@Override
	public void hide() {
		// Only a showing dialog is hidden. Dialog.hide does not fire the dismiss listener, so the
		// flag is cleared here directly.
		if (this.shown) {
			this.shown = !this.shown;
			super.hide();
		}
	}

	@Override
	public void show() {
		// A second show while the dialog is already shown does nothing.
		if (!this.shown) {
			this.shown = !this.shown;
			super.show();
		}
	}

	public static interface OnMulticastListener {

		public void onQrcodeScan();

		public void onStopScan();

		public void onItemClick(int position, MulticastManager.MultiCastIpItem item);
	}

	/**
	 * Keeps the item list and the adapter made by create. Before create the adapter is null, so
	 * the refresh methods only store the list or do nothing.
	 */
	public static class Builder {
		private Context context;
		MulticastIpAdapter adapter = null;
		List<MulticastManager.MultiCastIpItem> datas;
		boolean scanning = false;
		OnMulticastListener multicastListener;

		public Builder(Context context) {
			this.context = context;
		}

		public MulticastView create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Each call builds a new dialog and replaces adapter, so later refreshes reach only
			// the dialog from the latest create.
			final MulticastView dialog = new MulticastView(context);
			View layout = inflater.inflate(
					ResourceHelper.getLayoutId(context, "rmt_multicast_view"),
					null);

			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			RelativeLayout relBase1 = (RelativeLayout) layout
					.findViewById(ResourceHelper.getViewId(context,
							"rmt_live_saoma"));
			// The tags let the one shared clickListener tell the two areas apart.
			relBase1.setTag("rmt_live_saoma");
			relBase1.setOnClickListener(clickListener);

			RelativeLayout relBase2 = (RelativeLayout) layout
					.findViewById(ResourceHelper.getViewId(context,
							"rmt_cancel_scan"));
			relBase2.setTag("rmt_cancel_scan");
			relBase2.setOnClickListener(clickListener);

			ExpandableListView expandableListView = (ExpandableListView) layout
					.findViewById(ResourceHelper.getViewId(context,
							"expandableListView"));

			// One group with an empty title holds every item as a child, so childPosition later
			// indexes datas directly.
			List<String> groups = new ArrayList<String>();
			groups.add("");

			List<List<MulticastManager.MultiCastIpItem>> mChildList = new ArrayList<List<MulticastManager.MultiCastIpItem>>();
			// This is the list passed to setDatas before create; if setDatas was not called, the
			// group's child list is null.
			mChildList.add(datas);

			adapter = new MulticastIpAdapter(context, groups, mChildList);
			expandableListView.setAdapter(adapter);
			expandableListView.setGroupIndicator(null);

			expandableListView
					.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

						@Override
						public boolean onGroupClick(ExpandableListView parent,
								View v, int groupPosition, long id) {
							// consume the click so the single group cannot be collapsed
							return true;
						}

					});
			expandableListView
					.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

						@Override
						public boolean onChildClick(ExpandableListView parent,
								View v, int groupPosition, int childPosition,
								long id) {
							// datas is read at click time, so a list given later through setDatas
							// is used. Returning false leaves the event to the list view's default
							// handling.
							if (multicastListener != null && datas != null) {
								multicastListener.onItemClick(childPosition, datas.get(childPosition));
							}
							return false;
						}
					});

			dialog.setContentView(layout);
			dialog.setCanceledOnTouchOutside(false);
			return dialog;
		}

		public Builder setDatas(List<MulticastManager.MultiCastIpItem> datas) {
			this.datas = datas;

			// Before create the list is only stored for create to pick up. After create, a new
			// outer list wrapping the items is handed to the adapter.
			if (adapter != null && this.datas != null) {
				List<List<MulticastManager.MultiCastIpItem>> mChildList = new ArrayList<List<MulticastManager.MultiCastIpItem>>();
				mChildList.add(this.datas);
				adapter.setData(mChildList);
			}

			return this;
		}

		private View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = (String) v.getTag();
				if ("rmt_live_saoma".equals(name)) {
					if (multicastListener != null) {
						multicastListener.onQrcodeScan();
					}
				} else if ("rmt_cancel_scan".equals(name)) {
					if (multicastListener != null) {
						multicastListener.onStopScan();
					}
				}
			}
		};

		public void setOnMulticastListener(
				OnMulticastListener multicastListener) {
			this.multicastListener = multicastListener;
		}

		public void disConnected() {
			// Does nothing before create or for a null or empty list. Otherwise every item is
			// marked disconnected and the rows are refreshed.
			if (adapter != null && datas != null && datas.size() > 0) {
				for (int i = 0; i < datas.size(); i++) {
					datas.get(i).isConnected = false;
				}

				List<List<MulticastManager.MultiCastIpItem>> mChildList = new ArrayList<List<MulticastManager.MultiCastIpItem>>();
				mChildList.add(this.datas);
				adapter.setData(mChildList);
			}
		}

		public void Connected(String ip) {
			if (adapter != null && datas != null && datas.size() > 0) {
				for (int i = 0; i < datas.size(); i++) {
					// Only items whose ip equals the argument become connected. For example, with
					// ips A and B, Connected("B") leaves A false and B true, and a null argument
					// marks none.
					if (datas.get(i).ip.equals(ip)) {
						datas.get(i).isConnected = true;
					} else {
						datas.get(i).isConnected = false;
					}
				}

				List<List<MulticastManager.MultiCastIpItem>> mChildList = new ArrayList<List<MulticastManager.MultiCastIpItem>>();
				mChildList.add(this.datas);
				adapter.setData(mChildList);
			}
		}
	}
}

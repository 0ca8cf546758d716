/*
 * Lets the user pick a destination on a map, either by typing a place name and choosing from a
 * filtered suggestion list or by long-pressing the map, and keeps the choice in selectedEntity
 * with its address shown in the address label. Typed text goes through requestSuggestions to
 * SuggestionListener, which fills results and signals ResultHandler to show the list or the
 * no-data text. Long presses and the first location fix go through the reverse geocoder to
 * onGetReverseGeoCodeResult and then showSelection. The host must forward onResume, onPause,
 * onDestroy and back presses, and once mapMoved is set every camera move here is skipped.
 */
package engineer.jsp.rmtonline.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import engineer.jsp.log.ToastUtil;
import engineer.jsp.rmtonline.adapter.SuggestionListAdapter;
import engineer.jsp.rmtonline.entity.SuggestionInfoEntity;
import engineer.jsp.rmtonline.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class DestinationView extends RelativeLayout implements
		BaiduMap.OnMapLongClickListener, OnGetGeoCoderResultListener {

	String logTag = "DestinationView";

	MapView mapView;
	private RmtButton sendButton;
	SearchEditText searchInput;
	RmtTextView noDataText;
	ListView listView;
	BaiduMap baiduMap;
	/**
	 * Built in initView after the first reverse geocode is requested; showMarker and showSelection
	 * pass it to every marker they draw.
	 */
	private BitmapDescriptor markerIcon = null;
	LocationClient locationClient;
	private GeoCoder geoCoder;
	private SuggestionSearch suggestionSearch = null;

	private LocationReceiver locationReceiver = new LocationReceiver();

	/**
	 * Lets LocationReceiver center the map and reverse geocode only on the first fix; later fixes
	 * only update the my-location data.
	 */
	private boolean firstFix = true;

	private SuggestionListAdapter adapter;

	private SuggestionSearchOption suggestionOption = null;
	/**
	 * The same list object is handed to the adapter in initView, so SuggestionListener changes it
	 * in place and ResultHandler then calls notifyDataSetChanged.
	 */
	List<SuggestionInfo> results = new ArrayList<SuggestionInfo>();
	List<SuggestionInfo> historyList = new ArrayList<SuggestionInfo>();

	private Context context;

	private RmtTextView addressText;

	/**
	 * Created during field initialization, so with the no-argument Handler constructor it is bound
	 * to the looper of the thread that builds this view.
	 */
	ResultHandler resultHandler = new ResultHandler();

	public interface onLocationListener {
		void onLocation(SuggestionInfoEntity selectedEntity);
	}

	/**
	 * Stored by setOnLocationListener; replacing it drops the previous listener and null clears
	 * it.
	 */
	onLocationListener locationCallback = null;

	// 判断正在进行自动定位，即正在进行reverseGeoCode处理
	private boolean autoLocating = false;

	/**
	 * Rebuilt by each showSelection call: pt holds the chosen point and key holds the address
	 * text, not a search keyword.
	 */
	SuggestionInfoEntity selectedEntity = null;

	/**
	 * Upper bound kept by addHistoryEntry; prependHistory does not check it.
	 */
	int historyLimit = 20;
	/**
	 * Set only by onBackPressed; once true, zoomIn, zoomOut, moveToLastKnownLocation, showMarker,
	 * showSelection and the first fix all leave the camera where it is.
	 */
	boolean mapMoved = false;
	private ImageView nowButton;
	private ImageView addButton;
	private ImageView decButton;

	public DestinationView(Context context) {
		super(context);
		this.context = context;
		this.initView();
	}

	public DestinationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.initView();
	}

	public DestinationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.initView();
	}

	/**
	 * Animates one zoom level in; zoomOut below mirrors it, and both are skipped once mapMoved is
	 * set.
	 */
	void zoomIn() {
		if (!mapMoved && mapView != null) {
			MapStatusUpdate update = MapStatusUpdateFactory.zoomIn();

			baiduMap.animateMapStatus(update);
		}

	}

	void zoomOut() {
		if (!mapMoved && mapView != null) {
			MapStatusUpdate update = MapStatusUpdateFactory.zoomOut();

			baiduMap.animateMapStatus(update);
		}

	}

	/**
	 * Does nothing if the client has no last known location yet. Posted to the view's thread by
	 * the worker threads started by startLocating and startTracking.
	 */
	void moveToLastKnownLocation() {
		LatLng ptCenter = null;
		BDLocation location = this.locationClient.getLastKnownLocation();
		if (location != null) {
			ptCenter = new LatLng(location.getLatitude(),
					location.getLongitude());
		}

		if (ptCenter != null) {
			MapStatusUpdate update = MapStatusUpdateFactory
					.newLatLng(ptCenter);
			if (!mapMoved && mapView != null) {
				this.baiduMap.animateMapStatus(update);
			}
		}
	}

	/**
	 * Clearing the map first means only the newest marker stays visible.
	 */
	private void showMarker(LatLng pt) {
		// 地图上标记位置
		this.baiduMap.clear();
		OverlayOptions ooA = new MarkerOptions().position(pt).icon(markerIcon)
				.position(pt);
		this.baiduMap.addOverlay(ooA);

		// 将位置移动到中央
		MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(pt);

		if (!mapMoved && mapView != null) {
			this.baiduMap.animateMapStatus(update);
		}
	}

	/**
	 * While autoLocating is true the marker and camera steps are skipped, but the address label
	 * and selectedEntity are still updated. autoLocating stays true until a long click or a list
	 * selection sets it to false.
	 */
	private void showSelection(LatLng pt, String address) {
		if (!autoLocating) {
			// 地图上标记位置
			this.baiduMap.clear();
			OverlayOptions ooA = new MarkerOptions().position(pt)
					.icon(markerIcon).position(pt);
			this.baiduMap.addOverlay(ooA);
			// 将位置移动到中央
			MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(pt);
			if (!mapMoved && mapView != null) {
				this.baiduMap.animateMapStatus(update);
			}
		}

		this.addressText.setText(address);

		this.selectedEntity = new SuggestionInfoEntity();
		this.selectedEntity.pt = pt;
		this.selectedEntity.key = address;
	}

	/**
	 * The client is set up with a scan span, so this is called repeatedly; updates that come
	 * before the map view exists are dropped.
	 */
	public final class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// 只在地图初始化后定位
			if (location != null && mapView != null) {
				if (firstFix) {
					// Cleared before the mapMoved check, so if the map was already moved the first
					// fix is consumed without centering or geocoding.
					firstFix = false;
					// 首次定位自动显示当前地址

					if (!mapMoved && mapView != null) {
						LatLng ptCenter = new LatLng(location.getLatitude(), location
								.getLongitude());
						// 将位置移动到中央
						baiduMap.setMapStatus(MapStatusUpdateFactory
								.newLatLng(ptCenter));

						// 自动定位并完成geocoder操作
						autoLocating = true;
						geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
								.location(ptCenter));
					}
				} else {
					// 保证首次定位结果总是用来将地图平移至当前位置

					// 构造定位数据
					MyLocationData locData = new MyLocationData.Builder()
							.accuracy(location.getRadius())
							// 此处设置开发者获取到的方向信息，顺时针0-360
							.direction(100)
							.latitude(location.getLatitude())
							.longitude(location.getLongitude()).build();
					// 设置定位数据
					baiduMap.setMyLocationData(locData);
				}
			}
		}
	}

	/**
	 * Order matters: the map must be found before the long-press listener is set, the geocoder
	 * listener must be set before the first reverse geocode, and the location client is registered
	 * and given options before startLocating runs last.
	 */
	public void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(ResourceHelper.getLayoutRes(context, "destination_view"), this);

		this.mapView = (MapView) findViewById(ResourceHelper.getIdRes(context,
				"rmt_mapView"));
		baiduMap = this.mapView.getMap();
		baiduMap.setOnMapLongClickListener(this);

		this.mapView.showZoomControls(false);

		// 地理位置反编码
		this.geoCoder = GeoCoder.newInstance();
		this.geoCoder.setOnGetGeoCodeResultListener(this);

		this.locationClient = new LocationClient(this.context);

		this.locationClient.registerLocationListener(this.locationReceiver);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// A nonzero scan span asks the client for periodic fixes, 1000 ms apart, which is what
		// makes the later-fix branch of LocationReceiver run.
		option.setScanSpan(1000);
		this.locationClient.setLocOption(option);

		// 初始化时自动定位并完成geocoder操作
		autoLocating = true;
		// At this point no fix has arrived, so this geocodes whatever center the map starts with;
		// autoLocating keeps it from drawing a marker.
		LatLng ptCenter = this.baiduMap.getMapStatus().target;
		this.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
				.location(ptCenter));

		// 初始化建议搜索模块，注册建议搜索事件监听
		this.suggestionSearch = SuggestionSearch.newInstance();
		this.suggestionSearch
				.setOnGetSuggestionResultListener(new SuggestionListener());

		// 初始化其它控件
		this.searchInput = (SearchEditText) this.findViewById(ResourceHelper
				.getIdRes(context, "rmt_destination_search"));
		this.noDataText = (RmtTextView) this.findViewById(ResourceHelper
				.getIdRes(context, "rmt_no_data"));
		this.listView = (ListView) this.findViewById(ResourceHelper.getIdRes(context,
				"rmt_destination_listview"));

		this.addressText = (RmtTextView) this.findViewById(ResourceHelper
				.getIdRes(context, "rmt_txtviewAddress"));

		this.sendButton = (RmtButton) this.findViewById(ResourceHelper.getIdRes(
				context, "rmt_send_btn"));

		// 设置地址输入框监听文本变化，开始建议搜索
		this.searchInput.addTextChangedListener(new SearchTextWatcher());

		// 点击时，隐藏无数据文本和列表
		this.searchInput.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				noDataText.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
			}
		});
		// The search box takes focus as soon as the view is built.
		this.searchInput.requestFocus();


		this.adapter = new SuggestionListAdapter(context, results);
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(new ItemClickListener());

		// 定制地图标记
		this.markerIcon = BitmapDescriptorFactory.fromResource(ResourceHelper
				.getDrawableRes(context, "icon_openmap_mark"));

		this.nowButton = (ImageView) this.findViewById(ResourceHelper.getIdRes(context,
				"rmt_now"));
		this.addButton =(ImageView)this.findViewById(ResourceHelper.getIdRes(context,
				"rmt_add"));
		this.decButton =(ImageView)this.findViewById(ResourceHelper.getIdRes(context,
				"rmt_dec"));
		this.nowButton.setOnClickListener(new NowClickListener(this));
		 this.addButton.setOnClickListener(new
		 DestinationViewSecondClickListener(this));
		 this.decButton.setOnClickListener(new
		 DestinationViewThirdClickListener(this));
		 this.sendButton.setOnClickListener(new
		 DestinationViewFirstClickListener(this));

		this.startLocating();
	}

	/**
	 * 响应返回键
	 */
	public boolean onBackPressed() {
		// 透明对话框，隐藏软键盘
		InputMethodManager imm = (InputMethodManager) this.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Return value tells the caller whether the back press was consumed: with the list visible
		// it is hidden and true is returned; otherwise mapMoved is set and false is returned.
		imm.hideSoftInputFromWindow(searchInput.getApplicationWindowToken(), 0);

		// 1. 输入搜索结果列表可见，需要先隐藏，并返回true，不结束对话框
		// 2. 其它情况，返回false，结束对话框

		boolean ret = false;
		if (listView.getVisibility() == View.VISIBLE) {
			listView.setVisibility(View.GONE);
			ret = true;
		}

		// 将地图标记为用户已自行移动
		if (!ret) {
			this.mapMoved = true;
		}

		return ret;
	}

	/**
	 * Stops the client before unregistering its listener; after this the geocoder and suggestion
	 * search instances are destroyed, so later long clicks or typing would call into destroyed
	 * objects.
	 */
	public void onDestroy() {
		if (this.locationClient != null) {
			this.locationClient.stop();
			this.locationClient.unRegisterLocationListener(this.locationReceiver);
		}
		this.mapView.onDestroy();
		this.geoCoder.destroy();
		this.suggestionSearch.destroy();
	}

	/**
	 * Forward geocoding is not requested anywhere in this class, so this callback has nothing to
	 * do.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
	}

	/**
	 * Success needs no error code, a location and a non-empty address; every other case shows the
	 * same not-found toast and leaves selectedEntity unchanged.
	 */
	@Override
	public void onGetReverseGeoCodeResult(
			final ReverseGeoCodeResult reverseGeoCodeResult) {
		if (reverseGeoCodeResult != null
				&& reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
			if (reverseGeoCodeResult.getLocation() != null
					&& !TextUtils.isEmpty(reverseGeoCodeResult.getAddress())) {
				// 地图上标记位置
				this.showSelection(reverseGeoCodeResult.getLocation(),
						reverseGeoCodeResult.getAddress());
			} else {
				ToastUtil.show(this.getContext(), "未能找到结果");
			}
		} else {
			ToastUtil.show(this.getContext(), "未能找到结果");
		}
	}

	/**
	 * Clearing autoLocating first makes the resulting showSelection draw the marker and center the
	 * map.
	 */
	@Override
	public void onMapLongClick(LatLng pt) {
		this.autoLocating = false;
		this.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(pt));
	}

	/**
	 * Hides the map and disables the my-location layer along with stopping the client; onResume
	 * undoes each step.
	 */
	public void onPause() {
		this.mapView.onPause();
		this.mapView.setVisibility(View.GONE);
		this.baiduMap.setMyLocationEnabled(false);
		// 关闭定位
		if (this.locationClient != null) {
			this.locationClient.stop();
		}
	}

	public void onResume() {
		this.mapView.onResume();
		this.mapView.setVisibility(View.VISIBLE);
		this.baiduMap.setMyLocationEnabled(true);
		// 开启定位
		if (this.locationClient != null) {
			this.locationClient.start();
		}
	}

	public void setOnLocationListener(onLocationListener listener) {
		this.locationCallback = listener;
	}

	/**
	 * Runs on the looper the handler was bound to, so the list and text visibility change there
	 * even though suggestion results arrive through a listener; what 0 shows the no-data text and
	 * what 1 shows the refreshed list.
	 */
	final class ResultHandler extends Handler {
		@Override
		public final void handleMessage(final Message msg) {
			switch (msg.what) {
			case 0:
				listView.setVisibility(View.GONE);
				noDataText.setVisibility(View.VISIBLE);
				break;
			case 1:
				noDataText.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	final class SearchTextWatcher implements TextWatcher {
		@Override
		public void afterTextChanged(Editable arg0) {
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
		}

		@Override
		public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
			// Empty text hides both the list and the no-data text; this also runs when a list
			// selection clears the box with setText("").
			if (cs.length() <= 0) {
				noDataText.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
			} else {
				noDataText.setVisibility(View.GONE);
				// 实际使用中请对此处进行性能优化：增加时间或者字数的判断条件
				requestSuggestions(cs.toString());
			}
		}
	}

	/**
	 * The option is created once with the default city from string resources, and only its keyword
	 * is replaced on later calls, so every request searches that same city.
	 */
	private void requestSuggestions(String keyword) {
		if (this.suggestionOption == null) {
			this.suggestionOption = new SuggestionSearchOption();
			this.suggestionOption.city(getContext().getString(
					ResourceHelper.getStringRes(getContext(), "rmt_default_city")));
		}
		this.suggestionOption.keyword(keyword);
		/**
		 * 使用建议搜索服务获取建议列表，结果在onGetSuggestionResult()中更新
		 */
		this.suggestionSearch.requestSuggestion(this.suggestionOption);
	}

	/**
	 * Clears results before anything else, so a null response also leaves the list empty. Items
	 * missing a city, a key or a point are dropped; for example, three suggestions with one null
	 * point leave two rows. If all are dropped, message 1 is still sent and an empty list is
	 * shown.
	 */
	final class SuggestionListener implements OnGetSuggestionResultListener {
		@Override
		public final void onGetSuggestionResult(SuggestionResult res) {

			// 获取在线建议检索结果
			results.clear();
			if (res == null) {
				resultHandler.sendEmptyMessage(0);
			} else {
				List<SuggestionInfo> searchResults = res.getAllSuggestions();

				// 过滤脏数据
				if (searchResults != null && searchResults.size() > 0) {
					for (SuggestionResult.SuggestionInfo item : searchResults) {
						if (isBlank(item.city) || isBlank(item.key)
								|| item.pt == null) {
							continue;
						}
						results.add(item);
					}

					// 发送结果，更新列表
					resultHandler.sendEmptyMessage(1);
				} else {
					resultHandler.sendEmptyMessage(0);
				}
			}
		}
	}

	/**
	 * Whitespace-only strings such as "  " count as blank, because trim leaves length 0.
	 */
	private static boolean isBlank(String str) {
		return str == null || str.length() == 0 || str.trim().length() == 0;
	}

	/**
	 * The clicked position indexes results directly, so results must still match what the adapter
	 * showed.
	 */
	final class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public final void onItemClick(AdapterView<?> arg0, View v, int arg2,
				long arg3) {
			// 点击的检索结果
			SuggestionInfo info = results.get(arg2);

			// 透明对话框，隐藏软键盘
			InputMethodManager imm = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

			// 隐藏自动完成列表
			listView.setVisibility(View.GONE);

			// The last row starts location tracking instead of selecting a point when it is a
			// SuggestionInfoEntity; every other row is added to history and then selected.
			if (arg2 == results.size() - 1
					&& info instanceof SuggestionInfoEntity) {
				startTracking();
			} else {
				// 将结果放入历史数据
				addHistoryEntry(info);
				startGeocoding();

				// 清空输入框
				searchInput.setText("");

				// 地图上标记位置
				LatLng pt = new LatLng(info.pt.latitude, info.pt.longitude);
				autoLocating = false;
				showSelection(pt, info.key);
			}
		}

	}

	/**
	 * Only the first entry with the same city and key is removed before insertion. Example: with
	 * 20 entries and a new unique item, the last entry is dropped and the new one goes first,
	 * leaving 20; if a duplicate was removed, the size is 19 and nothing more is dropped.
	 */
	private void addHistoryEntry(SuggestionInfo newItem) {

		// 删除历史检索中相同的条目
		if (historyList.size() > 0) {
			for (int i = 0; i < historyList.size(); i++) {
				SuggestionResult.SuggestionInfo item = historyList.get(i);
				if (item.city.equals(newItem.city)
						&& item.key.equals(newItem.key)) {
					// 发现相同条目
					historyList.remove(i);
					break;
				}
			}
		}

		// 若最大记录条数达到20条，删除最后一条记录
		if (historyList.size() == historyLimit) {
			// Drops the oldest entry, since new entries are always inserted at index 0.
			historyList.remove(historyLimit - 1);
		}

		// 将新的历史记录插入到首部
		List<SuggestionInfo> newList = new ArrayList<SuggestionInfo>();
		// historyList is replaced by a new list rather than changed in place; the old list is
		// cleared, so anyone holding the old reference sees it empty.
		newList.add(newItem);
		for (int i = 0; i < historyList.size(); i++) {
			newList.add(historyList.get(i));
		}
		historyList.clear();
		historyList = newList;
	}

	/**
	 * Unlike addHistoryEntry, this neither removes a matching entry nor trims to historyLimit, so
	 * the history can grow past 20 and hold duplicates.
	 */
	private void prependHistory(SuggestionInfo si) {
		// 将最近选择的检索项放在第一条
		List<SuggestionInfo> newList = new ArrayList<SuggestionInfo>();
		newList.add(si);
		for (int i = 0; i < historyList.size(); i++) {
			newList.add(historyList.get(i));
		}
		historyList.clear();
		historyList = newList;
	}

	/**
	 * start() runs on a new thread; the camera move is posted back to the view's thread.
	 */
	private void startLocating() {
		// If no fix is known when the posted runnable runs, moveToLastKnownLocation leaves the map
		// as it is; the first fix still centers it later through LocationReceiver.
		new Thread(new Runnable() {
			@Override
			public void run() {
				locationClient.start();

				resultHandler.post(new Runnable() {
					@Override
					public void run() {
						moveToLastKnownLocation();
					}
				});
			}
		}).start();
	}

	private void startGeocoding() {
		new Thread(new Runnable() {
			@Override
			public void run() {
			}
		}).start();
	}

	/**
	 * Used for the last suggestion row; it runs the same start and post sequence as startLocating.
	 */
	private void startTracking() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 定位
				locationClient.start();
				resultHandler.post(new Runnable() {
					@Override
					public void run() {
						moveToLastKnownLocation();
					}
				});
			}
		}).start();
	}
}

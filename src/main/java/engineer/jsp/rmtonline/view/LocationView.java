/*
 * Shows one suggestion point on a Baidu map. The entity-taking constructor calls initView, which
 * inflates the layout, fills the IMEI and trimmed coordinate labels, and wires the locate and zoom
 * buttons. It then starts a reverse geocode whose callback writes the address and drops a marker.
 * The host must forward pause, resume and destroy to this view, and onBackPressed sets a flag that
 * stops later camera moves.
 */
package engineer.jsp.rmtonline.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import engineer.jsp.rmtonline.entity.SuggestionInfoEntity;
import engineer.jsp.rmtonline.util.ResourceHelper;

public class LocationView extends RelativeLayout implements
		OnGetGeoCoderResultListener {
	private Context hostContext;
	MapView mapView;
	BaiduMap baiduMap;
	private GeoCoder geoCoder;
	private ImageView nowButton;
	private ImageView addButton;
	private ImageView decButton;
	private RmtTextView addressText; // 地址

	private BitmapDescriptor markerIcon = null;

	/**
	 * Must be non-null before initView runs, since initView and the locate button read entity.pt
	 * directly.
	 */
	SuggestionInfoEntity entity = null; // 建议点信息实体

	/**
	 * Set only by onBackPressed and never cleared here; once true, the locate and zoom buttons and
	 * the centering after geocoding do nothing.
	 */
	boolean animationSuppressed = false;

	/**
	 * This constructor and the next two do not call initView, so the map, geocoder and buttons
	 * stay null until it is called, and onPause, onResume and onDestroy would then throw.
	 */
	public LocationView(Context context) {
		super(context);
		hostContext = context;
	}

	public LocationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.hostContext = context;
	}

	public LocationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.hostContext = context;
	}

	public LocationView(Context context, SuggestionInfoEntity entity) {
		super(context);
		hostContext = context;
		this.entity = entity;
		initView();
	}

	/**
	 * Recenters on the entity's stored point, not on the location the geocoder returned.
	 */
	private void moveToEntityLocation() {
		LatLng ll = new LatLng(entity.pt.latitude, entity.pt.longitude);
		if (!animationSuppressed && mapView != null) {
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
			baiduMap.animateMapStatus(u);
		}
	}

	/**
	 * 在地图上显示位置点
	 */
	private void showLocation(LatLng loction, String address) {
		addressText.setText(address);
		// Each successful reverse geocode adds another marker; none are removed here.
		baiduMap.addOverlay(new MarkerOptions().position(loction).icon(
				markerIcon));
		if (!animationSuppressed && mapView != null) {
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(loction));
		}
	}

	/**
	 * 在搜索框上显示位置IMEI和经纬度信息
	 */
	private void showEntityInfo(SuggestionInfoEntity entity) {
		// Also assigns addressText, which showLocation writes later, so this must run before any
		// geocode result arrives.
		findViewById(
				ResourceHelper.getId(hostContext, "rmt_search_location"))
				.setVisibility(View.VISIBLE);

		RmtTextView imeiText = (RmtTextView) findViewById(ResourceHelper
				.getId(hostContext, "rmt_imei_text"));
		RmtTextView lngLatText = (RmtTextView) findViewById(ResourceHelper
				.getId(hostContext, "rmt_lng_lat_text"));
		addressText = (RmtTextView) findViewById(ResourceHelper.getId(
				hostContext, "rmt_address_text"));

		// 设置IMEI
		imeiText.setText(entity.imei);

		// 设置经纬度
		String _lng = String.valueOf(entity.pt.longitude); // lng经度
		String _lat = String.valueOf(entity.pt.latitude); // lat纬度
		// Keeps at most five digits after the decimal point: for "116.4043871" the dot is at index
		// 3, so the cut is at 9, giving "116.40438"; without a dot the cut falls at index 5.
		_lng = _lng.substring(0, Math.min(_lng.length(), _lng.indexOf(".") + 6));
		_lat = _lat.substring(0, Math.min(_lat.length(), _lat.indexOf(".") + 6));

		lngLatText.setText(_lng + " ，" + _lat);

	}

	private void zoomIn() {
		if (!animationSuppressed && mapView != null) {
			MapStatusUpdate u = MapStatusUpdateFactory.zoomIn();
			baiduMap.animateMapStatus(u);
		}
	}

	private void zoomOut() {
		if (!animationSuppressed && mapView != null) {
			MapStatusUpdate u = MapStatusUpdateFactory.zoomOut();
			baiduMap.animateMapStatus(u);
		}
	}

	public void initView() {
		// 获取布局服务
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 加载布局
		inflater.inflate(
				ResourceHelper.getLayoutId(hostContext, "location_view"), this);

		mapView = (MapView) findViewById(ResourceHelper.getId(hostContext,
				"rmt_mapView"));
		baiduMap = mapView.getMap();

		mapView.showZoomControls(false);
		// The geocoder delivers its results to this view's listener methods.
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		showEntityInfo(entity);
		// 构建Marker图标
		markerIcon = BitmapDescriptorFactory
				.fromResource(ResourceHelper.getDrawableId(hostContext,
						"icon_openmap_mark"));

		nowButton = (ImageView) findViewById(ResourceHelper.getId(hostContext,
				"rmt_now"));
		addButton = (ImageView) findViewById(ResourceHelper.getId(hostContext,
				"rmt_add"));
		decButton = (ImageView) findViewById(ResourceHelper.getId(hostContext,
				"rmt_dec"));
		nowButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				moveToEntityLocation();
			}
		});
		addButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				zoomIn();
			}
		});
		decButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				zoomOut();
			}
		});
		// 实现根据经纬度反向得到位置信息的方法，并显示在addressText.setText()中
		LatLng loction = new LatLng(entity.pt.latitude, entity.pt.longitude);
		// Requested last so that the address label and the marker icon are already set when the
		// callback runs.
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(loction));
	}

	public void onBackPressed() {
		animationSuppressed = true;

	}

	/**
	 * Also releases the geocoder; call only after initView, since both fields are set there.
	 */
	public void onDestroy() {
		mapView.onDestroy();
		geoCoder.destroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null result, a search error, a missing location or an empty address all end in the
		// same toast, with no marker added.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(getContext(), "未能找到结果！", Toast.LENGTH_SHORT)
					.show();
		} else {
			if (result.getLocation() == null
					|| TextUtils.isEmpty(result.getAddress())) {
				Toast.makeText(getContext(), "未能找到结果！", Toast.LENGTH_SHORT)
						.show();
			} else {
				LatLng loction = result.getLocation();
				String address = result.getAddress();
				// Uses the location returned by the geocoder rather than the entity point.
				showLocation(loction, address);
			}
		}
	}

	/**
	 * Forwarded to the map view so that it follows the host's lifecycle; the host must call this
	 * and onResume.
	 */
	public void onPause() {
		mapView.onPause();
	}

	public void onResume() {
		mapView.onResume();
	}

}

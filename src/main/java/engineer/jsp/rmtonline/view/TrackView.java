/*
 * Shows recorded car trips on a map: each track is drawn as a red polyline, and then a car marker
 * is animated along the tracks one at a time. drawCarTrack hands the tracks to DrawTracksTask,
 * whose callback places the car and calls startPlayback. A PlaybackThread then walks one track,
 * posting marker tasks to the main-thread handler and sleeping between frames, and sends
 * MSG_TRACK_FINISHED when done. The handler either starts the next track or re-enables the replay
 * button. trackIndex, segmentDone, exited and playbackThread are shared by the UI thread and the
 * playback thread, and the host must forward back and lifecycle calls.
 */
package engineer.jsp.rmtonline.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;

import engineer.jsp.log.ToastUtil;
import engineer.jsp.rmtonline.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class TrackView extends RelativeLayout {
	/**
	 * 轨迹播放view
	 */
	private boolean debugMode = false;
	/**
	 * Set once in initView. Most map methods first check exited and mapView == null before
	 * touching the map.
	 */
	MapView mapView;
	BaiduMap baiduMap;
	private PlaybackHandler handler;// 创建动画显示Handler
	/**
	 * Length of one animation step, in degrees along the segment. calcLatStep turns it into a
	 * latitude increment.
	 */
	private static final double ANGLE_EPSILON = 6e-05;// 创建误差范围
	/**
	 * Sleep between frames of the playback thread.
	 */
	private static final int FRAME_DELAY_MS = 80;// 更新间隔ms
	Marker carMarker = null;
	private BitmapDescriptor carIcon = null;// 创建车辆对象
	/**
	 * The caller's own list is kept, not a copy, so debug mode's clear() empties the caller's
	 * list.
	 */
	List<List<LatLng>> tracks = null;
	ImageView replayButton;
	private ImageView addButton;
	private ImageView decButton;
	/**
	 * Set by the playback thread after a track's last pair, which ends its loop. The handler
	 * resets it before the next track.
	 */
	private boolean segmentDone = false;
	/**
	 * Set only by onBackPressed. After that, the map methods do nothing and the playback thread
	 * sends no finish message.
	 */
	boolean exited = false;
	private static final int MSG_START = 0x1;
	private static final int MSG_TRACK_FINISHED = 0x2;
	private static final int MSG_ALL_FINISHED = 0x3;
	private static final double EARTH_RADIUS_KM = 6378.137;// 地球半径
	/**
	 * Non-null while a playback thread runs. startPlaybackThread starts one only when this is
	 * null, and the thread clears it as it ends.
	 */
	private PlaybackThread playbackThread = null;
	/**
	 * Index into tracks of the track being played. Advanced on MSG_TRACK_FINISHED and reset to 0
	 * on MSG_ALL_FINISHED.
	 */
	private int trackIndex = 0;
	private Context context;
	/**
	 * Only the Bundle constructor sets this before initView passes it to mapView.onCreate. With
	 * the other constructors it stays null.
	 */
	private Bundle savedState;

	/**
	 * Bound to the main looper, so the playback messages sent from the worker thread run on the UI
	 * thread.
	 */
	class PlaybackHandler extends Handler {
		private TrackView owner;

		PlaybackHandler(Looper looper) {
			super(looper);
			this.owner = TrackView.this;
		}

		/**
		 * With 3 tracks, finishing index 2 makes trackIndex 3. That is not below 3, so pending
		 * START and TRACK_FINISHED messages are dropped and ALL_FINISHED follows.
		 */
		public final void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_START:
				this.owner.startPlayback();
				break;
			case MSG_ALL_FINISHED:
				replayButton.setEnabled(true);
				trackIndex = 0;
				// so that a replay plays the first track again
				segmentDone = false;
				break;
			case MSG_TRACK_FINISHED:
				trackIndex++;
				if (trackIndex < tracks.size()) {
					segmentDone = false;
					sendEmptyMessage(MSG_START);
				} else {
					// A stale MSG_START here would call startPlayback with trackIndex equal to
					// tracks.size(), and tracks.get would be out of range.
					removeMessages(MSG_START);
					removeMessages(MSG_TRACK_FINISHED);
					sendEmptyMessage(MSG_ALL_FINISHED);
				}
				break;
			default:
				break;
			}
		}
	}

	public TrackView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public TrackView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	/**
	 * savedState must be set before initView, since initView hands it to the map view.
	 */
	public TrackView(Context context, Bundle savedInstanceState) {
		super(context);
		this.context = context;
		savedState = savedInstanceState;
		initView();
	}

	public TrackView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	/* 初始化view */
	private void initView() {
		// Layout and view ids are looked up by name through ResourceHelper. The layout must
		// contain the map view and the three buttons, or the casts and listener calls below fail.
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(
				ResourceHelper.getLayoutId(context, "track_view"), this);

		mapView = (MapView) findViewById(ResourceHelper.getId(context,
				"rmt_mapView"));

		mapView.onCreate(context, savedState);
		baiduMap = mapView.getMap();
		mapView.showZoomControls(false);

		// 加载车子图标carIcon
		carIcon = BitmapDescriptorFactory.fromResource(ResourceHelper
				.getDrawableId(context, "rmt_track_car_polyline"));
		// 创建Handler用来做背景动画
		handler = new PlaybackHandler(Looper.getMainLooper());

		// 创建播放与缩小等控制按钮。监听用户点击或者缩放
		replayButton = (ImageView) findViewById(ResourceHelper.getId(context,
				"rmt_replay_btn"));
		addButton = (ImageView) findViewById(ResourceHelper.getId(context,
				"rmt_add"));
		decButton = (ImageView) findViewById(ResourceHelper.getId(context,
				"rmt_dec"));

		// Stays disabled until MSG_ALL_FINISHED enables it.
		replayButton.setEnabled(false);

		replayButton.setOnClickListener(new TrackViewReplayClickListener(this));
		addButton.setOnClickListener(new TrackViewPrimaryClickListener(this));
		decButton.setOnClickListener(new TrackViewSecondaryClickListener(this));

	}

	/* 放大缩放地图 */
	void zoomInMap() {
		// Zoom requests after exit are ignored.
		if (exited || mapView == null) {
			return;
		}
		MapStatusUpdate su = MapStatusUpdateFactory.zoomIn();
		baiduMap.animateMapStatus(su);
	}

	/* 缩小缩放地图 */
	void zoomOutMap() {
		if (exited || mapView == null) {
			return;
		}
		MapStatusUpdate su = MapStatusUpdateFactory.zoomOut();
		baiduMap.animateMapStatus(su);
	}

	/**
	 * Affects only later drawCarTrack calls.
	 */
	public void Debug() {
		debugMode = true;
	}

	/**
	 * Sixteen fixed points, used in debug mode and by buildDefaultTrack.
	 */
	private static final LatLng[] TRACK_POINTS = {
			new LatLng(40.055826, 116.307917), new LatLng(40.055916, 116.308455),
			new LatLng(40.055967, 116.308549), new LatLng(40.056014, 116.308574),
			new LatLng(40.056440, 116.308485), new LatLng(40.056816, 116.308352),
			new LatLng(40.057997, 116.307725), new LatLng(40.058022, 116.307693),
			new LatLng(40.058029, 116.307590), new LatLng(40.057913, 116.307119),
			new LatLng(40.057850, 116.306945), new LatLng(40.057756, 116.306915),
			new LatLng(40.057225, 116.307164), new LatLng(40.056134, 116.307546),
			new LatLng(40.055879, 116.307636), new LatLng(40.055826, 116.307697) };

	/* 绘制一条汽车行驶轨迹并且显示 */
	public void drawCarTrack(List<List<LatLng>> mtracks) {
		// A null or empty list only shows a toast. Nothing is drawn and no playback starts.
		if (mtracks == null || mtracks.size() == 0) {
			ToastUtil.show(this.getContext(),
					"请选择有效的行车轨迹");
			return;
		}

		this.tracks = mtracks;
		// Debug mode replaces the given tracks with four references to one built-in track. It
		// draws it once and starts right away, without the background task.
		if (debugMode) {
			this.tracks.clear();
			List<LatLng> points = new ArrayList<LatLng>();
			int i = 0;
			for (i = 0; i < TRACK_POINTS.length; i++) {
				points.add(TRACK_POINTS[i]);
			}
			List<LatLng> list = drawTrack(points);
			tracks.add(list);
			tracks.add(list);
			tracks.add(list);
			tracks.add(list);
			showCarAt(tracks.get(0));
		} else {
			// The task's background loop skips null tracks and tracks with fewer than 2 points.
			// onPostExecute then shows the car on the first track it drew.
			DrawTracksTask task = new DrawTracksTask(new DrawCallback(this));
			task.execute(new String[0]);
		}
	}

	/**
	 * Copies TRACK_POINTS into a new list, draws it as a polyline and returns that list.
	 */
	private List<LatLng> buildDefaultTrack() {
		List<LatLng> trackWithMarker = new ArrayList<>();
		for (int i = 0; i < TRACK_POINTS.length; i++) {
			trackWithMarker.add(TRACK_POINTS[i]);
		}
		return drawTrack(trackWithMarker);
	}

	/**
	 * Centers the map on the first point at zoom 19 and adds a flat, centered car marker turned
	 * toward the second point. It then starts playback of tracks[trackIndex], which need not be
	 * this track. A track of fewer than 2 points throws, after the map has been moved.
	 * startPlayback runs even when exited.
	 */
	private void showCarAt(List<LatLng> track) {
		if (!this.exited && this.mapView != null) {
			MapStatus.Builder builder = new MapStatus.Builder();
			builder.target(track.get(0));
			builder.zoom(19.0f);
			baiduMap.setMapStatus(MapStatusUpdateFactory
					.newMapStatus(builder.build()));
		}
		if (!this.exited && this.mapView != null) {
			MarkerOptions options = new MarkerOptions().flat(true)
					.anchor(0.5f, 0.5f).icon(this.carIcon)
					.position(track.get(0));
			if (1 >= track.size()) {
				throw new RuntimeException("index out of bonds");
			}
			options = options.rotate(normalizeRotation(bearingBetween(
					track.get(0), track.get(1))));
			this.carMarker = (Marker) baiduMap.addOverlay(options);
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(track.get(0)));
		}
		this.startPlayback();
	}

	public final class DrawTracksTask extends AsyncTask {
		private TrackView owner;
		private DrawCallback callback;

		public DrawTracksTask(DrawCallback callback) {
			super();
			this.owner = TrackView.this;
			this.callback = callback;
		}

		private void notifyResult(Boolean ok) {
			if (ok && callback != null) {
				this.callback.onTracksReady();
			}
		}

		private Boolean loadTracks() {
			for (int index = 0; index < tracks.size(); index++) {
				if (tracks.get(index) != null
						&& tracks.get(index).size() >= 2)
					drawTrack(tracks.get(index));
			}
			return true;
		}

		/**
		 * Reads owner.tracks from the worker thread and always returns true, so onPostExecute
		 * always calls the callback.
		 */
		protected final Object doInBackground(Object[] params) {
			for (int index = 0; index < owner.tracks.size(); index++) {
				if (owner.tracks.get(index) != null
						&& owner.tracks.get(index).size() >= 2) {
					// Map overlays are added on the UI thread, ahead of onPostExecute.
					final List<LatLng> track = owner.tracks.get(index);
					owner.handler.post(new Runnable() {
						public void run() {
							drawTrack(track);
						}
					});
				}
			}
			return true;
		}

		protected final void onPostExecute(Object result) {
			if ((Boolean) result && callback != null) {
				this.callback.onTracksReady();
			}
		}
	}

	public class DrawCallback {
		final TrackView trackView;

		DrawCallback(TrackView this1) {
			trackView = this1;
		}

		public void onTracksReady() {
			// The car starts on the first track of 2 points or more, as a shorter one has no
			// heading. Playback passes over the shorter ones too.
			for (List<LatLng> track : trackView.tracks) {
				if (track != null && track.size() >= 2) {
					showCarAt(track);
					return;
				}
			}
			// Reached only when no track has 2 points. Each startPlayback call then toasts and
			// sends MSG_TRACK_FINISHED, stepping through every index until MSG_ALL_FINISHED.
			startPlayback();
		}
	}

	/**
	 * For each consecutive pair at least 20 m apart, it posts a move task. It then steps latitude
	 * from p1 toward p2, posting a rotate task and sleeping 80 ms per step. Pairs of equal
	 * latitude (slope 0) get no intermediate frames. Since startPlayback passes only tracks of 2
	 * or more points, the last-pair check runs on every pass, so the outer loop makes a single
	 * pass.
	 */
	final class PlaybackThread extends Thread {
		private List<LatLng> points;
		TrackView owner;

		PlaybackThread(List<LatLng> points) {
			super();
			this.owner = TrackView.this;
			this.points = points;
		}

		public final void run() {
			do {
				if (segmentDone) {
					break;
				}
				for (int i = 0; i < this.points.size() - 1; i++) {
					LatLng p1 = this.points.get(i);
					LatLng p2 = this.points.get(i + 1);
					int distanceM = distanceMeters(p1, p2);
					if (isLongEnough(distanceM)) {
						// sub thread just for move
						owner.handler.post(new TrackMarkerMoveTask(this, p1, p2));
						double slope = lineSlope(p1, p2);
						if (slope != 0.0) {
							// True when heading south. yStep comes out positive, so it is negated
							// for northward travel, and y -= yStep then raises y.
							boolean xDownY = p1.latitude > p2.latitude;
							double c = lineIntercept(slope, p1);
							double yStep = calcLatStep(slope);
							if (!xDownY) {
								yStep *= -1;
							}
							double y = p1.latitude;
							// Heading south, this loops while y > p2.latitude. Otherwise it loops
							// while y <= p2.latitude. With slope 1 and a 0.0001 rise, yStep is
							// about 4.24e-5, so frames fall at offsets 0, 4.24e-5 and 8.49e-5:
							// three frames, about 240 ms.
							while (!((y > p2.latitude) ^ xDownY)) {
								double x = slope == Double.MAX_VALUE ? p1.longitude
										: (y - c) / slope;
								LatLng p = new LatLng(y, x);
								if (!(p.latitude != 0.0 || p.longitude != 0.0)) {
									break;
								}
								owner.handler.post(new TrackMarkerRotateTask(this,
										p, p1, p2));
								// An interrupt is only printed. The walk goes on.
								try {
									Thread.sleep((long) FRAME_DELAY_MS);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								y -= yStep;
							}
						}
					}
					// Only after the last pair (index size - 2) is segmentDone set, and that ends
					// the outer do-while. Leaving the screen (exited) ends it too.
					if (i == this.points.size() - 2) {
						if (!owner.exited)
							owner.segmentDone = true;
					}
				}
			} while (!owner.segmentDone && !owner.exited);
			if (playbackThread != null) {
				if (!playbackThread.isInterrupted())
					playbackThread.interrupt();
			}
			// Clearing the field lets the next startPlaybackThread call create a new thread.
			playbackThread = null;
			if (!owner.exited && mapView != null)
				handler.sendEmptyMessage(MSG_TRACK_FINISHED);
		}
	}

	/**
	 * Does nothing while a thread is running. Otherwise it disables replay during playback.
	 */
	private void startPlaybackThread(List<LatLng> points) {
		if (playbackThread == null) {
			replayButton.setEnabled(false);
			playbackThread = new PlaybackThread(points);
			playbackThread.start();
		}
	}

	final void startPlayback() {
		// trackIndex picks the track. If it has fewer than 2 points, no thread starts and
		// MSG_TRACK_FINISHED is sent at once, so playback goes on with the next track.
		List<LatLng> points = tracks.get(trackIndex);
		if (points == null || points.size() < 2) {
			ToastUtil.show(this.getContext(),
					"轨迹段少于2个点");
			handler.sendEmptyMessage(MSG_TRACK_FINISHED);
			return;
		}
		startPlaybackThread(points);
	}

	// 计算方向角度
	private double segmentBearing(List<LatLng> track, int startIndex) {
		if (1 >= track.size()) {
			throw new RuntimeException("index out of bonds");
		}
		return bearingBetween(track.get(0), track.get(1));
	}

	/**
	 * Adds the car marker like showCarAt, but without the zoom-19 centering and without starting
	 * playback.
	 */
	private void placeCarMarker(List<LatLng> track) {
		if (this.exited || this.mapView == null) {
			return;
		}
		MarkerOptions options = new MarkerOptions().flat(true)
				.anchor(0.5f, 0.5f).icon(carIcon).position(track.get(0));
		if (1 >= track.size()) {
			throw new RuntimeException("index out of bonds");
		}
		LatLng msgLatLng = track.get(1);
		options = options.rotate(normalizeRotation(bearingBetween(
				track.get(0), msgLatLng)));
		carMarker = (Marker) baiduMap.addOverlay(options);
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(track.get(0)));
	}

	/* 创建汽车行驶轨迹 */
	private List<LatLng> drawTrack(List<LatLng> points) {
		PolylineOptions polyline = new PolylineOptions().points(points)
				.width(10).color(0xFFFF0000);
		baiduMap.addOverlay(polyline);
		return points;
	}

	private List<LatLng> drawTrackLine(List<LatLng> points) {
		PolylineOptions polyline = new PolylineOptions().points(points)
				.width(10).color(0xFFFF0000);
		baiduMap.addOverlay(polyline);
		return points;
	}

	/**
	 * Haversine distance in metres, truncated to int. A 0.0001° latitude change gives about 11.13
	 * m, so 11, which isLongEnough rejects.
	 */
	private static int distanceMeters(LatLng p1, LatLng p2) {
		double lat1 = toRadians(p1.latitude);
		double lat2 = toRadians(p2.latitude);
		double lngDiff = toRadians(p1.longitude) - toRadians(p2.longitude);
		double a = Math.pow(Math.sin((lat1 - lat2) / 2), 2);
		return (int) (Math.asin(Math.sqrt(Math.cos(lat1) * Math.cos(lat2)
				* Math.pow(Math.sin(lngDiff / 2), 2) + a)) * 2
				* EARTH_RADIUS_KM * 1000);
	}

	private static double toRadians(double rad) {
		return rad * Math.PI / 180;
	}

	// 计算方向角度
	double bearingBetween(LatLng pointA, LatLng pointB) {
		double x1 = pointA.latitude;
		double x2 = pointB.latitude;

		double slope = lineSlope(pointA, pointB);// k
		if (slope == Double.MAX_VALUE) {
			return x2 > x1 ? 0f : 180f;
		}
		if ((x2 - x1) * slope < 0.0f) {
			return 180.0f + (Math.atan(slope) / Math.PI) * 180
					- 90.0f;
		}
		return (Math.atan(slope) / Math.PI) * 180 - 90.0f;
	}

	private static boolean isLongEnough(int distanceM) {
		return distanceM >= 20;
	}

	/**
	 * Adds the map's current rotation. Results of 360 or more are reduced modulo 360, while
	 * negative results pass through: -45 with a map rotation of 30 gives -15. Returns 0 after
	 * exit.
	 */
	float normalizeRotation(double rotate) {
		if (exited || mapView == null) {
			return 0.0f;
		}
		rotate += baiduMap.getMapStatus().rotate;
		if (rotate >= 360.0f) {
			rotate = (float) (rotate % 360.0f);
		} else {
			rotate = (float) rotate;
		}
		return (float) rotate;
	}

	/**
	 * Double.MAX_VALUE marks a vertical segment, including identical points. bearingBetween,
	 * calcLatStep and the playback thread all test for it.
	 */
	private static double lineSlope(LatLng pointA, LatLng pointB) {
		if (pointB.longitude == pointA.longitude) {
			return Double.MAX_VALUE;
		}
		return (pointB.latitude - pointA.latitude)
				/ (pointB.longitude - pointA.longitude);
	}

	// 沿线段每一步的纬度增量
	private static double calcLatStep(double lineSlope) {
		// Latitude part of a step of length ANGLE_EPSILON along the line. Slope 1 gives 6e-5/√2,
		// about 4.24e-5. A vertical line takes the whole step.
		if (lineSlope != Double.MAX_VALUE) {
			return Math.abs(ANGLE_EPSILON * lineSlope / Math.sqrt(1.0d
					+ lineSlope * lineSlope));
		}
		return ANGLE_EPSILON;
	}

	/**
	 * c in latitude = slope * longitude + c.
	 */
	private static double lineIntercept(double lineSlope, LatLng origin) {
		return origin.latitude - (lineSlope * origin.longitude);
	}

	public void onBackPressed() {
		// A running playback thread still finishes its current pass. Then it ends without sending
		// MSG_TRACK_FINISHED, and queued control messages are dropped here.
		exited = true;
		handler.removeMessages(MSG_TRACK_FINISHED);
		handler.removeMessages(MSG_START);
		handler.removeMessages(MSG_ALL_FINISHED);
	}

	/**
	 * The host must forward these lifecycle calls for the map view to follow the screen's
	 * lifecycle.
	 */
	public void onDestroy() {
		mapView.onDestroy();
		baiduMap.clear();
	}

	public void onPause() {
		mapView.onPause();
		// Hidden while paused and shown again in onResume.
		mapView.setVisibility(GONE);
	}

	public void onResume() {
		mapView.onResume();
		mapView.setVisibility(VISIBLE);
	}
	
	public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }


}

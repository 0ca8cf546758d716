/*
 * Asks the Baidu SDK for one fix on start, stores the result on the Application, broadcasts
 * Constant.LOCATION_BAIDU and stops itself. The client is configured in onCreate, started in
 * onStartCommand and stopped in onDestroy.
 */
package com.example.muheda.module_basekit.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.util.Constant;

/**
 * Locates the phone once through the Baidu location SDK, keeps the position and city on the
 * Application (mLat, mLng, mCity) and announces it with the "location" broadcast.
 */
public class LocationAPIService extends Service implements BDLocationListener {
    private LocationClient mLocationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll is Baidu's latitude/longitude system, so the stored values are in that system.
        option.setCoorType("bd09ll");
        // A scan span of 0 requests a single location rather than periodic updates.
        option.setScanSpan(0);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request triggers a location. START_NOT_STICKY means a killed service is not
        // restarted to finish it.
        mLocationClient.start();
        return START_NOT_STICKY;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        BaseApplication app = BaseApplication.getInstance();
        // A null location keeps the previous values, and the broadcast still goes out, so
        // receivers cannot assume a new fix.
        if (location != null) {
            app.mLat = String.valueOf(location.getLatitude());
            app.mLng = String.valueOf(location.getLongitude());
            app.mCity = location.getCity();
        }
        sendBroadcast(new Intent(Constant.LOCATION_BAIDU));
        // Stopping leads to onDestroy, which stops the client.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        mLocationClient.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

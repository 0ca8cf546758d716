/* Stand-in for the Baidu search SDK (not served), offline: it has no place data. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

/**
 * Reverse geocoding without an address database: the point is described by its coordinates
 * (e.g. "北纬39.91500 东经116.40400"). Results arrive on the main thread, as the SDK's do.
 */
public class GeoCoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (listener == null) {
            return false;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                ReverseGeoCodeResult result;
                if (option.location == null) {
                    result = new ReverseGeoCodeResult(null, null);
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                } else {
                    double lat = option.location.latitude;
                    double lng = option.location.longitude;
                    result = new ReverseGeoCodeResult(option.location, String.format(Locale.US, "%s%.5f %s%.5f",
                            lat >= 0 ? "北纬" : "南纬", Math.abs(lat), lng >= 0 ? "东经" : "西经", Math.abs(lng)));
                }
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}

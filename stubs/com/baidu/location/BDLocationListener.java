/* Stand-in for the Baidu location SDK (not served): the position comes from the setting obvetix.location ("lat,lng", default 39.915,116.404). */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}

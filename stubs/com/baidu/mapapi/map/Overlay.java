/* Stand-in for the Baidu map SDK (not served), written from the calls of engineer.jsp.rmtonline views. */
package com.baidu.mapapi.map;

/** Something drawn on the map. */
public abstract class Overlay {
    BaiduMap map;

    void changed() {
        if (map != null) {
            map.invalidate();
        }
    }
}

/* Stand-in for the Baidu map SDK (not served), written from the calls of engineer.jsp.rmtonline views. */
package com.baidu.mapapi.map;

/** An icon for a marker: a drawable resource of the app. */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}

/* Stand-in for the Baidu map SDK (not served), written from the calls of engineer.jsp.rmtonline views. */
package com.baidu.mapapi.map;

/** A change of the map status (see MapStatusUpdateFactory). */
public abstract class MapStatusUpdate {
    abstract MapStatus apply(MapStatus status);
}

/* Stand-in for the Baidu search SDK (not served), offline: it has no place data. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}

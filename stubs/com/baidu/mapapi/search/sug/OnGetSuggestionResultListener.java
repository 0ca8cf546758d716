/* Stand-in for the Baidu search SDK (not served), offline: it has no place data. */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}

// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.poi.PoiIndoorResult): the app never searches indoors.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}

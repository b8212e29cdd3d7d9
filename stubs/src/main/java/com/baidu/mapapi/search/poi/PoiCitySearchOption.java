// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.poi.PoiCitySearchOption): places in a city.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String city;
    String keyword;
    int pageCapacity;

    public PoiCitySearchOption city(String city) { this.city = city; return this; }
    public PoiCitySearchOption keyword(String keyword) { this.keyword = keyword; return this; }
    public PoiCitySearchOption pageCapacity(int n) { this.pageCapacity = n; return this; }
}

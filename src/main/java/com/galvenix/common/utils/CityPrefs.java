/*
 * Stores city data as preference strings under fixed keys: the current city name and code, a
 * common-city list and a recent-city list. Each entry is "name,code", and entries are joined by
 * the letter "a". recordCurrentCity adds the current city and addRecentCity adds a given one, each
 * only when no entry has that name. A list that already holds three entries drops its first entry
 * to make room.
 */
package com.galvenix.common.utils;

/**
 * 保存常用城市
 */
public class CityPrefs {

    // 常用城市
    public static void setCityList(String cityList) {
        PreferenceUtils.putString("citylist", cityList);
    }

    public static String getCityList() {
        return PreferenceUtils.getString("citylist", "");
    }

    public static String getRecentCities() {
        return PreferenceUtils.getString("detail_recently_cities", "");
    }

    public static void setRecentCities(String recentCities) {
        PreferenceUtils.putString("detail_recently_cities", recentCities);
    }

    // 当前城市编码
    public static void setCityCode(String cityCode) {
        PreferenceUtils.putString("cityCode", cityCode);
    }

    public static String getCityCode() {
        return PreferenceUtils.getString("cityCode", "");
    }

    // 当前城市
    public static void setCityName(String cityName) {
        PreferenceUtils.putString("cityName", cityName);
    }

    public static String getCityName() {
        return PreferenceUtils.getString("cityName", "");
    }

    /**
     * 记录当前住址
     */
    public static void recordCurrentCity() {
        String[] cities;
        // One "name,code" entry splits into 2 comma parts, so more than 2 means several entries,
        // which are then split on "a". Fewer parts are kept as a single element.
        if (getCityList().split(",").length > 2) {
            cities = getCityList().split("a");
        } else {
            if (getCityList().isEmpty()) {
                // An empty list is seeded with the current city, so the check below finds it and
                // adds nothing.
                setCityList(getCityName() + "," + getCityCode());
            }
            cities = new String[]{getCityList()};
        }

        // 判断当前城市是不是已经存在 ,如果没有就存进去
        if (cities.length > 0 && cities.length < 3) {
            int count = 0;
            for (int i = 0; i < cities.length; i++) {
                // The name is the text before the first comma, so every entry must contain a
                // comma.
                String cityName = cities[i].substring(0, cities[i].indexOf(",", 0));
                if (!getCityName().equals(cityName)) {
                    count++;
                }
            }

            // 说明没有找到
            if (count == cities.length) {
                setCityList(getCityList() + "a" + getCityName() + "," + getCityCode());
            }

        } else if (cities.length == 3) {
            int count = 0;
            for (int i = 0; i < cities.length; i++) {
                String cityName = cities[i].substring(0, cities[i].indexOf(",", 0));
                if (!getCityName().equals(cityName)) {
                    count++;
                }
            }

            // 说明没有找到. 需要重新存储
            if (count == 3) {
                // The oldest entry, cities[0], is dropped and the new city is appended, so three
                // entries remain.
                String cityList = cities[1] + "a" + cities[2] + "a" + getCityName() + "," + getCityCode();
                setCityList(cityList);
            }
        }
    }

    public static void addRecentCity(String cityCode, String cityName) {
        String[] cities;
        String cityList = getRecentCities();
        // Follows the same scheme as recordCurrentCity. An empty stored string splits into [""]
        // (length 1), and that empty first element triggers seeding with the given city.
        if (cityList.split(",").length > 2) {
            cities = cityList.split("a");
        } else if (cityList.split(",").length == 1) {
            if (cityList.split(",")[0].equals("")) {//表明沒有成功存进去string数组
                setRecentCities(cityName + "," + cityCode);
                cities = new String[]{getRecentCities()};
            } else {
                cities = new String[]{getRecentCities()};
            }
        } else {
            // Exactly two comma parts means a single stored entry.
            cities = new String[]{getRecentCities()};
        }

        // 判断当前城市是不是已经存在 ,如果没有就存进去
        if (cities.length > 0 && cities.length < 3) {
            int count = 0;
            for (int i = 0; i < cities.length; i++) {
                String cityItem = cities[i];
                // Entries are matched by name only, so the same name with a different code counts
                // as present and is not added again.
                int index = cityItem.indexOf(",", 0);
                String name = cityItem.substring(0, index);
                if (!cityName.equals(name)) {
                    count++;
                }
            }

            // 说明没有找到
            if (count == cities.length) {
                setRecentCities(getRecentCities() + "a" + cityName + "," + cityCode);
            }

        } else if (cities.length == 3) {
            int count = 0;
            for (int i = 0; i < cities.length; i++) {
                String cityItem = cities[i];
                int index = cityItem.indexOf(",", 0);
                String name = cityItem.substring(0, index);
                if (!cityName.equals(name)) {
                    count++;
                }
            }

            // 说明没有找到. 需要重新存储
            if (count == 3) {
                cityList = cities[1] + "a" + cities[2] + "a" + cityName + "," + cityCode;
                setRecentCities(cityList);
            }
        }
    }
}

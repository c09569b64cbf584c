// Stand-in for the AMap POI-search demo's CityUtil (com.amap.poisearch.util, not served): a short built-in list of
// cities (name, pinyin, centre), in pinyin order. The AMap search stand-ins use it as their only place data.
package com.amap.poisearch.util;

import android.content.Context;

import java.util.ArrayList;

public class CityUtil {

    private static final Object[][] CITIES = {
            {"北京市", "beijing", 39.904989, 116.405285},
            {"长沙市", "changsha", 28.228209, 112.938814},
            {"成都市", "chengdu", 30.572816, 104.066801},
            {"重庆市", "chongqing", 29.563010, 106.551556},
            {"大连市", "dalian", 38.914003, 121.614682},
            {"广州市", "guangzhou", 23.125178, 113.280637},
            {"贵阳市", "guiyang", 26.578343, 106.713478},
            {"杭州市", "hangzhou", 30.287459, 120.153576},
            {"合肥市", "hefei", 31.820586, 117.227239},
            {"昆明市", "kunming", 25.040609, 102.712251},
            {"兰州市", "lanzhou", 36.058039, 103.823557},
            {"南京市", "nanjing", 32.041544, 118.767413},
            {"南宁市", "nanning", 22.824020, 108.320004},
            {"青岛市", "qingdao", 36.067082, 120.382639},
            {"上海市", "shanghai", 31.231706, 121.472644},
            {"沈阳市", "shenyang", 41.796767, 123.429096},
            {"深圳市", "shenzhen", 22.547, 114.085947},
            {"天津市", "tianjin", 39.125596, 117.190182},
            {"武汉市", "wuhan", 30.584355, 114.298572},
            {"厦门市", "xiamen", 24.479833, 118.089425},
            {"西安市", "xian", 34.263161, 108.948024},
            {"郑州市", "zhengzhou", 34.757975, 113.665412},
    };

    public static ArrayList<CityModel> getGroupCityList(Context context) {
        ArrayList<CityModel> list = new ArrayList<>();
        for (Object[] row : CITIES) {
            list.add(new CityModel((String) row[0], (String) row[1], (Double) row[2], (Double) row[3]));
        }
        return list;
    }

    /**
     * The listed city whose centre is closest to the point (for the search stand-ins).
     */
    public static CityModel nearest(double lat, double lng) {
        CityModel best = null;
        double bestDistance = Double.MAX_VALUE;
        for (CityModel city : getGroupCityList(null)) {
            double d = (city.getLat() - lat) * (city.getLat() - lat) + (city.getLng() - lng) * (city.getLng() - lng);
            if (d < bestDistance) {
                bestDistance = d;
                best = city;
            }
        }
        return best;
    }

    /**
     * The listed city with this name, or null.
     */
    public static CityModel byName(String name) {
        for (CityModel city : getGroupCityList(null)) {
            if (city.getCity().equals(name) || city.getCity().equals(name + "市")) {
                return city;
            }
        }
        return null;
    }
}

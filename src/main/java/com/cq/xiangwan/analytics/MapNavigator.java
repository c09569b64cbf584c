/*
 * Hands a LocationBean destination to an installed Baidu or Amap app for driving navigation,
 * returning false without launching anything when that app is not installed. Baidu receives the
 * point after convertCoordinate shifts it, while Amap receives the raw latitude and longitude.
 * Whether an app is present is checked by asking the PackageManager for its package.
 */
package com.cq.xiangwan.analytics;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.app.main.framework.baseview.BaseActivity;
import com.cq.xiangwan.entity.common.LocationBean;

/**
 * 功能描述: 地图导航
 */

public class MapNavigator {

    /**
     * 百度导航
     */
    public static boolean navigateWithBaidu(BaseActivity context, LocationBean locationBean) {
        boolean bAppInstalled = isAppInstalled(context,"com.baidu.BaiduMap");
        if (bAppInstalled) {
            Intent intent = new Intent();
            //支持百度坐标系
            //1.定义终点
            LatLng endPoint = new LatLng(locationBean.getLatitude(), locationBean.getLongitude());

            LatLng latLng = convertCoordinate(endPoint);

            //2.启动百度地图
            intent.setData(Uri.parse("baidumap://map/direction?" +
                    //终点
                    "destination=latlng:" + latLng.latitude + "," + latLng.longitude + "|name:" + locationBean.getLongAddress() +
                    //导航类型
                    "&mode=driving" +
                    //应用名称
                    "&src=" + context.getPackageName()));
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 高德导航
     */
    public static boolean navigateWithAmap(BaseActivity context,LocationBean locationBean) {
        boolean bAppInstalled = isAppInstalled(context,"com.autonavi.minimap");
        if (bAppInstalled){
            //1.定义终点
            LatLng endPoint = new LatLng(locationBean.getLatitude(), locationBean.getLongitude());

            // The destination keywords are the bean's long address; setPackage below makes only
            // the Amap app handle this intent.
            String url="androidamap://navi?" +
                    "sourceApplication=amap" +
                    "&lat=" + endPoint.latitude +
                    "&lon=" + endPoint.longitude +
                    "&keywords=" + locationBean.getLongAddress() +
                    "&dev=0";
            Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(url));
            intent.setPackage("com.autonavi.minimap");
            context.startActivity(intent);
            return true;
        }else{
            return false;
        }
    }

    /**
     * 百度、高德坐标系转换
     * @param endPoint
     * @return
     */
    public static LatLng convertCoordinate(LatLng endPoint) {
        // Treats the point as polar coordinates (radius s, angle t measured from the longitude
        // axis) and nudges both. It then adds 0.006 to latitude and 0.0065 to longitude. For (0,
        // 0): s = 0 and t = 0.000003, giving latitude 0.006 and longitude 0.0065.
        double x = endPoint.longitude;
        double y = endPoint.latitude;
        //  根据参数系数计算，s根据相应的公式计算出来的
        double s = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);//Math.PI 圆周率
        double t = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);//Math.atan2(double y,double x)计算斜边与底边的夹角，即反正切
        // LatLng takes latitude first, so the sin(t) term becomes latitude and the cos(t) term
        // becomes longitude.
        return new LatLng(s * Math.sin(t) + 0.006,s * Math.cos(t) + 0.0065);
    }

    /**
     * 判断app是否安装，返回一个boolean类型
     * @param context
     * @param packageName 程序包名
     * @return true为安装；false为未安装
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        // getPackageInfo throws when the package is absent; the catch leaves packageInfo null,
        // which becomes false.
        PackageInfo packageInfo = null;
        try {
            //通过上下文获取Package管理器，查询指定安装包信息
            packageInfo = context.getPackageManager().getPackageInfo(packageName,0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //如果为空代表没有安装过该程序，则置为false，否则置为true
        return packageInfo != null;
    }
}

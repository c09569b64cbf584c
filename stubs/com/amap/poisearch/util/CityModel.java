// Stand-in for the AMap POI-search demo's CityModel (com.amap.poisearch.util, not served): one city of the city list.
package com.amap.poisearch.util;

import android.os.Parcel;
import android.os.Parcelable;

public class CityModel implements Parcelable {

    private String city;
    private String pinyin;
    private double lat;
    private double lng;

    public CityModel() {
    }

    CityModel(String city, String pinyin, double lat, double lng) {
        this.city = city;
        this.pinyin = pinyin;
        this.lat = lat;
        this.lng = lng;
    }

    protected CityModel(Parcel in) {
        city = in.readString();
        pinyin = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
    }

    public String getCity() {
        return city;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(pinyin);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    public static final Creator<CityModel> CREATOR = new Creator<CityModel>() {
        @Override
        public CityModel createFromParcel(Parcel in) {
            return new CityModel(in);
        }

        @Override
        public CityModel[] newArray(int size) {
            return new CityModel[size];
        }
    };
}

/*
 * Holds a picked place: coordinates, a city, a title, a selected-address string, and an address
 * split into province, city, district, business area and short name. getLongAddress joins the
 * split parts into one line. An instance can be built empty, from coordinates, or from coordinates
 * plus an address, and setters fill the rest. Most of those setters return this for chaining. As a
 * Parcelable it passes between Android components, and writeToParcel and the Parcel constructor
 * share one fixed field order.
 */
package com.cq.xiangwan.entity.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.main.framework.entity.BaseEntity;
import com.app.main.framework.util.AppUtils;

public class LocationBean extends BaseEntity implements Parcelable {


    /**
     * Coordinates default to 0.0 when a constructor leaves them unset, and the class cannot tell
     * that apart from a real point at 0,0.
     */
    private double longitude;
    private double latitude;
    /**
     * city and cityName are separate fields; getLongAddress uses only cityName, and setting one
     * does not fill the other.
     */
    private String city;
    private String title;
    /**
     * selectAddress is not part of getLongAddress; it is set only through the three-argument
     * constructor or setSelectAddress.
     */
    private String selectAddress;
    /**
     * 省名字
     */
    private String provinceName;
    /**
     * 市名字
     */
    private String cityName;
    /**
     * 区名字
     */
    private String adName;
    /**
     * 重要的商圈名字
     */
    private String businessName;

    /**
     * 简短的名字
     */
    private String snippetName;


    public LocationBean() {

    }


    public String getAdName() {
        return adName;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public double getLatitude() {
        return latitude;
    }


    /**
     * Joins the address parts from province down to snippet with no separator, skipping any that
     * AppUtils.isStringNotEmpty rejects. Example: province "A", city "B" and the rest empty give
     * "AB". If every part is rejected, it returns "".
     */
    public String getLongAddress() {
        StringBuffer buffer = new StringBuffer();
        if (AppUtils.isStringNotEmpty(provinceName)) {
            buffer.append(provinceName);
        }
        if (AppUtils.isStringNotEmpty(cityName)) {
            buffer.append(cityName);
        }
        if (AppUtils.isStringNotEmpty(adName)) {
            buffer.append(adName);
        }
        if (AppUtils.isStringNotEmpty(businessName)) {
            buffer.append(businessName);
        }
        if (AppUtils.isStringNotEmpty(snippetName)) {
            buffer.append(snippetName);
        }
        return buffer.toString();
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getSelectAddress() {
        return selectAddress;
    }

    public String getSnippetName() {
        return snippetName;
    }

    public String getTitle() {
        return title;
    }

    public LocationBean setAdName(String adName) {
        this.adName = adName;
        return this;
    }

    public LocationBean setBusinessName(String businessName) {
        this.businessName = businessName;
        return this;
    }

    /**
     * Unlike most setters here, setCity, setLatitude, setLongitude and setSelectAddress return
     * void and cannot be chained.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public LocationBean setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public LocationBean setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        return this;
    }

    public void setSelectAddress(String selectAddress) {
        this.selectAddress = selectAddress;
    }

    public LocationBean setSnippetName(String snippetName) {
        this.snippetName = snippetName;
        return this;
    }

    public LocationBean setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Leaves all string fields null, so address parts must come from the setters afterwards.
     */
    public LocationBean(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public LocationBean(double longitude, double latitude, String selectAddress) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.selectAddress = selectAddress;
    }

    /**
     * Must read in the same order as writeToParcel.
     */
    protected LocationBean(Parcel in) {
        longitude = in.readDouble();
        latitude = in.readDouble();
        city = in.readString();
        title = in.readString();
        selectAddress = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        adName = in.readString();
        businessName = in.readString();
        snippetName = in.readString();
    }

    /**
     * CREATOR turns a Parcel back into a LocationBean through the protected constructor, and
     * newArray supplies typed arrays when arrays of these are parcelled.
     */
    public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
        @Override
        public LocationBean createFromParcel(Parcel in) {
            return new LocationBean(in);
        }

        @Override
        public LocationBean[] newArray(int size) {
            return new LocationBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes ten values in a fixed order, two doubles and then eight strings. Any new field
        // must be added at the same position here and in the Parcel constructor, or every later
        // field is read into the wrong slot.
        parcel.writeDouble(longitude);
        parcel.writeDouble(latitude);
        // Null strings are written as null and read back as null, so unset address parts stay
        // unset after the round trip.
        parcel.writeString(city);
        parcel.writeString(title);
        parcel.writeString(selectAddress);
        parcel.writeString(provinceName);
        parcel.writeString(cityName);
        parcel.writeString(adName);
        parcel.writeString(businessName);
        parcel.writeString(snippetName);
    }
}

// Stand-in for the Baidu location SDK's BDLocation (the SDK is not served): one fix. A failed fix has
// Double.MIN_VALUE for latitude and longitude. Android knows no Baidu city code, so the stand-in's
// fixes carry the city's postal code in its place.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String cityCode;

    public BDLocation(double latitude, double longitude, String province, String city, String cityCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}

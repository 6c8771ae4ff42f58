// Stand-in for the AMap location SDK (see AMapLocationClient): one location report.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int errorCode;

    private String errorInfo = "success";

    private String country = "";

    private String province = "";

    private String city = "";

    private String district = "";

    private String street = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /** "latitude,longitude,country,province,city,district,street", or null for no fix. */
    static AMapLocation fromSetting(String setting) {
        AMapLocation location = new AMapLocation("device");
        location.setTime(System.currentTimeMillis());
        String[] parts = setting == null ? new String[0] : setting.split(",", -1);
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            location.errorCode = 12;
            location.errorInfo = "no location: set device.location";
            return location;
        }
        location.country = parts.length > 2 ? parts[2] : "";
        location.province = parts.length > 3 ? parts[3] : "";
        location.city = parts.length > 4 ? parts[4] : "";
        location.district = parts.length > 5 ? parts[5] : "";
        location.street = parts.length > 6 ? parts[6] : "";
        return location;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return errorCode == 0 ? 1 : 0;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    /**
     * This stub returns a fixed empty string here and in the next five getters, whereas the AMap
     * SDK fills these from the address it resolves for a fix.
     */
    public String getStreetNum() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getAdCode() {
        return "";
    }

    public String getAoiName() {
        return "";
    }

    public String getBuildingId() {
        return "";
    }

    public String getFloor() {
        return "";
    }

    public int getGpsAccuracyStatus() {
        return errorCode == 0 ? 1 : -1;
    }
}

// Stand-in for Baidu's BDLocation (not served by any registry): only the members this app calls.
package com.baidu.location;

/** String getters never return null: a missing value is "". */
public class BDLocation {
    double latitude;
    double longitude;
    String addrStr;
    String country;
    String province;
    String city;
    String district;
    String street;
    String adCode;
    String town;
    String locationDescribe;

    private static String text(String s) {
        return s == null ? "" : s;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return text(addrStr);
    }

    public String getCountry() {
        return text(country);
    }

    public String getProvince() {
        return text(province);
    }

    public String getCity() {
        return text(city);
    }

    public String getDistrict() {
        return text(district);
    }

    public String getStreet() {
        return text(street);
    }

    public String getAdCode() {
        return text(adCode);
    }

    public String getTown() {
        return text(town);
    }

    public String getLocationDescribe() {
        return text(locationDescribe);
    }
}

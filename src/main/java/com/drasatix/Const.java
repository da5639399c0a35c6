package com.drasatix;

/**
 * The server's endpoints, under the address that UrlConstanst keeps. Read once UrlConstanst.init
 * has run (the application class does it at start).
 */
public class Const {
    public static String BaseUrl = UrlConstanst.getBaseUrl();

    /** GET customerId, size, current: a page of the customer's records. */
    public static String getHistory = BaseUrl + "api/new_life/getHistory";
    /** GET customerId: the customer's latest five records. */
    public static String getFive = BaseUrl + "api/new_life/getFive";
    /** POST customerId, birth. */
    public static String updatabirth = BaseUrl + "api/new_life/updateBirth";
    /** POST the whole profile. */
    public static String updataAge = BaseUrl + "api/new_life/updateCustomer";
    /** POST customerId, customerName, customerPhone. */
    public static String updataAPhone = BaseUrl + "api/new_life/updatePhone";
}

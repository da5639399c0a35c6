/*
 * Reads and writes each profile and cache value as a string under a fixed key in one private
 * preferences file, plus one boolean for the voice flag. Static getters open the file from a
 * Context on each call, while instance methods use the handle opened in the constructor. Both
 * reach the same file, so a value set through one form is read by the other. Writes use apply, so
 * a value is readable in memory at once and reaches disk later.
 */
package com.dorlelor.dorlelor.Model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The profile and the page's cache, kept in one SharedPreferences file. Each value has one key,
 * whichever name its caller uses; a value never set reads as "".
 */
public class Token {
    /**
     * Renaming this file leaves every stored value behind in the old file.
     */
    private static final String FILE = "token";
    private final SharedPreferences preferences;

    public Token(Context context) {
        preferences = prefs(context);
    }

    /**
     * Shared by the constructor and the static getters, so both always open the same file in the
     * same mode.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Lets static callers read without building a Token; an unset key yields "".
     */
    private static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    private String get(String key) {
        return preferences.getString(key, "");
    }

    /**
     * apply returns before the disk write, so a crash right after a set can lose it, but reads in
     * this process see it immediately.
     */
    private void set(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Empties the whole store.
     */
    public static void clear(Context context) {
        // Removes every key, the voice flag and the cached JSON included, so all getters then
        // return "" or false.
        prefs(context).edit().clear().apply();
    }

    /**
     * Same key as getMemberId and setMemberId, so either path sees the other's value.
     */
    public static String getMemberid(Context context) {
        return get(context, "memberId");
    }

    /**
     * Same key as getSelletoken and setSellertoken.
     */
    public static String getSellertoken(Context context) {
        return get(context, "sellerToken");
    }

    public static String getTestid(Context context) {
        return get(context, "testId");
    }

    public static String getothertestid(Context context) {
        return get(context, "otherTestId");
    }

    public static String getSeller_organization_id(Context context) {
        return get(context, "sellerOrganizationId");
    }

    /**
     * Written only through the instance method setUserid.
     */
    public static String getuserid(Context context) {
        return get(context, "userId");
    }

    public String getAddress() {
        return get("address");
    }

    public void setaddress(String address) {
        set("address", address);
    }

    public String getProvince() {
        return get("province");
    }

    public void setProvince(String province) {
        set("province", province);
    }

    public String getCity() {
        return get("city");
    }

    public void setCity(String city) {
        set("city", city);
    }

    public String getDistrict() {
        return get("district");
    }

    public void setDistrict(String district) {
        set("district", district);
    }

    /**
     * The member's birth, "year-month", as the page or the server gave it.
     */
    public String getBirth() {
        // Kept apart from getYear: the two keys are set separately and need not match.
        return get("birth");
    }

    public void setBirth(String birth) {
        set("birth", birth);
    }

    /**
     * The birth "year-month" chosen on this device, kept for a guest too.
     */
    public String getYear() {
        return get("year");
    }

    public void setYear(String year) {
        set("year", year);
    }

    public String getAge() {
        return get("age");
    }

    public void setage(String age) {
        set("age", age);
    }

    public String getPhone() {
        return get("phone");
    }

    public void setPhone(String phone) {
        set("phone", phone);
    }

    public String getName() {
        return get("name");
    }

    public void setname(String name) {
        set("name", name);
    }

    /**
     * "m" or "f"; "" when unknown, never null.
     */
    public String getSex() {
        return get("sex");
    }

    public void setSex(String sex) {
        set("sex", sex);
    }

    public String getMemberId() {
        return get("memberId");
    }

    public void setMemberId(String memberId) {
        set("memberId", memberId);
    }

    public void setUserid(String userId) {
        set("userId", userId);
    }

    public void setSeller_organization_id(String id) {
        set("sellerOrganizationId", id);
    }

    public String getSelletoken() {
        return get("sellerToken");
    }

    public void setSellertoken(String sellerToken) {
        set("sellerToken", sellerToken);
    }

    public void setTestid(String testId) {
        set("testId", testId);
    }

    public void setOtherTestid(String otherTestId) {
        set("otherTestId", otherTestId);
    }

    /**
     * The page's user-info cache, as JSON text.
     */
    public String getYue() {
        return get("yue");
    }

    public void setYue(String yue) {
        set("yue", yue);
    }

    public String getSellerinfo() {
        return get("sellerInfo");
    }

    public void setSellerinfo(String sellerInfo) {
        set("sellerInfo", sellerInfo);
    }

    /**
     * Reads false until setIsopenvoice has stored a value.
     */
    public boolean getIsopenvoice() {
        return preferences.getBoolean("voice", false);
    }

    public void setIsopenvoice(boolean isopenvoice) {
        preferences.edit().putBoolean("voice", isopenvoice).apply();
    }
}

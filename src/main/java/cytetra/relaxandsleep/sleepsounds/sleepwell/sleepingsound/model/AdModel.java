/*
 * Serializable holder for the adMob* and fb* strings, two int enable flags and the privacy and
 * moreapps strings, read and written only through plain getters and setters. Every string starts
 * empty and both flags start at 0, so an instance built with the no-argument constructor has blank
 * values until its setters are called.
 */
package cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.model;

import java.io.Serializable;

public class AdModel implements Serializable {

    private String adMobAppID = "";
    private String adMobInter = "";
    private String adMobBanner = "";
    private String adMobNative = "";
    private String fbInter="";
    private String fbBanner="";
    private String fbNative="";
    private String fbNativeBanner="";
    private String privacy="";
    private String moreapps="";
    /**
     * The flags are ints rather than booleans, and both default to 0.
     */
    private int isfbEnable = 0;
    private int isAdmobEnable = 0;

    /**
     * Leaves every field at its default; values are then filled in through the setters.
     */
    public AdModel() {
    }

    /**
     * Argument order differs from field order: the two int flags come after fbNativeBanner and
     * before privacy and moreapps, with isfbEnable ahead of isAdmobEnable, so positional calls
     * must follow this order. Strings are stored as passed, so a null argument replaces the empty
     * default.
     */
    public AdModel(String adMobAppID, String adMobInter,String adMobBanner, String adMobNative, String fbInter, String fbBanner, String fbNative, String fbNativeBanner , int isfbEnable, int isAdmobEnable, String privacy, String moreapps) {
        this.adMobAppID = adMobAppID;
        this.adMobInter = adMobInter;
        this.adMobBanner=adMobBanner;
        this.adMobNative=adMobNative;
        this.fbInter = fbInter;
        this.fbBanner=fbBanner;
        this.fbNative = fbNative;
        this.fbNativeBanner=fbNativeBanner;
        this.isfbEnable = isfbEnable;
        this.isAdmobEnable = isAdmobEnable;
        this.privacy = privacy;
        this.moreapps = moreapps;
    }

    public String getAdMobAppID() {
        return adMobAppID;
    }

    public void setAdMobAppID(String adMobAppID) {
        this.adMobAppID = adMobAppID;
    }

    public String getAdMobInter() {
        return adMobInter;
    }

    public void setAdMobInter(String adMobInter) {
        this.adMobInter = adMobInter;
    }
    public String getAdMobBanner() {
        return adMobBanner;
    }

    public void setAdMobBanner(String adMobBanner) {
        this.adMobBanner = adMobBanner;
    }
    public String getAdMobNative() {
        return adMobNative;
    }

    public void setAdMobNative(String adMobNative) {
        this.adMobNative = adMobNative;
    }

    public String getFbInter() {
        return fbInter;
    }

    public void setFbInter(String fbInter) {
        this.fbInter = fbInter;
    }
    public String getFbBanner() {
        return fbBanner;
    }

    public void setFbBanner(String fbBanner) {
        this.fbBanner = fbBanner;
    }
    public String getFbNative() {
        return fbNative;
    }

    public void setFbNative(String fbNative) {
        this.fbNative = fbNative;
    }

    public String getFbNativeBanner() {
        return fbNativeBanner;
    }

    public void setFbNativeBanner(String fbNativeBanner) {
        this.fbNativeBanner = fbNativeBanner;
    }

    public int getIsfbEnable() {
        return isfbEnable;
    }

    public void setIsfbEnable(int isfbEnable) {
        this.isfbEnable = isfbEnable;
    }

    public int getIsAdmobEnable() {
        return isAdmobEnable;
    }

    public void setIsAdmobEnable(int isAdmobEnable) {
        this.isAdmobEnable = isAdmobEnable;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }


    public String getMoreapps() {
        return moreapps;
    }

    public void setMoreapps(String moreapps) {
        this.moreapps = moreapps;
    }
}

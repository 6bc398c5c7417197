package com.alsario.fullparttimejobs.common;

public class Config {
    /**
     * "1" when the server sells membership plans; SplashActivity sets these from the app details.
     */
    public static String PKG_SUBSCRIPTION = "";
    public static String UPI_ID = "";
    public static String M_ID = "";

    // Audience Network placement ids
    public static final String AD_FB_NATIVE = "YOUR_NATIVE_PLACEMENT_ID";
    public static final String AD_FB_BANNER = "YOUR_BANNER_PLACEMENT_ID";
    public static final String AD_FB_INTERSTITIAL = "YOUR_INTERSTITIAL_PLACEMENT_ID";

    /**
     * Base address of uploaded files: "avatar/...", "banner/..." and the resume path.
     */
    public static final String FILE_PATH_URL = Constant.BASE_URL + "uploads/";
}

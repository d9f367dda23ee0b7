package com.jalvaria.edokisdk.common;

/**
 * The app's AppGallery values, one pair for the China and one for the international config. The
 * real values belong to the app's AppGallery account: put them in place of the placeholders.
 */
public class Constant {

    private static final String HUAWEI_PUBLIC_KEY = "YOUR_IAP_PUBLIC_KEY";
    private static final String HUAWEI_PUBLIC_KEY_INTERNATIONAL = "YOUR_INTERNATIONAL_IAP_PUBLIC_KEY";
    private static final String HUAWEI_CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String HUAWEI_CLIENT_ID_INTERNATIONAL = "YOUR_INTERNATIONAL_CLIENT_ID";

    public static String getHuaweiPublicKey(boolean isInternational) {
        return isInternational ? HUAWEI_PUBLIC_KEY_INTERNATIONAL : HUAWEI_PUBLIC_KEY;
    }

    public static String getHuaweiClientId(boolean isInternational) {
        return isInternational ? HUAWEI_CLIENT_ID_INTERNATIONAL : HUAWEI_CLIENT_ID;
    }
}

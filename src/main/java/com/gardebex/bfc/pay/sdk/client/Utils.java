/*
 * Provides the null and empty argument checks used by the request builders, plus PackageManager
 * lookups that report whether a package is installed and give its version name or code. Each
 * lookup treats NameNotFoundException as absence and returns a fallback of false, null or -1
 * instead of throwing.
 */
package com.gardebex.bfc.pay.sdk.client;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

class Utils {

    /**
     * 检查是否为空
     */
    static <T> T checkNotNull(T obj, String name) {
        if (obj == null) {
            throw new NullPointerException(name);
        }
        return obj;
    }

    /**
     * 字符串判空
     */
    static String checkNotNull(String text, String name) {
        // TextUtils.isEmpty is true for both null and "", so either one throws, with "can not be
        // null!!!" appended to the name.
        if (TextUtils.isEmpty(text)) {
            throw new NullPointerException(name + " can not be null!!!");
        }
        return text;
    }

    /**
     * 判断应用是否安装
     */
    static boolean isAppInstalled(Context context, String packageName) {
        boolean installFlag = false;
        try {
            // The PackageManager is kept under the key "PackageManager" and is fetched again from
            // this context whenever that lookup returns null.
            PackageManager packageManager = (PackageManager) SoftReferenceManager.getInstance().get("PackageManager");
            if(packageManager == null){
                packageManager = context.getPackageManager();
                SoftReferenceManager.getInstance().set("PackageManager", packageManager);
            }

            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                installFlag = true;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return installFlag;
    }

    /**
     * 获取应用的versionName
     */
    static String getVersionName(Context context) {
        // This overload looks up the calling app's own package.
        return getVersionName(context, context.getPackageName());
    }

    /**
     * 获取应用的versionName
     */
    static String getVersionName(Context context, String packageName) {
        String versionName = null;
        try {
            // Unlike isAppInstalled, this method reads the PackageManager from the application
            // context on every call and skips the cache.
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return versionName;
    }

    /**
     * 获取APP的VersionCode
     */
    static int getVersionCode(Context context) {
        // This overload looks up the calling app's own package.
        return getVersionCode(context, context.getPackageName());
    }

    /**
     * 获取APP的VersionCode
     */
    static int getVersionCode(Context context, String packageName) {
        // The value stays -1 when the package is missing, so it falls below any positive minimum
        // version a caller compares it against.
        int code = -1;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                code = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return code;
    }
}

/*
 * Wraps android.util.Log behind a process-wide debug switch. Verbose and debug messages are
 * dropped unless setDebug(true) has been called, while info, warn and error always reach Log with
 * the given tag.
 */
package com.gardebex.bfc.pay.sdk.client;

import android.util.Log;

class L {

    /**
     * 是否开启debug模式
     */
    static boolean isDebug = false;

    /**
     * The flag is static, so one call changes logging for every caller at once; it starts false.
     */
    static void setDebug(boolean debug) {
        isDebug = debug;
    }


    /**
     * verbose
     *
     * @param msg 日志打印的内容
     */
    public static void v(String tag, String msg) {
        if (!isDebug) {
            return;
        }
        Log.v(tag, msg);
    }

    /**
     * debug
     *
     * @param msg 日志打印的内容
     */
    public static void d(String tag, String msg) {
        if (!isDebug) {
            return;
        }
        Log.d(tag, msg);
    }

    /**
     * info
     *
     * @param msg 日志打印的内容
     */
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * warn
     *
     * @param msg 日志打印的内容
     */
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * error
     *
     * @param msg 日志打印的内容
     */
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    private static void logWithoutBfcLog(String tag, String msg) {
        Log.w(tag, "bfcLog == null\n" + msg);
    }
}

/*
 * Encodes bytes as Base64 on a single line, with no line breaks.
 */
package com.gardebex.bfc.pay.sdk.client;

import android.util.Base64;

class Base64Util {

    /**
     * Base64编码，不换行
     */
    static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}

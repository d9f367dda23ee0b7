// Stand-in for HMS Core / AGConnect (not served by any registry here): a config source read when it is needed.
package com.huawei.agconnect.config;

import android.content.Context;

import java.io.InputStream;

public abstract class LazyInputStream {

    public LazyInputStream(Context context) {
    }

    public abstract InputStream get(Context context);
}

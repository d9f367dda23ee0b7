/*
 * Keeps one process-wide cache, keyed by string. Both methods lock the single instance, so the
 * HashMap is never read and written at the same time. Calling set on an existing key replaces its
 * reference.
 */
package com.gardebex.bfc.pay.sdk.client;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 软引用缓存：内存紧张时缓存的对象可被回收，get 此时返回 null
 */
class SoftReferenceManager {

    private static final SoftReferenceManager instance = new SoftReferenceManager();

    private final Map<String, SoftReference<Object>> cache = new HashMap<>();

    static SoftReferenceManager getInstance() {
        return instance;
    }

    synchronized Object get(String key) {
        SoftReference<Object> reference = cache.get(key);
        return reference == null ? null : reference.get();
    }

    synchronized void set(String key, Object value) {
        cache.put(key, new SoftReference<>(value));
    }
}

package com.gardebex.bfc.pay.sdk.client;

/**
 * The cashier's JSON answer: {"success": ..., "data": ...}.
 */
public class Response<T> {
    private boolean success;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}

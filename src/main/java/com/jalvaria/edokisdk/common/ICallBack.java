/*
 * Reports an outcome: success with or without a result string, or failure.
 */
package com.jalvaria.edokisdk.common;

public interface ICallBack {

    void onSuccess(String result);

    void onFailed();

    void onSuccess();
}

// Stand-in for HMS Core / AGConnect (not served by any registry here): a task listener.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}

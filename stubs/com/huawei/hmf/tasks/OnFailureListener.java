// Stand-in for HMS Core / AGConnect (not served by any registry here): a task listener.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}

// Stand-in for HMS Core (not served by any registry here): the answer to a purchase request: its
// status holds the pay screen as its resolution.
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

public class PurchaseIntentResult {

    private final Status status;

    public PurchaseIntentResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}

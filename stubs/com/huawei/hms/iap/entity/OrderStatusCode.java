// Stand-in for HMS Core (not served by any registry here): the return codes of the pay screen and
// of purchase calls. The values are the stand-in's own.
package com.huawei.hms.iap.entity;

public interface OrderStatusCode {
    int ORDER_STATE_SUCCESS = 0;
    int ORDER_STATE_FAILED = 1;
    int ORDER_STATE_CANCEL = 2;
    int ORDER_PRODUCT_OWNED = 3;
    int ORDER_HWID_NOT_LOGIN = 4;
}

// Stand-in for HMS Core (not served by any registry here): a request for the owned purchases.
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {

    private int priceType;

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}

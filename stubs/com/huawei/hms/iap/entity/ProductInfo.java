// Stand-in for HMS Core (not served by any registry here): a product of the store's catalog.
package com.huawei.hms.iap.entity;

import java.util.Locale;

public class ProductInfo {

    private final String productId;
    private final String productName;
    private final long microsPrice;
    private final String currency;

    public ProductInfo(String productId, String productName, long microsPrice, String currency) {
        this.productId = productId;
        this.productName = productName;
        this.microsPrice = microsPrice;
        this.currency = currency;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productName;
    }

    /** The price as shown to the user, from the price in micros. */
    public String getPrice() {
        return String.format(Locale.US, "%s %.2f", currency, microsPrice / 1000000.0);
    }

    public long getMicrosPrice() {
        return microsPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public String getOriginalLocalPrice() {
        return getPrice();
    }

    public String getSubSpecialPeriod() {
        return "";
    }

    public String getSubSpecialPrice() {
        return "";
    }

    public String getSubFreeTrialPeriod() {
        return "";
    }
}

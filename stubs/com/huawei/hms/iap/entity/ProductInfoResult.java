// Stand-in for HMS Core (not served by any registry here): the product details found.
package com.huawei.hms.iap.entity;

import java.util.List;

public class ProductInfoResult {

    private final List<ProductInfo> productInfoList;

    public ProductInfoResult(List<ProductInfo> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public List<ProductInfo> getProductInfoList() {
        return productInfoList;
    }

    @Override
    public String toString() {
        return "ProductInfoResult{" + productInfoList.size() + " products}";
    }
}

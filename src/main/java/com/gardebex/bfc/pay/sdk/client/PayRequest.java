/*
 * Describes a type-1 request that carries an order's fee, order parameter, title, bill number and
 * user token to the cashier package. The Builder setters fill its fields, and build() requires
 * every field except the token before handing the application context and builder to the parent.
 * getParams copies the five values, unencoded, into the parameter map. isSupport accepts only when
 * the cashier package named in Settings is installed at a version code no lower than Settings'
 * supported version, which defaults to 60010202.
 */
package com.gardebex.bfc.pay.sdk.client;

import android.content.Context;

import java.util.Map;

public class PayRequest extends AbstractRequest {
    private String totalFee;
    private String orderParam;
    private String title;
    private String billNo;
    private String userToken;

    private PayRequest(Context context, Builder builder) {
        super(context, builder);
        this.totalFee = builder.totalFee;
        this.orderParam = builder.orderParam;
        this.title = builder.title;
        this.billNo = builder.billNo;
        this.userToken = builder.userToken;
    }

    @Override
    Map<String, String> getParams(Context context, Map<String, String> paramsMap) {
        // Values go in exactly as given, and because build never checks userToken, a null token is
        // put as a null value.
        paramsMap.put("totalFee", this.totalFee);
        paramsMap.put("orderParam", this.orderParam);
        paramsMap.put("title", this.title);
        paramsMap.put("billNo", this.billNo);
        paramsMap.put("userToken", this.userToken);
        return paramsMap;
    }

    /**
     * 是否支持充值，依赖收银台版本
     */
    @Override
    public boolean isSupport(Context context, Settings settings) {

        if (!Utils.isAppInstalled(context, settings.getCashierPackageName())) {
            return false;
        }

        // getVersionCode returns -1 when the package cannot be found, a case the install check
        // above already excludes; the int is widened to long for the comparison.
        long version = Utils.getVersionCode(context, settings.getCashierPackageName());
        // With the default minimum of 60010202, a cashier at 60010201 is rejected and one at
        // 60010202 is accepted.
        if (version < settings.getCashierSupportVersion()) {
            return false;
        }
        return true;
    }

    @Override
    public int getType() {
        return 1;
    }

    /**
     * 充值请求生产器
     */
    public static class Builder extends AbstractRequest.Builder<Builder> {
        private String totalFee;
        private String orderParam;
        private String title;
        private String billNo;
        private String userToken;

        public Builder() {
        }

        /**
         * @param totalFee 做单用的费用，精确度小数点后两位。单位元
         */
        public Builder setTotalFee(String totalFee) {
            this.totalFee = totalFee;
            return this;
        }

        /**
         * @param orderParam 表达式类型:{"itemMaplist":[{"receiver":"userId","receiverType":"userId","itemCode":"10","itemName":"今日特惠"}]}
         */
        public Builder setOrderParam(String orderParam) {
            this.orderParam = orderParam;
            return this;
        }

        /**
         * @param title 商品名称
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * @param billNo 订单号，开发方自定义的。
         */
        public Builder setBillNo(String billNo) {
            this.billNo = billNo;
            return this;
        }

        /**
         * @param userToken 用户身份标识
         */
        public Builder setUserToken(String userToken) {
            this.userToken = userToken;
            return this;
        }

        /**
         * @param context context
         */
        public PayRequest build(Context context) {
            Utils.checkNotNull(context, "context == null");
            // These String arguments resolve to the overload that also rejects empty text, so a
            // totalFee of "" throws just as null does.
            Utils.checkNotNull(totalFee, "totalFee");
            Utils.checkNotNull(orderParam, "orderParam");
            Utils.checkNotNull(title, "title");
            Utils.checkNotNull(billNo, "billNo");

            // The application context is stored instead of the caller's context, so the request
            // never holds an Activity.
            return new PayRequest(context.getApplicationContext(), this);
        }
    }
}

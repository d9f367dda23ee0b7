/*
 * Holds the user ID and token from the data of a token answer.
 */
package com.gardebex.bfc.pay.sdk.client;

public class Token {
    private String userId;
    private String userToken;

    public String getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }
}

package com.gardebex.bfc.pay.sdk.client;

public final class R {
    private R() {
    }

}

// Stand-in for HMS Core (not served by any registry here): the answer to a sandbox check.
package com.huawei.hms.iap.entity;

public class IsSandboxActivatedResult {

    private final boolean sandboxApk;
    private final boolean sandboxUser;

    public IsSandboxActivatedResult(boolean sandboxApk, boolean sandboxUser) {
        this.sandboxApk = sandboxApk;
        this.sandboxUser = sandboxUser;
    }

    public boolean getIsSandboxApk() {
        return sandboxApk;
    }

    public boolean getIsSandboxUser() {
        return sandboxUser;
    }

    /**
     * The value is fixed in this stub, while the HMS class returns what the service sent.
     */
    public String getErrMsg() {
        return "success";
    }

    public String getVersionFrMarket() {
        return "";
    }

    public String getVersionInApk() {
        return "";
    }

    @Override
    public String toString() {
        return "IsSandboxActivatedResult{sandboxApk=" + sandboxApk + ", sandboxUser=" + sandboxUser + "}";
    }
}

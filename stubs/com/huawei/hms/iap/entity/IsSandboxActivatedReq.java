// Stand-in for HMS Core (not served by any registry here): a sandbox check request.
package com.huawei.hms.iap.entity;

public class IsSandboxActivatedReq {
}

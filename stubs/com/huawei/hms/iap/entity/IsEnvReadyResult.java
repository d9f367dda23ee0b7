// Stand-in for HMS Core (not served by any registry here): the answer that purchases can be made.
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}

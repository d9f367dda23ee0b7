// Stand-in for HMS Core (not served by any registry here): the app update client. It answers "no
// update" unless a test sets one, and records every update dialog shown.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppUpdateClient {

    /** The stand-in's update statuses. */
    public static final int NO_UPGRADE_INFO = 0;
    public static final int HAS_UPGRADE_INFO = 1;

    /** Every update dialog shown, in order. */
    public static final List<ApkUpgradeInfo> shownDialogs = Collections.synchronizedList(new ArrayList<ApkUpgradeInfo>());

    private static volatile ApkUpgradeInfo update;

    /** For tests only: the update that the store offers; null for none. */
    public static void setUpdate(ApkUpgradeInfo info) {
        update = info;
    }

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        ApkUpgradeInfo info = update;
        Intent intent = new Intent().putExtra("status", info == null ? NO_UPGRADE_INFO : HAS_UPGRADE_INFO);
        if (info != null) {
            intent.putExtra("updatesdk_update_info", info);
        }
        callBack.onUpdateInfo(intent);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean isForceUpdate) {
        shownDialogs.add(info);
    }
}

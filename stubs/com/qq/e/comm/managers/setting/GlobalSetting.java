/* Stand-in for the GDT ad SDK (an ad service, not served): privacy settings, which nothing here reads. */
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private GlobalSetting() {
    }

    public static void setPersonalizedState(int state) {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }
}

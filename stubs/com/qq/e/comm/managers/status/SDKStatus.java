/* Stand-in for the GDT ad SDK (an ad service, not served): the SDK's version. */
package com.qq.e.comm.managers.status;

public final class SDKStatus {
    private SDKStatus() {
    }

    public static String getIntegrationSDKVersion() {
        return "0";
    }
}

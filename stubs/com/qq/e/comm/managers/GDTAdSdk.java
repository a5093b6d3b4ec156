/* Stand-in for the GDT ad SDK (an ad service, not served): registers the app id and starts
 * locally; it has no buyer id or ad info to give. */
package com.qq.e.comm.managers;

import android.content.Context;

import java.util.Map;

public final class GDTAdSdk {
    private static String appId;

    private GDTAdSdk() {
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        if (appId == null || appId.isEmpty()) {
            listener.onStartFailed(new IllegalStateException("initWithoutStart with an app id first"));
        } else {
            listener.onStartSuccess();
        }
    }

    public static GDTAdManager getGDTAdManger() {
        return new GDTAdManager();
    }

    public static final class GDTAdManager {
        public String getBuyerId(Map<String, Object> extra) {
            return "";
        }

        public String getSDKInfo(String posId) {
            return "";
        }
    }
}

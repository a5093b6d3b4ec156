/* Stand-in for the customer-service chat SDK (chat service, not served): without the chat server, a configured SDK takes any user and opens an empty chat page; an unconfigured one refuses (code 408). */
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;

public final class Unicorn {
    private static String appKey;
    private static boolean initialized;
    private static YSFUserInfo userInfo;

    private Unicorn() {
    }

    public static boolean config(Context context, String key, YSFOptions options, UnicornImageLoader imageLoader) {
        appKey = key == null || key.isEmpty() ? null : key;
        return appKey != null;
    }

    public static void initSdk() {
        initialized = appKey != null;
    }

    public static boolean isInit() {
        return initialized;
    }

    public static void setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        if (!initialized) {
            callback.onFailed(408);
            return;
        }
        userInfo = info;
        callback.onSuccess(null);
    }

    public static void logout() {
        userInfo = null;
    }

    public static ServiceMessageFragment newServiceFragment(String title, ConsultSource source, android.view.ViewGroup bar) {
        return initialized ? new ServiceMessageFragment() : null;
    }
}

/*
 * Stand-in for the one-key login (sign-in) service, which isn't rebuilt: it answers as a device
 * without that service does. Init, pre-login and login fail with code 1023 and make no token.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.ResultListener;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private static final int UNAVAILABLE = 1023;
    private static final String NO_SERVICE = "{\"innerDesc\":\"one-key login service unavailable\"}";

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        listener.getInitStatus(UNAVAILABLE, NO_SERVICE);
    }

    public void getPhoneInfo(ResultListener listener) {
        listener.onResult(UNAVAILABLE, NO_SERVICE);
    }

    public void loginAuth(ResultListener listener) {
        listener.onResult(UNAVAILABLE, NO_SERVICE);
    }

    public void clearScripCache(Context context) {
    }
}

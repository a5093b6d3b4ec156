/* Stand-in for the Alipay SDK's sign-in (not rebuilt): every authorisation fails, status 4000. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        return PayTask.unpaid("authorisation service unavailable");
    }
}

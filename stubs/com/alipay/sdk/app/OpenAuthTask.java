/*
 * Stand-in for the Alipay SDK's open authorisation (billing, not rebuilt): the Alipay app isn't
 * there, so each request answers 4001 through its callback and signs nothing.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public class OpenAuthTask {
    public static final int NOT_INSTALLED = 4001;

    public enum BizType { Deduct }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle result);
    }

    public OpenAuthTask(Activity activity) {
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback,
            boolean isShowLoading) {
        callback.onResult(NOT_INSTALLED, "Alipay is not installed", new Bundle());
    }
}

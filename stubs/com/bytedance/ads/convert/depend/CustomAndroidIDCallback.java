/* Stand-in for the BDConvert attribution SDK (an ad service, not served): the app's own Android ID. */
package com.bytedance.ads.convert.depend;

public interface CustomAndroidIDCallback {
    String getAndroidId();
}

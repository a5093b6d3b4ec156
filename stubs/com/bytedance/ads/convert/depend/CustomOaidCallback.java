/* Stand-in for the BDConvert attribution SDK (an ad service, not served): the app's own OAID. */
package com.bytedance.ads.convert.depend;

public interface CustomOaidCallback {
    String getOaid();
}

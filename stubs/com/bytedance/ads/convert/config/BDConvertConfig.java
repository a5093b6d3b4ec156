/* Stand-in for the BDConvert attribution SDK (an ad service, not served): its settings. */
package com.bytedance.ads.convert.config;

import com.bytedance.ads.convert.depend.CustomAndroidIDCallback;
import com.bytedance.ads.convert.depend.CustomOaidCallback;

public class BDConvertConfig {
    public boolean enableLog;
    public boolean enableOAID;
    public CustomOaidCallback customOaidCallback;
    public CustomAndroidIDCallback customAndroidIDCallback;
}

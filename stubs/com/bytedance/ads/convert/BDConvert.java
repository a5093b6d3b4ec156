/* Stand-in for the BDConvert attribution SDK (an ad service, not served): it reports nothing, since no ad
 * service is on this machine. */
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ads.convert.config.BDConvertConfig;

public final class BDConvert {
    private BDConvert() {
    }

    public static void init(Context context, BDConvertConfig convertConfig, Activity activity) {
    }
}

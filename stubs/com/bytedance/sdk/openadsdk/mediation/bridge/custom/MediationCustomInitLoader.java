/* Stand-in for the GroMore / Pangle ad SDK (an ad service, not served): the base of a custom network's
 * initialiser, which the mediation SDK would load by name; nothing loads one here. */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

public abstract class MediationCustomInitLoader {
    public abstract String getNetworkSdkVersion();

    public abstract void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> extra);

    public String getBiddingToken(Context context, Map<String, Object> extra) {
        return "";
    }

    public String getSdkInfo(Context context, Map<String, Object> extra) {
        return "";
    }

    /** Tells the mediation SDK that the network is ready. */
    public final void callInitSuccess() {
    }
}

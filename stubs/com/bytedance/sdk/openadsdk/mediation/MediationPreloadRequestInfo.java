/* Stand-in for the GroMore / Pangle ad SDK (an ad service, not served): a preload request for ad units of one type. */
package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.AdSlot;

import java.util.List;

public class MediationPreloadRequestInfo implements IMediationPreloadRequestInfo {
    public MediationPreloadRequestInfo(int adType, AdSlot adSlot, List<String> adUnitIds) {
    }
}

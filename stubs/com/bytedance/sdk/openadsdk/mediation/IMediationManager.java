/* Stand-in for the GroMore / Pangle ad SDK (an ad service, not served): the mediation manager. */
package com.bytedance.sdk.openadsdk.mediation;

import android.app.Activity;

import java.util.List;

public interface IMediationManager {
    void preload(Activity activity, List<IMediationPreloadRequestInfo> requests, int requestNum, int interval);
}

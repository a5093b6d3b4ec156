/* Stand-in for the GroMore / Pangle ad SDK (an ad service, not served): the mediation side of a full-screen video ad. */
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationFullScreenManager extends MediationBaseManager {
}

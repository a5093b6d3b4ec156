/* Stand-in for the GroMore / Pangle ad SDK (an ad service, not served): a preload request. */
package com.bytedance.sdk.openadsdk.mediation;

public interface IMediationPreloadRequestInfo {
}

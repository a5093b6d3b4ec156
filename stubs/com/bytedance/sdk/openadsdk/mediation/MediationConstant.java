/* Stand-in for the GroMore / Pangle ad SDK (an ad service, not served): mediation constants. */
package com.bytedance.sdk.openadsdk.mediation;

public final class MediationConstant {
    private MediationConstant() {
    }

    public enum AdIsReadyStatus {
        AD_IS_READY, AD_IS_NOT_READY
    }
}

/* Stand-in for the GroMore / Pangle ad SDK (an ad service, not served): the mediation side of a native ad. */
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager extends MediationBaseManager {
    boolean isExpress();

    boolean hasDislike();
}

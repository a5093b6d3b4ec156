/* Stand-in for the GroMore / Pangle ad SDK (an ad service, not served): the mediation side of a loaded ad. */
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    MediationAdEcpmInfo getShowEcpm();

    void destroy();
}

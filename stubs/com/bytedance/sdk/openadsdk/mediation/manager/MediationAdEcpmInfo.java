/* Stand-in for the GroMore / Pangle ad SDK (an ad service, not served): the price and network of a shown ad. */
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationAdEcpmInfo {
    String getEcpm();

    String getChannel();
}

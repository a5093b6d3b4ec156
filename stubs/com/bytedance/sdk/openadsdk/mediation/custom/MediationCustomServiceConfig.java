/* Stand-in for the GroMore / Pangle ad SDK (an ad service, not served): the settings handed to a custom network's ad loader. */
package com.bytedance.sdk.openadsdk.mediation.custom;

public interface MediationCustomServiceConfig {
    String getADNNetworkSlotId();
}

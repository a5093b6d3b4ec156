/* Stand-in for the GroMore / Pangle ad SDK (an ad service, not served): an ad's image. */
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    String getImageUrl();
}

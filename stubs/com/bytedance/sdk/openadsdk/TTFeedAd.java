/* Stand-in for the GroMore / Pangle ad SDK (an ad service, not served): a loaded feed ad. */
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}

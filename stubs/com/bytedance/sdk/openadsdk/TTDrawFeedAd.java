/* Stand-in for the GroMore / Pangle ad SDK (an ad service, not served): a loaded draw (full-screen feed) ad. */
package com.bytedance.sdk.openadsdk;

public interface TTDrawFeedAd extends TTFeedAd {
}

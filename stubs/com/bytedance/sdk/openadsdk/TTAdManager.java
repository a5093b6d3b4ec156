/* Stand-in for the GroMore / Pangle ad SDK (an ad service, not served): every load reports that
 * no ad was filled, through the listener that the load was given. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    public static final int NO_AD = 20001;
    public static final String NO_AD_MESSAGE = "no ad: the ad service is not on this machine";

    TTAdManager() {
    }

    /**
     * Each load here fails at once on the caller's thread with NO_AD, ignoring the slot and
     * timeout; the SDK loads over the network instead.
     */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
                listener.onSplashLoadFail(new CSJAdError(NO_AD, NO_AD_MESSAGE));
            }

            @Override
            public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                listener.onError(NO_AD, NO_AD_MESSAGE);
            }

            @Override
            public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
                listener.onError(NO_AD, NO_AD_MESSAGE);
            }

            @Override
            public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
                listener.onError(NO_AD, NO_AD_MESSAGE);
            }

            @Override
            public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
                listener.onError(NO_AD, NO_AD_MESSAGE);
            }

            @Override
            public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
                listener.onError(NO_AD, NO_AD_MESSAGE);
            }
        };
    }
}

/* Stand-in for the GroMore / Pangle ad SDK (an ad service, not served): the base of a custom network's
 * interstitial loader, which the mediation SDK would load by name; nothing loads one here, so the
 * reports to the mediation SDK go nowhere. */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

public abstract class MediationCustomInterstitialLoader {
    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public abstract void showAd(Activity activity);

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    /** 0 for a waterfall slot, 1 for client bidding, 2 for server bidding. */
    public int getBiddingType() {
        return 0;
    }

    public String getAdm() {
        return null;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public final void callLoadSuccess() {
    }

    public final void callLoadSuccess(double ecpm) {
    }

    public final void callLoadFail(int code, String message) {
    }

    public final void callInterstitialAdOpened() {
    }

    public final void callInterstitialShow() {
    }

    public final void callInterstitialAdClick() {
    }

    public final void callInterstitialAdLeftApplication() {
    }

    public final void callInterstitialClosed() {
    }
}

/* Stand-in for the GDT ad SDK (an ad service, not served): an interstitial ad whose load
 * reports that no ad was filled. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedInterstitialAD {
    public static final int NO_AD = 5004;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, Object> extra, String token) {
        this.listener = listener;
    }

    public void loadAD() {
        listener.onNoAD(new AdError(NO_AD, "no ad: the ad service is not on this machine"));
    }

    public int getECPM() {
        return -1;
    }

    public void setBidECPM(int ecpm) {
    }

    public boolean isValid() {
        return false;
    }

    public void show(Activity activity) {
    }

    public void destroy() {
    }
}

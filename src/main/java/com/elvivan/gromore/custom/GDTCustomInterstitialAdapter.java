/*
 * Adapts a GDT unified interstitial ad to the mediation framework's custom interstitial loader.
 * load builds the ad on a pool thread, picking the constructor by bidding type. The listener
 * forwards receive, failure, open, exposure, click, leave-app and close events to the framework's
 * call methods. The single ad instance lives in a volatile field shared by load, showAd,
 * isReadyCondition and onDestroy. Each of these reaches it on a pool or UI thread, and showAd and
 * isReadyCondition only act once load has set it.
 */
package com.elvivan.gromore.custom;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.elvivan.gromore.util.ThreadUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GDTCustomInterstitialAdapter extends MediationCustomInterstitialLoader {

    private final static String TAG = "GDTCustomInterstitialAdapter";
    /**
     * Written on pool threads by load and onDestroy and read on the UI thread by showAd; volatile
     * makes the newest write visible across them. It is null before load and after onDestroy runs.
     */
    private volatile UnifiedInterstitialAD mUnifiedInterstitialAD;
    /**
     * Set by the listener: true on onADReceive, false on onNoAD.
     */
    private boolean isLoadSuccess;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        // 开启子线程，加载广告
        ThreadUtils.runOnThreadPool(() -> {
            // The ad constructor takes an Activity, so any other context fails right away with
            // code 40000.
            if (context instanceof Activity) {
                UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {

                    @Override
                    public void onADReceive() {
                        isLoadSuccess = true;
                        LogUtils.iTag(TAG, "onADReceive");
                        // With client bidding, the ad's ECPM is passed as the price, and negative
                        // values are clamped; for example, an ECPM of -1 is reported as 0.
                        if (isClientBidding()) {
                            double ecpm = mUnifiedInterstitialAD.getECPM();
                            if (ecpm < 0) {
                                ecpm = 0;
                            }
                            LogUtils.eTag(TAG, "ecpm:" + ecpm);
                            callLoadSuccess(ecpm);
                        } else {
                            // Other bidding types report success without a price.
                            callLoadSuccess();
                        }
                    }

                    @Override
                    public void onVideoCached() {
                        LogUtils.iTag(TAG, "onVideoCached");
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        isLoadSuccess = false;
                        // A null error still yields a failure, with the generic code 40000 and "no
                        // ad", so the framework is always told the load ended.
                        if (adError != null) {
                            LogUtils.iTag(TAG, "onNoAD errorCode = " + adError.getErrorCode()
                                    + " errorMessage = " + adError.getErrorMsg());
                            callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                        } else {
                            callLoadFail(40000, "no ad");
                        }
                    }

                    @Override
                    public void onADOpened() {
                        LogUtils.iTag(TAG, "onADOpened");
                        callInterstitialAdOpened();
                    }

                    @Override
                    public void onADExposure() {
                        LogUtils.iTag(TAG, "onADExposure");
                        callInterstitialShow();
                    }

                    @Override
                    public void onADClicked() {
                        LogUtils.iTag(TAG, "onADClicked");
                        callInterstitialAdClick();
                    }

                    @Override
                    public void onADLeftApplication() {
                        LogUtils.iTag(TAG, "onADLeftApplication");
                        callInterstitialAdLeftApplication();
                    }

                    @Override
                    public void onADClosed() {
                        LogUtils.iTag(TAG, "onADClosed");
                        callInterstitialClosed();
                    }

                    // The render callbacks are not forwarded to the framework.
                    @Override
                    public void onRenderSuccess() {
                    }

                    @Override
                    public void onRenderFail() {
                    }
                };
                // Server bidding passes the ad markup from getAdm() as the last constructor
                // argument, with null before it; every other type uses the three-argument
                // constructor.
                if (isServerBidding()) {
                    mUnifiedInterstitialAD = new UnifiedInterstitialAD((Activity) context,
                            serviceConfig.getADNNetworkSlotId(), listener, null, getAdm());
                } else {
                    mUnifiedInterstitialAD = new UnifiedInterstitialAD((Activity) context,
                            serviceConfig.getADNNetworkSlotId(), listener);
                }
                // 加载广告
                mUnifiedInterstitialAD.loadAD();
            } else {
                callLoadFail(40000, "context is not Activity");
            }
        });
    }

    @Override
    public void showAd(Activity activity) {

        LogUtils.iTag(TAG, "自定义的showAd");
        // Runs on the UI thread; if load never created an ad or onDestroy cleared it, nothing is
        // shown and no callback fires.
        ThreadUtils.runOnUIThreadByThreadPool(() -> {
            // Read once, since onDestroy may clear the field meanwhile.
            UnifiedInterstitialAD ad = mUnifiedInterstitialAD;
            if (ad != null) {
                // For server bidding, the ad's own ECPM is set as the bid ECPM just before
                // showing.
                if (isServerBidding()) {
                    ad.setBidECPM(ad.getECPM());
                }
                ad.show(activity);
            }
        });

    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        //判断广告是否有效
        Future futureTask = ThreadUtils.runOnThreadPool(() -> {
            if (mUnifiedInterstitialAD != null && mUnifiedInterstitialAD.isValid()) {
                return MediationConstant.AdIsReadyStatus.AD_IS_READY;
            } else {
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });
        try {
            MediationConstant.AdIsReadyStatus result =
                    (MediationConstant.AdIsReadyStatus) futureTask.get(500, TimeUnit.MILLISECONDS);
            if (result != null) {
                return result;
            } else {
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    /**
     * The bidding type codes used here are 1 for client and 2 for server; any other value matches
     * neither helper.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.iTag(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.iTag(TAG, "onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.iTag(TAG, "onDestroy");
        // Runs asynchronously after super.onDestroy returns; once done, showAd and
        // isReadyCondition see null and treat the ad as absent.
        ThreadUtils.runOnThreadPool(() -> {
            if (mUnifiedInterstitialAD != null) {
                mUnifiedInterstitialAD.destroy();
                mUnifiedInterstitialAD = null;
            }
        });
    }
}

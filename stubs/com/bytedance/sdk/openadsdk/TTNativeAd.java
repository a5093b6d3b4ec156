/* Stand-in for the GroMore / Pangle ad SDK (an ad service, not served): a loaded native ad. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.List;

public interface TTNativeAd {
    String getTitle();

    String getDescription();

    Bitmap getAdLogo();

    TTImage getIcon();

    int getImageMode();

    List<TTImage> getImageList();

    View getAdView();

    TTAdDislike getDislikeDialog(Activity activity);

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    void registerViewForInteraction(ViewGroup container, List<? extends View> clickViews,
                                    List<? extends View> creativeViews, View dislikeView,
                                    AdInteractionListener listener);

    void setExpressRenderListener(MediationExpressRenderListener listener);

    void render();

    void destroy();

    MediationNativeManager getMediationManager();

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}

/*
 * Turns a GMFeedListADManager load into a self-rendered native ad. After a render succeeds, the
 * TTFeedAd is kept in mFeedAd and the adapter itself is handed to the listener, which reads text,
 * logo, icon and images from it. connectAdToView asks a CSNativeCustomRender for a layout chosen
 * by getAdPatternType, bindImageViews fills image views with Glide, bindViewForInteraction wires
 * the dislike button and click areas, and bindMediaView moves the ad view into a container. Until
 * a render has stored mFeedAd, the content and view getters return null and the binders do
 * nothing.
 */
package com.elvivan.gromore.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.elvivan.gromore.GMFeedListADManager
import com.elvivan.lib_base_adv.callback.CSBaseAdCallback
import com.elvivan.lib_base_adv.callback.CSNativeAdListCallback
import com.elvivan.lib_base_adv.config.CSAdSize
import com.elvivan.lib_base_adv.config.CSBaseAdConfig
import com.elvivan.lib_base_adv.ext.removeViewFromParent
import com.elvivan.lib_base_adv.ext.setVisible
import com.elvivan.lib_base_adv.render.CSNativeCustomRender
import com.elvivan.lib_base_adv.render.CSNativeViewBinder
import com.elvivan.lib_base_adv.strategy.CSDislikeInteractionCallback
import com.elvivan.lib_base_adv.strategy.CSNativeAdListStrategy

/**
 * @desc: 穿山甲聚合广告native信息流（含渲染）广告
 */
class CSGMFeedListAdapter(val activity: Activity, val config: CSBaseAdConfig) : CSNativeAdListStrategy, CSGMBaseAdapter {
    private var mListener: CSNativeAdListCallback? = null
    /**
     * Set only in onRenderSuccess and read by every getter and binder below.
     */
    private var mFeedAd: TTFeedAd? = null
    /**
     * Read when each event fires, both by the listener attached at render time and by the dislike
     * dialog, so events go to the callback set most recently.
     */
    private var mDislikeCallback: CSDislikeInteractionCallback? = null
    private val mNativeAd: GMFeedListADManager by lazy {
        GMFeedListADManager().apply {
            setGMFeedADLoadCallback(object : GMFeedListADManager.OnFeedADLoadCallback {
                override fun onRenderSuccess(feedAD: TTFeedAd) {
                    this@CSGMFeedListAdapter.mFeedAd = feedAD

                    // The dislike listener is attached as soon as the ad renders, before the
                    // listener is told of success.
                    this@CSGMFeedListAdapter.mFeedAd?.setDislikeCallback(activity, object :TTAdDislike.DislikeInteractionCallback{
                        override fun onShow() {
                            mDislikeCallback?.onShow()
                        }

                        override fun onSelected(
                            position: Int,
                            value: String?,
                            enforce: Boolean
                        ) {
                            mDislikeCallback?.onSelected(position, value, enforce)
                        }

                        override fun onCancel() {
                            mDislikeCallback?.onCancel()
                        }

                    })
                    // Hands over this adapter rather than a view, so the listener drives rendering
                    // through the methods below.
                    mListener?.onLoadSuccess(this@CSGMFeedListAdapter)

                }

                override fun onFailed() {
                    // The manager supplies no code or message here, so a fixed -1 is reported.
                    mListener?.onAdFailed(-1, "加载失败")
                }

            })
        }

    }

    override fun getSdkName(): String {
        return super<CSGMBaseAdapter>.getSdkName()
    }

    override fun getNetworkId(): Int {
        return 0
    }

    override fun destroy() {
        // Only the rendered ad is destroyed, not the lazily built manager; nothing happens if no
        // ad was rendered.
        mFeedAd?.destroy()
    }

    override fun loadAdv(placementId: String, adSize: CSAdSize) {
        val adWidth = adSize.width
        // A width of 0 becomes the screen width; height is passed as given.
        mNativeAd.loadFeedAD(activity, placementId, if (adWidth == 0) ScreenUtils.getScreenWidth() else adWidth, adSize.height)
    }

    override fun loadAdv(placementId: String) {
        // With no configured size both dimensions default to 0, so the load uses screen width and
        // height 0.
        config.adSize.let {
            val adWidth = it?.width ?: 0
            val adHeight = it?.height ?: 0
            mNativeAd.loadFeedAD(activity, placementId, if (adWidth == 0) ScreenUtils.getScreenWidth() else adWidth, adHeight)
        }
    }

    override fun setAdCallback(callback: CSBaseAdCallback) {
        // The cast throws ClassCastException if the callback is not a CSNativeAdListCallback.
        this.mListener = callback as CSNativeAdListCallback
    }

    override fun getAdView(): View? = mFeedAd?.adView

    override fun setDislikeInteractionCallback(callback: CSDislikeInteractionCallback) {
        mDislikeCallback = callback
    }

    override fun regitsterViewBinder(viewBinder: CSNativeViewBinder) {
        super<CSNativeAdListStrategy>.regitsterViewBinder(viewBinder)
    }

    /**
     * A missing ad reads as imageMode 0 and, like any unlisted mode, yields 0; e.g. mode 16 yields
     * 2 and mode 15 yields 4.
     */
    override fun getAdPatternType(): Int {
        // 将素材的图片模式映射为广告样式类型
        return when (mFeedAd?.imageMode ?: 0) {
            2 -> {
                CSNativeAdListStrategy.NATIVE_SMALL_IMAGE_AD
            }
            3, 16 -> {
                CSNativeAdListStrategy.NATIVE_BIG_IMAGE_AD
            }
            4 -> {
                CSNativeAdListStrategy.NATIVE_GROUP_IMAGE_AD
            }
            5, 15 -> {
                CSNativeAdListStrategy.NATIVE_VIDEO_AD
            }
            else -> {
                CSNativeAdListStrategy.NATIVE_UNKNOWN
            }
        }
    }

    override fun getTitle(): String? = mFeedAd?.title

    override fun getDesc(): String? = mFeedAd?.description

    override fun getAdLogo(): Bitmap? = mFeedAd?.adLogo

    override fun getIconUrl(): String? = mFeedAd?.icon?.imageUrl

    override fun connectAdToView(activity: Activity, adRender: CSNativeCustomRender<CSNativeAdListStrategy>): View? {
        // renderAdView runs even when createView returns null; a null view is then reported as
        // failure -101 and still returned.
        val view: View? = adRender.createView(activity, getAdPatternType())
        adRender.renderAdView(view,this)
        if (view == null) {
           mListener?.onAdFailed(-101,"自渲染失败")
        }
        return view
    }

    override fun bindImageViews(context: Context, imageViews: List<ImageView>, defaultImageRes: Int) {
        mFeedAd?.let {
            // Patterns 1 and 2 load only the first image into the first view. Pattern 3 needs at
            // least three images and fills up to three views in order. Any other pattern,
            // including 0, reports failure -1 and loads nothing.
            when (getAdPatternType()) {
                CSNativeAdListStrategy.NATIVE_SMALL_IMAGE_AD, CSNativeAdListStrategy.NATIVE_BIG_IMAGE_AD -> {
                    if (it.imageList == null || it.imageList.isEmpty())return
                    if (imageViews.isEmpty()) return
                    Glide.with(context).load(it.imageList[0].imageUrl).into(imageViews[0])
                }
                CSNativeAdListStrategy.NATIVE_GROUP_IMAGE_AD -> {
                    if (it.imageList == null || it.imageList.size < 3)return
                    if (imageViews.isEmpty()) return
                    for ((idx,iv) in imageViews.withIndex()) {
                        if (idx > 2) break
                        Glide.with(context).load(it.imageList[idx].imageUrl).into(iv)
                    }
                }
                else -> {
                    mListener?.onAdFailed(-1,"广告样式错误")
                }
            }

        }

    }

    override fun bindViewForInteraction(context: Context, view: View, clickableViews: List<View>?,
        creativeViewList: List<View>?, disLikeView: View) {
        mFeedAd?.let { ad ->
            //处理不喜欢设置项
            if (ad.mediationManager.hasDislike()) {
                // The dialog is built once per binding and shown again on each click of
                // disLikeView.
                val dialog = ad.getDislikeDialog(activity)
                dialog.setDislikeInteractionCallback(object : TTAdDislike.DislikeInteractionCallback {
                    override fun onShow() {
                        mDislikeCallback?.onShow()
                    }

                    override fun onSelected(
                        position: Int,
                        value: String?,
                        enforce: Boolean
                    ) {
                        mDislikeCallback?.onSelected(position, value, enforce) //不喜欢按钮，选择确定后回调。
                    }

                    override fun onCancel() {
                        mDislikeCallback?.onCancel()
                    }

                })
                // The dislike view is shown only when the mediation manager reports dislike
                // options; otherwise it is hidden.
                disLikeView.setVisible(true)
                disLikeView.setOnClickListener {
                    dialog.showDislikeDialog()
                }
            } else {
                disLikeView.setVisible(false)
            }

            //将创建的广告view注册到容器中，按照这里定义的点击区域，点击以后，会触发对应的广告点击事件
            view as ViewGroup
            // The cast just above throws if view is not a ViewGroup. Plain and creative clicks
            // both report onAdClicked, and an impression reports onADExposed.
            ad.registerViewForInteraction(view,clickableViews, creativeViewList,null, object : TTNativeAd.AdInteractionListener {
                override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                    mListener?.onAdClicked()
                }

                override fun onAdShow(ad: TTNativeAd?) {
                    mListener?.onADExposed()
                }

                override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                    mListener?.onAdClicked()
                }

            })
        }
    }

    override fun bindMediaView(context: Context, mediaLayout: ViewGroup) {
        val ad = mFeedAd
        // A null ad or a null ad view leaves mediaLayout unchanged.
        if (ad != null && ad.adView != null) {
            // The view is detached from its current parent first, since a view can have only one
            // parent and addView would throw. The container is then cleared so the ad view is its
            // only child and fills it.
            ad.adView.removeViewFromParent()
            mediaLayout.run {
                removeAllViews()
                addView(ad.adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }


}

/*
 * Describes one native ad from a list and exposes its title, description, icon, pattern type, logo
 * and network id as queries. Most members have defaults returning null, 0 or Unit. An adapter
 * overrides only what its SDK supports, so callers must handle those empty values. A view is
 * either taken whole from getAdView or built by the caller and then bound through connectAdToView
 * and the bind methods.
 */
package com.elvivan.lib_base_adv.strategy

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.elvivan.lib_base_adv.config.CSAdSize
import com.elvivan.lib_base_adv.render.CSNativeCustomRender
import com.elvivan.lib_base_adv.render.CSNativeViewBinder

interface CSNativeAdListStrategy : CSBaseAdStrategy {

    /**
     * Has no default body; the result is nullable, so callers must cope with no view.
     */
    fun getAdView(): View?
    fun loadAdv(placementId: String, adSize: CSAdSize) {}

    fun destroy()

    fun getTitle(): String? = null

    fun getDesc(): String? = null

    fun getIconUrl(): String? = null

    /**
     * The default of 0 equals NATIVE_UNKNOWN in the companion object.
     */
    fun getAdPatternType(): Int = NATIVE_UNKNOWN

    fun getAdLogo(): Bitmap? = null

    /**
     * Returns an Int here, while the interstitial contract returns its network id as a String.
     */
    fun getNetworkId(): Int = 0

    /**
     * The default returns null, so an adapter without custom rendering produces no view.
     */
    fun connectAdToView(activity: Activity, adRender: CSNativeCustomRender<CSNativeAdListStrategy>): View? = null

    /**
     * 绑定点击view,用于Native中自渲染广告交互
     */
    fun bindViewForInteraction(
        context: Context,
        view: View,
        clickableViews: List<View>?,
        creativeViewList: List<View>?,
        disLikeView: View
    ) = Unit

    /**
     * 创建和绑定mediaView,用于大图/视频类型广告显示
     */
    fun bindMediaView(context: Context, mediaLayout: ViewGroup) = Unit

    /**
     * 动态绑定Image控件
     *
     * @param imageViews      大卡片类广告图片view
     * @param defaultImageRes 加载图片过程中的占位图
     */
    fun bindImageViews(context: Context, imageViews: List<ImageView>, defaultImageRes: Int) = Unit

    /**
     * 设置广告展示过程中用户dislike行为回调
     */
    fun setDislikeInteractionCallback(callback: CSDislikeInteractionCallback) = Unit

    /**
     * 设置view绑定器
     */
    fun regitsterViewBinder(binder: CSNativeViewBinder) = Unit

    /**
     * Codes compared against getAdPatternType.
     */
    companion object {
        /**
         * 未知类型广告
         */
        const val NATIVE_UNKNOWN = 0

        /**
         * 图标类型广告
         */
        const val NATIVE_SMALL_IMAGE_AD = 1

        /**
         * 大图类型广告
         */
        const val NATIVE_BIG_IMAGE_AD = 2

        /**
         * 组图广告
         */
        const val NATIVE_GROUP_IMAGE_AD = 3

        /**
         * 视频类型广告
         */
        const val NATIVE_VIDEO_AD = 4
    }
}

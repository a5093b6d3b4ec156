/*
 * Callback for the ad's dislike panel: it reports when the panel appears, which button is chosen,
 * and when it is dismissed.
 */
package com.elvivan.lib_base_adv.strategy

interface CSDislikeInteractionCallback {
    /**
     * 展示dislike广告区
     */
    fun onShow()

    /**
     * 广告内投诉
     *
     * @param position 选择按钮的index
     * @param value    选择按钮的value
     * @param enforce  如选择了"会员屏蔽"，则enforce为true，否则为false
     */
    fun onSelected(position: Int, value: String?, enforce: Boolean)

    /**
     * 取消dislike广告区
     */
    fun onCancel()
}

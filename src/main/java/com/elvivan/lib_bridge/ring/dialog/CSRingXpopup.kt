/*
 * Centered popup showing one remotely loaded image and a close button, and reporting the user's
 * choice through a Boolean callback. Tapping the image marks agreement. If isDismiss is true, the
 * popup then closes and onDismiss passes true. If it is false, the callback gets true at once and
 * the popup stays open. Close clears agreement, so onDismiss reports false.
 */
package com.elvivan.lib_bridge.ring.dialog

import android.content.Context

import com.elvivan.lib_bridge.R
import com.elvivan.lib_bridge.databinding.CsRrXpopupRingBinding
import com.lxj.xpopup.core.CenterPopupView

import me.charity.core.ext.loadImage

class CSRingXpopup(context: Context) : CenterPopupView(context) {
    private var mBinding: CsRrXpopupRingBinding? = null
    private var mImageUrl: String? = null
    private var isDismiss: Boolean = true //是否关闭弹窗
    private var mRingOpenBlock: ((Boolean) -> Unit)? = null
    private var mIsOk = false //是否同意

    /** 弹窗消失设置 */
    fun setIsDismiss(isDismiss: Boolean) {
        this.isDismiss = isDismiss
    }

    /** 彩铃开启回调 */
    fun setRingOpenBlock(block: (Boolean) -> Unit) {
        mRingOpenBlock = block
    }

    override fun getMaxHeight(): Int {
        return 0
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun getImplLayoutId(): Int {
        return R.layout.cs_rr_xpopup_ring
    }

    override fun onCreate() {
        super.onCreate()
        mBinding = CsRrXpopupRingBinding.bind(popupImplView)
        mBinding?.apply {
            image.setOnClickListener {
                mIsOk = true
                if (isDismiss) {
                    dismiss()
                } else {
                    mRingOpenBlock?.invoke(true)
                }
            }
            close.setOnClickListener {
                mIsOk = false
                dismiss()
            }
        }
        updateUI()
    }

    override fun onDismiss() {
        super.onDismiss()
        mRingOpenBlock?.invoke(mIsOk)
    }

    /**
     * Safe to call before or after onCreate: before it, updateUI does nothing because mBinding is
     * still null, and onCreate later loads the stored URL.
     */
    fun setImageUrl(imageUrl: String?) {
        mImageUrl = imageUrl
        updateUI()
    }

    private fun updateUI() {
        mBinding?.apply {
            image.loadImage(mImageUrl)
        }
    }

}

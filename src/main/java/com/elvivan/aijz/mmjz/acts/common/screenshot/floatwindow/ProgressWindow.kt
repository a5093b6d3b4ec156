/*
 * Shows and removes a full-screen, non-draggable overlay with a spinning image, found again
 * through one fixed tag. Both show and dismiss post their work to the main looper, so callers on
 * any thread get window changes in the order they asked for them. The running animation is kept in
 * a field so the window's hide and dismiss callbacks can cancel it.
 */
package com.elvivan.aijz.mmjz.acts.common.screenshot.floatwindow

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.blankj.utilcode.util.Utils
import com.elvivan.aijz.mmjz.acts.R
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern

object ProgressWindow {

    private var loadingAnimation: Animation? = null

    private const val TAG = "ProgressWindow"

    /**
     * 显示进度悬浮窗
     */
    fun show(context: Context){
        Handler(Looper.getMainLooper()).post {

            // This check turns a repeated show call into a no-op while the overlay is up.
            if (EasyFloat.isShow(TAG)) return@post

            EasyFloat.with(Utils.getApp())
                .setTag(TAG)
                .setLayout(R.layout.float_window_progress_hud) { view ->

                    val spinnerImageView: ImageView? = view.findViewById(R.id.spinnerImageView)
                    //开始旋转动画
                    loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_rote)
                    spinnerImageView?.startAnimation(loadingAnimation)
                }
                .registerCallback {
                    hide {
                        loadingAnimation?.cancel()
                    }

                    dismiss {
                        loadingAnimation?.cancel()
                        // Clearing the field drops the finished animation; the next show loads a
                        // new one when its layout is inflated.
                        loadingAnimation = null
                    }
                }
                .setShowPattern(ShowPattern.ALL_TIME)
                .setMatchParent(widthMatch = true, heightMatch = true)
                .setDragEnable(false)
                .setImmersionStatusBar(true)
                .setAnimator(null)
                .show()
        }
    }



    /**
     * 关闭进度悬浮窗
     */
    fun dismiss(){
        Handler(Looper.getMainLooper()).post {
            if (EasyFloat.isShow(TAG)) EasyFloat.dismiss(TAG)
        }
    }

}

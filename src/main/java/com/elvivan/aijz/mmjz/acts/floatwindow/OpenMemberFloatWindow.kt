/*
 * Controls one full-screen member-promotion overlay through the EasyFloat library and finds it by
 * TAG, so show, check and dismiss all reach the same window. Both showWindow and dismissWindow
 * post their work to the main looper, so they can be called from any thread. showWindow does
 * nothing when a window with the tag is already showing. The member button first brings the app
 * forward when it is in the background, then calls the bridge's startMemberCenter and dismisses
 * the overlay.
 */
package com.elvivan.aijz.mmjz.acts.floatwindow

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.elvivan.aijz.mmjz.acts.R
import com.elvivan.aijz.mmjz.acts.activity.EntryAbilityActivity
import com.elvivan.aijz.mmjz.acts.plugin.BookkeepingBridge
import com.elvivan.aijz.mmjz.acts.utils.setOnSingleClick
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern

/**
 *  description : 去开通会员的悬浮窗
 */
object OpenMemberFloatWindow {

    /**
     * The key that EasyFloat uses to register, look up and dismiss this window.
     */
    private const val TAG = "OpenMemberFloatWindow"

    /**
     * 展示悬浮窗
     */
    fun showWindow() {
        Handler(Looper.getMainLooper()).post {
            // The check runs inside the posted block, so two back-to-back calls run in order and
            // the second one sees the first window and returns.
            if (isWindowShow()) return@post

            EasyFloat.with(Utils.getApp())
                .setTag(TAG)
                .setLayout(R.layout.float_window_open_member) { view ->
                    val close = view.findViewById<ImageView>(R.id.popup_close)
                    val startMemberCenter = view.findViewById<ImageView>(R.id.start_member_center)

                    close.setOnSingleClick {
                        dismissWindow()
                    }

                    startMemberCenter.setOnSingleClick {

                        if (!AppUtils.isAppForeground()) {
                            // 应用不在前台时先拉起入口页
                            val intent = Intent(Utils.getApp(), EntryAbilityActivity::class.java)
                            // NEW_TASK is needed because the start comes from the application
                            // context. CLEAR_TOP and SINGLE_TOP reuse an existing entry instance
                            // instead of stacking a new one.
                            intent.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK
                                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            )
                            ActivityUtils.startActivity(intent)
                        }
                        // This runs whether or not the entry page was launched above. The
                        // dismissal is posted, so the overlay goes away after this click handler
                        // returns.
                        BookkeepingBridge.getMMyBridge().startMemberCenter()
                        dismissWindow()
                    }
                }
                .setShowPattern(ShowPattern.ALL_TIME)
                .setMatchParent(true, true)
                .setDragEnable(false)
                .setImmersionStatusBar(false)
                .setAnimator(null)
                .show()
        }
    }

    fun isWindowShow(): Boolean = EasyFloat.isShow(TAG)

    fun dismissWindow() {
        Handler(Looper.getMainLooper()).post {
            if (EasyFloat.isShow(TAG)) {
                EasyFloat.dismiss(TAG)
            }
        }
    }

}

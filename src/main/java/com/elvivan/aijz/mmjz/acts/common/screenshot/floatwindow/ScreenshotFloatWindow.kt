/*
 * Switches between two floating screenshot buttons, a large one and a small one. Both can be
 * dragged, start at the right edge centred vertically, and open the capture flow when tapped.
 * Every show and dismiss call is posted to the main looper, so window changes happen there in the
 * order they were asked for. Showing one size queues the removal of the other, and tag-based
 * checks turn repeated show or dismiss calls into no-ops.
 */
package com.elvivan.aijz.mmjz.acts.common.screenshot.floatwindow

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import com.blankj.utilcode.util.Utils
import com.elvivan.aijz.mmjz.acts.R
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.AccessibilityInitManager
import com.elvivan.aijz.mmjz.acts.common.screenshot.activity.OcrBillScreenCaptureActivity
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern

object ScreenshotFloatWindow {

    private const val SMALL_WINDOW_TAG = "ScreenshotBillSmallWindow"
    private const val LARGE_WINDOW_TAG = "ScreenshotBillLargeWindow"

    // 点击防抖间隔（毫秒）
    private const val CLICK_DEBOUNCE_INTERVAL = 300L
    private const val DEFAULT_ANIMATION_DURATION = 300L


    /**
     * 显示大窗口
     */
    fun showLargeWindow(context: Context) {
        Handler(Looper.getMainLooper()).post {
            // 先关闭小窗口
            if (EasyFloat.isShow(SMALL_WINDOW_TAG)) {
                // dismissSmallWindow posts another runnable, so the small window goes away only
                // after this runnable has created the large one.
                dismissSmallWindow()
            }

            // 如果已经显示，直接返回
            if (EasyFloat.isShow(LARGE_WINDOW_TAG)) return@post

            EasyFloat.with(Utils.getApp())
                .setTag(LARGE_WINDOW_TAG)
                .setLayout(R.layout.float_window_screenshot_large_icon) { view ->
                    view.findViewById<FrameLayout>(R.id.fl_content).setOnClickListener {
                        // The listener keeps the context passed to showLargeWindow, while the
                        // window itself is built on the application context.
                        startScreenshot(context)
                    }
                }
                .setGravity(Gravity.END or Gravity.CENTER_VERTICAL)
                .setShowPattern(ShowPattern.ALL_TIME)
                .setDragEnable(true)
                .setSidePattern(SidePattern.RESULT_SIDE)
                .setImmersionStatusBar(true)
                .show()
        }
    }

    fun showSmallWindow(context: Context) {
        Handler(Looper.getMainLooper()).post {
            // 先关闭大窗口
            if (EasyFloat.isShow(LARGE_WINDOW_TAG)) {
                // As in showLargeWindow, this dismissal runs only after the small window has been
                // shown.
                dismissLargeWindow()
            }

            // 如果已经显示，直接返回
            if (EasyFloat.isShow(SMALL_WINDOW_TAG)) return@post

            EasyFloat.with(Utils.getApp())
                .setTag(SMALL_WINDOW_TAG)
                .setLayout(R.layout.float_window_screenshot_small_icon) { view ->
                    view.findViewById<FrameLayout>(R.id.fl_content).setOnClickListener {
                        startScreenshot(context)
                    }
                }
                .setGravity(Gravity.END or Gravity.CENTER_VERTICAL)
                .setShowPattern(ShowPattern.ALL_TIME)
                .setDragEnable(true)
                .setSidePattern(SidePattern.RESULT_SIDE)
                .setImmersionStatusBar(true)
                .show()
        }
    }


    /**
     * 启动截图流程
     * @param context 上下文
     */
    private fun startScreenshot(context: Context) {
        // 打开截图
        AccessibilityInitManager.getInstance().setInterceptProcess(true, 3)
        // Interception in the accessibility manager is turned on just before the capture activity
        // starts, using whichever context the tapped window was shown with.
        OcrBillScreenCaptureActivity.start(context)

    }


    /**
     * 检查大窗口是否正在显示
     * @return true 表示大窗口正在显示
     */
    fun isLargeWindowShow(): Boolean {
        // This reads the state at once, unlike show and dismiss, so a change still queued on the
        // main looper does not show up here yet.
        return EasyFloat.isShow(LARGE_WINDOW_TAG)
    }

    /**
     * 检查小窗口是否正在显示
     * @return true 表示小窗口正在显示
     */
    fun isSmallWindowShow(): Boolean {
        return EasyFloat.isShow(SMALL_WINDOW_TAG)
    }

    /**
     * 关闭大窗口
     */
    fun dismissLargeWindow() {
        Handler(Looper.getMainLooper()).post {
            // The check turns dismissing a window that is not showing into a no-op.
            if (EasyFloat.isShow(LARGE_WINDOW_TAG)) {
                EasyFloat.dismiss(LARGE_WINDOW_TAG)
            }
        }
    }

    /**
     * 关闭小窗口
     */
    fun dismissSmallWindow() {
        Handler(Looper.getMainLooper()).post {
            if (EasyFloat.isShow(SMALL_WINDOW_TAG)) {
                EasyFloat.dismiss(SMALL_WINDOW_TAG)
            }
        }
    }
}

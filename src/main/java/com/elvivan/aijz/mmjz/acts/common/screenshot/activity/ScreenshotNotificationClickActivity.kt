/*
 * An activity that finishes right away in onCreate, so starting it through start() leaves no
 * lasting screen. Before finishing, it applies the same Android 8.0 translucent-orientation
 * workaround as OcrBillScreenCaptureActivity, which keeps the window from carrying a fixed
 * orientation on that version.
 */
package com.elvivan.aijz.mmjz.acts.common.screenshot.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

/**
 * 创建后立即结束的Activity
 */
class ScreenshotNotificationClickActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, whose platform check throws on Android 8.0 while the
        // manifest orientation is still set.
        fixOrientationBugForAndroidO()
        super.onCreate(savedInstanceState)
        finish()
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // 修复8.0 SCREEN_ORIENTATION_BEHIND bug:
        // Only fullscreen opaque activities can request orientation
        // 解决 Android 8.0 版本不能Translucent properties的问题。
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    /**
     * 修复 Android 8.0 版本不能Translucent properties的问题。
     */
    private fun fixOrientationBugForAndroidO() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating() && fixOrientation()) {
            return
        }
    }

    /**
     * Does the same reflection lookup as OcrBillScreenCaptureActivity, but it restores field and
     * method accessibility and prints failures. On any exception the result stays false.
     */
    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        try {
            val styleableClass = Class.forName("com.android.internal.R\$styleable")
            val windowStyleable = styleableClass.getDeclaredField("Window")
            windowStyleable.isAccessible = true
            val styleableRes = windowStyleable[null] as? IntArray ?: return false
            windowStyleable.isAccessible = false
            val typedArray = obtainStyledAttributes(styleableRes)
            val method = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
            method.isAccessible = true
            val result = (method.invoke(null, typedArray) as? Boolean) ?: false
            typedArray.recycle()
            method.isAccessible = false
            isTranslucentOrFloating = result
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucentOrFloating
    }

    /**
     * Returns true once mActivityInfo has been read, even if it holds no ActivityInfo, and false
     * only when reflection throws.
     */
    private fun fixOrientation(): Boolean {
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            (field[this] as? ActivityInfo)?.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    companion object {
        /**
         * 启动Activity
         *
         * @param context 上下文
         */
        fun start(context: Context) {
            val intent = Intent(context, ScreenshotNotificationClickActivity::class.java)
            // NEW_TASK lets this be started from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}

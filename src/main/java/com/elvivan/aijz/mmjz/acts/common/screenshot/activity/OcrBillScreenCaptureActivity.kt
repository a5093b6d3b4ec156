/*
 * Drives one OCR screenshot session. A tile click or an already running capture service leads
 * straight to a request for the last image. Otherwise the activity goes through a permission
 * chain: the overlay check in onCreate, the return from settings in onResume, then the screen
 * capture consent in onActivityResult, which starts the capture service. After that, EventBus
 * codes move the flow forward. A single 5-second main-thread timeout, restarted by
 * startTimeoutHandler, releases everything and finishes the activity if no ending event comes in
 * time. Cleanup happens in onPause once finishing, and the EventBus registration made in onCreate
 * is removed in onDestroy.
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

import com.blankj.utilcode.util.LogUtils
import com.hjq.toast.Toaster
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.AccessibilityInitManager
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.utils.AbUtils
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.utils.ThreadPoolUtils
import com.elvivan.aijz.mmjz.acts.common.eventbus.EventBusUtil
import com.elvivan.aijz.mmjz.acts.common.eventbus.MessageEvent
import com.elvivan.aijz.mmjz.acts.common.screenshot.ScreenshotManager
import com.elvivan.aijz.mmjz.acts.common.screenshot.floatwindow.ProgressWindow
import com.elvivan.aijz.mmjz.acts.common.screenshot.service.ScreenCaptureService

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * OCR账单屏幕捕获Activity
 * 负责处理屏幕捕获权限请求和启动捕获流程
 */
class OcrBillScreenCaptureActivity : FragmentActivity() {

    companion object {
        private const val TAG = "OcrBillScreenCaptureActivity"
        /**
         * This is the only request code onActivityResult acts on; any other code finishes the
         * activity.
         */
        private const val REQUEST_CODE_SCREEN_CAPTURE = 4

        // 动作类型参数
        const val ACTION_TYPE_NORMAL_START = 11  // 正常启动方式
        /**
         * Read from the action_type extra in onCreate. A tile-click start skips both permission
         * checks and asks for the last image directly.
         */
        const val ACTION_TYPE_TILE_CLICK = 22    // 磁贴点击方式
        const val ACTION_TYPE_UNKNOWN = -1

        /**
         * 启动Activity
         */
        fun start(context: Context) {
            val intent = Intent(context, OcrBillScreenCaptureActivity::class.java)
            intent.putExtra("action_type", ACTION_TYPE_NORMAL_START)
            // NEW_TASK is required when context is not an activity. CLEAR_TOP clears any
            // activities above an existing instance of this activity in its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    // 状态标志，用于区分是否是从悬浮窗权限设置页返回
    private var isRequestingOverlayPermission = false

    /**
     * Keeps the normal start value when the extra is missing.
     */
    private var actionType = ACTION_TYPE_NORMAL_START
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any orientation request is made. It only changes anything on Android 8.0,
        // for a translucent or floating window.
        fixOrientationBugForAndroidO()
        // Registered before any capture work starts, so that events such as 222 from a failed
        // recognition reach this instance.
        EventBusUtil.register(this)
        // 获取动作类型
        actionType = intent.getIntExtra("action_type", ACTION_TYPE_NORMAL_START)
        // Optional hook: the configuration or its listener may be null, and then nothing is
        // called.
        AccessibilityInitManager.getInstance().initConfiguration?.ocrActCreateListener?.onOcrActivityCreated(this)

        // 磁贴点击或服务已在运行时直接请求最近一张截图，否则先请求权限
        if (actionType == ACTION_TYPE_TILE_CLICK || ScreenCaptureService.isStartedServing) {
            LogUtils.i(TAG, "Service is running, requesting last image directly.")
            ScreenshotManager.requestLastImage(this, actionType)
            // No permission screen is shown on this path, so the 5-second timeout starts right
            // away.
            startTimeoutHandler()
            return
        }

        // 检查悬浮窗权限
        if (AbUtils.canDrawOverlays(this)) {
            requestScreenCapturePermission()
        } else {
            // Set before leaving for the settings screen so that onResume can tell the return from
            // settings apart from an ordinary resume.
            isRequestingOverlayPermission = true
            AbUtils.startRequestOverlayPermission(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isRequestingOverlayPermission) {
            // Cleared first so that later resumes do not repeat the check. A denied grant shows a
            // toast and ends the flow.
            isRequestingOverlayPermission = false
            if (AbUtils.canDrawOverlays(this)) {
                // 权限已授予，请求屏幕捕获权限
                requestScreenCapturePermission()
            } else {
                Toaster.show("悬浮窗权限开启失败~")
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // isFinishing separates a real exit from a pause, such as another screen covering the
        // activity, so resources are released only on exit. Cancelling main-thread tasks also
        // drops the pending timeout.
        if (isFinishing) {
            LogUtils.eTag(TAG, "Activity is finishing, releasing resources.")
            ScreenshotManager.releaseCurrent()
            ProgressWindow.dismiss()
            ThreadPoolUtils.cancelAllMainThreadTasks()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered here rather than in onPause, so events still arrive while another screen
        // covers this one.
        EventBusUtil.unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_SCREEN_CAPTURE -> {
                if (resultCode == Activity.RESULT_OK) {
                    LogUtils.eTag(TAG, "Screen capture permission granted.")
                    // The consent result is stored first, so it is in place when
                    // startScreenCaptureService runs.
                    ScreenshotManager.setResult(resultCode, data)
                    ScreenshotManager.startScreenCaptureService(this)
                } else {
                    LogUtils.eTag(TAG, "Screen capture permission denied.")
                    Toaster.show("屏幕捕获权限被拒绝")
                    finish()
                }
            }

            else -> {
                finish()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusMessage(event: MessageEvent) {
        // Once the activity is finishing, late events only close the progress window and cannot
        // start a new capture or timeout.
        if (isFinishing) {
            ProgressWindow.dismiss()
            return
        }
        LogUtils.eTag(TAG, "Event received with code: ${event.code}")
        when (event.code) {
            // 111：开始首次截图与解析
            111 -> {
                LogUtils.eTag(TAG, "Starting first screen capture and analysis.")
                ScreenshotManager.firstStartScreenCapture(this)
                // Restarting the timer here makes the 5-second window cover the first capture.
                startTimeoutHandler()
            }
            // 333：重置超时计时
            333 -> {
                LogUtils.eTag(TAG, "Resetting timeout handler.")
                startTimeoutHandler()
            }
            // 222：结束截图流程
            222 -> {
                LogUtils.eTag(TAG, "Finishing screenshot process.")
                // Only the current capture is released here. Unlike the timeout path,
                // stopScreenCaptureService is not called.
                ScreenshotManager.releaseCurrent()// 释放一下资源哟~
                ProgressWindow.dismiss()
                finish()
            }
        }
    }


    /**
     * Keeps a single timeout alive. cancelAllMainThreadTasks drops the earlier delayed task, along
     * with any other pending ThreadPoolUtils main-thread task, and then a new task is scheduled
     * 5000 ms ahead. For example, event 111 at t=0 followed by event 333 at t=3 s moves the
     * deadline from t=5 s to t=8 s.
     */
    private fun startTimeoutHandler() {
        ThreadPoolUtils.cancelAllMainThreadTasks()
        val activity = this
        ThreadPoolUtils.executeInMainThreadDelayed({
            // Skipped when the activity is already finishing, for example through event 222 or a
            // denied permission.
            if (!activity.isFinishing) {
                LogUtils.eTag(TAG, "Screenshot process timed out. Finishing...")
                try {
                    // 超时后强制释放资源并停止截屏服务
                    ScreenshotManager.releaseAll()
                    ScreenshotManager.stopScreenCaptureService(activity)
                } finally {
                    // Because this sits in finally, the activity finishes even if the release or
                    // stop call throws.
                    activity.finish()
                }
            }
        }, 5000)
    }

    /**
     * 请求屏幕捕获权限
     */
    private fun requestScreenCapturePermission() {
        try {
            // Creating the intent can throw. In that case the flow ends with a toast instead of a
            // crash.
            val captureIntent = ScreenshotManager.createScreenCaptureIntent()
            startActivityForResult(captureIntent, REQUEST_CODE_SCREEN_CAPTURE)
        } catch (e: Exception) {
            LogUtils.eTag(TAG, "Failed to create screen capture intent", e)
            Toaster.show("启动屏幕捕获失败")
            finish()
        }
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // 修复8.0 SCREEN_ORIENTATION_BEHIND bug:
        //  Only fullscreen opaque activities can request orientation
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    private fun fixOrientationBugForAndroidO() {
        // fixOrientation runs only when the version is 8.0 and the window is translucent or
        // floating, because && stops at the first false check.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating() && fixOrientation()) {
            return
        }
    }

    /**
     * Reads the hidden Window styleable array, then calls the hidden static
     * ActivityInfo.isTranslucentOrFloating on this theme's attributes. Any reflection failure is
     * swallowed and the answer stays false, so no workaround is applied.
     */
    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        try {
            val styleableClass = Class.forName("com.android.internal.R\$styleable")
            val windowStyleable = styleableClass.getDeclaredField("Window")
            windowStyleable.isAccessible = true
            val styleableRes = windowStyleable[null] as? IntArray ?: return false
            val typedArray = obtainStyledAttributes(styleableRes)
            val method = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
            method.isAccessible = true
            val result = (method.invoke(null, typedArray) as? Boolean) ?: false
            typedArray.recycle()
            isTranslucentOrFloating = result
        } catch (e: Exception) {
        }
        return isTranslucentOrFloating
    }

    /**
     * Writes UNSPECIFIED into the private mActivityInfo.screenOrientation of this activity. It
     * returns true once the field has been read, even if the field holds no ActivityInfo, and
     * false only when reflection throws.
     */
    private fun fixOrientation(): Boolean {
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            (field[this] as? ActivityInfo)?.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
        }
        return false
    }
}

/*
 * Quick Settings tile that opens OcrBillScreenCaptureActivity and collapses the shade when tapped.
 * The tile is forced to the active state on click, when it is added and whenever it starts
 * listening; nothing in this class sets it inactive. Adding and removing the tile are forwarded to
 * the ocrActCreateListener of AccessibilityInitManager's configuration, when one is set.
 */
package com.elvivan.aijz.mmjz.acts.common.screenshot.service

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService

import com.blankj.utilcode.util.LogUtils
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.AccessibilityInitManager
import com.elvivan.aijz.mmjz.acts.common.screenshot.activity.OcrBillScreenCaptureActivity

class ScreenshotTileService : TileService() {
    private val TAG = "ScreenshotTileService"

    override fun onCreate() {
        super.onCreate()
        LogUtils.eTag(TAG, "Tile service onCreate")
    }

    override fun onClick() {
        super.onClick()
        LogUtils.eTag(TAG, "Tile clicked")

        // 点击时更新状态为激活，将砖块高亮
        updateTileToActive()

        // 启动 OcrBillScreenCaptureActivity
        try {
            val intent = Intent(this, OcrBillScreenCaptureActivity::class.java)
            intent.putExtra("action_type", 22)
            // NEW_TASK is required because the activity is launched from a service context rather
            // than an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // The Intent overload of startActivityAndCollapse is deprecated from API 34, so a
            // PendingIntent is built there. Its fixed request code together with
            // FLAG_UPDATE_CURRENT makes repeated taps reuse the same PendingIntent with refreshed
            // extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Android 14+ (API 34): 使用 PendingIntent 重载
                val pendingIntent = PendingIntent.getActivity(
                    this,
                    111,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                startActivityAndCollapse(pendingIntent)
            } else {
                // Android 13 及以下版本: 直接使用废弃的方法
                @Suppress("DEPRECATION")
                startActivityAndCollapse(intent)
            }
        } catch (e: Exception) {
            // A launch failure is only logged; the tile stays in the active state set above.
            LogUtils.eTag(TAG, "Failed to start activity from tile：$e")
        }
    }

    // 当砖块被添加到快捷设置区域时调用
    override fun onTileAdded() {
        super.onTileAdded()
        LogUtils.eTag(TAG, "Tile added by user")
        updateTileToActive()

        // With no configuration or no listener, the safe-call chain drops the event silently.
        AccessibilityInitManager.getInstance().initConfiguration?.ocrActCreateListener?.onTileAdded()
    }

    // 当砖块从快捷设置区域移除时调用
    override fun onTileRemoved() {
        super.onTileRemoved()
        LogUtils.eTag(TAG, "Tile removed by user")

        // Removal does not change the tile state; it only notifies the listener, if there is one.
        AccessibilityInitManager.getInstance().initConfiguration?.ocrActCreateListener?.onTileRemoved()


    }

    // Tile 开始监听状态更新时调用
    override fun onStartListening() {
        super.onStartListening()
        LogUtils.eTag(TAG, "Tile starts listening")
        updateTileToActive()

    }

    // Tile 失去焦点或停止更新时调用 (通常在关闭快捷设置面板时)
    override fun onStopListening() {
        super.onStopListening()
        LogUtils.eTag(TAG, "Tile stops listening")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.eTag(TAG, "Tile service onDestroy")
    }

    /**
     * 辅助方法：更新 Tile 的状态为 ACTIVE
     */
    private fun updateTileToActive() {
        try {
            val tile = qsTile
            // 仅当状态发生变化时才更新
            if (tile != null && tile.state != Tile.STATE_ACTIVE) {
                tile.state = Tile.STATE_ACTIVE
                tile.updateTile()
            }
        } catch (t: Throwable) {
            LogUtils.eTag(TAG, "Failed to update tile state", t)
        }
    }
}

/*
 * Starts the app's main stage on top of ZEGStageActivity and supplies its logo, bottom splash
 * slogan image and display name from resources. Before the base onCreate runs, it wraps the base
 * class's bridge manager in a BookkeepingBridge and sets the instance name. Later, results for
 * three request codes are passed to matching callbacks on that bridge.
 */
package com.elvivan.aijz.mmjz.acts.activity

import android.content.Intent
import android.os.Bundle
import com.elvivan.aijz.mmjz.acts.R
import com.elvivan.aijz.mmjz.acts.plugin.BookkeepingBridge
import com.elvivan.lib_bridge.app.ZEGStageActivity
import com.elvivan.lib_bridge.ext.getStringRes

class EntryAbilityActivity : ZEGStageActivity() {

    companion object {
        const val REQUEST_CODE_SYSTEM_ALERT_WINDOW = 100
        const val REQUEST_CODE_SWITCH_SCREENSHOT_FLOAT_ICON = 101
        const val REQUEST_CODE_NOTIFICATION_PERMISSION = 102
    }

    private lateinit var mMyBridgeManager: BookkeepingBridge

    override fun onCreate(savedInstanceState: Bundle?) {
        val bridgeManager = getBridgeManager()
        // The bridge is built before super.onCreate so it exists before any result arrives. If
        // getBridgeManager() returns null, the !! throws here.
        mMyBridgeManager = BookkeepingBridge(this, "theBridge", bridgeManager!!)
        setInstanceName("com.elvivan.aijz.mmjz.acts:entry:EntryAbility:")
        super.onCreate(savedInstanceState)
    }

    override fun getLogoIconResId() = R.mipmap.ic_launcher

    override fun getSplashBottomSloganResId() = R.mipmap.ic_splash_slogan_bottom

    override fun getAppName(): String {
        return getStringRes(R.string.build_app_name)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any code other than these three is ignored after the base class has handled it.
        when (requestCode) {
            REQUEST_CODE_SYSTEM_ALERT_WINDOW -> {
                mMyBridgeManager.requestSystemAlertWindowCallback()
            }

            REQUEST_CODE_SWITCH_SCREENSHOT_FLOAT_ICON -> {
                mMyBridgeManager.switchScreenshotFloatIconCallback()
            }

            REQUEST_CODE_NOTIFICATION_PERMISSION -> {
                mMyBridgeManager.requestNotificationPermissionCallback()
            }

            else -> {

            }
        }
    }

}

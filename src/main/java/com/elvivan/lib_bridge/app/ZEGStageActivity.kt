/*
 * Base activity that builds a CsBridge from the subclass's app name, logo and slogan ids, then
 * forwards chosen activity results to it.
 */
package com.elvivan.lib_bridge.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elvivan.lib_bridge.CsBridge
import com.elvivan.lib_bridge.config.CsConfig
import ohos.stage.ability.adapter.StageActivity

abstract class ZEGStageActivity : StageActivity() {

    private lateinit var mCsBridge: CsBridge

    override fun onCreate(savedInstanceState: Bundle?) {
        // The bridge is created, configured and stored before super.onCreate, so mCsBridge is
        // already set when the base activity's creation runs.
        val bridge = CsBridge(this as Context, "csBridge", bridgeManager)
        val config = CsConfig.Builder().setAppName(getAppName())
            .setLogoIcon(getLogoIconResId()).setSplashBottomSloganResId(getSplashBottomSloganResId())
            .build()
        bridge.initConfig(config)
        mCsBridge = bridge
        super.onCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1001 triggers splashAdvReturn, 1000 triggers aliPayReturn, and any other
        // code is ignored here.
        when (requestCode) {
            1001 -> mCsBridge.splashAdvReturn()
            1000 -> mCsBridge.aliPayReturn()
        }
    }


    abstract fun getAppName(): String
    abstract fun getLogoIconResId(): Int
    abstract fun getSplashBottomSloganResId(): Int
}

/*
 * Base application that logs once before and once after the stage application's own onCreate,
 * bracketing its startup in the log.
 */
package com.elvivan.lib_bridge.app

import android.util.Log
import ohos.stage.ability.adapter.StageApplication

abstract class ZEGStageApplication : StageApplication() {

    companion object {
        const val LOG_TAG = "ZEGStageApplication"

    }

    override fun onCreate() {
        Log.e(LOG_TAG,"ZEGStageApplication")
        super.onCreate()
        Log.e(LOG_TAG,"ZEGStageApplication onCreate")
    }
}

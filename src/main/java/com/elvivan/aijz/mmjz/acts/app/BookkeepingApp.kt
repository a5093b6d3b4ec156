/*
 * Application class: after ZEGStageApplication's startup it opens the MMKV store, which the
 * bridges read from the first call, and hands the application to the screenshot manager.
 */
package com.elvivan.aijz.mmjz.acts.app

import com.elvivan.aijz.mmjz.acts.common.screenshot.ScreenshotManager
import com.elvivan.lib_bridge.app.ZEGStageApplication
import com.tencent.mmkv.MMKV

class BookkeepingApp : ZEGStageApplication() {
    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        ScreenshotManager.init(this)
    }
}

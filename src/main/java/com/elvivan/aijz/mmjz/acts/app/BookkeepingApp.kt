/*
 * Application class that adds nothing to ZEGStageApplication's startup.
 */
package com.elvivan.aijz.mmjz.acts.app

import com.elvivan.lib_bridge.app.ZEGStageApplication

class BookkeepingApp : ZEGStageApplication() {
    override fun onCreate() {
        super.onCreate()
    }
}

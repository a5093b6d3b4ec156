/*
 * Holds one process-wide WeChat API instance; each init call replaces it with one created for the
 * given app id and registers that id.
 */
package me.charity.wx.util

import android.app.Application
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 *
 * @path me.charity.wx.util.WxApiManager
 */
object WxApiManager {

    var mWXApi: IWXAPI? = null

    fun init(application: Application,appId:String) {
        mWXApi = WXAPIFactory.createWXAPI(application, appId).apply {
            registerApp(appId)
        }
    }
}

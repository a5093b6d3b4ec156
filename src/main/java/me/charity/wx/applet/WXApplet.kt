/*
 * Launches a WeChat mini program. It checks the applet id, initialises WxApiManager with the app
 * id, and, when WeChat is installed, sends a launch request for the release build.
 */
package me.charity.wx.applet

import android.app.Activity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import me.charity.third.base.base.IAppletStrategy
import me.charity.wx.util.WxApiManager

object WXApplet : IAppletStrategy<WXAppletInfoImpl> {
    override fun pullApplet(activity: Activity, appletInfo: WXAppletInfoImpl) {
        // A null or empty appletId returns early, before any init or request is made.
        appletInfo.appletId?.let {
            if (it.isEmpty()) {
                return
            }
        } ?: return
        // appId is force-unwrapped, so a null appId throws NullPointerException here.
        WxApiManager.init(activity.application, appletInfo.appId!!)
        if (WxApiManager.mWXApi != null) {
            // When WeChat is not installed, nothing is sent and the caller gets no signal.
            if (WxApiManager.mWXApi!!.isWXAppInstalled) {
                WxApiManager.mWXApi!!.sendReq(
                        WXLaunchMiniProgram.Req().apply {
                            userName = appletInfo.appletId
                            path = appletInfo.appletPath
                            miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                        }
                )
            }
        }
    }

}

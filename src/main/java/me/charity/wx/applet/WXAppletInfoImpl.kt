/*
 * Mutable holder of the app id, mini-program id and start page path that WXApplet reads when
 * launching.
 */
package me.charity.wx.applet

import me.charity.third.base.base.IAppletInfo

class WXAppletInfoImpl : IAppletInfo {

    /**
     * 填入真实的APPID
     */
    var appId: String? = null

    /**
     * 微信小程序ID 真实ID
     */
    var appletId: String? = null

    /**
     * 微信小程序启动时打开的页面路径
     */
    var appletPath: String? = null


}

/*
 * Contract for opening an applet from an Activity, driven by a parameter object bounded by
 * IAppletInfo.
 */
package me.charity.third.base.base

import android.app.Activity

interface IAppletStrategy<T : IAppletInfo> {

    fun pullApplet(activity : Activity,appletInfo: T)

}

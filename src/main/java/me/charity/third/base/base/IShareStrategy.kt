/*
 * Contract for starting a share from an Activity, with success, failure or cancel reported through
 * IShareCallback.
 */
package me.charity.third.base.base

import android.app.Activity
import me.charity.third.base.callback.IShareCallback

interface IShareStrategy<T : IShareInfo> {

    fun pullShare(activity: Activity,shareInfo: T, shareCallback: IShareCallback)
}

/*
 * Contract for starting a login from an Activity, with the outcome reported through the given
 * ILoginCallback.
 */
package me.charity.third.base.base

import android.app.Activity
import me.charity.third.base.callback.ILoginCallback

interface ILoginStrategy<T : ILoginInfo> {

    fun pullLogin(activity : Activity,loginInfo: T, loginCallback: ILoginCallback)

}

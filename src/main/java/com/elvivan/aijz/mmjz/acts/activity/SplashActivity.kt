/*
 * Opens EntryAbilityActivity and then finishes itself, so Back does not return to this activity.
 */
package com.elvivan.aijz.mmjz.acts.activity

import android.app.Activity
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils

class SplashActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.startActivity(EntryAbilityActivity::class.java)
        finish()
    }
}

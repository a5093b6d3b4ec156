/*
 * Configures and starts the customer-service SDK with a key, then builds CSServiceIMActivity
 * through its full life cycle. It checks that the chat fragment sits in the container from the
 * activity's view binding, and that a title view exists.
 */
package com.elvivan.lib_bridge.service

import android.view.ViewGroup
import com.elvivan.lib_bridge.databinding.CsActivityServiceImBinding
import com.qiyukf.unicorn.api.Unicorn
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CSServiceIMActivityTest {

    @Test
    fun chatPageIsPlacedInTheBoundContainer() {
        Unicorn.config(RuntimeEnvironment.getApplication(), "key", null, null)
        Unicorn.initSdk()
        val activity = Robolectric.buildActivity(CSServiceIMActivity::class.java).setup().get()

        // The first child of android.R.id.content is the activity's own layout, so binding it
        // gives the container's id.
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val binding = CsActivityServiceImBinding.bind(root)
        assertTrue(activity.supportFragmentManager.findFragmentById(binding.fragmentContainerView.id) != null)
        assertNotNull(binding.title)
    }
}

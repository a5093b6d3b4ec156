/*
 * Starts the console Host and checks that a known bridge answers with the app's package name,
 * while a bridge name that isn't registered gets only the line "no bridge named page".
 */
package ohos.console

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConsoleTest {

    @Test
    fun appStartsAndThePageReachesTheBridges() {
        val host = Host.start()

        assertEquals(listOf("csBridge: csBridgeGetPackageName returned com.elvivan.aijz.mmjz.acts"),
            host.call("csBridge csBridgeGetPackageName"))
        assertEquals(listOf("no bridge named page"), host.call("page csBridgeGetPackageName"))
    }
}

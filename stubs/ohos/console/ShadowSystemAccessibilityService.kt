/*
 * Stand-in for the system's side of an accessibility service that turns itself off: the system
 * takes it from the enabled services and unbinds it. Registered in robolectric.properties.
 */
package ohos.console

import android.accessibilityservice.AccessibilityService
import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAccessibilityService

@Implements(AccessibilityService::class)
class ShadowSystemAccessibilityService : ShadowAccessibilityService() {
    @RealObject
    private lateinit var service: AccessibilityService

    @Implementation
    fun disableSelf() {
        val name = ComponentName(service, service.javaClass).flattenToString()
        val enabled = Settings.Secure.getString(service.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES).orEmpty()
        Settings.Secure.putString(service.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            enabled.split(":").filter { it.isNotEmpty() && it != name }.joinToString(":"))
        service.onUnbind(Intent())
        service.onDestroy()
    }
}

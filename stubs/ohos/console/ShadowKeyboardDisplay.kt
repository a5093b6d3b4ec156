/*
 * Stand-in for the room that the device's soft keyboard takes: while it shows, it covers the lower
 * two fifths of the display's visible frame, which each window's visible frame is measured from.
 * Registered in robolectric.properties.
 */
package ohos.console

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.Display
import android.view.inputmethod.InputMethodManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDisplay

@Implements(Display::class)
class ShadowKeyboardDisplay : ShadowDisplay() {
    @RealObject
    private lateinit var display: Display

    @Implementation
    protected fun getRectSize(outSize: Rect) {
        val metrics = DisplayMetrics().also { display.getMetrics(it) }
        outSize.set(0, 0, metrics.widthPixels, metrics.heightPixels)
        val keyboard = RuntimeEnvironment.getApplication().getSystemService(InputMethodManager::class.java)
        if (shadowOf(keyboard).isSoftInputVisible) outSize.bottom -= outSize.height() * 2 / 5
    }
}

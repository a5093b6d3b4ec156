/*
 * Stand-ins for the device's screen capture and its on-device Chinese text recogniser, which the
 * host lacks. A media projection that the user allowed mirrors the screen into the surface of its
 * virtual display, so the image reader behind that surface gives frames; the host draws no pixels,
 * so a frame is blank. The recogniser reads what the screen shows from its text views, each with
 * its place on the screen, as recognised lines. Registered in robolectric.properties.
 */
package ohos.console

import android.app.Activity
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.IMediaProjection
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowImageReader
import java.lang.reflect.Proxy
import java.nio.ByteBuffer

/** What the device's screen shows, bottom to top; the host keeps it. */
object Screen {
    var views: () -> List<View> = { emptyList() }
    internal val mirrored = mutableSetOf<Surface>()

    /** The visible text views below the view that show some text, in drawing order. */
    fun texts(view: View): List<TextView> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = listOfNotNull((view as? TextView)?.takeIf { it.text.isNotBlank() })
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }

    /** The text views on screen as recognised text: one line each, with its box on the screen. */
    fun read(): Text {
        val lines = views().flatMap { texts(it) }.map { v ->
            val at = IntArray(2).also { v.getLocationOnScreen(it) }
            val box = Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
            Text.Line(v.text.toString(), box, emptyList<Point>(), "zh", null, emptyList<Text.Element>(), 0f, 1f)
        }
        val block = Text.TextBlock(lines.joinToString("\n") { it.text }, Rect(), emptyList<Point>(), "zh", null, lines)
        return Text(block.text, if (lines.isEmpty()) emptyList() else listOf(block))
    }
}

@Implements(MediaProjectionManager::class)
class ShadowSystemMediaProjectionManager {
    @Implementation
    fun getMediaProjection(resultCode: Int, resultData: Intent): MediaProjection? {
        if (resultCode != Activity.RESULT_OK) return null
        val session = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IMediaProjection::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else if (method.returnType == Int::class.javaPrimitiveType) 0 else null
        } as IMediaProjection
        return MediaProjection(RuntimeEnvironment.getApplication(), session)
    }
}

@Implements(MediaProjection::class)
class ShadowSystemMediaProjection {
    @Implementation
    fun createVirtualDisplay(name: String, width: Int, height: Int, dpi: Int, flags: Int, surface: Surface?,
                             callback: VirtualDisplay.Callback?, handler: Handler?): VirtualDisplay? {
        surface?.let { Screen.mirrored += it }
        return null
    }

    @Implementation
    fun stop() {
    }
}

@Implements(ImageReader::class)
class ShadowSystemImageReader : ShadowImageReader() {
    @RealObject
    private lateinit var reader: ImageReader

    @Implementation
    fun acquireLatestImage(): Image? = if (reader.surface in Screen.mirrored) Frame(reader.width, reader.height) else null

    private class Frame(private val w: Int, private val h: Int) : Image() {
        private val plane = object : Plane() {
            private val pixels = ByteBuffer.allocate(w * h * 4)
            override fun getRowStride() = w * 4
            override fun getPixelStride() = 4
            override fun getBuffer(): ByteBuffer = pixels
        }

        override fun getFormat() = PixelFormat.RGBA_8888
        override fun getWidth() = w
        override fun getHeight() = h
        override fun getTimestamp() = System.nanoTime()
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes() = arrayOf<Plane>(plane)
        override fun close() {
        }
    }
}

@Implements(TextRecognition::class)
class ShadowTextRecognition {
    companion object {
        @JvmStatic
        @Implementation
        fun getClient(options: TextRecognizerOptionsInterface): TextRecognizer =
            Proxy.newProxyInstance(ShadowTextRecognition::class.java.classLoader, arrayOf(TextRecognizer::class.java)) { _, method, _ ->
                if (method.name == "process") Tasks.forResult(Screen.read()) else null
            } as TextRecognizer
    }
}

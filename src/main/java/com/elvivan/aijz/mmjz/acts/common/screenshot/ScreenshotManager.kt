/*
 * All capture state lives in this singleton: init must run first, setResult stores the consent,
 * and firstStartScreenCapture turns it into a projection. requestLastImage builds the virtual
 * display and image reader once and reuses them. releaseCurrent drops those and keeps the
 * projection; releaseAll drops the projection as well.
 */
package com.elvivan.aijz.mmjz.acts.common.screenshot

import android.app.Activity
import android.app.Application
import android.app.StatusBarManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.drawable.Icon
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.LogUtils
import com.elvivan.aijz.mmjz.acts.R
import com.elvivan.aijz.mmjz.acts.common.screenshot.floatwindow.ProgressWindow
import com.elvivan.aijz.mmjz.acts.common.screenshot.service.ScreenCaptureService
import com.elvivan.aijz.mmjz.acts.common.screenshot.service.ScreenshotTileService

/**
 * Captures the screen for the screenshot bill: the user's consent (setResult) gives a media
 * projection, whose virtual display feeds an ImageReader; each capture turns the latest image into
 * a bitmap and hands it to ScreenshotParseManager.
 */
object ScreenshotManager {
    private const val TAG = "ScreenshotManager"
    private lateinit var application: Application
    /**
     * Stays RESULT_CANCELED, with resultData null, until setResult stores the user's consent.
     */
    private var resultCode = Activity.RESULT_CANCELED
    private var resultData: Intent? = null
    private var projection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var imageReader: ImageReader? = null
    private val handler = Handler(Looper.getMainLooper())

    fun init(application: Application) {
        this.application = application
    }

    private fun projectionManager() =
        application.getSystemService(MediaProjectionManager::class.java)

    fun createScreenCaptureIntent(): Intent = projectionManager().createScreenCaptureIntent()

    fun setResult(resultCode: Int, data: Intent?) {
        this.resultCode = resultCode
        this.resultData = data
    }

    fun startScreenCaptureService(context: Context) {
        context.startForegroundService(
            Intent(context, ScreenCaptureService::class.java)
                .putExtra(ScreenCaptureService.ACTION_FLAG, ScreenCaptureService.ACTION_START_FOREGROUND)
        )
    }

    fun stopScreenCaptureService(context: Context) {
        context.startService(
            Intent(context, ScreenCaptureService::class.java)
                .putExtra(ScreenCaptureService.ACTION_FLAG, ScreenCaptureService.ACTION_STOP_FOREGROUND)
        )
    }

    /** Starts the projection from the stored consent, if not running yet, and captures once. */
    fun firstStartScreenCapture(context: Context) {
        if (projection == null) {
            // Without stored consent data nothing is captured and the call returns silently.
            val data = resultData ?: return
            projection = projectionManager().getMediaProjection(resultCode, data)
        }
        requestLastImage(context, 0)
    }

    /** Captures the current screen, once the projection's first frame has had time to arrive. */
    fun requestLastImage(context: Context, actionType: Int) {
        // Nothing happens until a projection exists.
        val projection = projection ?: return
        if (virtualDisplay == null) {
            val metrics = context.resources.displayMetrics
            // Room for two frames lets acquireLatestImage drop an older frame and hand back the
            // newest.
            val reader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 2)
            imageReader = reader
            // Created once and mirrored onto the reader's surface at full screen size and density;
            // later captures reuse it until releaseCurrent.
            virtualDisplay = projection.createVirtualDisplay(
                TAG, metrics.widthPixels, metrics.heightPixels, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.surface, null, null
            )
        }
        // The 300 ms delay gives the virtual display time to render a frame into the reader.
        handler.postDelayed({ captureLatest() }, 300)
    }

    private fun captureLatest() {
        // Returns null when no frame has arrived yet, and then no bitmap is made.
        val image = imageReader?.acquireLatestImage() ?: return
        try {
            val plane = image.planes[0]
            // Rows may be padded: width 1080 with pixelStride 4 needs 4320 bytes, so a rowStride
            // of 4352 leaves 32 padding bytes, 8 extra pixels, for a bitmap 1088 wide.
            val rowPadding = plane.rowStride - plane.pixelStride * image.width
            val bitmap = Bitmap.createBitmap(
                image.width + rowPadding / plane.pixelStride, image.height, Bitmap.Config.ARGB_8888
            )
            // The bitmap size must match the buffer's full padded rows, or copyPixelsFromBuffer
            // throws.
            bitmap.copyPixelsFromBuffer(plane.buffer)
            // The screen is taken, so the progress window shows while its text is read.
            ProgressWindow.show(application)
            // Crops the padding columns off, so the parser sees exactly the screen width.
            ScreenshotParseManager.processImage(Bitmap.createBitmap(bitmap, 0, 0, image.width, image.height))
        } catch (e: Exception) {
            LogUtils.eTag(TAG, e)
        } finally {
            // Closing frees the reader's slot; with only two slots, unclosed images would stop new
            // frames.
            image.close()
        }
    }

    /** Ends the current capture; the projection stays for the next one. */
    fun releaseCurrent() {
        // The display is released before its target reader is closed.
        virtualDisplay?.release()
        virtualDisplay = null
        imageReader?.close()
        imageReader = null
    }

    fun releaseAll() {
        releaseCurrent()
        // Stopping the projection ends screen access entirely.
        projection?.stop()
        projection = null
    }

    /** Asks the system to add the screenshot tile; the answer says whether the tile is there. */
    fun requestAddTile(context: Context, callback: (Boolean) -> Unit) {
        // requestAddTileService exists only from Android 13, so older versions report no tile.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            callback(false)
            return
        }
        context.getSystemService(StatusBarManager::class.java).requestAddTileService(
            ComponentName(context, ScreenshotTileService::class.java),
            context.getString(R.string.build_app_name),
            Icon.createWithResource(context, R.mipmap.ic_launcher),
            context.mainExecutor
        ) { result ->
            callback(
                result == StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ADDED ||
                    result == StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ALREADY_ADDED
            )
        }
    }
}

/*
 * Stand-in for the cross-platform host's page, as a console. It starts the app under Robolectric
 * as the host would (the Application, the launcher activity and each activity that opens from it),
 * then reads lines from standard input until it ends, each `bridge method arguments...`, calls
 * that method of the registered plug-in and prints what comes back to the page, and each activity,
 * window (dialog, popup, float window), toast and notification that the call opened or closed.
 */
package ohos.console

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Looper
import android.os.PowerManager
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import ohos.ace.adapter.capability.bridge.BridgeManager
import ohos.stage.ability.adapter.StageActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.InvocationTargetException
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.random.Random
import kotlin.system.exitProcess

object Console {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        val result = JUnitCore.runClasses(Session::class.java)
        result.failures.forEach { println("console stopped: ${it.exception}") }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/**
 * Robolectric hosts the app for as long as standard input lasts. The console runs after `compile`
 * alone, without the test resources, so it names robolectric.properties' settings itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], instrumentedPackages = ["com.google.mlkit.vision.text"], shadows = [ShadowSystemAccessibilityService::class,
    ShadowSystemStatusBarManager::class, ShadowSystemMediaProjectionManager::class, ShadowSystemMediaProjection::class,
    ShadowSystemImageReader::class, ShadowTextRecognition::class, ShadowKeyboardDisplay::class])
class Session {
    @Test
    fun run() {
        val host = Host.start()
        // The app may end the process itself, as its installer job does; what it opened until
        // then still shows.
        Runtime.getRuntime().addShutdownHook(Thread { host.exit() })
        // The app goes on while the user types, and what it does meanwhile shows as it happens;
        // after the end of the input the console waits until the app has been quiet for two seconds
        // (ten at most).
        val lines = LinkedBlockingQueue<String>()
        val reader = thread(isDaemon = true) { System.`in`.bufferedReader().forEachLine { lines.put(it) } }
        var quiet = 0
        var waited = 0
        while (reader.isAlive || lines.isNotEmpty() || (quiet < 2 && waited < 10)) {
            val line = lines.poll(1, TimeUnit.SECONDS)
            val out = if (line != null) host.call(line) else host.idle()
            if (!reader.isAlive && line == null) waited++
            quiet = if (reader.isAlive || out.isNotEmpty()) 0 else quiet + 1
        }
    }
}

class Host private constructor() {
    private class Page(val controller: ActivityController<out Activity>, val intent: Intent,
                       val requestCode: Int, val caller: Activity?)

    private val app = RuntimeEnvironment.getApplication()
    private val notificationManager = app.getSystemService(NotificationManager::class.java)
    private val pages = mutableListOf<Page>()
    private var windows = listOf<View>()
    private var toasts = 0
    private var keyboard = false
    private var otherApp: View? = null
    private val services = mutableMapOf<String, ServiceController<out Service>>()
    private var notifications = listOf<Notification>()
    private var bridgeManager: BridgeManager? = null

    companion object {
        /** Starts the app from its launcher activity and returns the host of its page. */
        fun start(): Host = Host().apply {
            report(listOf("app created: ${app.javaClass.name}"))
            Screen.views = { listOfNotNull(top()?.window?.decorView?.takeIf { otherApp == null }) + windows }
            // The device's own identifier, which a new emulator sets on its first boot.
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "%016x".format(Random.nextLong()))
            shadowOf(notificationManager).setNotificationsEnabled(false)
            // The device's media store and its camera app.
            Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
            val camera = ComponentName("com.android.camera", "com.android.camera.Camera")
            shadowOf(app.packageManager).addActivityIfNotPresent(camera)
            shadowOf(app.packageManager).addIntentFilterForActivity(camera,
                IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
            // The system starts the app's content providers with its process. Tests start the app
            // again in one JVM, where a library that keeps its start in a static refuses a second.
            val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
            app.packageManager.getPackageInfo(app.packageName, flags).providers?.forEach {
                val provider = Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider
                try {
                    provider.attachInfo(app, it)
                } catch (e: IllegalStateException) {
                    report(listOf("${it.name} started before: ${e.message}"))
                }
            }
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            report(open(launch, -1, null) + settle())
            bridgeManager = pages.map { it.controller.get() }.filterIsInstance<StageActivity>().last().bridgeManager
            report(listOf("bridges: " + bridgeManager!!.plugins.keys.joinToString()))
        }
    }

    /**
     * The page calls `bridge method arguments...` or sends a bridge a message with `message bridge
     * text`; or the user installs another app on the device with `install package`, taps the view
     * or notification that shows a text, or the view with that id name, with `tap text`, looks at
     * another app's page with `screen lines` or says words to the microphone with `say words`.
     * Returns what was printed.
     */
    fun call(line: String): List<String> {
        val words = line.trim().split(Regex("\\s+"))
        if (words[0].isEmpty()) return emptyList()
        if (words[0] == "install" && words.size == 2) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = words[1]
                applicationInfo = ApplicationInfo().apply { packageName = words[1] }
            })
            return report(listOf("installed: ${words[1]}"))
        }
        if (words[0] == "tap" && words.size >= 2) return report(tap(words.drop(1).joinToString(" ")))
        if (words[0] == "screen") return report(showScreen(line.trim().removePrefix("screen").trim()))
        if (words[0] == "say" && words.size >= 2) return report(Microphone.hear(words.drop(1).joinToString(" ")).let { settle() })
        if (words[0] == "message" && words.size >= 3) {
            return report(try {
                bridgeManager!!.sendMessage(words[1], words.drop(2).joinToString(" "))
                settle()
            } catch (e: Exception) {
                listOf("message to ${words[1]} failed: $e")
            })
        }
        val out = mutableListOf<String>()
        try {
            bridgeManager!!.callMethod(words[0], words.getOrElse(1) { "" }, words.drop(2))
        } catch (e: NoSuchMethodException) {
            out += e.message!!
        } catch (e: InvocationTargetException) {
            out += "${words[1]} failed: ${e.targetException}"
        } catch (e: IllegalArgumentException) {
            out += "${words[1]} takes other arguments: ${e.message}"
        }
        return report(out + settle())
    }

    /** Prints what the app did while the user typed nothing. */
    fun idle(): List<String> = report(settle())

    /** Prints what the app opened and that the console has not yet seen, as the process ends. */
    fun exit(): List<String> = report(runCatching { openStarted() }.getOrDefault(emptyList()))

    private fun report(lines: List<String>) = lines.onEach { println(it) }

    /**
     * Lets the main thread run what was posted to it, and notes what appeared meanwhile. The
     * device's clock moves on by a second a call, the pace of a user's taps.
     */
    private fun settle(): List<String> {
        val out = mutableListOf<String>()
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            out += bridgeManager?.takeSent().orEmpty()
            out += windowChanges() + openStarted() + closeFinished() + startServices() + windowChanges() + keyboardChange() + newToasts() + newNotifications()
            Thread.sleep(20)
        }
        return out
    }

    /**
     * The user switches to another app whose page shows these lines, split by " / ", each of texts
     * side by side, split by " | "; with none, the user comes back.
     */
    private fun showScreen(content: String): List<String> {
        val windowManager = app.getSystemService(WindowManager::class.java)
        otherApp?.let { windowManager.removeView(it) }
        otherApp = content.takeIf { it.isNotEmpty() }?.let {
            LinearLayout(app).apply {
                orientation = LinearLayout.VERTICAL
                content.split(" / ").forEach { row ->
                    addView(LinearLayout(app).apply {
                        row.split(" | ").forEach { addView(TextView(app).apply { text = it }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)) }
                    })
                }
                windowManager.addView(this, WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY))
            }
        }
        return settle()
    }

    /**
     * The user taps the topmost view that shows the text or has the id name, else a notification;
     * or with `text N`, where many views show it, the Nth of them in reading order.
     */
    private fun tap(target: String): List<String> {
        fun find(v: View, target: String): List<View> {
            if (!v.isShown) return emptyList()
            val name = if (v.id == View.NO_ID) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()
            val children = if (v is ViewGroup) (0 until v.childCount).flatMap { find(v.getChildAt(it), target) } else emptyList()
            return if ((v is TextView && v.text.toString() == target) || name == target) children + v else children
        }
        val screen = listOfNotNull(top()?.window?.decorView) + windows
        val nth = target.substringAfterLast(' ').toIntOrNull()?.takeIf { ' ' in target }
        var view = screen.flatMap { find(it, target) }.lastOrNull()
            ?: nth?.let { screen.flatMap { find(it, target.substringBeforeLast(' ')) }.getOrNull(it - 1) }
        if (view == null) {
            // Else a notification that shows the text.
            val notification = notifications.lastOrNull { target in describe(it) } ?: return listOf("nothing to tap: $target")
            notification.contentIntent.send()
            return settle()
        }
        while (!view!!.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        return settle()
    }

    /** The system runs the services that the app starts, and ends those that it stops. */
    private fun startServices(): List<String> {
        val out = mutableListOf<String>()
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val name = intent.component?.className ?: continue
            val service = services.getOrPut(name) {
                out += "service started: $name"
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create()
            }
            service.withIntent(intent).startCommand(0, 1)
        }
        val stopped = generateSequence { shadowOf(app).nextStoppedService }.mapNotNull { it.component?.className }.toSet()
        services.filter { shadowOf(it.value.get()).isStoppedBySelf || it.key in stopped }
            .forEach { (name, service) ->
                services -= name
                service.destroy()
                out += "service stopped: $name"
            }
        return out
    }

    private fun top(): Activity? = pages.map { it.controller.get() }.lastOrNull { !it.isFinishing }

    private fun open(intent: Intent, requestCode: Int, caller: Activity?): List<String> {
        val name = intent.component?.className
        val page = name?.let { runCatching { Class.forName(it) }.getOrNull() }
        if (page == null || !Activity::class.java.isAssignableFrom(page)) {
            // Another app's page: the user looks at it and comes back. In the system's permission
            // dialog the user allows what the manifest declares; the rest the system denies. In
            // the settings pages the user turns on what the app asks for: its accessibility service,
            // float window, notifications (off until then, as on a new install) and battery use.
            when (intent.action) {
                Settings.ACTION_ACCESSIBILITY_SETTINGS -> enableAccessibilityServices()
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION -> ShadowSettings.setCanDrawOverlays(true)
                Settings.ACTION_APP_NOTIFICATION_SETTINGS -> shadowOf(notificationManager).setNotificationsEnabled(true)
                Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS ->
                    shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
                // The camera app takes a picture into the output that it is handed.
                MediaStore.ACTION_IMAGE_CAPTURE -> app.contentResolver.openOutputStream(intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!)!!.use {
                    Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(90, 140, 200)) }
                        .compress(Bitmap.CompressFormat.JPEG, 90, it)
                }
            }
            if (requestCode >= 0 && caller != null) {
                val asked = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)
                val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
                asked?.filter { it in declared }?.let { shadowOf(app).grantPermissions(*it.toTypedArray()) }
                if (asked.orEmpty().contains(Manifest.permission.POST_NOTIFICATIONS)) shadowOf(notificationManager).setNotificationsEnabled(true)
                // The user also lets the app capture the screen when the system asks, and the camera
                // app comes back with its picture.
                val capture = app.getSystemService(MediaProjectionManager::class.java).createScreenCaptureIntent()
                val answer = asked?.let {
                    Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, it)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(it.size) { i -> app.checkSelfPermission(it[i]) })
                } ?: Intent().takeIf { intent.component == capture.component || intent.action == MediaStore.ACTION_IMAGE_CAPTURE }
                shadowOf(caller).receiveResult(intent, if (answer == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, answer)
            }
            return listOf("opened elsewhere: ${intent.action ?: name} ${intent.dataString ?: ""}".trim())
        }
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(page as Class<Activity>, intent)
        pages += Page(controller, intent, requestCode, caller)
        controller.setup()
        return listOf("opened: $name")
    }

    private fun enableAccessibilityServices() {
        val services = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES).services.orEmpty()
            .filter { it.permission == Manifest.permission.BIND_ACCESSIBILITY_SERVICE }
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            services.joinToString(":") { ComponentName(it.packageName, it.name).flattenToString() })
        services.forEach {
            @Suppress("UNCHECKED_CAST")
            val service = Robolectric.buildService(Class.forName(it.name) as Class<Service>).create().get()
            ReflectionHelpers.callInstanceMethod<Unit>(service, "onServiceConnected")
        }
    }

    private fun openStarted(): List<String> {
        val out = mutableListOf<String>()
        val any = pages.lastOrNull()?.controller?.get() ?: return out
        while (true) {
            val started = shadowOf(any).nextStartedActivityForResult ?: break
            out += open(started.intent, started.requestCode, top())
        }
        return out
    }

    private fun closeFinished(): List<String> = pages.filter { it.controller.get().isFinishing }.map { page ->
        pages -= page
        val activity = page.controller.get()
        runCatching { page.controller.pause().stop().destroy() }
        if (page.requestCode >= 0 && page.caller != null) {
            shadowOf(page.caller).receiveResult(page.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        }
        "closed: ${activity.javaClass.name}"
    }

    private fun windowChanges(): List<String> {
        val now = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views
            .filter { view -> pages.none { it.controller.get().window.decorView === view } }
        val out = (now - windows.toSet()).map { "window opened: ${describe(it)}" } +
            (windows - now.toSet()).map { "window closed: ${describe(it)}" }
        windows = now
        return out
    }

    private fun describe(view: View): String =
        "${view.javaClass.simpleName} ${Screen.texts(view).joinToString(" | ") { it.text }}".trim()

    private fun keyboardChange(): List<String> {
        val shown = shadowOf(app.getSystemService(InputMethodManager::class.java)).isSoftInputVisible
        if (shown == keyboard) return emptyList()
        keyboard = shown
        // The window lays out again in the room that the keyboard leaves.
        top()?.window?.decorView?.requestLayout()
        return listOf(if (shown) "keyboard shown" else "keyboard hidden")
    }

    private fun newToasts(): List<String> {
        val shown = shadowOf(app).shownToasts
        val out = shown.drop(toasts).map { "toast: " + ReflectionHelpers.getField<CharSequence>(Shadow.extract(it), "text") }
        toasts = shown.size
        return out
    }

    private fun newNotifications(): List<String> {
        val now = shadowOf(notificationManager).allNotifications
        val out = (now - notifications.toSet()).map { "notification: ${describe(it)}" }
        notifications = now
        return out
    }

    private fun describe(notification: Notification): String {
        val title = notification.extras.getCharSequence(Notification.EXTRA_TITLE)
        val text = notification.extras.getCharSequence(Notification.EXTRA_TEXT)
        return listOfNotNull(title, text).joinToString(" | ").ifEmpty { notification.contentView?.let { describe(it.apply(app, null)) }.orEmpty() }
    }
}

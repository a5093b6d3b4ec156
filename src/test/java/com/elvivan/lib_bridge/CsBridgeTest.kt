/*
 * Drives the app's csBridge functions through the console Host, with a fresh Host started in each
 * test. Each host.call sends one line naming a bridge, a function and its arguments, and returns
 * the lines the app printed in answer. These are "csBridge: name[...]" for a callback to the page,
 * "name returned x" for a direct return, "opened:" or "closed:" for the app's activities, "opened
 * elsewhere:" for intents to other apps, and "toast:". Answers that come later are drawn out with
 * host.idle(). The ad, payment and login calls are checked on their failure paths, which is all
 * the classes they reach here can give.
 */
package com.elvivan.lib_bridge

import android.media.MediaMetadataRetriever
import android.provider.MediaStore
import com.bytedance.sdk.openadsdk.TTAdManager
import ohos.console.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/** The page's csBridge calls (the reward video is in RewardVideoTest): the page calls csBridge through the app's own bridge manager. */
@RunWith(RobolectricTestRunner::class)
class CsBridgeTest {
    /**
     * Files made under this folder are deleted after each test; it also supplies paths that don't
     * exist, such as none.mp4 and none.apk.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun permissionsAreAskedWithTheirDescriptionAndAnUndeclaredOneIsRefused() {
        val host = Host.start()

        // Camera and microphone are asked for together, so the prompt names both of them in one
        // description.
        val asked = host.call("csBridge csBridgeRequestPermissions [\"android.permission.CAMERA\",\"android.permission.RECORD_AUDIO\"]")
        assertTrue(asked.toString(), asked.any { it.contains("需要您授予相机、麦克风权限") })
        // The page's callback comes last, after the prompt lines, and true means every listed
        // permission was granted.
        assertEquals("csBridge: csBridgeRequestPermissions[true]", asked.last())
        // The check returns directly, without a callback, and it is true because the request above
        // granted the camera.
        assertEquals(listOf("csBridge: csBridgeCheckPermissions returned true"),
            host.call("csBridge csBridgeCheckPermissions [\"android.permission.CAMERA\"]"))
        // READ_CONTACTS is not among the declared permissions, so the request answers false.
        val refused = host.call("csBridge csBridgeRequestPermissions [\"android.permission.READ_CONTACTS\"]")
        assertEquals("csBridge: csBridgeRequestPermissions[false]", refused.last())
        // The declared list comes back as a single line, and READ_MEDIA_VIDEO must be in it.
        assertTrue(host.call("csBridge csBridgeGetDeclaredPermissions").single().contains("android.permission.READ_MEDIA_VIDEO"))
    }

    @Test
    fun deviceInfoAnswersThePage() {
        val host = Host.start()

        assertEquals(listOf("csBridge: csBridgeGetVersionName returned 1.0.0"), host.call("csBridge csBridgeGetVersionName"))
        assertEquals(listOf("csBridge: csBridgeGetChannel returned android"), host.call("csBridge csBridgeGetChannel"))
        // The Android ID must be exactly 16 lowercase hex digits after " returned ".
        assertTrue(host.call("csBridge csBridgeGetAndroidId").single().matches(Regex(".* returned [0-9a-f]{16}")))
        // Without the vendors' identifier service the page hears "0".
        assertEquals(listOf("csBridge: csBridgeGetOAID[0]"), host.call("csBridge csBridgeGetOAID"))
    }

    @Test
    fun mediaIsSavedToTheGalleryAndPhotosAreTakenAndPicked() {
        val host = Host.start()
        // The 64 bytes 0 to 63 make a small file with a jpg name; it is not a real image.
        val picture = folder.newFile("bill.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }

        // In these calls the last argument is false for a picture and true for a video; the
        // picture is saved and the answer is true.
        assertEquals("csBridge: csBridgeSaveVideoOrPic[true]", host.call("csBridge csBridgeSaveVideoOrPic $picture false").last())
        // A file that doesn't exist can't be saved, so the answer is false.
        assertEquals("csBridge: csBridgeSaveVideoOrPic[false]", host.call("csBridge csBridgeSaveVideoOrPic ${folder.root}/none.mp4 true").last())
        // The command is uploadImageOSS, but the callback is named csBridgeUploadImageOss, and it
        // hands back the path it was given.
        assertEquals(listOf("csBridge: csBridgeUploadImageOss[$picture]"), host.call("csBridge uploadImageOSS $picture"))
        // The app hands the picture on from a background thread, which a busy machine may slow.
        fun answer(line: String) = (host.call(line).asSequence() + generateSequence { host.idle() }.take(10).flatten()).first { it.startsWith("csBridge: ") }
        // "csBridge: csBridgeTakePhoto[/x/p.jpg]" is stripped down to the path /x/p.jpg.
        val photo = answer("csBridge csBridgeTakePhoto").removePrefix("csBridge: csBridgeTakePhoto[").removeSuffix("]")
        // A photo of more than 1024 bytes shows that a real image was written, unlike the 64-byte
        // file above.
        assertTrue(photo, File(photo).length() > 1024)
        assertEquals("csBridge: csBridgeSaveVideoOrPic[true]", host.call("csBridge csBridgeSaveVideoOrPic $photo false").last())

        // The gallery lists the photo and its saved copy; the first picture is too small to list.
        host.call("csBridge csBridgeSelectPhoto 2 image/*")
        // This ticks the items numbered 1 and 2 in the picker, which must both be selected before
        // Completed.
        host.call("tap btnCheck 1")
        host.call("tap btnCheck 2")
        val picked = answer("tap Completed")
        // "csBridge: csBridgeSelectPhoto[[a, b]]" becomes the list [a, b], split on ", ".
        val paths = picked.removePrefix("csBridge: csBridgeSelectPhoto[[").removeSuffix("]]").split(", ")
        // Both picks must exist as files, and one of them must be the taken photo.
        assertTrue(picked, photo in paths && paths.size == 2 && paths.all { File(it).isFile })

        // A video keeps its length in milliseconds in the gallery.
        val clip = folder.newFile("clip.mp4").apply { writeBytes(ByteArray(64)) }
        // The 64 zero bytes hold no real video, so the retriever is told that this path lasts
        // 12000 ms.
        ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "12000")
        assertEquals("csBridge: csBridgeSaveVideoOrPic[true]", host.call("csBridge csBridgeSaveVideoOrPic $clip true").last())
        // This reads DURATION from the first row of the video table; 12000L is the 12 s set above,
        // so the saved row keeps the length it read.
        RuntimeEnvironment.getApplication().contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Video.Media.DURATION), null, null, null)!!.use { assertTrue(it.moveToFirst()); assertEquals(12000L, it.getLong(0)) }
    }

    @Test
    fun keyboardShowsAndHidesWithItsHeightAndTheAppGoesHome() {
        val host = Host.start()

        host.call("csBridge csBridgeAddKeyboardListener")
        // With a listener added, showing the keyboard prints "keyboard shown" and also calls back
        // [true, height].
        val shown = host.call("csBridge csBridgeKeyboardShow")
        // "csBridge: csBridgeAddKeyboardListener[true, 840]" gives "840]" after ", " and then
        // "840" once the bracket is removed.
        val height = shown.single { it.startsWith("csBridge: csBridgeAddKeyboardListener[true, ") }.substringAfter(", ").removeSuffix("]")
        assertTrue(shown.toString(), "keyboard shown" in shown && height.toInt() > 0)
        // A set is compared here because the order of the two lines is not fixed.
        assertEquals(setOf("keyboard hidden", "csBridge: csBridgeAddKeyboardListener[false, 0]"), host.call("csBridge csBridgeKeyboardHide").toSet())
        host.call("csBridge csBridgeRemoveKeyboardListener")
        // After the listener is removed, showing and hiding the keyboard send nothing to the page.
        assertEquals(listOf("keyboard shown"), host.call("csBridge csBridgeKeyboardShow"))
        assertEquals(listOf("keyboard hidden"), host.call("csBridge csBridgeKeyboardHide"))
        // Going to the background starts the MAIN intent in another app, the way the home screen
        // is shown.
        assertEquals(listOf("opened elsewhere: android.intent.action.MAIN"), host.call("csBridge csBridgeMoveToBackground"))
    }

    @Test
    fun copiedTextComesBackFromTheClipboard() {
        val host = Host.start()
        host.call("csBridge csBridgeRequestPermissions [\"android.permission.READ_EXTERNAL_STORAGE\",\"android.permission.WRITE_EXTERNAL_STORAGE\"]")

        // Everything after the function name, including its space, is one argument, so "午饭 25元"
        // comes back whole.
        host.call("csBridge csBridgeClipboardCopyText 午饭 25元")
        assertEquals(listOf("csBridge: csBridgeClipboardGetText[午饭 25元]"), host.call("csBridge csBridgeClipboardGetText"))
    }

    @Test
    fun otherAppsOpenAndTheInstallerOpensForAValidPackageOnly() {
        val host = Host.start()

        // Only the named type CS_WANT_TYPE_TOWIFISETTING opens the Wi-Fi settings; the unknown
        // "wifi" on the next line prints nothing at all.
        assertEquals(listOf("opened elsewhere: android.settings.WIFI_SETTINGS"), host.call("csBridge csBridgeToSetting CS_WANT_TYPE_TOWIFISETTING"))
        assertEquals(emptyList<String>(), host.call("csBridge csBridgeToSetting wifi"))
        // The number becomes an smsto: address in a SENDTO intent.
        assertEquals(listOf("opened elsewhere: android.intent.action.SENDTO smsto:10086"), host.call("csBridge csBridgeStartMms 10086"))
        // A missing package file gives a toast saying the file is damaged, and nothing is opened.
        assertEquals(listOf("toast: 文件已损坏"), host.call("csBridge csBridgeInstallApp ${folder.root}/none.apk"))

        // A valid package opens the installer and the app ends its process, so the console runs apart.
        val console = ProcessBuilder(ProcessHandle.current().info().command().get(), "--add-opens", "java.base/java.io=ALL-UNNAMED",
            "-cp", System.getProperty("java.class.path"), "ohos.console.Console").redirectErrorStream(true).start()
        // The same java binary and class path run ohos.console.Console, with java.io opened for
        // reflection and stderr merged into stdout. One command is written, and use closes stdin
        // afterwards, so the console reaches the end of its input.
        console.outputStream.bufferedWriter().use { it.write("csBridge csBridgeInstallApp ${File("target/app.ap_").absolutePath}\n") }
        // readLines blocks until the separate process closes its output.
        val out = console.inputStream.bufferedReader().readLines()
        assertTrue(out.toString(), out.last().matches(Regex("opened elsewhere: android.intent.action.VIEW content://.*/target/app.ap_")))
    }

    @Test
    fun oneKeyLoginWithoutTheServiceGivesNoToken() {
        val host = Host.start()

        // Initialisation and login both answer the same code 1023, and login adds an innerDesc
        // that says the service is unavailable.
        assertEquals(listOf("csBridge: csBridgeInitOnekeySdk[1023]"), host.call("csBridge csBridgeInitOnekeySdk app1"))
        assertEquals(listOf("csBridge: csBridgeLoginAuth[1023, {\"innerDesc\":\"one-key login service unavailable\"}]"),
            host.call("csBridge csBridgeLoginAuth"))
    }

    @Test
    fun paymentsAnswerUnpaidAndTheReturnFromAlipayIsChecked() {
        val host = Host.start()

        // With WeChat not installed, the answer is false with code 1000, and the orderId o1 is
        // echoed at the end.
        assertEquals(listOf("csBridge: csBridgePullWXPay[false, 1000, 未安装微信或当前微信版本不支持该操作, o1]"),
            host.call("csBridge csBridgePullWXPay {\"appId\":\"wx1\",\"partnerId\":\"p1\",\"prepayId\":\"pp1\",\"nonceStr\":\"n1\",\"timestamp\":\"1700000000\",\"packageVal\":\"Sign=WXPay\",\"sign\":\"s1\",\"orderId\":\"o1\"}"))
        // JSON that doesn't parse gives -1, a data-parse message and an empty order id.
        assertEquals(listOf("csBridge: csBridgePullWXPay[false, -1, 数据解析异常, ]"), host.call("csBridge csBridgePullWXPay null"))
        // In appSdk mode the payment result status 4000 becomes "支付失败" (payment failed), and o2 is
        // echoed.
        assertEquals(listOf("csBridge: csBridgePullAliPay[false, 4000, 支付失败, o2]"),
            host.call("csBridge csBridgePullAliPay {\"orderId\":\"o2\",\"payDetail\":\"app_id=1\",\"payAwakeningType\":\"appSdk\"} false 9.9"))
        // A null order gives -1 with an order-information error and no order id.
        assertEquals(listOf("csBridge: csBridgePullAliPay[false, -1, 订单信息异常，请稍后再试, ]"), host.call("csBridge csBridgePullAliPay null false 1"))
        // In appScheme mode payDetail is an alipays: address that is opened in the Alipay app
        // itself.
        val scheme = "csBridge csBridgePullAliPay {\"orderId\":\"o3\",\"payDetail\":\"alipays://platformapi/startapp\",\"payAwakeningType\":\"appScheme\"} true 0"
        // Before the Alipay package is installed, the scheme answers -1 and asks the user to
        // install Alipay.
        assertEquals(listOf("csBridge: csBridgePullAliPay[false, -1, 请先安装支付宝, o3]"), host.call(scheme))
        host.call("install com.eg.android.AlipayGphone")
        // Once the package is installed, the address opens, and the answer is code 1, "checking
        // the order", still false because nothing was paid yet.
        assertEquals(listOf("opened elsewhere: android.intent.action.VIEW alipays://platformapi/startapp",
            "csBridge: csBridgePullAliPay[false, 1, 正在校验订单，请稍后, o3]"), host.call(scheme))
    }

    @Test
    fun customerServicePagesOpenWithTheirData() {
        val host = Host.start()
        host.call("csBridge csBridgeConfigContactService key1")
        host.call("csBridge csBridgeInitContactServiceSDK")

        // The page's callback [1] is printed before the IM activity opens.
        assertEquals(listOf("csBridge: csBridgeStartContactServiceIMPage[1]", "opened: com.elvivan.lib_bridge.service.CSServiceIMActivity"),
            host.call("csBridge csBridgeStartContactServiceIMPage u1 []"))
        assertEquals(listOf("opened: com.elvivan.lib_bridge.service.CSContactServiceActivity"),
            host.call("csBridge csBridgeOtherServicePage {\"h5Url\":\"https://example.com/kf\"}"))
        // Given only a title, the subscription page opens and closes at once with a data-error
        // toast, and the page then hears NormalFinish[1].
        assertEquals(listOf("opened: com.elvivan.lib_bridge.service.CSSubscribeManagerActivity", "closed: com.elvivan.lib_bridge.service.CSSubscribeManagerActivity",
            "toast: 数据异常", "csBridge: csBridgeNormalFinish[1]"), host.call("csBridge csBridgeOtherSubscribeManagerPage {\"title\":\"订阅\"}"))
    }

    @Test
    fun ringPagesAskThePageAndHandOnItsAnswers() {
        val host = Host.start()

        // Opening the ring page also asks the page for ring information, with 1 and an empty
        // second field.
        assertEquals(listOf("opened: com.elvivan.lib_bridge.ring.activity.CSRingSubscribeActivity", "csBridge: csBridgeRingRequestInfo[1, ]"),
            host.call("csBridge csBridgeStartToRingPage {\"mobile\":\"13800000000\"}"))
        // No ring subscription: the page is sent to the member centre with the ring page's data.
        assertEquals(listOf("csBridge: csBridgeOtherToVip[{\"mobile\":\"13800000000\"}]"), host.call("csBridge csBridgeRequestRingFailedCallback 1 none"))
        host.call("csBridge csBridgeStartToMusicPage {\"routerPath\":\"app://music?musicUrl=abc\"}")
        // For failure type 4, the toast shows the message field of the JSON given.
        assertEquals(listOf("toast: 余额不足"), host.call("csBridge csBridgeRequestRingFailedCallback 4 {\"type\":1,\"errCode\":3,\"message\":\"余额不足\"}"))
    }

    @Test
    fun reportPageNeedsItsAddress() {
        val host = Host.start()

        assertEquals(listOf("opened: com.elvivan.lib_bridge.report.CSUserReportActivity"),
            host.call("csBridge csBridgeStartToReportPage {\"h5Url\":\"https://example.com/report\"}"))
        // contains is used because the call may print other lines besides the toast when h5Url is
        // missing.
        assertTrue(host.call("csBridge csBridgeStartToReportPage {\"userId\":\"u1\"}").contains("toast: 数据异常"))
    }

    @Test
    fun interstitialWithoutAnAdEndsInTheFailureCallback() {
        val host = Host.start()
        host.call("csBridge csBridgeInitAdvSdk {\"csjAppId\":\"5001\"}")
        // The SDK initialisation call prints nothing to the page.
        assertEquals(emptyList<String>(), host.call("csBridge csBridgeTTSdkInit"))
        assertEquals(listOf("csBridge: csBridgeShowInterstitialFull[onAdFailed, ${TTAdManager.NO_AD}, ${TTAdManager.NO_AD_MESSAGE}]"),
            host.call("csBridge csBridgeShowInterstitialFull 103"))
    }

    @Test
    fun splashPageClosesWithoutAnAdAndReturnsToThePage() {
        val host = Host.start()
        host.call("csBridge csBridgeInitAdvSdk {\"csjAppId\":\"5001\"}")

        // The splash activity closes as soon as no ad loads, and only then does the page hear [1].
        assertEquals(listOf("opened: com.elvivan.lib_bridge.splashadv.CsSplashAdvActivity", "closed: com.elvivan.lib_bridge.splashadv.CsSplashAdvActivity",
            "csBridge: csBridgeShowSplashAdv[1]"), host.call("csBridge csBridgeShowSplashAdv 104"))
    }
}

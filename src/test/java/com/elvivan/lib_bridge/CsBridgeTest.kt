package com.elvivan.lib_bridge

import ohos.console.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 2-7: the page calls csBridge through the app's own bridge manager. */
@RunWith(RobolectricTestRunner::class)
class CsBridgeTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun permissionsAreAskedWithTheirDescriptionAndAnUndeclaredOneIsRefused() {
        val host = Host.start()

        val asked = host.call("csBridge csBridgeRequestPermissions [\"android.permission.CAMERA\",\"android.permission.RECORD_AUDIO\"]")
        assertTrue(asked.toString(), asked.any { it.contains("需要您授予相机、麦克风权限") })
        assertEquals("csBridge: csBridgeRequestPermissions[true]", asked.last())
        assertEquals(listOf("csBridge: csBridgeCheckPermissions returned true"),
            host.call("csBridge csBridgeCheckPermissions [\"android.permission.CAMERA\"]"))
        val refused = host.call("csBridge csBridgeRequestPermissions [\"android.permission.READ_CONTACTS\"]")
        assertEquals("csBridge: csBridgeRequestPermissions[false]", refused.last())
        assertTrue(host.call("csBridge csBridgeGetDeclaredPermissions").single().contains("android.permission.READ_MEDIA_VIDEO"))
    }

    @Test
    fun deviceInfoAnswersThePage() {
        val host = Host.start()

        assertEquals(listOf("csBridge: csBridgeGetVersionName returned 1.0.0"), host.call("csBridge csBridgeGetVersionName"))
        assertEquals(listOf("csBridge: csBridgeGetChannel returned android"), host.call("csBridge csBridgeGetChannel"))
        assertTrue(host.call("csBridge csBridgeGetAndroidId").single().matches(Regex(".* returned [0-9a-f]{16}")))
        // Without the vendors' identifier service the page hears "0".
        assertEquals(listOf("csBridge: csBridgeGetOAID[0]"), host.call("csBridge csBridgeGetOAID"))
    }

    @Test
    fun mediaIsSavedToTheGalleryAndTheCameraOpens() {
        val host = Host.start()
        val picture = folder.newFile("bill.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }

        assertEquals("csBridge: csBridgeSaveVideoOrPic[true]", host.call("csBridge csBridgeSaveVideoOrPic $picture false").last())
        assertEquals("csBridge: csBridgeSaveVideoOrPic[false]", host.call("csBridge csBridgeSaveVideoOrPic ${folder.root}/none.mp4 true").last())
        assertEquals(listOf("csBridge: csBridgeUploadImageOss[$picture]"), host.call("csBridge uploadImageOSS $picture"))
        assertTrue(host.call("csBridge csBridgeTakePhoto").contains("opened: com.luck.picture.lib.basic.PictureSelectorTransparentActivity"))
    }

    @Test
    fun keyboardShowsAndHidesAndTheAppGoesHome() {
        val host = Host.start()

        assertEquals(listOf("keyboard shown"), host.call("csBridge csBridgeKeyboardShow"))
        assertEquals(listOf("keyboard hidden"), host.call("csBridge csBridgeKeyboardHide"))
        assertEquals(listOf("opened elsewhere: android.intent.action.MAIN"), host.call("csBridge csBridgeMoveToBackground"))
    }

    @Test
    fun copiedTextComesBackFromTheClipboard() {
        val host = Host.start()
        host.call("csBridge csBridgeRequestPermissions [\"android.permission.READ_EXTERNAL_STORAGE\",\"android.permission.WRITE_EXTERNAL_STORAGE\"]")

        host.call("csBridge csBridgeClipboardCopyText 午饭 25元")
        assertEquals(listOf("csBridge: csBridgeClipboardGetText[午饭 25元]"), host.call("csBridge csBridgeClipboardGetText"))
    }

    @Test
    fun otherAppsOpenAndABrokenPackageIsNotInstalled() {
        val host = Host.start()

        assertEquals(listOf("opened elsewhere: android.settings.WIFI_SETTINGS"), host.call("csBridge csBridgeToSetting CS_WANT_TYPE_TOWIFISETTING"))
        assertEquals(emptyList<String>(), host.call("csBridge csBridgeToSetting wifi"))
        assertEquals(listOf("opened elsewhere: android.intent.action.SENDTO smsto:10086"), host.call("csBridge csBridgeStartMms 10086"))
        assertEquals(listOf("toast: 文件已损坏"), host.call("csBridge csBridgeInstallApp ${folder.root}/none.apk"))
    }
}

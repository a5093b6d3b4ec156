/*
 * Handles the SDK's permission-request events by explaining why a permission is needed and, once
 * the user agrees, asking Android for it. The constructor fills a table of permission labels.
 * transToPermissionStr joins the labels for the event's permissions, and onEvent uses that text in
 * its fallback message and in the permanently-denied toast. onEvent picks a message from the
 * scenes type, then shows either a toast or a confirm popup whose buttons report back through the
 * event callback.
 */
package com.elvivan.lib_bridge.service

import android.Manifest
import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.elvivan.lib_bridge.dialog.MessageXPopup
import com.lxj.xpopup.XPopup
import com.qiyukf.unicorn.api.event.EventCallback
import com.qiyukf.unicorn.api.event.UnicornEventBase
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry

class CSUnicornRequestPermissionEventImpl(context: Context?) : UnicornEventBase<RequestPermissionEventEntry> {
    private var mApplicationContext: Context? = null
    private val h5MessageHandlerMap: MutableMap<String, String> = HashMap()

    init {
        mApplicationContext = context
        h5MessageHandlerMap[Manifest.permission.RECORD_AUDIO] = "麦克风"
        h5MessageHandlerMap[Manifest.permission.CAMERA] = "相机"
        h5MessageHandlerMap[Manifest.permission.READ_EXTERNAL_STORAGE] = "存储"
        h5MessageHandlerMap[Manifest.permission.WRITE_EXTERNAL_STORAGE] = "存储"
        h5MessageHandlerMap[Manifest.permission.READ_MEDIA_AUDIO] = "多媒体文件"
        h5MessageHandlerMap[Manifest.permission.READ_MEDIA_IMAGES] = "多媒体文件"
        h5MessageHandlerMap[Manifest.permission.READ_MEDIA_VIDEO] = "多媒体文件"
        h5MessageHandlerMap[Manifest.permission.POST_NOTIFICATIONS] = "通知栏权限"
    }

    /**
     * 对需要的权限处理转换为具体的权限描述
     */
    private fun transToPermissionStr(permissionList: List<String>?): String {
        // A null or empty list, or a list in which no permission has a label, yields an empty
        // string, so the fallback message then names no permission.
        if (null == permissionList || permissionList.isEmpty()) {
            return ""
        }
        // A set, so permissions that share a label add it once; READ and WRITE external storage
        // together give a single storage label, and permissions missing from the table are
        // skipped.
        val pmHashSet: HashSet<String?> = HashSet<String?>()
        var i = 0
        val j = permissionList.size
        while (i < j) {
            val isPermissionEmpty = h5MessageHandlerMap[permissionList[i]].isNullOrEmpty()
            if (!isPermissionEmpty) {
                pmHashSet.add(h5MessageHandlerMap[permissionList[i]])
            }
            i++
        }
        if (pmHashSet.isEmpty()) {
            return ""
        }
        val sb = StringBuilder()
        // A separator follows every label, so the trailing one is removed below; RECORD_AUDIO plus
        // CAMERA gives the two labels joined by one separator, in the set's iteration order.
        for (s in pmHashSet) {
            sb.append(s)
            sb.append("、")
        }
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }

    override fun onEvent(
        requestPermissionEventEntry: RequestPermissionEventEntry?,
        context: Context?,
        callback: EventCallback<RequestPermissionEventEntry>?
    ) {
        val activity = ActivityUtils.getTopActivity()
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val scenesType: Int = requestPermissionEventEntry!!.getScenesType()
        val deniedDesc: String = transToPermissionStr(requestPermissionEventEntry.permissionList)

        var msgContent = "发送图片和视频需要您授予本地媒体文件读取权限"
        // Known scene numbers choose a fixed message, and any other number falls back to the
        // joined labels; scene 9 with RECORD_AUDIO, for example, asks for the microphone label.
        when (scenesType) {
            2 -> msgContent = "保存图片需要您授予写入手机存储权限"
            1 -> msgContent = "录制视频消息需要您授予相机拍照权限"
            7 -> msgContent = "拍摄照片消息需要您授予相机拍照权限"
            5 -> msgContent = "发送文件附件需要您授予本地文件读取权限"
            3 -> msgContent = "保存视频需要您授予写入手机存储权限"
            8 -> msgContent = "发送语音消息需要您授予麦克风权限"
            0, 4, 6 -> msgContent = "发送图片和视频需要您授予本地媒体文件读取权限"
            10 -> msgContent = "开启通知权限以及时收到客服回复的消息"
            else -> msgContent = "此功能需要申请" + deniedDesc + "权限"
        }

        // Scene 10 only shows its message as a toast and returns, with no popup and no permission
        // request.
        if (scenesType == 10) {
            Toaster.show(msgContent)
            return
        }

        // Back presses and outside touches are disabled, so the popup closes only through its two
        // buttons, and one of the listener methods below decides the outcome.
        val builder = XPopup.Builder(activity)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)

        val confirmPopup = MessageXPopup(activity)
        confirmPopup.setMessageXPopup("提示",msgContent,"拒绝","确定")
        confirmPopup.setOnMessageClickListener(object : MessageXPopup.OnMessageClickListener {
            // This requests exactly the event's permissions, and success is reported only when
            // every one of them is granted.
            override fun onRightButtonClick() {
                XXPermissions.with(activity).permission(requestPermissionEventEntry.permissionList).request(object :
                    OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String?>, allGranted: Boolean) {
                        if (allGranted) {
                            callback?.onProcessEventSuccess(requestPermissionEventEntry)
                        }
                    }

                    override fun onDenied(permissions: MutableList<String?>, doNotAskAgain: Boolean) {
                        // When the system will no longer prompt, the user is pointed to settings
                        // for the labelled permissions; otherwise the event is intercepted, as
                        // after a refusal.
                        if (doNotAskAgain) {
                            Toaster.show("请到设置-应用管理中打开" + deniedDesc + "权限")
                        } else {
                            callback?.onInterceptEvent()
                        }
                    }
                })
            }

            override fun onLeftButtonClick() {
                callback?.onInterceptEvent()
            }
        })
        builder.asCustom(confirmPopup).show()
    }
}

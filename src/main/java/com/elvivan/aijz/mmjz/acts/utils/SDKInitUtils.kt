/*
 * Initialises MMKV in every process. Only in the main process does it also set up the
 * accessibility library once and register a monitor listener. That listener turns each successful
 * bill result into an AccountBean and shows the auto-bill edit window on the main thread.
 */
package com.elvivan.aijz.mmjz.acts.utils

import android.app.Application
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.AccessibilityInitManager
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.InitConfiguration
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.MonitorResultListenerManager
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.utils.ThreadPoolUtils
import com.elvivan.aijz.mmjz.acts.floatwindow.AutoBillEditFloatWindow
import com.elvivan.aijz.mmjz.acts.floatwindow.OpenMemberFloatWindow
import com.elvivan.aijz.mmjz.acts.imp.CustomInterceptProcess
import com.elvivan.aijz.mmjz.acts.imp.CustomNotificationListener
import com.elvivan.aijz.mmjz.acts.imp.CustomOcrActCreateListener
import com.elvivan.aijz.mmjz.acts.imp.CustomOpenActionListener
import com.elvivan.aijz.mmjz.acts.imp.CustomScreenshotSaveListener
import com.elvivan.aijz.mmjz.acts.imp.CustomSmallScreenshotSaveListener
import com.tencent.mmkv.MMKV

/**
 * SDK初始化管理类
 * 负责初始化无障碍服务和监听器
 */
object SDKInitUtils {

    fun initSDK(application: Application) {
        MMKV.initialize(application)
        // Code after this check is skipped in secondary processes, so neither the accessibility
        // setup nor the listener exists there.
        if (ProcessUtils.isMainProcess()){
            // 初始化无障碍服务
            initAccessibility(application)

            // 初始化监听器
            initListener()
        }

    }

    /**
     * 初始化无障碍服务
     */
    private fun initAccessibility(application: Application) {
        // 避免重复初始化
        if (AccessibilityInitManager.getInstance().isInit) {
            // Guarded by the library's isInit flag, so repeated initSDK calls configure it once.
            return
        }


        val configuration = InitConfiguration.Builder()
            .isRunMainThread(false) // 不在主线程运行
            .isOpenLogs(false) // 关闭日志
            .isInterceptProcess(false, 0) // 不拦截进程
            .setInterceptActionListener(CustomInterceptProcess()) // 设置拦截监听器
            .setNotificationClickListener(CustomNotificationListener()) // 设置通知点击监听器
            .setOpenActionListener(CustomOpenActionListener()) // 设置打开动作监听器
            .setOcrActCreateListener(CustomOcrActCreateListener()) // 设置OCR活动创建监听器
            .setFloatWindowConfig(CustomScreenshotSaveListener()) // 设置悬浮窗配置
            .setSmallFloatWindowConfig(CustomSmallScreenshotSaveListener()) // 设置小悬浮窗配置
            .checkOverlayPermission(true) // 检查悬浮窗权限
            .initNotification(true) // 初始化通知
            .build(application)

        AccessibilityInitManager.getInstance().init(configuration)
    }

    /**
     * 初始化监听器
     */
    private fun initListener() {
        // Unlike initAccessibility this has no guard, so every initSDK call in the main process
        // adds one more listener, and each result is then handled once per listener.
        MonitorResultListenerManager.getInstance()
            .addListener { monitorType, success, type, billBean, e ->
                if (!success) {
                    LogUtils.eTag("App", "Monitor failed: ${e?.message}")
                    return@addListener
                }

                // A successful result with a null billBean is dropped silently.
                billBean?.let { bean ->
                    try {
                        // 将解析结果转换为账户数据
                        val data = ParseBeanUtils.parseResultToAccountBean(monitorType, type, bean)

                        // 在主线程中显示悬浮窗
                        ThreadPoolUtils.executeInMainThread {
                            // While OpenMemberFloatWindow is showing, the parsed result is
                            // discarded rather than queued.
                            if (!OpenMemberFloatWindow.isWindowShow()) {
                                AutoBillEditFloatWindow.getInstance().show(data)
                            }
                        }
                    } catch (e: Throwable) {
                        // Any Throwable from parsing or scheduling is printed, and the result
                        // produces no window.
                        e.printStackTrace()
                    }
                }
            }
    }
}

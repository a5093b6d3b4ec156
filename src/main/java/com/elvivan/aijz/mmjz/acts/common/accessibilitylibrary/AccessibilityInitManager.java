/*
 * Holds the process-wide configuration and the currently attached accessibility service, and
 * starts or stops the foreground service on the main thread. init must run first: it stores the
 * configuration, starts the screenshot listener and, when notification setup is enabled, also
 * starts foreground/background tracking and the notice manager. Each setter returns early before
 * init; after it, the setter takes the current builder, changes one value, builds again with the
 * same context and stores the result. Starting and stopping read flags kept by NoticeManager and
 * AccessibilityStateManager.
 */
package com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.service.ForegroundService;
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.utils.ThreadPoolUtils;
import com.elvivan.aijz.mmjz.acts.common.screenshot.ScreenshotManager;
import com.elvivan.aijz.mmjz.acts.common.screenshot.bean.PayTypeItemData;

import java.util.List;

public class AccessibilityInitManager {

    public static final String TAG = "AccessibilityInitManager";

    private static final String ERROR_NOT_INIT = "使用前必须先调用 init() 方法进行初始化";

    /**
     * Null until init runs; isInit and checkConfiguration both test this field.
     */
    private InitConfiguration initConfiguration;

    /**
     * Set by attachAccessibilityService and cleared by detachAccessibilityService, so it is null
     * whenever no service is attached.
     */
    private AccessibilityService accessibilityService;

    private AccessibilityInitManager() {
    }

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * lazily without explicit locking.
     */
    private static class SingletonHolder {
        private static final AccessibilityInitManager INSTANCE = new AccessibilityInitManager();
    }

    public static AccessibilityInitManager getInstance() {
        return AccessibilityInitManager.SingletonHolder.INSTANCE;
    }

    /**
     * Synchronized so two init calls cannot interleave. A null configuration is stored and then
     * rejected by checkConfiguration with IllegalStateException, which leaves the manager
     * uninitialised.
     */
    public synchronized void init(InitConfiguration initConfiguration) {
        // 保存配置
        this.initConfiguration = initConfiguration;
        checkConfiguration();

        final Context context = this.initConfiguration.getContext();
        // 截屏监听初始化
        ScreenshotManager.INSTANCE.init((Application) context.getApplicationContext());

        if (this.initConfiguration.isInitNotification()) {
            // 初始化app切换监听
            CheckAppStateManager.getInstance().init((Application) context.getApplicationContext());
            NoticeManager.getInstance().init();
        }
    }


    public void checkConfiguration() {
        if (initConfiguration == null) {
            throw new IllegalStateException(ERROR_NOT_INIT);
        }
    }

    /**
     * The from value is passed straight to the builder; stopForegroundService calls this with
     * false and 1.
     */
    public void setInterceptProcess(boolean isInterceptProcess, int from) {
        if (!AccessibilityInitManager.getInstance().isInit()) {
            return;
        }
        // Not synchronized with init, so a rebuild running alongside init can overwrite the
        // configuration that init just stored.
        this.initConfiguration = this.getInitConfiguration()
                .getCurrentBuilder()
                .isInterceptProcess(isInterceptProcess, from)
                .build(this.getInitConfiguration().getContext());
    }

    public void setTimeList(List<String> ocrTimeList) {
        if (!AccessibilityInitManager.getInstance().isInit()) {
            return;
        }
        this.initConfiguration = this.getInitConfiguration()
                .getCurrentBuilder()
                .setOcrTimeList(ocrTimeList)
                .build(this.getInitConfiguration().getContext());
    }

    public void setRemarkList(List<String> ocrRemarkList) {
        if (!AccessibilityInitManager.getInstance().isInit()) {
            return;
        }
        this.initConfiguration = this.getInitConfiguration()
                .getCurrentBuilder()
                .setOcrRemarkList(ocrRemarkList)
                .build(this.getInitConfiguration().getContext());
    }

    public void setPayTypeList(List<PayTypeItemData> ocrPayTypeList) {
        if (!AccessibilityInitManager.getInstance().isInit()) {
            return;
        }
        this.initConfiguration = this.getInitConfiguration()
                .getCurrentBuilder()
                .setOcrPayTypeList(ocrPayTypeList)
                .build(this.getInitConfiguration().getContext());
    }

    public void attachAccessibilityService(AccessibilityService service) {
        this.accessibilityService = service;
    }

    public void detachAccessibilityService() {
        this.accessibilityService = null;
    }

    public AccessibilityService getAccessibilityService() {
        return accessibilityService;
    }


    /**
     * Does nothing if the service is already running, so repeated calls do not start it twice. The
     * notification is built from whatever AccessibilityStateManager last recorded, so it is only
     * as current as the last checkState.
     */
    public void startForegroundService() {
        ThreadPoolUtils.INSTANCE.executeInMainThread(() -> {
            if (isInit() && getInitConfiguration().getContext() != null && !ForegroundService.Companion.isRunning()) {
                // The pause flag is cleared before starting; stopForegroundService reads it to
                // decide whether to turn interception off.
                NoticeManager.getInstance().allPermissOkIsPause = false;
                final Context context = getInitConfiguration().getContext();
                Intent serviceIntent = new Intent(context, ForegroundService.class);
                serviceIntent.putExtra("action_flag", "start_foreground_action");
                serviceIntent.putExtra("extra_notification", NoticeManager.getInstance().buildNotification(AccessibilityStateManager.getInstance().isCurrentAllOpenAction, AccessibilityStateManager.getInstance().currentConnectType));
                ContextCompat.startForegroundService(context, serviceIntent);
            }
        });
    }

    /**
     * When the pause flag is set, interception is switched off with from 1 before the stop command
     * is sent. The stop is delivered as an intent extra to the running service, which acts on the
     * action flag.
     */
    public void stopForegroundService() {
        ThreadPoolUtils.INSTANCE.executeInMainThread(() -> {
            if (NoticeManager.getInstance().allPermissOkIsPause) {
                getInstance().setInterceptProcess(false, 1);
            }
            if (isInit() && getInitConfiguration().getContext() != null && ForegroundService.Companion.isRunning()) {
                final Context context = getInitConfiguration().getContext();
                Intent serviceIntent = new Intent(context, ForegroundService.class);
                serviceIntent.putExtra("action_flag", "stop_foreground_action");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceIntent);
                } else {
                    context.startService(serviceIntent);
                }
            }
        });
    }

    public boolean isInit() {
        return initConfiguration != null;
    }

    public InitConfiguration getInitConfiguration() {
        return initConfiguration;
    }
}

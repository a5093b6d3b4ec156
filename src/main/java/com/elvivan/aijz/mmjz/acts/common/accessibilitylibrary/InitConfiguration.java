/*
 * Holds the auto-bill settings through a fluent Builder that the configuration keeps by reference,
 * so each getter reads straight from the builder's fields at call time. A caller chains setters,
 * then calls build with any Context. Listener and config getters return null, and the flags return
 * false or 0, for anything never set. Setters called later on the builder from getCurrentBuilder
 * change what an already built configuration reports, with no rebuild.
 */
package com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary;

import android.content.Context;

import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.inf.InterceptActionListener;
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.inf.NotificationClickListener;
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.inf.OpenActionListener;
import com.elvivan.aijz.mmjz.acts.common.screenshot.bean.PayTypeItemData;
import com.elvivan.aijz.mmjz.acts.common.screenshot.inf.OcrActCreateListener;
import com.petterp.floatingx.listener.IFxConfigStorage;

import java.util.List;

/**
 * The settings of auto bill, made by its Builder; getCurrentBuilder gives a builder holding the
 * same settings, so that one of them can be changed and the configuration built again.
 */
public class InitConfiguration {
    /**
     * Shared with the Builder, not copied, so the configuration and its builder always agree.
     */
    private final Builder builder;
    /**
     * Always the application context taken in build, so keeping it here does not hold on to an
     * activity.
     */
    private final Context context;

    private InitConfiguration(Builder builder, Context context) {
        this.builder = builder;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the very builder this configuration reads from, not a copy; calling build on it
     * again yields a second configuration backed by the same fields.
     */
    public Builder getCurrentBuilder() {
        return builder;
    }

    public boolean isRunMainThread() {
        return builder.runMainThread;
    }

    public boolean isOpenLogs() {
        return builder.openLogs;
    }

    public boolean isInterceptProcess() {
        return builder.interceptProcess;
    }

    /**
     * Set only together with the intercept flag, through isInterceptProcess; stays 0 if that was
     * never called.
     */
    public int getInterceptFrom() {
        return builder.interceptFrom;
    }

    public boolean isCheckOverlay() {
        return builder.checkOverlay;
    }

    public boolean isInitNotification() {
        return builder.initNotification;
    }

    public InterceptActionListener getInterceptActionListener() {
        return builder.interceptActionListener;
    }

    public NotificationClickListener getNotificationClickListener() {
        return builder.notificationClickListener;
    }

    public OpenActionListener getOpenActionListener() {
        return builder.openActionListener;
    }

    public OcrActCreateListener getOcrActCreateListener() {
        return builder.ocrActCreateListener;
    }

    public IFxConfigStorage getFloatWindowConfig() {
        return builder.floatWindowConfig;
    }

    public IFxConfigStorage getSmallFloatWindowConfig() {
        return builder.smallFloatWindowConfig;
    }

    /**
     * The lists are held as passed, so later changes by the caller to the same list objects show
     * up here.
     */
    public List<String> getTimeList() {
        return builder.timeList;
    }

    public List<String> getRemarkList() {
        return builder.remarkList;
    }

    public List<PayTypeItemData> getPaytypeList() {
        return builder.payTypeList;
    }

    public static class Builder {
        private boolean runMainThread;
        private boolean openLogs;
        private boolean interceptProcess;
        private int interceptFrom;
        private boolean checkOverlay;
        private boolean initNotification;
        private InterceptActionListener interceptActionListener;
        private NotificationClickListener notificationClickListener;
        private OpenActionListener openActionListener;
        private OcrActCreateListener ocrActCreateListener;
        private IFxConfigStorage floatWindowConfig;
        private IFxConfigStorage smallFloatWindowConfig;
        private List<String> timeList;
        private List<String> remarkList;
        private List<PayTypeItemData> payTypeList;

        public Builder isRunMainThread(boolean runMainThread) {
            this.runMainThread = runMainThread;
            return this;
        }

        public Builder isOpenLogs(boolean openLogs) {
            this.openLogs = openLogs;
            return this;
        }

        /**
         * One call sets both values, so the intercept flag and its source cannot be set apart.
         */
        public Builder isInterceptProcess(boolean interceptProcess, int from) {
            this.interceptProcess = interceptProcess;
            this.interceptFrom = from;
            return this;
        }

        public Builder setInterceptActionListener(InterceptActionListener listener) {
            this.interceptActionListener = listener;
            return this;
        }

        public Builder setNotificationClickListener(NotificationClickListener listener) {
            this.notificationClickListener = listener;
            return this;
        }

        public Builder setOpenActionListener(OpenActionListener listener) {
            this.openActionListener = listener;
            return this;
        }

        public Builder setOcrActCreateListener(OcrActCreateListener listener) {
            this.ocrActCreateListener = listener;
            return this;
        }

        public Builder setFloatWindowConfig(IFxConfigStorage config) {
            this.floatWindowConfig = config;
            return this;
        }

        public Builder setSmallFloatWindowConfig(IFxConfigStorage config) {
            this.smallFloatWindowConfig = config;
            return this;
        }

        public Builder checkOverlayPermission(boolean checkOverlay) {
            this.checkOverlay = checkOverlay;
            return this;
        }

        public Builder initNotification(boolean initNotification) {
            this.initNotification = initNotification;
            return this;
        }

        public Builder setOcrTimeList(List<String> timeList) {
            this.timeList = timeList;
            return this;
        }

        public Builder setOcrRemarkList(List<String> remarkList) {
            this.remarkList = remarkList;
            return this;
        }

        public Builder setOcrPayTypeList(List<PayTypeItemData> payTypeList) {
            this.payTypeList = payTypeList;
            return this;
        }

        /**
         * context must be non-null; only its application context is kept, e.g. an Activity passed
         * here is not retained.
         */
        public InitConfiguration build(Context context) {
            return new InitConfiguration(this, context.getApplicationContext());
        }
    }
}

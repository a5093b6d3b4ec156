/*
 * Tracks whether the app is in the foreground through the app-status callbacks of AppUtils, and
 * forwards each change to the registered listeners in order. The flag starts as true, so it
 * reports foreground until the first background callback arrives. Listeners registered before init
 * get nothing until init has registered the callback.
 */
package com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CheckAppStateManager {
    // 使用线程安全的CopyOnWriteArrayList
    private final List<OnAppForegroundStateListener> listeners = new CopyOnWriteArrayList<>();
    private boolean isAppInForeground = true;

    private CheckAppStateManager() {
    }

    // 静态内部类实现单例，确保线程安全
    private static class SingletonHolder {
        private static final CheckAppStateManager INSTANCE = new CheckAppStateManager();
    }

    public static CheckAppStateManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // 注册前后台切换监听
    public void init(Application application) {
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                // The flag is set before listeners run, so isAppInForeground already matches the
                // new state inside their callbacks.
                isAppInForeground = true;
                notifyStateChange(true);
            }

            @Override
            public void onBackground(Activity activity) {
                isAppInForeground = false;
                notifyStateChange(false);
            }
        });
    }

    public synchronized void removeListener(OnAppForegroundStateListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * The contains check and the add run under one lock, so the same listener cannot be added
     * twice by concurrent calls.
     */
    public synchronized void addListener(OnAppForegroundStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Iterates a snapshot of the copy-on-write list, so listeners may remove themselves during the
     * callback.
     */
    private void notifyStateChange(boolean isForeground) {
        isAppInForeground = isForeground;
        for (OnAppForegroundStateListener listener : listeners) {
            listener.onStateChanged(isForeground);
        }
    }


    public boolean isAppInForeground() {
        return isAppInForeground;
    }

    public interface OnAppForegroundStateListener {
        void onStateChanged(boolean isForeground);
    }
}

/*
 * Keeps the process-wide set of AccessibilityStateListener objects that AccessibilityStateManager
 * calls on each state check.
 */
package com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary;

import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.inf.AccessibilityStateListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AccessibilityStateListenerManager {
    // 使用线程安全的CopyOnWriteArrayList
    private final CopyOnWriteArrayList<AccessibilityStateListener> listeners = new CopyOnWriteArrayList<>();

    private AccessibilityStateListenerManager() {
    }

    // 静态内部类实现单例，确保线程安全
    private static class SingletonHolder {
        private static final AccessibilityStateListenerManager INSTANCE = new AccessibilityStateListenerManager();
    }

    public static AccessibilityStateListenerManager getInstance() {
        return AccessibilityStateListenerManager.SingletonHolder.INSTANCE;
    }

    /**
     * Returns the live list. Iterating it works on a snapshot, so an add or remove made during a
     * broadcast does not affect that pass.
     */
    public List<AccessibilityStateListener> getListeners() {
        return listeners;
    }

    public synchronized void removeListener(AccessibilityStateListener listener) {
        if (listener != null) {
            listeners.remove(listener); // CopyOnWriteArrayList 的 remove 操作本身是线程安全的
        }
    }

    /**
     * addIfAbsent keeps each listener registered at most once; null is ignored.
     */
    public synchronized void addListener(AccessibilityStateListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

}

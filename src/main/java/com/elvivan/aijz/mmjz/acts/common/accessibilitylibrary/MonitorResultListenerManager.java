/*
 * Holds, process-wide, the listeners for monitored bill results, each kept once. They can be added
 * or removed from any thread while another thread walks the list.
 */
package com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary;

import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.bean.MonitorResultBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners that receive each monitored bill, from the accessibility monitor or a
 * screenshot.
 */
public class MonitorResultListenerManager {

    public interface MonitorResultListener {
        void onResult(int monitorType, boolean success, int type, MonitorResultBean billBean, Throwable e);
    }

    /**
     * Copy-on-write lets a caller iterate and deliver results while listeners are added or
     * removed, without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<MonitorResultListener> listeners = new CopyOnWriteArrayList<>();

    private MonitorResultListenerManager() {
    }

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * lazily and thread-safely by the class loader.
     */
    private static class SingletonHolder {
        private static final MonitorResultListenerManager INSTANCE = new MonitorResultListenerManager();
    }

    public static MonitorResultListenerManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns the live list itself, so callers can iterate it directly when they dispatch results.
     */
    public List<MonitorResultListener> getListeners() {
        return listeners;
    }

    public void addListener(MonitorResultListener listener) {
        // addIfAbsent compares with equals, so registering the same listener twice keeps one entry
        // and it is notified once.
        listeners.addIfAbsent(listener);
    }

    public void removeListener(MonitorResultListener listener) {
        listeners.remove(listener);
    }
}

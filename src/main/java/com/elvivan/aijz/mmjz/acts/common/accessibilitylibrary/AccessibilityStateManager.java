/*
 * Works out the current permission state and broadcasts it to every registered listener.
 * checkState first asks the configured open-action listener whether everything should be open. If
 * so, it reads the accessibility and overlay permissions and maps them to one of four connect
 * types. It stores both results in public fields, which startForegroundService reads to build its
 * notification. Call it only after init, because getInitConfiguration() returns null before then
 * and the call throws NullPointerException.
 */
package com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary;

import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.inf.AccessibilityStateListener;
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.utils.AbUtils;

public class AccessibilityStateManager {

    private static final String TAG = "AccessibilityStateManager";
    public static final int CONNECT_TYPE_ALL_PERMISSION_OK = 0;
    public static final int CONNECT_TYPE_NO_ACCESSIBILITY_AND_FLOAT = 1;
    public static final int CONNECT_TYPE_NO_ACCESSIBILITY = 2;
    public static final int CONNECT_TYPE_NO_FLOAT = 3;

    /**
     * Written only by checkState; read when the foreground notification is built.
     */
    public boolean isCurrentAllOpenAction = false;
    public int currentConnectType = CONNECT_TYPE_NO_ACCESSIBILITY_AND_FLOAT;

    private AccessibilityStateManager() {
    }

    private static class SingletonHolder {
        private static final AccessibilityStateManager INSTANCE = new AccessibilityStateManager();
    }

    public static AccessibilityStateManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void checkState() {
        if (AccessibilityInitManager.getInstance().getInitConfiguration().getOpenActionListener().allOpenAction()) {
            isCurrentAllOpenAction = true;
            boolean isAccessibilityOpen = AbUtils.isAccessibilityOpen(AccessibilityInitManager.getInstance().getInitConfiguration().getContext());
            boolean isFloatOpen = AbUtils.canDrawOverlays(AccessibilityInitManager.getInstance().getInitConfiguration().getContext());
            // Example: accessibility on and overlay off gives CONNECT_TYPE_NO_FLOAT (3); both off
            // gives 1.
            if (isAccessibilityOpen && isFloatOpen) {
                currentConnectType = CONNECT_TYPE_ALL_PERMISSION_OK;
            } else if (isAccessibilityOpen){
                currentConnectType = CONNECT_TYPE_NO_FLOAT;
            } else if (isFloatOpen) {
                currentConnectType = CONNECT_TYPE_NO_ACCESSIBILITY;
            } else {
                currentConnectType = CONNECT_TYPE_NO_ACCESSIBILITY_AND_FLOAT;
            }

            notifyListener(true, currentConnectType);
        } else {
            isCurrentAllOpenAction = false;
            currentConnectType = CONNECT_TYPE_NO_ACCESSIBILITY_AND_FLOAT;
            // The field becomes 1 but listeners receive 0, so the type argument only matches the
            // field when the first argument is true.
            notifyListener(false, 0);
        }
    }

    /**
     * Listeners run in order on the thread that called checkState.
     */
    private void notifyListener(boolean isCurrentAllOpenAction, int currentConnectType) {
        for (AccessibilityStateListener listener : AccessibilityStateListenerManager.getInstance().getListeners()) {
            listener.onConnectStateListener(isCurrentAllOpenAction, currentConnectType);
        }
    }
}

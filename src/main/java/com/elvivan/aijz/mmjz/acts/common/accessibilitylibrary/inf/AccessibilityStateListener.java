package com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.inf;

/**
 * Told the auto-bill connection state each time AccessibilityStateManager checks it.
 */
public interface AccessibilityStateListener {
    void onConnectStateListener(boolean isCurrentAllOpenAction, int currentConnectType);
}

package com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.service

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.view.accessibility.AccessibilityEvent
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.AccessibilityInitManager
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.AccessibilityStateManager

/**
 * The accessibility service of auto bill: while the user has it on, it is attached to
 * AccessibilityInitManager and the connection state is checked again.
 */
class AutoBillAccessibilityService : AccessibilityService() {

    override fun onServiceConnected() {
        super.onServiceConnected()
        AccessibilityInitManager.getInstance().attachAccessibilityService(this)
        if (AccessibilityInitManager.getInstance().isInit) AccessibilityStateManager.getInstance().checkState()
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
    }

    override fun onInterrupt() {
    }

    override fun onUnbind(intent: Intent?): Boolean {
        AccessibilityInitManager.getInstance().detachAccessibilityService()
        if (AccessibilityInitManager.getInstance().isInit) AccessibilityStateManager.getInstance().checkState()
        return super.onUnbind(intent)
    }
}

package com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.inf;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Told when the monitor intercepts a payment page.
 */
public interface InterceptActionListener {
    void onInterceptAction(int from, String noticeKey, String noticeTitle, String noticeText, int randId,
                           int todayCount, AccessibilityNodeInfo root);
}

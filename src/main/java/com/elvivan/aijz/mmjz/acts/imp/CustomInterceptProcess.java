/*
 * Clears the intercept state held in the shared AccessibilityInitManager singleton when the
 * accessibility library reports an intercepted action.
 */
package com.elvivan.aijz.mmjz.acts.imp;

import android.view.accessibility.AccessibilityNodeInfo;

import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.AccessibilityInitManager;
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.inf.InterceptActionListener;

/**
 * 这里实现自己的业务
 */
public class CustomInterceptProcess implements InterceptActionListener {

    /**
     * 无障碍拦截清空标识
     */
    @Override
    public void onInterceptAction(int from, String noticeKey, String noticeTitle, String noticeText, int randId,
                                  int todayCount, AccessibilityNodeInfo root) {
        // Only a source of 0 clears the state; other sources, the notice fields, the counts and
        // the node are all ignored.
        if (from == 0) {
            AccessibilityInitManager.getInstance().setInterceptProcess(false, 0);
        }
    }

}

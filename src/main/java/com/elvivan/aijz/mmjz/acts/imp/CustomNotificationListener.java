/*
 * Answers the accessibility library's notification questions: clicks are ignored, and the notice
 * state is on only when notifications are enabled and the stored auto-bill notification setting is
 * on.
 */
package com.elvivan.aijz.mmjz.acts.imp;

import android.content.Context;

import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.NoticeManager;
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.inf.NotificationClickListener;
import com.elvivan.aijz.mmjz.acts.utils.MMKVUtil;

public class CustomNotificationListener implements NotificationClickListener {


    /**
     * Empty body, so a click has no effect here whatever the permission or click type.
     */
    @Override
    public void onNotificationClickAction(Context context, boolean hasUserPermission, int onClickType) {

    }

    /**
     * 获取当前通知开关状态
     */
    @Override
    public boolean getNoticeState() {
        // The stored setting matters only while NoticeManager reports notifications enabled, so a
        // saved "on" still gives false without that permission.
        if (NoticeManager.getInstance().isNotificationEnabled()) {
            return MMKVUtil.INSTANCE.isAutoBillNotificationOn();
        } else {
            return false;
        }
    }
}

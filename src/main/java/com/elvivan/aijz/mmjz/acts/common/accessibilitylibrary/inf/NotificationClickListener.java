package com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.inf;

import android.content.Context;

/**
 * Handles taps on the auto-bill notification and says whether the user wants it shown.
 */
public interface NotificationClickListener {
    void onNotificationClickAction(Context context, boolean hasUserPermission, int onClickType);

    boolean getNoticeState();
}

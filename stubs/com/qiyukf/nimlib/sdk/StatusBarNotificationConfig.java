/* Stand-in for the customer-service chat SDK (chat service, not served): how chat notifications look. */
package com.qiyukf.nimlib.sdk;

import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum;

public class StatusBarNotificationConfig {
    public Class<? extends android.app.Activity> notificationEntrance;
    public NotificationExtraTypeEnum notificationExtraType;
}

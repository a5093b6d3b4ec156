/* Stand-in for the customer-service chat SDK (chat service, not served): what a notification carries. */
package com.qiyukf.nimlib.sdk.msg.constant;

public enum NotificationExtraTypeEnum { MESSAGE, JSON_ARR_STR }

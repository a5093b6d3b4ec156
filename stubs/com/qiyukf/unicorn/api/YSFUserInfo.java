/* Stand-in for the customer-service chat SDK (chat service, not served): the signed-in user. */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}

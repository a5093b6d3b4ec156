/* Stand-in for the customer-service chat SDK (chat service, not served): the SDK event hooks. */
package com.qiyukf.unicorn.api.event;

public class SDKEvents {
    public EventProcessFactory eventProcessFactory;
}

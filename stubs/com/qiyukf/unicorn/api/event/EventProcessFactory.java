/* Stand-in for the customer-service chat SDK (chat service, not served): makes the handler of an event code. */
package com.qiyukf.unicorn.api.event;

public interface EventProcessFactory {
    UnicornEventBase<?> eventOf(int eventType);
}

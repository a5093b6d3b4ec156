/* Stand-in for the customer-service chat SDK (chat service, not served): the answer of an event handler. */
package com.qiyukf.unicorn.api.event;

public interface EventCallback<T> {
    void onProcessEventSuccess(T entry);

    void onInterceptEvent();
}

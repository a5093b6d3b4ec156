/* Stand-in for the customer-service chat SDK (chat service, not served): the answer to a request. */
package com.qiyukf.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}

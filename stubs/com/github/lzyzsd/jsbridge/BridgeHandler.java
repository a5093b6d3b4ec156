/* Replacement for the JS bridge library (not served): a native handler that the page calls. */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}

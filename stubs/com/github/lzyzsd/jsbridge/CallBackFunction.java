/* Replacement for the JS bridge library (not served): the answer to a bridge call. */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}

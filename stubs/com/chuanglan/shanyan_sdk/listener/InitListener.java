/* Stand-in for the one-key login service's SDK: the answer to init. */
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}

/* Stand-in for the one-key login service's SDK: the answer to pre-login and login. */
package com.chuanglan.shanyan_sdk.listener;

public interface ResultListener {
    void onResult(int code, String result);
}

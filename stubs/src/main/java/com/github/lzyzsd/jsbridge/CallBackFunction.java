// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.CallBackFunction): carries a handler's reply back to the caller.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}

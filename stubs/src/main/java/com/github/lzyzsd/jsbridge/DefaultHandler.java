// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.DefaultHandler): answers a message that names no registered
// handler with an empty reply, so the caller's callback still completes. The app subclasses it with its own reply.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack(null);
        }
    }
}

// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeWebView): a WebView that keeps named Java handlers.
// handleMessage is what a page's callHandler(name, data, callback) reaches: the named handler runs, or the
// default one when the name is unknown or empty, and its reply goes to the given callback.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void handleMessage(String handlerName, String data, CallBackFunction responseFunction) {
        BridgeHandler handler = handlerName == null ? null : messageHandlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler != null) {
            handler.handler(data, responseFunction != null ? responseFunction : new CallBackFunction() {
                @Override
                public void onCallBack(String reply) {
                }
            });
        }
    }
}

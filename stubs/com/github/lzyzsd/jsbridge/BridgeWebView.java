/*
 * Replacement for the JS bridge library (not served): a web view whose page calls native handlers
 * by name through yy://handlerName/data URLs, and whose native side calls the page's handlers
 * through the page's WebViewJavascriptBridge object.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String SCHEME = "yy://";
    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public void callHandler(String name, String data, CallBackFunction function) {
        String script = "javascript:WebViewJavascriptBridge._handleMessageFromNative("
                + org.json.JSONObject.quote(name) + "," + org.json.JSONObject.quote(data == null ? "" : data) + ")";
        loadUrl(script);
    }

    /** Runs the handler that a yy://name/data URL names; false when none is registered. */
    boolean dispatch(String url) {
        Uri uri = Uri.parse(url);
        BridgeHandler handler = handlers.get(uri.getHost());
        if (handler == null) {
            return false;
        }
        String path = uri.getPath();
        handler.handler(path == null || path.length() < 1 ? "" : path.substring(1), data -> callHandler("response", data, null));
        return true;
    }
}

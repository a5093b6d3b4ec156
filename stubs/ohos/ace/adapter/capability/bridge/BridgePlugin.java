/*
 * Stand-in for the cross-platform host's bridge runtime: a native plug-in that the page calls by
 * method name and that answers the page through callMethod, or sends it messages.
 */
package ohos.ace.adapter.capability.bridge;

import android.content.Context;

public abstract class BridgePlugin {
    private final Context context;
    private final String bridgeName;
    private final BridgeManager bridgeManager;
    private IMessageListener messageListener;

    public BridgePlugin(Context context, String bridgeName, BridgeManager bridgeManager) {
        this.context = context;
        this.bridgeName = bridgeName;
        this.bridgeManager = bridgeManager;
        bridgeManager.register(this);
    }

    public String getBridgeName() {
        return bridgeName;
    }

    public Context getContext() {
        return context;
    }

    public IMessageListener getMessageListener() {
        return messageListener;
    }

    public void setMessageListener(IMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    /** Calls the page's method of the given name. */
    public void callMethod(MethodData methodData) {
        bridgeManager.send(bridgeName, methodData);
    }

    /** Sends the page a message. */
    public void sendMessage(Object data) {
        bridgeManager.send(bridgeName, "message " + data);
    }
}

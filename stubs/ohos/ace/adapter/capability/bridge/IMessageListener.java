/*
 * Stand-in for the cross-platform host's bridge runtime: receives the messages that the page
 * sends to a plug-in, and the page's answers to the plug-in's own messages.
 */
package ohos.ace.adapter.capability.bridge;

public interface IMessageListener {
    Object onMessage(Object data);

    void onMessageResponse(Object data);
}

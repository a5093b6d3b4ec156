/*
 * Stand-in for the cross-platform host's bridge runtime: one per stage activity, it keeps the
 * plug-ins registered under their names and hands what they send on to the page.
 */
package ohos.ace.adapter.capability.bridge;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BridgeManager {
    private final Map<String, BridgePlugin> plugins = new LinkedHashMap<>();
    /** What the plug-ins sent to the page, in order; the page (the start console) takes them. */
    public final List<String> sent = new ArrayList<>();

    void register(BridgePlugin plugin) {
        plugins.put(plugin.getBridgeName(), plugin);
    }

    public Map<String, BridgePlugin> getPlugins() {
        return plugins;
    }

    synchronized void send(String bridgeName, Object data) {
        sent.add(bridgeName + ": " + data);
    }

    public synchronized List<String> takeSent() {
        List<String> taken = new ArrayList<>(sent);
        sent.clear();
        return taken;
    }
}

/*
 * Stand-in for the cross-platform host's bridge runtime: one per stage activity, it keeps the
 * plug-ins registered under their names, calls their methods by name for the page, and hands what
 * they send or return on to the page.
 */
package ohos.ace.adapter.capability.bridge;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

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

    /**
     * The page calls a plug-in's public method by name with its arguments as text: a number, true
     * or false, a JSON array for an array, otherwise the text itself; arguments past the method's
     * last parameter belong to that parameter, and missing ones are null. What the method returns
     * is the call's answer to the page.
     */
    public Object callMethod(String bridgeName, String methodName, List<String> args) throws Exception {
        BridgePlugin plugin = plugins.get(bridgeName);
        if (plugin == null) {
            throw new NoSuchMethodException("no bridge named " + bridgeName);
        }
        Method method = null;
        for (Method candidate : plugin.getClass().getMethods()) {
            if (candidate.getName().equals(methodName) && (method == null
                    || Math.abs(candidate.getParameterCount() - args.size())
                    < Math.abs(method.getParameterCount() - args.size()))) {
                method = candidate;
            }
        }
        if (method == null) {
            throw new NoSuchMethodException(bridgeName + " has no method " + methodName);
        }
        Class<?>[] types = method.getParameterTypes();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length && i < args.size(); i++) {
            String text = i == types.length - 1
                    ? String.join(" ", args.subList(i, args.size())) : args.get(i);
            values[i] = convert(text, types[i]);
        }
        Object answer = method.invoke(plugin, values);
        if (method.getReturnType() != void.class) {
            send(bridgeName, methodName + " returned " + (answer instanceof Object[]
                    ? Arrays.toString((Object[]) answer) : answer));
        }
        return answer;
    }

    /** The page sends the plug-in a message; the plug-in's answer goes back to the page. */
    public Object sendMessage(String bridgeName, Object data) throws NoSuchMethodException {
        BridgePlugin plugin = plugins.get(bridgeName);
        if (plugin == null || plugin.getMessageListener() == null) {
            throw new NoSuchMethodException("no bridge named " + bridgeName + " that takes messages");
        }
        Object answer = plugin.getMessageListener().onMessage(data);
        send(bridgeName, "message answered " + answer);
        return answer;
    }

    private static Object convert(String text, Class<?> type) throws Exception {
        if (type == int.class || type == Integer.class) {
            return Integer.parseInt(text);
        } else if (type == long.class || type == Long.class) {
            return Long.parseLong(text);
        } else if (type == double.class || type == Double.class) {
            return Double.parseDouble(text);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.parseBoolean(text);
        } else if (type == String[].class) {
            JSONArray array = new JSONArray(text);
            String[] strings = new String[array.length()];
            for (int i = 0; i < strings.length; i++) {
                strings[i] = array.getString(i);
            }
            return strings;
        }
        return text;
    }
}

/*
 * Stand-in for the speech recognition service, which can't be had here: the recogniser gets
 * ready on asr.start and then finishes with the service's "no engine" error, as on a device
 * without the service; asr.stop and asr.cancel end the session quietly.
 */
package com.baidu.speech;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class EventManagerFactory {
    private EventManagerFactory() {
    }

    public static EventManager create(Context context, String name) {
        return new EventManager() {
            private final List<EventListener> listeners = new ArrayList<>();

            @Override
            public void registerListener(EventListener listener) {
                listeners.add(listener);
            }

            @Override
            public void unregisterListener(EventListener listener) {
                listeners.remove(listener);
            }

            @Override
            public void send(String command, String params, byte[] data, int offset, int length) {
                if ("asr.start".equals(command)) {
                    emit("asr.ready", "{}");
                    emit("asr.finish", "{\"error\":2,\"sub_error\":2100,\"desc\":\"no speech service\"}");
                } else if ("asr.stop".equals(command) || "asr.cancel".equals(command)) {
                    emit("asr.exit", "{}");
                }
            }

            private void emit(String event, String params) {
                for (EventListener listener : new ArrayList<>(listeners)) {
                    listener.onEvent(event, params, null, 0, 0);
                }
            }
        };
    }
}

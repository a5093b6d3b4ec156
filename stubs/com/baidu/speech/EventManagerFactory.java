/*
 * Stand-in for the speech recognition service, which can't be had here: a plain recogniser over
 * the device's microphone. asr.start gets it ready and listening; each thing that the user says
 * comes back as a final result; asr.stop finishes the session, with the service's "no speech"
 * error when nothing was said; asr.cancel ends it quietly.
 */
package com.baidu.speech;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import ohos.console.Microphone;

public final class EventManagerFactory {
    private EventManagerFactory() {
    }

    public static EventManager create(Context context, String name) {
        return new EventManager() {
            private final List<EventListener> listeners = new ArrayList<>();
            private final Consumer<String> ear = this::heard;
            private boolean said;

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
                    said = false;
                    Microphone.listen(ear);
                    emit("asr.ready", "{}");
                } else if ("asr.stop".equals(command) || "asr.cancel".equals(command)) {
                    Microphone.stopListening(ear);
                    if ("asr.stop".equals(command)) {
                        emit("asr.finish", said ? "{\"error\":0}" : "{\"error\":3,\"sub_error\":3101,\"desc\":\"no speech\"}");
                    }
                    emit("asr.exit", "{}");
                }
            }

            private void heard(String words) {
                said = true;
                emit("asr.partial", "{\"result_type\":\"final_result\",\"results_recognition\":["
                        + JSONObject.quote(words) + "]}");
            }

            private void emit(String event, String params) {
                for (EventListener listener : new ArrayList<>(listeners)) {
                    listener.onEvent(event, params, null, 0, 0);
                }
            }
        };
    }
}

/*
 * Stand-in for the device's microphone: the console's user says words (`say words`), and whoever
 * listens at that moment hears them.
 */
package ohos.console

import java.util.function.Consumer

object Microphone {
    private val listeners = mutableListOf<Consumer<String>>()

    @JvmStatic
    fun listen(listener: Consumer<String>) {
        listeners += listener
    }

    @JvmStatic
    fun stopListening(listener: Consumer<String>) {
        listeners -= listener
    }

    fun hear(words: String) = listeners.toList().forEach { it.accept(words) }
}

/*
 * Replacement for the MMKV Kotlin property delegates (not served): an owner of one MMKV store
 * whose properties read and write their own key, named after the property.
 */
package com.dylanc.mmkv

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class MMKVOwner(val mmapID: String) {
    open val kv: MMKV by lazy { MMKV.mmkvWithID(mmapID) }

    fun mmkvInt(default: Int = 0) = property({ k -> kv.decodeInt(k, default) }, { k, v: Int -> kv.encode(k, v) })

    fun mmkvFloat(default: Float = 0f) = property({ k -> kv.decodeFloat(k, default) }, { k, v: Float -> kv.encode(k, v) })

    fun mmkvBool(default: Boolean = false) = property({ k -> kv.decodeBool(k, default) }, { k, v: Boolean -> kv.encode(k, v) })

    fun mmkvString() = property({ k -> kv.decodeString(k) }, { k, v: String? -> kv.encode(k, v) })

    private fun <V> property(read: (String) -> V, write: (String, V) -> Unit) =
        object : ReadWriteProperty<MMKVOwner, V> {
            override fun getValue(thisRef: MMKVOwner, property: KProperty<*>): V = read(property.name)

            override fun setValue(thisRef: MMKVOwner, property: KProperty<*>, value: V) {
                write(property.name, value)
            }
        }
}

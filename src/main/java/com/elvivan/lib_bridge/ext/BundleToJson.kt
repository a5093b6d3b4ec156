/*
 * Converts between Android Bundles and org.json values in both directions. Bundle to JSON walks
 * every key and sends each value through anyToJsonValue, which recurses into nested Bundles,
 * object arrays and ArrayLists. JSON to Bundle walks the object's keys, recurses into nested
 * objects and hands arrays to putJsonArray, which picks one typed Bundle array from the element
 * types. The round trip is lossy: values JSON cannot express, such as Parcelables, come back as
 * Strings.
 */
package com.elvivan.lib_bridge.ext

import android.os.Bundle
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Converts a Bundle to a JSON string.
 */
fun Bundle.toJsonString(): String {
    return toJsonObject(this).toString()
}

private fun toJsonObject(bundle: Bundle): JSONObject {
    val obj = JSONObject()
    for (key in bundle.keySet()) {
        // A null value becomes JSONObject.NULL so the key survives; JSONObject.put with a plain
        // null removes the key instead.
        obj.put(key, anyToJsonValue(bundle.get(key)))
    }
    return obj
}

/**
 * Branch order matters: String is tested before CharSequence so Strings pass through unchanged,
 * and the toString fallback comes last. Primitive arrays are copied element by element, while
 * Array and ArrayList elements are converted recursively, so an ArrayList<Bundle> becomes an array
 * of objects.
 */
private fun anyToJsonValue(value: Any?): Any? {
    return when (value) {
        null -> JSONObject.NULL
        is Bundle -> toJsonObject(value) // nested
        is Boolean, is Int, is Long, is Double, is Float, is String -> value
        is CharSequence -> value.toString()

        is Array<*> -> JSONArray().apply { value.forEach { put(anyToJsonValue(it)) } }
        is IntArray -> JSONArray().apply { value.forEach { put(it) } }
        is LongArray -> JSONArray().apply { value.forEach { put(it) } }
        is DoubleArray -> JSONArray().apply { value.forEach { put(it) } }
        is FloatArray -> JSONArray().apply { value.forEach { put(it) } }
        is BooleanArray -> JSONArray().apply { value.forEach { put(it) } }
        is ArrayList<*> -> JSONArray().apply { value.forEach { put(anyToJsonValue(it)) } }

        // Any other type (Parcelable, Serializable, ...) is stored as its string form
        else -> value.toString()
    }
}

@Throws(JSONException::class)
fun String.toBundle(): Bundle {
    // The text must be a JSON object; input like "[1,2]" throws JSONException.
    return JSONObject(this).toBundle()
}

/** JSONObject -> Bundle */
@Throws(JSONException::class)
fun JSONObject.toBundle(): Bundle {
    val b = Bundle()
    val it = keys()
    while (it.hasNext()) {
        val key = it.next()
        // A JSON null arrives as JSONObject.NULL and falls to the else branch, stored as the
        // string "null".
        val value = this.get(key)

        when (value) {
            is JSONObject -> b.putBundle(key, value.toBundle())
            is JSONArray -> putJsonArray(b, key, value)
            is String -> b.putString(key, value)
            is Int -> b.putInt(key, value)
            is Long -> b.putLong(key, value)
            is Double -> b.putDouble(key, value)
            is Boolean -> b.putBoolean(key, value)
            else -> {
                // Anything else is stored as its string form
                b.putString(key, value.toString())
            }
        }
    }
    return b
}

/** Puts a JSONArray into the Bundle as the best-fitting array type */
private fun putJsonArray(b: Bundle, key: String, arr: JSONArray) {
    // With no elements the type can't be inferred, so the key is always kept as an empty String[].
    if (arr.length() == 0) {
        // Element type unknown: use an empty String[]
        b.putStringArray(key, emptyArray<String>())
        return
    }

    val items = (0 until arr.length()).map { arr.opt(it) }

    val allStrings = items.all { it is String }
    val allInts = items.all { it is Int }
    val allLongs = items.all { it is Long || it is Int } // Int values can be widened to Long
    val allNumbers = items.all { it is Double || it is Float || it is Int || it is Long }
    val allBools = items.all { it is Boolean }
    val allBundles = items.all { it is JSONObject }

    when {
        // Branches are tried in order, so an all-Int list becomes IntArray before allLongs is
        // checked. allLongs catches Int and Long mixes, e.g. [1, 5000000000] gives a LongArray,
        // and allNumbers catches any list with a fraction, e.g. [1, 2.5] gives DoubleArray [1.0,
        // 2.5].
        allStrings -> {
            val arrString = Array(arr.length()) { i -> arr.getString(i) }
            b.putStringArray(key, arrString)
        }
        allInts -> {
            val arrInt = IntArray(arr.length()) { i -> arr.getInt(i) }
            b.putIntArray(key, arrInt)
        }
        allLongs -> {
            val arrLong = LongArray(arr.length()) { i -> arr.getLong(i) }
            b.putLongArray(key, arrLong)
        }
        allNumbers -> {
            val arrDbl = DoubleArray(arr.length()) { i -> arr.getDouble(i) }
            b.putDoubleArray(key, arrDbl)
        }
        allBools -> {
            val arrBool = BooleanArray(arr.length()) { i -> arr.getBoolean(i) }
            b.putBooleanArray(key, arrBool)
        }
        // Arrays of objects become an ArrayList<Bundle>, each element converted by
        // JSONObject.toBundle.
        allBundles -> {
            // ArrayList<Bundle>
            val list = arrayListOf<Bundle>()
            for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                list.add(o.toBundle())
            }
            b.putParcelableArrayList(key, list)
        }
        else -> {
            // Mixed types: store every element as a String
            val arrMixed = Array(arr.length()) { i ->
                val v = arr.opt(i)
                when (v) {
                    null -> "null"
                    else -> v.toString()
                }
            }
            // Mixed lists are flattened to text, e.g. ["a", 1, true] becomes {"a", "1", "true"}.
            b.putStringArray(key, arrMixed)
        }
    }
}

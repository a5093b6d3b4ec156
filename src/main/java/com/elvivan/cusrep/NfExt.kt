/*
 * Wraps the native Nf methods as string helpers. Each helper that takes plain text turns it into
 * UTF-8 bytes, passes them to one Nf method and returns the native output as Base64 text. Each
 * helper that takes Base64 text decodes it first and returns the native output as a string. Every
 * call creates its own Nf, so the helpers share no state.
 */
package com.elvivan.cusrep

import android.util.Base64
import com.elvivan.f1.Nf
import org.json.JSONObject

/**
 * 加解密工具
 */

fun dataDecode(data: String, type: String): String {
    val nf = Nf()
    val bytes = nf.f2(Base64.decode(data, Base64.DEFAULT), type)
    return String(bytes)
}

fun dataEncrypt(phoneNumber: String, channel: String): String {
    val requestBody = JSONObject()
    // Seconds, not milliseconds: 12345678 ms becomes 12345.
    requestBody.put("ts", System.currentTimeMillis() / 1000)
    requestBody.put("channel", channel)
    requestBody.put("mobile", phoneNumber)
    val content = requestBody.toString()
    // Delegates to the one-argument overload, so this JSON text goes through Nf.f1.
    return dataEncrypt(content)
}

fun dataEncryptAes(data: String): String {
    val nf = Nf()
    val bytes = nf.f3(data.toByteArray(),"")
    // Base64.DEFAULT inserts line breaks and a trailing newline, so callers receive multi-line
    // text.
    return String(Base64.encode(bytes, Base64.DEFAULT))
}

fun strADecode(dataStr: String): String {
    val nf = Nf()
    val bytes = nf.f7(Base64.decode(dataStr, Base64.DEFAULT),"")
    return String(bytes)
}

fun strAEncrypt(dataStr: String): String {
    val nf = Nf()
    val bytes = nf.f6(dataStr.toByteArray(),"")
    return String(Base64.encode(bytes, Base64.DEFAULT))
}
fun strDecode(dataStr: String): String {
    val nf = Nf()
    val bytes = nf.f5(Base64.decode(dataStr, Base64.DEFAULT),"")
    return String(bytes)
}

fun strEncrypt(dataStr: String): String {
    val nf = Nf()
    val bytes = nf.f4(dataStr.toByteArray(),"")
    return String(Base64.encode(bytes, Base64.DEFAULT))
}

fun dataEncrypt(data: String): String {
    val nf = Nf()
    val bytes = nf.f1(data.toByteArray(),"")
    return String(Base64.encode(bytes, Base64.DEFAULT))
}

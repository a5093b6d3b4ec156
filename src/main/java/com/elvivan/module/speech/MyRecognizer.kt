/*
 * Wraps the speech SDK's EventManager created for "asr", so callers drive recognition with start,
 * stop and cancel and receive events through an EventListener. The secondary constructor wraps an
 * IRecognizerListener in a RecognizerEventAdapter before delegating to the primary one. Every
 * command goes to the manager as a JSON string, and start first builds its parameters in a map.
 * Once release() unregisters the listener, clears the manager and resets isInited, start, stop,
 * cancel and setEventListener throw RuntimeException. A second release() returns at once.
 */
package com.elvivan.module.speech

import android.content.Context

import com.baidu.speech.EventListener
import com.baidu.speech.EventManager
import com.baidu.speech.EventManagerFactory
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.elvivan.module.speech.listener.IRecognizerListener
import com.elvivan.module.speech.listener.RecognizerEventAdapter

/**
 * 语音识别封装：
 * 1. 通过EventListener或IRecognizerListener接收识别事件。
 * 2. 调用start()开始识别。
 * 3. 开始识别后可调用stop或cancel提前停止本次识别。
 * 4. 不再使用本类的实例时，调用release()释放。
 */
class MyRecognizer(context: Context, eventListener: EventListener) {
    companion object {
        private const val TAG = "MyRecognizer"
    }

    private var isInited = false

    private var mEventListener: EventListener? = null

    private var mEventManager: EventManager? = null

    init {
        if (isInited) {
            LogUtils.e(TAG, "还未调用release()，请勿新建一个新类");
            throw RuntimeException("还未调用release()，请勿新建一个新类")
        }
        isInited = true
        this.mEventListener = eventListener
        mEventManager = EventManagerFactory.create(context, "asr")
        mEventManager?.registerListener(eventListener)
    }

    /**
     * The adapter becomes the EventListener that the init block stores and registers.
     */
    constructor(context: Context, eventListener: IRecognizerListener) : this(context, RecognizerEventAdapter(eventListener))

    fun start() {
        if (!isInited) {
            throw RuntimeException("release() was called");
        }

        val param = hashMapOf<String, Any>()
        param["appid"] = "YOUR_APP_ID"//开放平台应用ID
        param["key"] = "YOUR_API_KEY"//应用API Key

        //应用的Secret key
        param["secret"] = "YOUR_SECRET_KEY"
        param["pid"] = 15373
        param["decoder"] = 0
        param["vad"] = "dnn"//语音活动检测

        //长语音识别
        param["enable.long.speech"] = true
        //获取音量
        param["accept-audio-volume"] = true

        param["vad.endpoint-timeout"] = 0//vad判停, 0长录音
        // key和secret不写入日志
        LogUtils.e(TAG, "识别参数（反馈请带上此行日志）" + GsonUtils.toJson(param.filterKeys { it != "key" && it != "secret" }))
        mEventManager?.send("asr.start", GsonUtils.toJson(param), null, 0, 0)
    }

    /**
     * 手动停止录音
     */
    fun stop() {
        LogUtils.i(TAG, "停止录音")
        if (!isInited) {
            throw RuntimeException("release() was called");
        }
        mEventManager?.send("asr.stop", "{}", null, 0, 0)
    }

    /**
     * 取消本次识别
     */
    fun cancel() {
        LogUtils.i(TAG, "取消识别")
        if (!isInited) {
            throw RuntimeException("release() was called");
        }
        mEventManager?.send("asr.cancel", "{}", null, 0, 0)
    }

    /**
     * 释放
     */
    fun release() {
        if (null == mEventManager) {
            return
        }
        // cancel() has to run before isInited is reset, because it throws once isInited is false.
        cancel()
        mEventManager?.unregisterListener(mEventListener)
        mEventManager = null
        isInited = false
    }

    fun setEventListener(recognizerListener: IRecognizerListener) {
        if (!isInited) {
            throw RuntimeException("release() was called");
        }
        // The new adapter replaces the earlier listener, so release() unregisters the only one.
        mEventManager?.unregisterListener(mEventListener)
        mEventListener = RecognizerEventAdapter(recognizerListener)
        mEventManager?.registerListener(mEventListener)
    }

}

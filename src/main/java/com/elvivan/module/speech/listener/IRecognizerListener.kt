/*
 * Declares the callbacks through which speech-recognition events reach the app, and
 * RecognizerEventAdapter turns each engine event name into one of these calls. Every method has an
 * empty default body except onAsrPartialResult, onAsrFinalResult and onAsrFinishError, which each
 * implementer must supply. The numbered comments give the usual order of a session, running from
 * ready through begin, end, results and finish.
 */
package com.elvivan.module.speech.listener

import com.elvivan.module.speech.RecognizerResult

/**
 * 语音识别回调监听器
 */
interface IRecognizerListener {

    /**
     * asr 结束时事件
     */
    fun onAsrExit() {}

    /**
     * 保留方法，忽略即可。
     */
    fun onOfflineLoaded() {}

    /**
     * RecognizerEventAdapter calls this for the asr.unloaded event, as the pair of
     * onOfflineLoaded, and the default body ignores it.
     */
    fun onOfflineUnLoaded() {}

    /**
     * 语音引擎准备就绪，可以开始说话
     */
    fun onAsrReady() {}

    /**
     * 检测到实时的音量
     *
     * @param volumePercent 音量百分比［0->100］。可用于更新UI
     */
    fun onAsrVolume(volumePercent: Int, volume: Int) {}

    /**
     * 3. 收到音频数据帧, 上层可以用于波形绘制等
     *
     * @param data   音频数据data byte[]数据
     * @param offset 音频数据起始位置
     * @param length 音频数据长度 长度
     */
    fun onAsrAudio(data: ByteArray, offset: Int, length: Int) {}

    /**
     * 4. 检测到用户开始说话
     */
    fun onAsrBegin() {}

    /**
     * 5. 检测到用户说话一句话结束
     * asr.end 底层一句话结束事件（VAD结束）
     */
    fun onAsrEnd() {}

    /**
     * 6. 临时识别结果
     *
     * @param results 可能的识别文本结果
     */
    fun onAsrPartialResult(results: List<String>, recognizerResult: RecognizerResult)

    /**
     * 7. 最终识别结果
     */
    fun onAsrFinalResult(results: List<String>, recognizerResult: RecognizerResult)

    /**
     * 8. 语音识别成功结束
     */
    fun onAsrFinish(recognizerResult: RecognizerResult) {}

    /**
     * 9. 语音识别失败
     *
     * @param errorCode    错误码
     * @param subErrorCode 错误子码
     * @param descMessage  错误消息
     */
    fun onAsrFinishError(
        errorCode: Int,
        subErrorCode: Int,
        descMessage: String,
        recognizerResult: RecognizerResult
    )

    /**
     * 10. 长语音模式，说话结束
     */
    fun onAsrLongFinish() {}

    /**
     * 在线返回的NLU结果
     */
    fun onAsrOnlineNluResult(nluResult: String) {}

}

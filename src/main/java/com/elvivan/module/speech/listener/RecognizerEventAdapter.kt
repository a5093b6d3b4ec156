/*
 * Turns the speech engine's string-named events into typed calls on an optional
 * IRecognizerListener. onEvent matches the event name, parses the JSON params with
 * RecognizerResult.parseJson or the local volume parser, and forwards the outcome. With a null
 * listener, each branch still parses and logs but notifies no one. Any event name the when block
 * does not match is silently dropped.
 */
package com.elvivan.module.speech.listener

import com.baidu.speech.EventListener
import com.blankj.utilcode.util.LogUtils
import com.elvivan.module.speech.RecognizerResult
import org.json.JSONException
import org.json.JSONObject

/**
 * 语音识别回调适配器，将语音识别事件分发到 [IRecognizerListener]
 */
class RecognizerEventAdapter @JvmOverloads constructor(
    private val mListener: IRecognizerListener? = null
) : EventListener {

    /**
     * Holds one parsed asr.volume payload. Both numbers start at -1, so a payload that fails to
     * parse reaches the listener as -1, -1.
     */
    private class Volume {
        var origalJson: String? = null
        var volumePercent = -1
        var volume = -1
    }

    override fun onEvent(
        name: String?, params: String?,
        data: ByteArray?, offset: Int, length: Int
    ) {
        when (name) {
            /**
             * 3
             * 收到音频数据帧
             */
            "asr.audio" -> {
                if (data == null) {
                    return
                }
                // A mismatch between the array size and length is only logged, and the frame is
                // still forwarded with the given offset and length.
                if (data.size != length) {
                    LogUtils.e(
                        TAG,
                        "internal error: asr.audio callback data length is not equal to length param"
                    )
                }
                mListener?.onAsrAudio(data, offset, length)
            }
            /**
             * 6
             * asr.partial 临时识别结果、最终识别结果或在线NLU结果
             */
            "asr.partial" -> {
                if (params == null) {
                    return
                }
                val result = RecognizerResult.parseJson(params)
                val results = result.resultsRecognition
                // The final check runs first, so a result flagged both final and partial is
                // delivered only as final. An NLU result is forwarded only when data is present,
                // and its text is decoded as UTF-8 from data[offset, offset+length), not from
                // params.
                if (result.isFinalResult) {
                    mListener?.onAsrFinalResult(results, result)
                } else if (result.isPartialResult) {
                    mListener?.onAsrPartialResult(results, result)
                } else if (result.isNluResult && data != null) {
                    mListener?.onAsrOnlineNluResult(String(data, offset, length))
                }
            }
            /**
             * 8
             * 识别结束，成功或失败
             */
            "asr.finish" -> {
                if (params == null) return
                val result = RecognizerResult.parseJson(params)
                // hasError alone decides between the two outcomes. On error the raw params are
                // logged, and the listener gets the error, sub-error and description from the
                // parsed result.
                if (result.hasError()) {
                    val error = result.error
                    val subError = result.subError
                    LogUtils.e(TAG, "asr error:$params")
                    mListener?.onAsrFinishError(error, subError, result.desc, result)
                } else {
                    mListener?.onAsrFinish(result)
                }
            }
            //asr.loaded 保留方法，忽略即可。
            "asr.loaded" -> {
                mListener?.onOfflineLoaded()
            }
            /**
             * 4
             * asr.begin 检测到用户说话
             */
            "asr.begin" -> {
                mListener?.onAsrBegin()
            }
            /**
             * 2
             * asr.ready 引擎准备就绪，用户可以开始语音输入
             */
            "asr.ready" -> {
                mListener?.onAsrReady()
            }
            /**
             * 1
             * asr.volume 录音的音量改变
             */
            "asr.volume" -> {
                // Volume events without params are skipped rather than reported.
                if (params != null) {
                    val volume = parseVolumeJson(params)
                    mListener?.onAsrVolume(volume.volumePercent, volume.volume)
                }
            }
            /**
             * 长语音模式
             * 录音结束
             */
            "asr.long-speech.finish" -> {
                mListener?.onAsrLongFinish()
            }
            /**
             * 5
             * asr.end 底层一句话结束事件（VAD结束）
             */
            "asr.end" -> {
                mListener?.onAsrEnd()
            }
            /**
             * asr.exit 识别任务结束
             */
            "asr.exit" -> {
                mListener?.onAsrExit()
            }
            /**
             * 保留方法，忽略即可。
             */
            "asr.unloaded" -> {
                mListener?.onOfflineUnLoaded()
            }
        }
    }

    private fun parseVolumeJson(jsonStr: String): Volume {
        val volume = Volume()
        volume.origalJson = jsonStr
        try {
            val json = JSONObject(jsonStr)
            // getInt throws if a key is absent or not numeric. Because the keys are read in order,
            // a missing volume-percent also leaves volume at -1, while a missing volume keeps the
            // percent already read.
            volume.volumePercent = json.getInt("volume-percent")
            volume.volume = json.getInt("volume")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return volume
    }

    companion object {
        private const val TAG = "RecognizerEventAdapter"
    }
}

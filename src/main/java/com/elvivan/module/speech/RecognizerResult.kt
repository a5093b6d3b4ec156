/*
 * One parsed event payload of the speech recogniser: the candidate texts, the result type
 * (partial, final or online NLU) and, for asr.finish, the error code, sub-code and description.
 */
package com.elvivan.module.speech

import org.json.JSONObject

class RecognizerResult {
    var resultsRecognition: List<String> = emptyList()
    var resultType: String = ""
    var error: Int = 0
    var subError: Int = 0
    var desc: String = ""

    val isFinalResult get() = resultType == "final_result"
    val isPartialResult get() = resultType == "partial_result"
    val isNluResult get() = resultType == "nlu_result"

    fun hasError() = error != 0

    companion object {
        fun parseJson(json: String): RecognizerResult {
            val result = RecognizerResult()
            val obj = JSONObject(json)
            result.error = obj.optInt("error")
            result.subError = obj.optInt("sub_error")
            result.desc = obj.optString("desc")
            result.resultType = obj.optString("result_type")
            val texts = obj.optJSONArray("results_recognition")
            if (texts != null) {
                result.resultsRecognition = List(texts.length()) { texts.getString(it) }
            }
            return result
        }
    }
}

/*
 * Picks a parsing model for OCR text, returned as a package-name string: empty text gives an empty
 * string, otherwise the checks run in order with "com.common" as the fallback.
 */
package com.elvivan.aijz.mmjz.acts.common.screenshot.utils

import android.text.TextUtils

object ModelUtils {
    /**
     * 判断模型
     */
     fun selectParseModel(ocrText:String):String{
        if (TextUtils.isEmpty(ocrText)) return ""
        return when{
            isWx(ocrText) -> "com.tencent.mm"
            isZfb(ocrText) -> "com.eg.android.AlipayGphone"

            else -> "com.common"
        }
    }

    /**
     * 是否属于微信模型的图片
     */
    fun isWx(ocrText: String): Boolean{
        return false
    }

    /**
     * 是否属于支付宝模型的图片
     */
    fun isZfb(ocrText: String): Boolean{
        return false
    }
}

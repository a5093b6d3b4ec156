/*
 * Contract for a step that processes ML Kit recognized text from a screenshot.
 */
package com.elvivan.aijz.mmjz.acts.common.screenshot.inf

import com.google.mlkit.vision.text.Text

interface ScreenshotParseActionInf {
    /**
     * 解析截图的流程
     */
    fun parseProcess(text: Text)
}

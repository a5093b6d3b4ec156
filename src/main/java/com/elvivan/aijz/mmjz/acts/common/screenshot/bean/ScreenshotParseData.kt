package com.elvivan.aijz.mmjz.acts.common.screenshot.bean

import java.io.Serializable

/**
 * 识别到的账单数据
 */
data class ScreenshotParseData(
    /** 文字内容 */
    val str: String,
    /** x坐标 */
    val x: Int,
    val y: Int,
    /** 矩形宽高 */
    val width: Int,
    val height: Int
) : Serializable

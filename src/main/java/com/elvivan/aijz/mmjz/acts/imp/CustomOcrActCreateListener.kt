/*
 * Reacts to the screenshot-recognition callbacks by saving a tip flag through MMKVUtil. The flag
 * is set when the tile is added and cleared when it is removed. Activity creation needs no
 * handling.
 */
package com.elvivan.aijz.mmjz.acts.imp

import android.content.Context

import com.elvivan.aijz.mmjz.acts.common.screenshot.inf.OcrActCreateListener
import com.elvivan.aijz.mmjz.acts.utils.MMKVUtil

/**
 * Description: 截图识别Activity创建结果监听
 */
class CustomOcrActCreateListener : OcrActCreateListener {


    /**
     * 快捷方式添加回调，记录提示标记
     */
    override fun onTileAdded() {
        MMKVUtil.tipActionFlag = true
    }

    /**
     * 快捷方式移除回调，清除提示标记
     */
    override fun onTileRemoved() {
        MMKVUtil.tipActionFlag = false
    }

    /**
     * 截图识别Activity创建回调，无需处理
     */
    override fun onOcrActivityCreated(context: Context) {

    }
}

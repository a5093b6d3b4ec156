/*
 * Persists the small floating window's position for FloatingX under its own MMKVUtil keys,
 * separate from the main window. A positive counter means a position is saved.
 */
package com.elvivan.aijz.mmjz.acts.imp

import com.elvivan.aijz.mmjz.acts.utils.MMKVUtil
import com.petterp.floatingx.listener.IFxConfigStorage

class CustomSmallScreenshotSaveListener: IFxConfigStorage {
    override val x: Float get() = MMKVUtil.fxSmallFloatSaveX //view 的x保存位置
    override val y: Float get() = MMKVUtil.fxSmallFloatSaveY //view 的y保存位置
    override fun hasConfig(): Boolean {
        return  MMKVUtil.fxSmallSaveVersionCode>0
    }
    override fun update(x: Float, y: Float) {
        // 悬浮窗位置更新
        MMKVUtil.fxSmallFloatSaveX = x
        MMKVUtil.fxSmallFloatSaveY = y
        // Raising the counter on every update makes hasConfig return true after the first move.
        MMKVUtil.fxSmallSaveVersionCode += 1
    }
    override fun clear() {
        // Resetting the counter to 0 marks the position as absent but leaves x and y stored.
        MMKVUtil.fxSmallSaveVersionCode = 0
    }
}

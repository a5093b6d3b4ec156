/*
 * Persists the floating window's position in MMKVUtil for the FloatingX storage interface. A
 * version counter above 0 tells it that a saved position exists.
 */
package com.elvivan.aijz.mmjz.acts.imp

import com.elvivan.aijz.mmjz.acts.utils.MMKVUtil
import com.petterp.floatingx.listener.IFxConfigStorage

class CustomScreenshotSaveListener: IFxConfigStorage {
    override val x: Float get() = MMKVUtil.fxFloatSaveX //view 的x保存位置
    override val y: Float get() = MMKVUtil.fxFloatSaveY //view 的y保存位置
    override fun hasConfig(): Boolean {
        return  MMKVUtil.fxSaveVersionCode>0
    }
    override fun update(x: Float, y: Float) {
        // 悬浮窗位置更新
        MMKVUtil.fxFloatSaveX = x
        MMKVUtil.fxFloatSaveY = y
        // Each update raises the counter, so hasConfig becomes true.
        MMKVUtil.fxSaveVersionCode += 1
    }
    override fun clear() {
        // Only the counter resets, so the stored x and y values stay in place.
        MMKVUtil.fxSaveVersionCode = 0
    }
}

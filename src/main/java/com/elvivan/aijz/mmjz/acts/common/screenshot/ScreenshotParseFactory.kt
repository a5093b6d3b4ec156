package com.elvivan.aijz.mmjz.acts.common.screenshot

import com.elvivan.aijz.mmjz.acts.common.screenshot.imp.CommonScreenshotParseImp
import com.elvivan.aijz.mmjz.acts.common.screenshot.imp.WxScreenshotParseImp
import com.elvivan.aijz.mmjz.acts.common.screenshot.imp.ZfbScreenshotParseImp
import com.google.mlkit.vision.text.Text

/**
 * Picks the parse rule for recognised text: WeChat and Alipay pages have their own, any other
 * page takes the common one.
 */
object ScreenshotParseFactory {

    fun startParse(text: Text) {
        val content = text.text
        val parser = when {
            content.contains("微信") || content.contains("零钱") -> WxScreenshotParseImp()
            content.contains("支付宝") || content.contains("花呗") || content.contains("余额宝") -> ZfbScreenshotParseImp()
            else -> CommonScreenshotParseImp()
        }
        parser.parseProcess(text)
    }
}

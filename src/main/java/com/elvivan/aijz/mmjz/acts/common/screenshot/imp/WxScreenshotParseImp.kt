/*
 * Extracts only the money, then reports it through commonCallback with code 0.
 */
package com.elvivan.aijz.mmjz.acts.common.screenshot.imp

import com.google.mlkit.vision.text.Text

class WxScreenshotParseImp : BaseScreenshotParseImp(){
    override fun handleParse(text: Text) {
        commonMoneyParse()
        commonCallback(0)
    }

}

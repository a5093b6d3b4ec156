/*
 * The WeChat SDK opens this activity to deliver payment results. Each intent goes to the IWXAPI in
 * WxApiManager, whose onResp callback closes the activity and, only for pay responses, forwards
 * the error code and message to WXPay.
 */
package me.charity.wx.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import me.charity.wx.pay.WXPay
import me.charity.wx.util.WxApiManager

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        WxApiManager.mWXApi?.handleIntent(getIntent(), this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            WxApiManager.mWXApi?.handleIntent(intent, this)
        } else {
            finish()
        }
    }

    override fun onResp(baseResp: BaseResp) {
        // finish runs before the type check, so the activity closes for every response, whether or
        // not it is a pay response.
        finish()
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WXPay.onResp(baseResp.errCode, baseResp.errStr)
        }
    }

    override fun onReq(baseReq: BaseReq) {

    }

}

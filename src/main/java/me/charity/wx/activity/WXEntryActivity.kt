/*
 * The WeChat SDK opens this activity to deliver login and share results. Each incoming intent is
 * handed to the shared IWXAPI in WxApiManager, which calls back onResp. onResp routes the result
 * to WXLogin or WXShare by response type, then closes the activity. If mWXApi is null, no result
 * is routed.
 */
package me.charity.wx.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import me.charity.wx.login.WXLogin
import me.charity.wx.share.WXShare
import me.charity.wx.util.WxApiManager

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        /**
         * 启动微信小程序的 EventBus 消息命令
         */
        const val EVENTBUS_MESSAGE_COMMAND_LAUNCH_WX_MINIPROGRAM = "CS_WX_1"
    }
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent is needed so that the intent read in onResp, where the SendAuth code is
        // rebuilt from its extras, is the new one and not the launch intent.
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
        when (baseResp.type) {
            // Type 1 is treated as a login result and type 2 as a share result; any other type is
            // ignored, but the activity still finishes.
            1 -> { //登录的回调
                val resp = SendAuth.Resp(intent.extras)
                WXLogin.onResp(resp.code,baseResp.errCode,baseResp.errStr)
            }
            2 -> { //分享的回调
                WXShare.onResp(baseResp.errCode,baseResp.errStr)
            }

            else -> {
            }
        }
        finish()
    }

    override fun onReq(baseReq: BaseReq) {

    }

}

/*
 * Extends the SDK's BaseResp.ErrCode with local codes 1000 to 1003 and maps each one to a Chinese
 * message. The map is filled once in the object's init block and read through getMessageByCode.
 */
package me.charity.wx.code

import com.tencent.mm.opensdk.modelbase.BaseResp
import java.util.HashMap

object WXErrCodeEx : BaseResp.ErrCode {

    const val CODE_UN_SUPPORT = 1000
    const val CODE_ILLEGAL_ORDER_INFO = 1001
    const val CODE_ILLEGAL_SHARE_INFO = 1002
    const val CODE_AUTH_FAILED = 1003


    private const val MESSAGE_UN_SUPPORT = "未安装微信或当前微信版本不支持该操作"
    private const val MESSAGE_ILLEGAL_ORDER_INFO = "订单参数不合法"
    private const val MESSAGE_ILLEGAL_SHARE_INFO = "分享参数不合法"
    private const val MESSAGE_AUTH_FAILED = "微信授权失败"


    private val sErrorMap = HashMap<Int, String>()


    init {
        sErrorMap[CODE_UN_SUPPORT] = MESSAGE_UN_SUPPORT
        sErrorMap[CODE_ILLEGAL_ORDER_INFO] = MESSAGE_ILLEGAL_ORDER_INFO
        sErrorMap[CODE_ILLEGAL_SHARE_INFO] = MESSAGE_ILLEGAL_SHARE_INFO
        sErrorMap[CODE_AUTH_FAILED] = MESSAGE_AUTH_FAILED
    }

    /**
     * 根据错误码获取ERROR MESSAGE
     */
    fun getMessageByCode(code: Int): String? {
        // Returns null for any code not in the map, including the SDK's own ErrCode values.
        return sErrorMap[code]
    }
}

/*
 * Sends a link or image share to WeChat through the Tencent open SDK and reports the outcome to
 * one stored callback. pullShare stores the callback, checks the app id, initializes the shared
 * WxApiManager API, checks that WeChat is installed, then builds a request by shareType and sends
 * it. onResp maps a result code to success, cancel or failure and then clears the callback.
 * Because the callback lives in a singleton, a second pullShare before a result arrives replaces
 * the first callback.
 */
package me.charity.wx.share

import android.app.Activity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import me.charity.third.base.base.IShareStrategy
import me.charity.third.base.callback.IShareCallback
import me.charity.wx.code.WXErrCodeEx
import me.charity.wx.util.WxApiManager

/**
 *
 * @path me.charity.wx.share.WXShare
 */
object WXShare : IShareStrategy<WXShareInfoImpl> {


    /**
     * Callback of the share in progress; onResp clears it after one delivery.
     */
    private var mShareCallback: IShareCallback? = null

    override fun pullShare(activity: Activity, shareInfo: WXShareInfoImpl, shareCallback: IShareCallback) {
        mShareCallback = shareCallback
        if (shareInfo.appId.isNullOrEmpty()) {
            // Code 1003 covers both a missing app id and a null API, with its message taken from
            // WXErrCodeEx.
            onResp(1003, WXErrCodeEx.getMessageByCode(1003))
            return
        }
        // Runs on every share, recreating the API for this app id, which is non-null after the
        // check above.
        WxApiManager.init(activity.application, shareInfo.appId!!)
        if (WxApiManager.mWXApi == null) {
            onResp(1003, WXErrCodeEx.getMessageByCode(1003))
            return
        }
        if (!WxApiManager.mWXApi!!.isWXAppInstalled) {
            onResp(1000, WXErrCodeEx.getMessageByCode(1000))
            return
        }
        var req: SendMessageToWX.Req? = null
        when (shareInfo.shareType) {
            1 -> req = getShareWebpageReq(shareInfo)
            2 -> req = getShareImageReq(shareInfo)
        }
        WxApiManager.mWXApi!!.sendReq(req)
    }

    /**
     * 分享链接
     */
    private fun getShareWebpageReq(shareInfo: WXShareInfoImpl): SendMessageToWX.Req {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = shareInfo.url

        val msg = WXMediaMessage(webpage)
        msg.title = shareInfo.title
        msg.description = shareInfo.description
        msg.thumbData = shareInfo.imageBytes

        val req = SendMessageToWX.Req()
        // The current time in milliseconds, as a string, identifies the request.
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        // isCircle true posts to the Moments timeline; false sends to a chat session.
        req.scene = if (shareInfo.isCircle) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        return req
    }

    /**
     * 分享图片
     */
    private fun getShareImageReq(shareInfo: WXShareInfoImpl): SendMessageToWX.Req {
        // An image share carries only the image bytes, with no title or description.
        val imgObj = WXImageObject(shareInfo.imageBytes)
        val msg = WXMediaMessage(imgObj)

        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        req.scene = if (shareInfo.isCircle) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        return req
    }


    /**
     * 分享结果回调
     */
    fun onResp(errorCode: Int, errorMsg: String?) {
        // With no pending callback the result is dropped, e.g. a second result for the same share.
        if (mShareCallback == null) {
            return
        }
        // Example: ERR_OK (0) calls onSuccess, ERR_USER_CANCEL (-2) calls onCancel, and 1003 calls
        // onFailed(1003, message).
        when (errorCode) {
            BaseResp.ErrCode.ERR_OK -> mShareCallback?.onSuccess()
            BaseResp.ErrCode.ERR_USER_CANCEL -> mShareCallback?.onCancel()
            else -> mShareCallback?.onFailed(errorCode, errorMsg)
        }
        mShareCallback = null
    }


}

/*
 * Opens the ring subscription page in one of two ways, chosen by mType. With type 1 the stored
 * unsubscribed URL is loaded at once; otherwise ring info is requested from CsBridge first. When
 * that info arrives, requestRingInfoCallback logs the function use and loads the page with it.
 * When no info comes back, it leaves for the VIP flow, carrying the intent extras as JSON. Views
 * for BaseRingSubscribeActivity come from the bound layout.
 */
package com.elvivan.lib_bridge.ring.activity

import android.view.View
import android.widget.ProgressBar
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.hjq.toast.Toaster
import com.elvivan.lib_bridge.CsBridge
import com.elvivan.lib_bridge.databinding.CsActivityRingBinding
import com.elvivan.lib_bridge.ext.toJsonString
import com.elvivan.lib_bridge.ring.bean.RingInfoBean

class CSRingSubscribeActivity:BaseRingSubscribeActivity<CsActivityRingBinding>(), CsBridge.RequestListener {

    override fun initView() {
        // 1: open the given unsubscribed url directly, otherwise request the ring info first
        if (mType == 1){
            // An empty URL in type 1 leaves nothing to show, so the page closes through
            // customFinish.
            if (mUnSubscribeUrl.isNullOrEmpty()){
                Toaster.show("数据异常")
                customFinish()
                return
            }
            loadWebView(null)
        }else{
            CsBridge.getInstance()?.ringRequestInfo(1)
        }
    }

    override fun requestRingInfoCallback(info: RingInfoBean?) {
        if (info == null){
            if (mType == 1){
                Toaster.show("没有订阅信息")
                finish()
            }else{
                // Outside type 1, missing ring info sends the user to the VIP flow with this
                // screen's intent extras serialized to JSON.
                CsBridge.getInstance()?.startToVip(intent.extras?.toJsonString())
            }
        }else{
            try {
                uploadFunctionLog()
                mRingInfoBean = info
                mFunctionId
                loadWebView(info)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    override fun getRingPageView(): View {
        return mBinding.ringpageView!!
    }

    override fun getBridgeWebView(): BridgeWebView {
        return mBinding.bridgeWebView!!
    }

    override fun getPageFinishView(): View {
        return mBinding.pageFinish!!
    }

    override fun getWaitingProgress(): ProgressBar {
        return mBinding.waitingProgress!!
    }

    override fun getErrorPageView(): View {
        return mBinding.errorlayout!!
    }

    override fun getReloadView(): View {
        return mBinding.retryLoad!!
    }

}

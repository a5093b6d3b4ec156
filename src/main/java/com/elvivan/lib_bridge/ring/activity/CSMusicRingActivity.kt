/*
 * Opens a music page. initView reads the musicUrl query parameter of mRouterPath and requests ring
 * info from CsBridge, and requestRingInfoCallback decides how the page is shown. Without ring
 * info, the music URL is loaded as the unsubscribed page with mType 1. With ring info, the music
 * URL replaces the info's subscribeUrl before loading. The getters hand the layout's views to
 * BaseRingSubscribeActivity.
 */
package com.elvivan.lib_bridge.ring.activity

import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.hjq.toast.Toaster
import com.elvivan.lib_bridge.CsBridge
import com.elvivan.lib_bridge.databinding.CsActivityRingBinding
import com.elvivan.lib_bridge.ring.bean.RingInfoBean

class CSMusicRingActivity:BaseRingSubscribeActivity<CsActivityRingBinding>(), CsBridge.RequestListener {

    var mMusicUrl:String?=null

    override fun initView() {
        // A route ending in ?musicUrl=x gives mMusicUrl "x", while a route without the parameter
        // leaves it null and the activity closes.
        if(!mRouterPath.isNullOrEmpty()){
            val mUri: Uri? =  Uri.parse(mRouterPath)
            if (mUri != null) {
                mMusicUrl = mUri.getQueryParameter("musicUrl")
            }
        }
        if (mMusicUrl.isNullOrEmpty()){
            Toaster.show("数据异常")
            finish()
            return
        }
        CsBridge.getInstance()?.ringRequestInfo(1)
    }

    override fun requestRingInfoCallback(info: RingInfoBean?) {
        if (info == null){
            // 1: load the music url directly as the unsubscribed page
            mType = 1
            mUnSubscribeUrl = mMusicUrl
            loadWebView(null)
        }else{
            try {
                // The assertion holds because initView finishes the activity when mMusicUrl is
                // empty, before any ring info is requested.
                info.subscribeUrl = mMusicUrl!!
                mRingInfoBean = info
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

/*
 * Loads a subscription-management web page from the "url" extra and routes the page's requests
 * back to the host app through CsBridge. loadWebView closes the activity when the URL is missing.
 * Otherwise it shows load progress, loads the page, and registers handlers for going back, token
 * errors, customer service and subscription. onDestroy signals CsBridge that the page finished
 * normally.
 */
package com.elvivan.lib_bridge.service

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.hjq.toast.Toaster
import com.elvivan.lib_bridge.CsBridge
import com.elvivan.lib_bridge.databinding.CsActivitySubscribeManagerBinding
import com.luck.picture.lib.immersive.ImmersiveManager

class CSSubscribeManagerActivity : FragmentActivity() {
    private var mBinding: CsActivitySubscribeManagerBinding? = null
    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersiveManager.translucentStatusBar(this, true)


        mBinding = CsActivitySubscribeManagerBinding.inflate(layoutInflater)
        setContentView(mBinding!!.root)

        initData()
        loadWebView()
    }

    fun initData() {
        url = intent.getStringExtra("url")
    }

    /**
     * Back walks the web history before closing. While the binding is null, a back press does
     * nothing.
     */
    override fun onBackPressed() {
        val binding = mBinding
        if (binding != null) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
        }
    }

    private fun loadWebView() {
        val url = this.url
        // The URL check happens here rather than in initData, so the return stops all WebView
        // setup when the URL is missing.
        if (url.isNullOrEmpty()) {
            Toaster.show("数据异常")
            finish()
            return
        }

        LogUtils.d(url)

        val binding = mBinding!!

        val webView = binding.webView

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                val pb = mBinding!!.waitingProgress
                if (newProgress < 100) {
                    pb.visibility = View.VISIBLE
                    pb.progress = newProgress
                } else {
                    pb.progress = 100
                    pb.visibility = View.GONE
                }
            }
        }

        val webSettings = webView.settings
        webSettings.domStorageEnabled = true

        webView.loadUrl(url)

        val activity = this
        // A page-triggered back goes through onBackPressed, so it follows the same history-first
        // rule as the hardware back key.
        webView.registerHandler(
            "handleGoBack"
        ) { _, _ ->
            activity.onBackPressed()
        }

        // A token error sends the user to the VIP page and closes this one. handleGoSubscription
        // below also calls startToVip but keeps this page open underneath.
        webView.registerHandler(
            "handleTokenError"
        ) { _, _ ->
            CsBridge.getInstance()?.startToVip()
            activity.finish()
        }

        webView.registerHandler(
            "handleCustomerService"
        ) { _, _ ->
            CsBridge.getInstance()?.startToContactServicePage()
        }

        webView.registerHandler(
            "handleGoSubscription"
        ) { _, _ ->
            CsBridge.getInstance()?.startToVip()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        CsBridge.getInstance()?.csBridgeNormalFinish()
    }
}

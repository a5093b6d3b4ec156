/*
 * Hosts a support web page and, once that page reports a submitted feedback payload, hands the
 * user off to the Unicorn customer-service chat. onCreate reads the intent extras, initializes the
 * Unicorn SDK, then sets up the WebView and loads h5Url. The page can read headerInfo through the
 * jsFunction interface. Its submitFeedbackSuc handler parses a JSON payload and asks CsBridge for
 * contact user info. On success, startContactServiceIMPage sets the Unicorn user info and opens
 * CSServiceIMActivity. onDestroy always tells CsBridge to remove its callback and finish normally.
 */
package com.elvivan.lib_bridge.service

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.hjq.toast.Toaster
import com.elvivan.lib_bridge.CsBridge
import com.elvivan.lib_bridge.bean.CSContactServiceIMBean
import com.elvivan.lib_bridge.databinding.CsActivityContactServiceBinding
import com.luck.picture.lib.immersive.ImmersiveManager
import com.qiyukf.nimlib.sdk.RequestCallback
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFUserInfo

class CSContactServiceActivity : FragmentActivity() {
    private var mBinding: CsActivityContactServiceBinding? = null

    var mTitle: String? = null
    var h5Url: String? = null
    var userId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersiveManager.translucentStatusBar(this, true)

        mBinding = CsActivityContactServiceBinding.inflate(layoutInflater)
        setContentView(mBinding!!.root)

        // initData must run first because it fills h5Url and the shared headerInfo that the page
        // reads. Its finish() call does not stop onCreate, so initSdk and loadWebView still run,
        // and with no URL nothing is loaded.
        initData()
        Unicorn.initSdk()

        loadWebView()
    }

    fun initData() {
        val intent = intent
        mTitle = intent.getStringExtra("title") ?: "联系客服"
        val binding = mBinding
        if (binding != null) {
            binding.title.text = mTitle
        }

        h5Url = intent.getStringExtra("h5Url")
        userId = intent.getStringExtra("userId")
        // headerInfo lives in the companion object, so every instance shares it and it outlives
        // this activity; jsFunction holds no activity reference and reads it from there.
        headerInfo = intent.getStringExtra("headerInfo")

        if (h5Url.isNullOrEmpty()) {
            Toaster.show("数据异常")
            finish()
        }
    }

    /**
     * Back steps through the page's own history first, and closes the activity only when there is
     * nothing left to go back to.
     */
    override fun onBackPressed() {
        val webView = mBinding!!.webView
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    private fun loadWebView() {
        LogUtils.d(h5Url)

        val webView = mBinding!!.webView

        webView.webChromeClient = object : WebChromeClient() {
            // While loading, the bar shows the current percentage (for example, 40 shows the bar
            // at 40); reaching 100 hides it.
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
        // JavaScript must be on for the page to call the jsFunction interface added below.
        webSettings.javaScriptEnabled = true

        webView.addJavascriptInterface(jsFunction(), "jsFunction")
        val activity = this
        webView.registerHandler(
            "submitFeedbackSuc"
        ) { s, _ ->
            LogUtils.d("submitFeedbackSuc:$s")
            if (s.isNullOrEmpty()) {
                Toaster.show("数据异常，请稍后再试")
            } else {
                // The listener is set before the request is made so that the response reaches this
                // page. Success forwards the returned data with userId into the chat hand-off. A
                // failure is ignored, and the user stays on the web page.
                CsBridge.getInstance()?.setRequestListener(object :
                    CsBridge.RequestListener {
                    override fun requestSuccess(code: Int, data: String?) {
                        activity.startContactServiceIMPage(activity.userId, data)
                    }

                    override fun requestFailed(code: Int, err: String?) {

                    }
                })

                // Fields missing from the payload are passed to CsBridge as empty strings, not
                // null.
                val csContactServiceIMBean = GsonUtils.fromJson(s, CSContactServiceIMBean::class.java)

                CsBridge.getInstance()?.getContactUserInfo(
                    csContactServiceIMBean.userMobile ?: "",
                    csContactServiceIMBean.refundReason ?: "")
            }
        }
        webView.registerHandler(
            "handleGoBack"
        ) { _, _ ->
            activity.finish()
        }

        // initData() already finishes the page when no URL was passed
        h5Url?.let { webView.loadUrl(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        CsBridge.getInstance()?.removeCallback()
        CsBridge.getInstance()?.csBridgeNormalFinish()
    }

    fun startContactServiceIMPage(user_Id: String?, datas: String?) {
        val userInfo = YSFUserInfo()
        userInfo.userId = user_Id
        userInfo.data = datas
        // The chat opens only after Unicorn accepts the user info. On success this page finishes,
        // so Back from the chat does not return here. On a failure or exception, the user is
        // logged out of Unicorn, sees a busy message, and the page closes.
        Unicorn.setUserInfo(userInfo, object : RequestCallback<Void> {
            override fun onSuccess(result: Void?) {
                val intent = Intent(this@CSContactServiceActivity, CSServiceIMActivity::class.java)
                startActivity(intent)
                finish()
            }

            override fun onFailed(errorCode: Int) {
                LogUtils.e(errorCode)
                Unicorn.logout()
                Toaster.show("系统繁忙，请稍后再试")
                finish()
            }

            override fun onException(throwable: Throwable?) {
                LogUtils.e(throwable.toString())
                Unicorn.logout()
                Toaster.show("系统繁忙，请稍后再试")
                finish()
            }
        })
    }

    companion object {
        var headerInfo: String? = null
    }

    /**
     * Exposed to the page under the name "jsFunction"; getHeaderInfo returns an empty string when
     * no headerInfo extra was passed.
     */
    class jsFunction {
        @JavascriptInterface
        fun getHeaderInfo(): String {
            return headerInfo ?: ""
        }
    }
}

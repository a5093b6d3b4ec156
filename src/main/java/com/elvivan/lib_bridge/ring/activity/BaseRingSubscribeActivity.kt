/*
 * An abstract base activity that runs a ring subscribe or unsubscribe flow inside a BridgeWebView:
 * it reads intent extras, builds the page URL with phone, app name and device parameters, loads
 * it, and reacts to the page through JS bridge handlers. It sends requests with
 * CsBridge.ringRequestInfo using numeric types, and the answers come back through requestSuccess
 * and requestFailed, which dispatch on the same numbers to the callback methods. The shared state
 * is the status, the result bean and the order number in mRingInfoBean. mRingInfoBean is read here
 * but never assigned in this class, and it is protected so subclasses can set it. onCreate must
 * run first, because it inflates the binding and registers the listener before the subclass's
 * initView runs.
 */
package com.elvivan.lib_bridge.ring.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PhoneUtils
import com.dylanc.viewbinding.base.ViewBindingUtil
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.hjq.toast.Toaster
import com.elvivan.cusrep.dataDecode
import com.elvivan.cusrep.dataEncrypt
import com.elvivan.cusrep.dataEncryptAes
import com.elvivan.lib_base_adv.ext.setGone
import com.elvivan.lib_bridge.CsBridge
import com.elvivan.lib_bridge.R
import com.elvivan.lib_bridge.ext.toJsonString
import com.elvivan.lib_bridge.ring.bean.ErrorBean
import com.elvivan.lib_bridge.ring.bean.RingInfoBean
import com.elvivan.lib_bridge.ring.dialog.CSRingXpopup
import com.elvivan.lib_bridge.utils.EncryptUtil
import com.elvivan.lib_bridge.utils.PermissionUtil
import com.elvivan.lib_common_new.util.PathUtil
import com.elvivan.module.ringring.bean.RingMemberSubscribeResultBean
import com.elvivan.module.ringring.bean.RingOrderStatus
import com.elvivan.module.ringring.bean.RingPopWindowBean
import com.luck.picture.lib.immersive.ImmersiveManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import org.json.JSONObject
import java.net.URLEncoder

/**
 * VB is inflated through ViewBindingUtil.inflateWithGeneric from the generic argument. Subclasses
 * supply every view through the abstract getters, and each use of those getters is null-safe, so a
 * subclass may return null for a view it lacks.
 */
abstract class BaseRingSubscribeActivity<VB : ViewBinding> : FragmentActivity(), CsBridge.RequestListener {
    protected lateinit var mBinding: VB
    var mRouterPath: String? = null
    protected var mRingInfoBean: RingInfoBean? = null
    /**
     * Stays at -1000 until openResultCallback sets it to 0, -2 or -1. customFinish reports success
     * and RESULT_OK only when it is 0.
     */
    protected var mRingMemberSubscribeStatus = -1000 //彩铃开通会员的状态
    private var mLoadingView: LoadingPopupView? = null
    var mRequestUrl: String? = null
    var mOrderFrom: String? = null
    var mType = 0
    var mGoodsType = 0 //当前订购能够走快速开通的类型  01=和包普通会员，02=省联通会员，03=省电信会员，04=省移动会员
    var mUnSubscribeUrl: String? = null//退订地址
    var mFunction: String? = null
    var mFunctionPage: String? = null
    var mFunctionId: Long = 0
    var mAppName: String? = null
    var mSilenceFlag = 0 //是否同意协议  目前仅用于流程开通
    var mNoAuthCodeFlag = 0 //是否需要验证码  目前仅用于流程开通
    private var mRingMemberSubscribeResultBean: RingMemberSubscribeResultBean? = null
    /**
     * Set in initData, and true only when the ringCallbackMethod extra parses to exactly 1. When
     * true, results are confirmed with ringRequestInfo type 4; otherwise the sign request uses
     * type 3 and unsubscribe polls type 2.
     */
    var isRingSubscribeNormalFlowPath = true //彩铃订阅走普通流程，true：普通流程 false ：H5流程

    /**
     * Created only the first time a popup image arrives. Its block either loads the page, when the
     * user opens from the popup, or finishes with the current status.
     */
    private val mRingXpopup by lazy {
        CSRingXpopup(this).apply {
            setRingOpenBlock { isSuccess ->
                if (isSuccess) {
                    loadWebView(mRingInfoBean)
                } else {
                    customFinish()
                }
            }
        }
    }

    /**
     * The order matters here. The binding must exist before the view getters are used, and
     * initData runs before the router path is parsed. Because of that, function, functionPage and
     * orderFrom from routerPath overwrite the intent extras, even with null when a parameter is
     * absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersiveManager.translucentStatusBar(this, true)
        mBinding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        setContentView(mBinding.root)
        //注册彩铃监听
        CsBridge.instance?.setRequestListener(this)
        initData()
        if (mRouterPath.isNullOrEmpty().not()) {
            val uri = Uri.parse(mRouterPath)
            uri?.let {
                mFunction = uri.getQueryParameter("function")
                mFunctionPage = uri.getQueryParameter("functionPage")
                mOrderFrom = uri.getQueryParameter("orderFrom")
            }
        }
        // The page view stays hidden until loadWebView shows it.
        getRingPageView()?.setGone(isGone = true)
        getPageFinishView()?.setOnClickListener {
            pressFinish()
        }
        // Reload does nothing until loadWebView has stored mRequestUrl. It then shows the loader,
        // hides the error view, frees WebView memory and reloads the same URL.
        getReloadView()?.setOnClickListener {
            mRequestUrl?.let {
                showLoadingView("")
                getErrorPageView()?.setGone(isGone = true)
                getBridgeWebView()?.freeMemory()
                getBridgeWebView()?.loadUrl(it)
            }
        }
        initView()
    }

    /**
     * 展示加载框
     */
    fun showLoadingView(msg: String, isDismissOnPressed: Boolean = true) {
        // Keeps one popup instance across calls. The title view is hidden for an empty message,
        // and the back and outside-touch dismissal flags are reapplied on every call.
        mLoadingView = if (mLoadingView == null) {
            XPopup.Builder(this)
                .hasShadowBg(false)
                .isLightStatusBar(true)
                .asLoading(null, R.layout.cs_xpopup_custom_center_loading, null)
        } else {
            mLoadingView
        }
        mLoadingView?.apply {
            popupImplView.findViewById<View>(R.id.tv_title).setGone(msg.isEmpty())
            popupInfo.isDismissOnBackPressed = isDismissOnPressed
            popupInfo.isDismissOnTouchOutside = isDismissOnPressed
        }
        mLoadingView?.setTitle(msg)
        mLoadingView?.show()
    }

    /**
     * 隐藏加载框
     */
    fun hideLoading() {
        mLoadingView?.dismiss()
    }

    /**
     *
     * 点击finish按钮
     */
    private fun pressFinish() {
        // Finishes unless three things hold: the WebView exists, it can go back, and the page's
        // last result reported isCanGoBack as true. Before any openResultCallback the bean is
        // null, so the button always finishes.
        if (getBridgeWebView() == null || getBridgeWebView()?.canGoBack() == false || mRingMemberSubscribeResultBean?.isCanGoBack != true) {
            customFinish()
        } else {
            getBridgeWebView()?.goBack()
        }
    }

    /**
     * Numeric extras arrive as strings and fall back to 0 when absent or unparsable, so functionId
     * "abc" gives 0. mMobile is a companion field, so the latest activity's value is also what
     * jsFunction and other instances read.
     */
    fun initData() {
        intent?.let {
            LogUtils.e("BaseRingSubscribeActivity intent:" + it.extras?.toJsonString())
            mOrderFrom = it.getStringExtra("orderFrom")
            mType = it.getIntExtra("type", 0)
            mGoodsType = it.getIntExtra("goodsType", 0)
            mUnSubscribeUrl = it.getStringExtra("unSubscribe_Url")
            mFunctionPage = it.getStringExtra("functionPage")
            mFunction = it.getStringExtra("function")
            mFunctionId = it.getStringExtra("functionId")?.toLongOrNull() ?: 0
            mSilenceFlag = it.getStringExtra("silenceFlag")?.toIntOrNull() ?: 0
            mNoAuthCodeFlag = it.getStringExtra("noAuthCodeFlag")?.toIntOrNull() ?: 0
            mRouterPath = it.getStringExtra("routerPath")
            mMobile = it.getStringExtra("mobile")
            mAppName = it.getStringExtra("appName") //桌面应用的包名
            isRingSubscribeNormalFlowPath =
                it.getStringExtra("ringCallbackMethod")?.toIntOrNull() == 1
        }
    }

    /**
     * Tells CsBridge whether the subscription succeeded, returns a result intent carrying type
     * "1", and finishes. The outcome depends only on mRingMemberSubscribeStatus being 0.
     */
    protected open fun customFinish() {
        CsBridge.instance?.csBridgeRingPageFinish(mRingMemberSubscribeStatus == 0)
        val intent = Intent()
        val bundle = Bundle()
        bundle.putString("type", "1")
        intent.putExtras(bundle)
        setResult(if (mRingMemberSubscribeStatus == 0) RESULT_OK else RESULT_CANCELED, intent)
        finish()
    }

    /**
     * 直接退出页面
     */
    fun normalFinish() {
        // Unlike customFinish, this sets no activity result and uses CsBridge's plain finish
        // notification.
        CsBridge.instance?.csBridgeNormalFinish()
        finish()
    }

    /**
     * 彩铃订阅中，彩铃签约成功
     */
    fun signedSuccess() {
        // Reached through requestSuccess type 3. It reads the bean stored by openResultCallback
        // and finishes after 300 ms only when the page allowed going back; otherwise the page
        // stays open.
        Toaster.show("开通成功")
        if (mRingMemberSubscribeResultBean!!.isCanGoBack) {
            Handler(Looper.getMainLooper()).postDelayed({
                customFinish()
            }, 300)
        }
    }

    /**
     * 彩铃退订流程中，请求订单信息状态回调
     */
    fun requestRingUnSubscribeInfoCallback(data: RingOrderStatus?) {
        // Polls until the order status equals ORDER_STATUS_TERMINATED. A null or non-terminated
        // answer schedules ringRequestInfo(2) again after 3000 ms. mCount starts at 0 and the
        // guard stops polling once it passes 50, so there are at most 51 retries, about 153
        // seconds.
        if (data != null && data.signStatus.equals(ORDER_STATUS_TERMINATED)) {
            hideLoading()
            Toaster.show("退订成功")
            normalFinish()
        } else {
            if (mCount > 50) return
            mCount++
            mHandler.postDelayed({
                CsBridge.instance?.ringRequestInfo(2)
            }, 3000)
        }
    }

    /**
     * 请求彩铃订单回调
     */
    fun requestRingOrderCallback(data: String?) {
        // An empty order number closes the page's loading popup through handleCloseLoadingPopup. A
        // non-empty one is stored on mRingInfoBean, where openResultCallback later reads it, and
        // passed to the page through orderNumberCallBack.
        if (data.isNullOrEmpty()) {
            Toaster.show("下单失败")
            getBridgeWebView()?.callHandler("handleCloseLoadingPopup", "") { }
        } else {
            mRingInfoBean!!.orderNo = data
            getBridgeWebView()?.callHandler("orderNumberCallBack", data) {
                LogUtils.e("orderNumberCallBack:$it")
            }
        }
    }

    /**
     * 订单完成成功回调
     */
    fun sendOrderCompleteSuccess(data: Int) {
        // -1 means unsubscribe and 1 means subscribe. Any other value is ignored, leaving the page
        // open.
        when (data) {
            -1 -> {
                Toaster.show("退订成功")
                normalFinish()
            }

            1 -> {
                Toaster.show("开通成功")
                if (mRingMemberSubscribeResultBean!!.isCanGoBack) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        customFinish()
                    }, 300)
                }
            }
        }
    }

    /**
     * 订单完成失败回调
     */
    fun sendOrderCompleteFailed(type: Int, error: ErrorBean) {
        // An errorCode of -2 is treated as the operation having already taken effect, so it is
        // handled like the success path for both types. Other codes only show the server message.
        when (type) {
            -1 -> {
                if (error.errorCode == -2) {
                    Toaster.show("退订成功")
                    normalFinish()
                } else {
                    Toaster.show(error.message)
                }
            }

            1 -> {
                if (error.errorCode == -2) {
                    Toaster.show("开通成功")
                    if (mRingMemberSubscribeResultBean!!.isCanGoBack) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            customFinish()
                        }, 300)
                    }
                } else {
                    Toaster.show(error.message)
                }
            }
        }

    }

    /**
     * Hook for subclasses, called with the parsed bean on type 1 success and with null on failure.
     */
    open fun requestRingInfoCallback(data: RingInfoBean?) {}

    /**
     * With no popup data or an empty image, the page loads directly. Otherwise the popup's open
     * block decides whether to load it or to finish.
     */
    fun requestRingPopWindowInfoCallback(data: RingPopWindowBean?) {
        if (data == null || data.popupImage.isNullOrEmpty()) {
            loadWebView(mRingInfoBean)
        } else {
            mRingXpopup.setImageUrl(data.popupImage!!)
            XPopup.Builder(this).asCustom(mRingXpopup).show()
        }
    }

    fun loadWebView(data: RingInfoBean?) {
        var urlData: String? = null
        getRingPageView()?.setGone(isGone = false)
        if (mType == 1) {
            mUnSubscribeUrl?.let {
                val decodeStr = dataDecode(it, "")
                urlData = if (decodeStr.contains("?") && decodeStr.last() != '?') {
                    decodeStr.plus("&tel=$mMobile&appName=$mAppName")
                } else {
                    decodeStr.plus("?tel=$mMobile&appName=$mAppName")
                }
                urlData = isAddAppNameAes(urlData!!)
            }
        } else {
            data?.let {
                val decodeStr = dataDecode(it.subscribeUrl, "")
                // A timestamp is added on every call, so each subscribe load gets a distinct URL.
                urlData = if (decodeStr.contains("?") && decodeStr.last() != '?') {
                    decodeStr.plus(
                        "&tel=$mMobile&appName=$mAppName&host_number=0&device_no=${it.deviceNo}&timeStamp=${System.currentTimeMillis()}",
                    )
                } else {
                    decodeStr.plus(
                        "?tel=$mMobile&appName=$mAppName&host_number=0&device_no=${it.deviceNo}&timeStamp=${System.currentTimeMillis()}",
                    )
                }

                urlData = isAddAppNameAes(urlData!!)
            }
        }
        // Empty when mType is 1 without an unsubscribe URL or when data is null; the activity then
        // finishes with the current status.
        if (urlData.isNullOrEmpty()) {
            Toaster.show("数据异常")
            customFinish()
        } else {
            // Kept both for reload and as the reference host in shouldOverrideUrlLoading.
            mRequestUrl = urlData
            getBridgeWebView()?.let {
                it.webViewClient = object : BridgeWebViewClient(it) {
                    @Deprecated("Deprecated in Java")
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        // super is always called so the BridgeWebViewClient sees every URL. Its
                        // return value is used only for schemes other than http, https and tel.
                        val superUrlOverride = super.shouldOverrideUrlLoading(view, url)
                        val scheme = Uri.parse(url).scheme ?: return false
                        return when (scheme) {
                            "http", "https" -> {
                                // 其他站点交给浏览器打开，不在带jsFunction的WebView中加载
                                if (Uri.parse(url).host != Uri.parse(mRequestUrl).host) {
                                    // A link whose host differs from mRequestUrl's opens in an
                                    // external viewer. For example, a page on a.com linking to
                                    // b.com leaves the WebView, so jsFunction is not exposed to
                                    // b.com.
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                    return true
                                }
                                // A same-host link is reloaded manually so a Referer header
                                // holding the current page URL can be attached. Returning true
                                // stops the WebView's own load.
                                val additionalHttpHeaders = HashMap<String, String?>()
                                // 添加Referer头部字段
                                additionalHttpHeaders["Referer"] = view?.url
                                // 使用带额外头部字段的loadUrl()方法加载链接
                                getBridgeWebView()?.loadUrl(url!!, additionalHttpHeaders)
                                true
                            }

                            "tel" -> {
                                // "tel:123" becomes "123" before dialing.
                                startCallPhone(url?.replace("tel:", "")?.trim())
                                true
                            }

                            else -> superUrlOverride
                        }
                    }

                    @Deprecated("Deprecated in Java")
                    override fun onReceivedError(
                        view: WebView?,
                        errorCode: Int,
                        description: String?,
                        failingUrl: String?
                    ) {
                        // Only failures of URLs without a file extension count, according to
                        // PathUtil. Failed resources such as images or scripts are ignored, and
                        // only the page itself can trigger the error view.
                        LogUtils.e("failingUrl:$failingUrl")
                        if (failingUrl.isNullOrEmpty().not()) {
                            //过滤主页链接
                            var extension: String? = null
                            failingUrl?.let { url ->
                                extension = PathUtil.getFileExtensionEx(url)
                            }
                            if (extension.isNullOrEmpty()) {
                                var tempFailingUrl: String? = failingUrl
                                //消除请求参数
                                val index = failingUrl!!.indexOf('?')
                                if (index > 0) {
                                    tempFailingUrl = failingUrl.substring(0, index)
                                }
                                if (urlData?.contains(tempFailingUrl ?: "") == false) {
                                    return
                                }
                                view?.loadData("加载失败，请稍后再试。", "text/html; charset=utf-8", "UTF-8")
                                getErrorPageView()?.setGone(isGone = false)
                            }
                        }
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        // The newer overload forwards to the older one so both API levels share
                        // the same filtering. A null request produces the text "null" as the URL.
                        onReceivedError(
                            view,
                            error?.errorCode ?: -1,
                            error?.description?.toString() ?: "加载失败，请稍后再试",
                            request?.url.toString()
                        )
                    }
                }
                it.webChromeClient = object : WebChromeClient() {
                    // Reaching 100 also dismisses the loading dialog shown by reload or by
                    // openResultCallback.
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        getWaitingProgress()?.let { progressBar ->
                            if (newProgress < 100) {
                                progressBar.visibility = View.VISIBLE
                                progressBar.progress = newProgress
                            } else {
                                progressBar.progress = 100
                                progressBar.visibility = View.GONE
                                hideLoading()
                            }
                        }
                    }

                    // A window.open child WebView is created and attached inside the current view,
                    // then handed back through the WebViewTransport. Returning true tells the
                    // WebView the window was supplied.
                    override fun onCreateWindow(
                        view: WebView?,
                        isDialog: Boolean,
                        isUserGesture: Boolean,
                        resultMsg: Message?
                    ): Boolean {
                        // 创建一个新的 WebView
                        val newWebView = WebView(this@BaseRingSubscribeActivity)
                        view?.addView(newWebView)
                        // 将新 WebView 交给结果消息携带的 WebViewTransport
                        resultMsg?.let { msg ->
                            (msg.obj as? WebView.WebViewTransport)?.webView = newWebView
                            msg.sendToTarget()
                        }
                        return true
                    }
                }
                // JavaScript is required for both the bridge handlers and jsFunction. Mixed
                // content is refused, and LOAD_NO_CACHE makes every load, including reload, fetch
                // from the network.
                val settings = it.settings
                //设置是否支持JavaScript
                settings.javaScriptEnabled = true
                //设置可以通过window.open打开新窗口
                settings.javaScriptCanOpenWindowsAutomatically = true
                //设置WebView应该是否允许访问文件
                settings.allowFileAccess = true
                //设置是否允许从文件URL访问任何来源的内容
                settings.allowFileAccessFromFileURLs = false
                //设置是否允许从文件URL通用访问所有来源的内容
                settings.allowUniversalAccessFromFileURLs = false
                //设置WebView应该是否允许在HTTPS地址中使用HTTP地址
                //0表示允许HTTPS页面加载任何来源的内容，包括不安全的HTTP内容。
                //1表示不允许HTTPS页面加载HTTP内容。
                //2表示兼容模式，由WebView决定允许加载哪些HTTP内容。
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                settings.setPluginState(WebSettings.PluginState.ON);
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                settings.setSupportZoom(false)
                settings.setBuiltInZoomControls(false)
                settings.mediaPlaybackRequiresUserGesture = false
                settings.domStorageEnabled = true
                // The page calls window.jsFunction.getToken to obtain the encrypted token for the
                // current mobile number.
                it.addJavascriptInterface(jsFunction(), "jsFunction")
                LogUtils.d(urlData)
                // The parsed result is stored so pressFinish and the success handlers can read
                // isCanGoBack. On code 0 in the H5 flow, type 3 is sent with orderNo and isSign,
                // which leads to signedSuccess. In the normal flow, type 4 is sent with orderNo
                // and type 1, and its answer reaches sendOrderCompleteSuccess or
                // sendOrderCompleteFailed. Parsing errors only show a toast.
                it.registerHandler("openResultCallback") { data, _ ->
                    LogUtils.d(data)
                    try {
                        val bean = GsonUtils.fromJson(data, RingMemberSubscribeResultBean::class.java)
                        mRingMemberSubscribeResultBean = bean
                        when (mRingMemberSubscribeResultBean?.code) {
                            0 -> {
                                mRingMemberSubscribeStatus = 0
                                if (!isRingSubscribeNormalFlowPath) {
                                    showLoadingView("")
                                    val data = JSONObject()
                                    data.put("orderNo", mRingInfoBean!!.orderNo)
                                    data.put("isSign", true)
                                    CsBridge.instance?.ringRequestInfo(3, data.toString())
                                } else {
                                    val data = JSONObject()
                                    data.put("orderNo", mRingInfoBean!!.orderNo)
                                    data.put("type", 1)
                                    CsBridge.instance?.ringRequestInfo(4, data.toString())
                                }
                            }

                            -2 -> {
                                // After finishing, the intent extras are forwarded as JSON so the
                                // VIP page receives the same context.
                                mRingMemberSubscribeStatus = -2
                                Toaster.show("无订阅资格")
                                normalFinish()
                                CsBridge.instance?.startToVip(intent.extras?.toJsonString()) //跳转到开通会员
                            }

                            else -> {
                                mRingMemberSubscribeStatus = -1
                                Toaster.show("开通失败")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toaster.show("数据异常，请稍后再试")
                    }
                }
                // On code 0 the activity finishes through customFinish, whose result depends on
                // mRingMemberSubscribeStatus and not on this bean.
                it.registerHandler("memberBenefitsReceiveCallback") { data, _ ->
                    LogUtils.d(data)
                    try {
                        val bean = GsonUtils.fromJson(data, RingMemberSubscribeResultBean::class.java)
                        when (bean.code) {
                            0 -> {
                                customFinish()
                            }

                            else -> {
                                Toaster.show("领取失败")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toaster.show("数据异常，请稍后再试")
                    }
                }
                //退订回调
                it.registerHandler("unsubscribeResultCallback") { data, function ->
                    LogUtils.d(data)
                    // Code 1 means the page finished unsubscribing. The H5 flow resets mCount and
                    // starts polling with type 2; the normal flow sends type 4 with type -1 and
                    // relies on the callback to finish.
                    try {
                        val bean = GsonUtils.fromJson(data, RingMemberSubscribeResultBean::class.java)
                        if (bean.code == 1) {
                            if (!isRingSubscribeNormalFlowPath) {
                                mCount = 0
                                CsBridge.instance?.ringRequestInfo(2)
                            } else {
                                val data = JSONObject()
                                data.put("type", -1)
                                CsBridge.instance?.ringRequestInfo(4, data.toString())
                            }
                        } else {
                            Toaster.show("退订失败")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toaster.show("数据异常，请稍后再试")
                    }
                }
                // The page asks for an order number, and the answer returns through requestSuccess
                // or requestFailed type 5 into requestRingOrderCallback.
                it.registerHandler("getOrderNumber") { data, function ->
                    LogUtils.e(data)
                    getOrderNumber()
                }
                // Loaded only after all handlers are registered, so early page calls find them.
                it.loadUrl(urlData)
            }
        }
    }

    /**
     * Ordering needs a non-empty goodsType. If it is present, id, goodsType and belong are sent as
     * type 5; otherwise the page's loading popup is closed and a failure toast is shown.
     */
    protected fun getOrderNumber() {
        mRingInfoBean?.let {
            if (it.goodsType.isNullOrEmpty()) {
                getBridgeWebView()?.callHandler("handleCloseLoadingPopup", "") { }
                Toaster.show("订购失败，该号码不支持订购")
            } else {
                val data = JSONObject()
                data.put("id", it.id)
                data.put("goodsType", it.goodsType)
                data.put("belong", it.belong)
                CsBridge.instance?.ringRequestInfo(5, data.toString())
            }
        } ?: run {
            getBridgeWebView()?.callHandler("handleCloseLoadingPopup", "") { }
            Toaster.show("订购失败，该号码不支持订购")
        }
    }

    /**
     * '#' is removed before parsing so that parameters after a fragment mark are still read as
     * query. fm=1 takes precedence over sn=1. For example, with sn=1, "appName=app" is replaced by
     * "aid=" plus the AES value; with fm=1, only the value is replaced. With neither, the URL is
     * returned unchanged. The replacement is plain text matching, so it works only while the URL
     * still holds "appName=" followed by mAppName exactly as added.
     */
    private fun isAddAppNameAes(url: String): String {
        val uri = Uri.parse(url.replace("#", ""))
        val nipValue = uri.getQueryParameter("sn")
        val ypValue = uri.getQueryParameter("fm")
        LogUtils.e("nipValue:$nipValue")
        var urlTemp = url
        val type = if (ypValue == "1") {
            ENCODE_TYPE_2
        } else if (nipValue == "1") {
            ENCODE_TYPE_1
        } else {
            ENCODE_TYPE_0
        }
        if (type != ENCODE_TYPE_0) {
            val encodeData = encodeData(mAppName!!, type)
            if (type == ENCODE_TYPE_1) {
                urlTemp = urlTemp.replace("appName=$mAppName", "aid=$encodeData")
            } else {
                urlTemp = urlTemp.replace("appName=$mAppName", "appName=$encodeData")
            }
        }
        return urlTemp
    }

    /**
     * If EncryptUtil returns null, the raw name is URL-encoded instead.
     */
    private fun encodeData(data: String, type: Int): String {
        return when (type) {
            ENCODE_TYPE_1 -> {
                dataEncryptAes(data)
            }

            ENCODE_TYPE_2 -> {
                URLEncoder.encode(EncryptUtil.encrypt(data) ?: data, "UTF-8")
            }

            else -> {
                data
            }
        }
    }

    /**
     * A nested, non-inner class, so it reaches only the companion's mMobile and none of the
     * activity state. getToken reads an optional JSON argument for "channel", which defaults to an
     * empty string, and returns dataEncrypt of the mobile and that channel.
     */
    class jsFunction : Any() {
        @JavascriptInterface
        fun getToken(it: String?): String {
            var channel = ""
            if (it.isNullOrEmpty().not()) {
                val jsonObject = JSONObject(it)
                channel = jsonObject.optString("channel")
            }
            return dataEncrypt(mMobile!!, channel).apply {
                LogUtils.e("getToken it:$it  channel:$channel")
            }
        }
    }

    /**
     *  如果确实需要拨打电话
     *  1. App需要申请权限
     *  2. App需要动态申请权限
     *  3. 申请到权限之后才能拨号
     */
    internal fun startCallPhone(phoneNumber: String?) {
        // allGranted is not used. The callback rechecks the real CALL_PHONE grant and dials only
        // when it is granted and the number is non-empty.
        val permissionList: Array<String> = arrayOf(
            Manifest.permission.CALL_PHONE
        )
        PermissionUtil.requestPermission(permissionList) { allGranted: Boolean, _: Boolean ->
            if (phoneNumber.isNullOrEmpty()) {
                Toaster.show("拨号失败，请稍后再试")
                return@requestPermission
            }
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CALL_PHONE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return@requestPermission
            }
            PhoneUtils.call(phoneNumber)
        }
    }


    /**
     * The system back key is consumed without action. The page is left only through the finish
     * view or the result callbacks.
     */
    override fun onBackPressed() {
    }

    /**
     * Dispatches CsBridge answers by request type: 1 info, 2 unsubscribe status, 3 sign result, 4
     * order completion as an integer, 5 order number, 6 popup info. Other types, such as 7 from
     * uploadFunctionLog, are only logged.
     */
    override fun requestSuccess(type: Int, data: String?) {
        LogUtils.e("BaseRingSubscribeActivity code:$type , data:$data")
        when (type) {
            1 -> {//彩铃信息
                val info = GsonUtils.fromJson(data, RingInfoBean::class.java)
                requestRingInfoCallback(info)
            }

            2 -> {//退订状态
                requestRingUnSubscribeInfoCallback(GsonUtils.fromJson(data, RingOrderStatus::class.java))
            }

            3 -> {//签约结果
                signedSuccess()
            }

            4 -> {//协议签约结果
                if (data.isNullOrEmpty()) {
                    Toaster.show("数据异常")
                } else {
                    sendOrderCompleteSuccess(data.toInt())
                }
            }

            5 -> { //下单
                requestRingOrderCallback(data)
            }

            6 -> {//弹窗信息
                val info = GsonUtils.fromJson(data, RingPopWindowBean::class.java)
                requestRingPopWindowInfoCallback(info)
            }
        }
    }

    /**
     * Type 4 errors are JSON holding type, errCode and message. optInt defaults to 0, so a missing
     * type matches no branch of sendOrderCompleteFailed. Type 3 failures are only logged.
     */
    override fun requestFailed(type: Int, err: String?) {
        LogUtils.e("BaseRingSubscribeActivity code:$type , data:$err")
        when (type) {
            1 -> {//彩铃信息
                requestRingInfoCallback(null)
            }

            2 -> {//退订状态
                requestRingUnSubscribeInfoCallback(null)
            }

            4 -> {//协议签约结果
                if (err.isNullOrEmpty()) return
                val json = JSONObject(err)
                val type = json.optInt("type")
                val errCode = json.optInt("errCode")
                val message = json.optString("message")
                val errorBean = ErrorBean().apply {
                    errorCode = errCode
                    this.message = message
                }
                sendOrderCompleteFailed(type, errorBean)
            }

            5 -> { //下单
                requestRingOrderCallback(null)
            }

            6 -> {//弹窗信息
                requestRingPopWindowInfoCallback(null)
            }
        }
    }

    /**
     * Sends the current function and functionPage as type 7; no answer to type 7 is handled here.
     */
    protected fun uploadFunctionLog() {
        val data = JSONObject()
        data.put("functionPage", mFunctionPage)
        data.put("function", mFunction)
        CsBridge.instance?.ringRequestInfo(7, data.toString())
    }

    /**
     * Detaches from CsBridge so later answers do not reach the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        CsBridge.instance?.removeCallback()
    }

    /**
     * Called at the end of onCreate, after the intent data and the click listeners are set.
     */
    abstract fun initView()

    abstract fun getReloadView(): View?

    abstract fun getErrorPageView(): View?

    abstract fun getPageFinishView(): View?

    abstract fun getBridgeWebView(): BridgeWebView?

    abstract fun getWaitingProgress(): ProgressBar?

    abstract fun getRingPageView(): View?

    var mCount = 0
    /**
     * mCount, declared just above, is the retry counter for unsubscribe polling, and this
     * main-looper handler runs the delayed poll requests.
     */
    val mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Of the order statuses, only ORDER_STATUS_TERMINATED is compared in this class. The
     * ENCODE_TYPE values select the branches in isAddAppNameAes and encodeData.
     */
    companion object {
        const val ORDER_STATUS_NOTRECEIVED = "notReceived"
        const val ORDER_STATUS_UNSIGNED = "unsigned"
        const val ORDER_STATUS_SIGNED = "signed"
        const val ORDER_STATUS_TERMINATED = "terminated"
        const val ORDER_STATUS_UNPAID = "unpaid"  //待支付
        const val ORDER_STATUS_PAID = "paid"     //待领取
        const val ORDER_STATUS_REVCEIVED = "received"  //已领取
        const val ORDER_STATUS_CANCELED = "canceled" //订单取消，取消的订单不需要/展示

        const val VIPPAGE_TYPE_RING = "1"  //彩铃跳转到vip开通页
        const val VIPPAGE_TYPE_VIP = "2" //会员跳转到vip开通页

        const val PAY_SUCCESS_TYPE_NORMAL = 0 //支付成功
        const val PAY_SUCCESS_TYPE_REWARDVIDEO = 1 //视频奖励会员时长

        //应用名称加密类型
        const val ENCODE_TYPE_0 = 0 //不做应用名称加密
        const val ENCODE_TYPE_1 = 1 //AES加密，替换为aid参数
        const val ENCODE_TYPE_2 = 2 //EncryptUtil加密后URL编码

        // Static and shared across instances. It is written by initData and read both when
        // building URLs and by jsFunction.getToken.
        var mMobile: String? = null
    }
}

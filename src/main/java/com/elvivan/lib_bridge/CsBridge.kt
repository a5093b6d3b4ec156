/*
 * Gives the other side of an ohos.ace bridge access to device, payment, login, advertising,
 * customer-service and media features. That side calls the public csBridge* methods, and results
 * that arrive later are pushed back with callMethod(MethodData(name, args)), usually under the
 * name of the method that started the work. Most UI actions look up the current top activity
 * through ActivityUtils and return without doing anything when it is finishing or destroyed.
 * Shared state is small: the companion instance points at the last bridge constructed, mOrderId
 * links a scheme-launched Alipay payment to aliPayReturn, and mRequestListener receives
 * ring-request results. Payment replies share a four-value shape of success flag, code, message
 * and order id.
 */
package com.elvivan.lib_bridge

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.view.WindowInsetsControllerCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.InitListener
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.elvivan.lib_base_adv.CSAdFactory
import com.elvivan.lib_base_adv.ZEGAdManager
import com.elvivan.lib_base_adv.bean.AdvAppIdBean
import com.elvivan.lib_base_adv.callback.CSInterstitialCallback
import com.elvivan.lib_base_adv.callback.CSRewardVideoCallback
import com.elvivan.lib_bridge.bean.PayBean
import com.elvivan.lib_bridge.config.CsConfig
import com.elvivan.lib_bridge.ext.toBundle
import com.elvivan.lib_bridge.report.CSUserReportActivity
import com.elvivan.lib_bridge.ring.activity.CSMusicRingActivity
import com.elvivan.lib_bridge.ring.activity.CSRingSubscribeActivity
import com.elvivan.lib_bridge.service.CSContactServiceActivity
import com.elvivan.lib_bridge.service.CSServiceIMActivity
import com.elvivan.lib_bridge.service.CSSubscribeManagerActivity
import com.elvivan.lib_bridge.service.CSUnicornRequestPermissionEventImpl
import com.elvivan.lib_bridge.splashadv.CsSplashAdvActivity
import com.elvivan.lib_bridge.utils.MediaStoreUtil
import com.elvivan.lib_bridge.utils.PermissionUtil
import com.elvivan.lib_bridge.utils.PictureSelectorUtil
import com.elvivan.lib_bridge.utils.WantUtil
import com.elvivan.lib_comm_interface.CSTTSdkManager
import com.elvivan.module.function.widget.CSGlideGifImagerLoader
import com.elvivan.module.function.widget.CSGlideImageLoader
import com.qiyukf.nimlib.sdk.RequestCallback
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig
import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFOptions
import com.qiyukf.unicorn.api.YSFUserInfo
import com.qiyukf.unicorn.api.event.EventProcessFactory
import com.qiyukf.unicorn.api.event.SDKEvents
import com.tencent.vasdolly.helper.ChannelReaderUtil
import java.io.File
import java.math.BigDecimal
import java.math.BigInteger
import me.charity.alipay.pay.AliPay
import me.charity.alipay.pay.AliPayInfoImpl
import me.charity.third.base.PullThirdPay
import me.charity.third.base.base.IPayInfo
import me.charity.third.base.base.IPayStrategy
import me.charity.wx.pay.WXPay
import me.charity.wx.pay.WXPayInfoImpl
import ohos.ace.adapter.capability.bridge.BridgeManager
import ohos.ace.adapter.capability.bridge.BridgePlugin
import ohos.ace.adapter.capability.bridge.IMessageListener
import ohos.ace.adapter.capability.bridge.MethodData
import org.json.JSONException

/**
 * Constructing a bridge has global effects: it initialises the Blankj Utils with the application,
 * registers itself as its own message listener and replaces the companion instance, so getInstance
 * returns the most recently created bridge.
 */
class CsBridge(context: Context, name: String, bridgeManager: BridgeManager) :
    BridgePlugin(context, name, bridgeManager), IMessageListener {

    /**
     * Single receiver for ring-request results, set by setRequestListener and cleared by
     * removeCallback; while it is null, csBridgeRequestRingSuccessCallback and
     * csBridgeRequestRingFailedCallback drop their data without error.
     */
    private var mRequestListener: RequestListener? = null
    /**
     * Context from the constructor; the ring, music, service, subscribe and report pages are
     * started from it rather than from the top activity, and the customer-service SDK and media
     * saver receive it.
     */
    private val mContext: Context = context

    /**
     * Stored by initConfig and returned by getConfig; it stays null until initConfig runs.
     */
    private var mConfig: CsConfig? = null

    companion object {
        @JvmField var instance: CsBridge? = null
        fun getInstance() = instance
        /**
         * Request codes for startActivityForResult: 1000 marks the return from the Alipay scheme
         * launch in startAliPayAppSign, 1001 the return from CsSplashAdvActivity in
         * csBridgeShowSplashAdv.
         */
        const val REQUEST_CODE_ALIPAYRETURN = 1000
        const val REQUEST_CODE_SPLASHADVRETURN = 1001
    }

    init {
        // The as-cast throws ClassCastException if the context's application context is not an
        // Application, so the bridge cannot be built in that case.
        Utils.init(context.applicationContext as Application)
        setMessageListener(this)
        instance = this
    }

    /**
     * Callback pair fed by csBridgeRequestRingSuccessCallback and
     * csBridgeRequestRingFailedCallback; code is the type passed in by the other side and data its
     * payload string.
     */
    interface RequestListener {
        fun requestSuccess(code: Int, data: String?)

        @Throws(JSONException::class)
        fun requestFailed(code: Int, err: String?)
    }

    fun setRequestListener(requestListener: RequestListener) {
        mRequestListener = requestListener
    }

    fun removeCallback() {
        mRequestListener = null
    }

    /**
     * Messages sent directly to this listener are not handled: every message yields null and every
     * response is ignored.
     */
    override fun onMessage(o: Any): Any? {
        return null
    }

    override fun onMessageResponse(o: Any) {
    }

    fun initConfig(config: CsConfig) {
        mConfig = config
    }

    fun getConfig(): CsConfig? {
        return mConfig
    }

    /**
     * 检查权限
     */
    fun csBridgeCheckPermissions(permissions: Array<String>): Boolean {
        // The check is synchronous, so the answer is returned directly instead of being pushed
        // with callMethod; it is logged at error level together with the permission list.
        val isGranted = XXPermissions.isGranted(mContext, *permissions)
        LogUtils.e(
            "Bridge",
            "csBridge checkPermissions: ${permissions.contentToString()}",
            isGranted
        )
        return isGranted
    }

    /**
     * 申请权限
     */
    fun csBridgeRequestPermissions(permissions: Array<String>): Boolean {
        LogUtils.e("Bridge", "csBridge requestPermissions: ${permissions.contentToString()}")
        // The true returned below only acknowledges the request; the real outcome arrives later as
        // a csBridgeRequestPermissions call carrying allGranted, and shouldRedirect is not
        // forwarded.
        PermissionUtil.requestPermission(permissions) { allGranted, shouldRedirect ->
            callMethod(
                MethodData(
                    "csBridgeRequestPermissions",
                    arrayOf(allGranted)
                )
            )
        }
        return true
    }

    /**
     * 获取oaid
     */
    fun csBridgeGetOAID() {
        // The OAID is fetched asynchronously; the reply under csBridgeGetOAID carries the id, or
        // the string "0" when the lookup fails, so the other side must read "0" as no OAID.
        DeviceID.getOAID(Utils.getApp(), object : IGetter {
            override fun onOAIDGetComplete(result: String) {
                LogUtils.e("get OAID1:${result}")
                // Inside apply the receiver is CSTTSdkManager, so OAID is that manager's field and
                // this@CsBridge is needed to reach the bridge's callMethod; the id is cached there
                // before it is sent.
                CSTTSdkManager.apply {
                    OAID = result
                    this@CsBridge.callMethod(MethodData("csBridgeGetOAID", arrayOf(result)))
                }
            }

            override fun onOAIDGetError(error: Exception) {
                LogUtils.e("get OAID1:${error.message}")
                callMethod(MethodData("csBridgeGetOAID", arrayOf("0")))
            }

        })
    }

    /**
     * Asks for camera and media-read permissions, then opens the camera on the top activity and
     * pushes its result as csBridgeTakePhoto; on denial or a finished activity nothing is sent, so
     * the caller may get no reply.
     */
    fun csBridgeTakePhoto() {
        val permissionList = mutableListOf(
            Permission.CAMERA,
            Permission.READ_MEDIA_VIDEO,
            Permission.READ_MEDIA_IMAGES
        )
        PermissionUtil.requestPermission(permissionList.toTypedArray()) { allGranted, shouldRedirect ->
            val activity = ActivityUtils.getTopActivity()
            // The activity is looked up inside the callback, after the permission prompt, because
            // the top activity may have changed or finished while the prompt was shown.
            if (activity.isFinishing || activity.isDestroyed) return@requestPermission
            if (allGranted) {
                //跳转系统相机
                PictureSelectorUtil.startCamera(activity) {
                    callMethod(MethodData("csBridgeTakePhoto", arrayOf(it)))
                }
            }
        }
    }


    /**
     * Works like csBridgeTakePhoto but opens the gallery, limited to maxSelectNum items of the
     * kind mapped from fileType; the selected list is converted to an array and sent under
     * csBridgeSelectPhoto, and denial yields no reply.
     */
    fun csBridgeSelectPhoto(maxSelectNum: Int, fileType: String) {
        val permissionList = mutableListOf(
            Permission.READ_EXTERNAL_STORAGE,
            Permission.WRITE_EXTERNAL_STORAGE,
        )
        PermissionUtil.requestPermission(permissionList.toTypedArray()) { allGranted, shouldRedirect ->
            val activity = ActivityUtils.getTopActivity()
            if (activity.isFinishing || activity.isDestroyed) return@requestPermission
            if (allGranted) {
                //跳转相册
                PictureSelectorUtil.startGallery(
                    activity,
                    maxSelectNum,
                    getSelectPhotoType(fileType)
                ) {
                    callMethod(
                        MethodData(
                            "csBridgeSelectPhoto",
                            arrayOf(it.toTypedArray())
                        )
                    )
                }
            }
        }
    }

    private fun getSelectPhotoType(fileType: String): Int {
        return when (fileType) {
            "image/*" -> 1
            "video/*" -> 2
            "audio/*" -> 3
            else -> 0
        }
    }

    /**
     * 退到后台
     */
    fun csBridgeMoveToBackground() {
        //跳转到桌面
        ActivityUtils.startHomeActivity()
    }


    /**
     * 设置状态栏字体颜色, 仅黑灰色
     */
    fun csBridgeSetStatusBarLightIcon(isDarkFont: Boolean) {
        val activity = ActivityUtils.getTopActivity()
        if (activity.isFinishing || activity.isDestroyed) return
        val window = activity.window ?: return
        // Setting isAppearanceLightStatusBars to true asks for dark status-bar icons on a light
        // background, so isDarkFont true gives dark icons and false light ones.
        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = isDarkFont
    }

    /**
     * 主动显示键盘
     */
    fun csBridgeKeyboardShow() {
        val activity = ActivityUtils.getTopActivity()
        if (activity.isFinishing || activity.isDestroyed) return
        KeyboardUtils.showSoftInput(activity)
    }

    /**
     * 主动隐藏键盘
     */
    fun csBridgeKeyboardHide() {
        val activity = ActivityUtils.getTopActivity()
        if (activity.isFinishing || activity.isDestroyed) return
        KeyboardUtils.hideSoftInput(activity)
    }

    /**
     * 监听键盘状态
     *   推入webview
     */
    fun csBridgeAddKeyboardListener() {
        val activity = ActivityUtils.getTopActivity()
        if (activity.isFinishing || activity.isDestroyed) return
        // Registered on the current top activity only; each height change is pushed as
        // csBridgeAddKeyboardListener with a shown flag and the height, e.g. 0 gives [false, 0]
        // and 812 gives [true, 812].
        KeyboardUtils.registerSoftInputChangedListener(activity) { height ->
            callMethod(
                MethodData(
                    "csBridgeAddKeyboardListener",
                    arrayOf(height > 0, height)
                )
            )
        }
    }


    /**
     * 键盘状态移除
     */
    fun csBridgeRemoveKeyboardListener() {
        val activity = ActivityUtils.getTopActivity()
        if (activity.isFinishing || activity.isDestroyed) return
        // Unregisters through the window of the current top activity, so it pairs with a listener
        // that csBridgeAddKeyboardListener registered on that same activity.
        KeyboardUtils.unregisterSoftInputChangedListener(activity.window)
    }


    /**
     * 复制剪切板
     */
    fun csBridgeClipboardCopyText(str: String) {
        ClipboardUtils.copyText(str)
    }

    /**
     * 粘贴剪切板内容
     */
    fun csBridgeClipboardGetText() {
        // Below Android 10 the text is read and sent at once; from Android 10 the reply is sent
        // inside the permission callback, so it arrives only after the prompt resolves. toString
        // turns the CharSequence into a string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            callMethod(
                MethodData(
                    "csBridgeClipboardGetText",
                    arrayOf(ClipboardUtils.getText().toString())
                )
            )
        } else {
            val permissionList = mutableListOf(
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE,
            )
            // 读取剪切板不需要存储权限，授权与否都返回剪切板内容
            PermissionUtil.requestPermission(permissionList.toTypedArray()) { allGranted, shouldRedirect ->
                callMethod(
                    MethodData(
                        "csBridgeClipboardGetText",
                        arrayOf(ClipboardUtils.getText().toString())
                    )
                )
            }
        }
    }

    /**
     * 跳转设置页
     */
    fun csBridgeToSetting(type: String) {
        // Passes the caller's type string to WantUtil unchanged; no reply is sent.
        WantUtil.toSetting(type)
    }

    /**
     * 打开浏览器
     */
    fun csBridgeToWebBrowser(url: String) {
        val activity = ActivityUtils.getTopActivity()
        if (activity.isFinishing || activity.isDestroyed) return
        val intent = Intent(Intent.ACTION_VIEW)
        // If no app handles the VIEW intent, startActivity throws ActivityNotFoundException, and
        // it is not caught here.
        intent.setData(Uri.parse(url))
        activity.startActivity(intent)
    }

    /**
     * 跳转华为商店
     */
    fun csBridgeToAppGallerydetail(applicationId: String) {
        val activity = ActivityUtils.getTopActivity()
        if (activity.isFinishing || activity.isDestroyed) return
        // First targets the store package set on the intent through its appmarket scheme. If
        // starting that throws, for example because the package is not installed, it retries with
        // a generic market URI that any store can handle; a second failure is swallowed and no
        // reply is sent.
        try {
            val uri: Uri = Uri.parse("appmarket://details?id=$applicationId")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.huawei.appmarket")
            activity.startActivity(intent)
        } catch (e: java.lang.Exception) {
            try {
                val uri: Uri = Uri.parse("market://details?id=$applicationId")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                activity.startActivity(intent)
            } catch (e: java.lang.Exception) {
            }
        }
    }


    /**
     * 跳转短信页
     */
    fun csBridgeStartMms(phoneNumber: String) {
        val activity = ActivityUtils.getTopActivity()
        if (activity.isFinishing || activity.isDestroyed) return
        // ACTION_SENDTO with an smsto: URI opens an SMS composer addressed to phoneNumber without
        // sending anything.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.setData(Uri.parse("smsto:$phoneNumber"));
        activity.startActivity(intent)
    }

    /**
     * 启动系统的文件预览
     */
    fun csBridgeOpenFile(uri: String) {
        val activity = ActivityUtils.getTopActivity()
        if (activity.isFinishing || activity.isDestroyed) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }


    /**
     * 获取device id
     */
    fun csBridgeGetAndroidId(): String {
        // The id is stored on CSTTSdkManager and then read back from it, so the return is whatever
        // that field holds, with null turned into an empty string.
        val androidId = DeviceID.getAndroidID(mContext)
        CSTTSdkManager.androidId = androidId
        return CSTTSdkManager.androidId ?: ""
    }


    /**
     * 获取版本名称
     */
    fun csBridgeGetVersionName(): String {
        return AppUtils.getAppVersionName()
    }


    /**
     * 获取版本号
     */
    fun csBridgeGetVersionCode(): String {
        // AppUtils gives the version code as a number; it is converted so that every version and
        // package getter here returns a string.
        return AppUtils.getAppVersionCode().toString()
    }


    /**
     * 获取包名
     */
    fun csBridgeGetPackageName(): String {
        return AppUtils.getAppPackageName()
    }

    /**
     * 初始化一键登录 sdk
     */
    fun csBridgeInitOnekeySdk(appId: String) {
        val application = mContext.applicationContext as Application

        // Initialises the one-key login SDK with the application; only the status code is pushed
        // as csBridgeInitOnekeySdk, while the result text is only logged.
        OneKeyLoginManager.getInstance().init(application, appId, object : InitListener {
            override fun getInitStatus(code: Int, result: String) {
                LogUtils.d("OneKeyLoginManager code:${code}  result:${result}")
                callMethod(
                    MethodData(
                        "csBridgeInitOnekeySdk",
                        arrayOf(code)
                    )
                )
            }
        })
    }

    /**
     * 预登录 （预取号）
     *   回传 code 与 result
     */
    fun csBridgePreOnekeyLogin() {
        // Pre-fetches the number; both code and result are forwarded unchanged, and this class
        // does not interpret the SDK's status values.
        OneKeyLoginManager.getInstance().getPhoneInfo { code, result ->
            LogUtils.d("OneKeyLoginManager code:${code}  result:${result}")
            callMethod(
                MethodData(
                    "csBridgePreOnekeyLogin",
                    arrayOf(code, result)
                )
            )
        }
    }

    /**
     * 清除预取号缓存
     */
    fun csBridgeClearPreLoginCache() {
        OneKeyLoginManager.getInstance().clearScripCache(mContext)
    }

    /**
     * 拉起授权页，唤起ui
     *   回传 code 与 result
     */
    fun csBridgeLoginAuth() {
        // Opens the SDK's authorisation page; the outcome code and result are pushed as
        // csBridgeLoginAuth without local interpretation.
        OneKeyLoginManager.getInstance().loginAuth { code, result ->
            LogUtils.d("OneKeyLoginManager code:${code}  result:${result}")
            callMethod(
                MethodData(
                    "csBridgeLoginAuth",
                    arrayOf(code, result)
                )
            )
        }
    }

    /**
     * 拉起微信支付
     */
    fun csBridgePullWXPay(data: String) {
        val activity = ActivityUtils.getTopActivity()
        if (activity.isFinishing || activity.isDestroyed) return
        // Gson returns null for empty input, so a data value of "" leads to the error reply below
        // with code -1 and an empty order id; malformed JSON is not caught here and throws from
        // fromJson instead.
        val wxPay = GsonUtils.fromJson(data, PayBean::class.java)
        if (wxPay == null) {
            callMethod(
                MethodData(
                    "csBridgePullWXPay",
                    arrayOf(false, -1, "数据解析异常", "")
                )
            )
            return
        }
        // The unchecked cast lets WXPay be passed where the generic strategy expects IPayInfo;
        // WxPayCallback then reports under csBridgePullWXPay with the order id taken from the
        // bean.
        PullThirdPay.pay(
            WXPay as IPayStrategy<IPayInfo>,
            activity,
            WXPayInfoImpl().apply {
                // Each WeChat order field is copied one to one from the parsed bean, with
                // packageVal mapped to packageValue; null fields are passed on unchecked.
                sign = wxPay.sign
                timestamp = wxPay.timestamp
                partnerId = wxPay.partnerId
                packageValue = wxPay.packageVal
                appId = wxPay.appId
                nonceStr = wxPay.nonceStr
                prepayId = wxPay.prepayId
            },
            WxPayCallback(wxPay,this),
        )
    }

    /**
     * 拉起ali支付
     */
    fun csBridgePullAliPay(data: String, isSign: Boolean, amount: Double) {
        val activity = ActivityUtils.getTopActivity()
        if (activity.isFinishing || activity.isDestroyed) return

        // Routing: payAwakeningType "appSdk" uses the Alipay SDK and "appScheme" opens payDetail
        // as a URI. Any other value, including null, uses the scheme only for a signing request
        // with a zero amount, and the SDK otherwise.
        val alipay = GsonUtils.fromJson(data, PayBean::class.java)
        if (alipay == null) {
            callMethod(MethodData("csBridgePullAliPay", arrayOf(false, -1, "订单信息异常，请稍后再试", "")))
            return
        }
        when (alipay.payAwakeningType) {
            "appSdk" ->
                pullAliPay(alipay)

            "appScheme" -> {
                startAliPayAppSign(alipay.payDetail, alipay.orderId)
            }

            else -> {
                // BigDecimal(0.0) equals BigDecimal(BigInteger.ZERO) because both are zero with
                // scale 0, so isSign=true with amount 0.0 takes the scheme path and amount 0.01
                // the SDK path. A NaN or infinite amount makes BigDecimal throw
                // NumberFormatException, but only when isSign is true, since && short-circuits.
                if (isSign && BigDecimal(amount) == BigDecimal(BigInteger.ZERO))
                    startAliPayAppSign(alipay.payDetail, alipay.orderId)
                else
                    pullAliPay(alipay)
            }
        }
    }

    /**
     * 通过 scheme 唤起支付宝
     */
    private fun startAliPayAppSign(alipayInfo: String?, orderId: String?) {
        // The Alipay app check comes first, so a missing app is reported with code -1 even when
        // payDetail is also empty.
        if (!AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            callMethod(
                MethodData(
                    "csBridgePullAliPay",
                    arrayOf(false, -1, "请先安装支付宝", orderId ?: "")
                )
            )
            return
        }
        if (alipayInfo.isNullOrEmpty()) {
            callMethod(
                MethodData(
                    "csBridgePullAliPay",
                    arrayOf(false, -1, "订单信息异常，请稍后再试", orderId ?: "")
                )
            )
            return
        }
        // Kept for aliPayReturn, which has no other source for the order; the next scheme launch
        // overwrites it, so only the most recent order is reported.
        mOrderId = orderId
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(alipayInfo))
            // Started for result under REQUEST_CODE_ALIPAYRETURN so the return from Alipay can be
            // recognised; if payDetail is not a URI an installed app can open,
            // startActivityForResult throws and the catch replies with code -1.
            ActivityUtils.getTopActivity().startActivityForResult(intent, REQUEST_CODE_ALIPAYRETURN)
        } catch (e: Exception) {
            callMethod(
                MethodData(
                    "csBridgePullAliPay",
                    arrayOf(false, -1, "拉起支付宝失败，请稍后再试", orderId ?: "")
                )
            )
            e.printStackTrace()
        }
    }

    /**
     * Shared by startAliPayAppSign, which sets it, and aliPayReturn, which reads it; null until
     * the first scheme payment and never cleared afterwards.
     */
    private var mOrderId: String? = null

    /**
     * Code 1 with success false is a progress status, distinct from 0 for paid, -2 for cancelled
     * and -1 for local errors; the order id comes from mOrderId, or is empty when no scheme
     * payment was started.
     */
    fun aliPayReturn() {
        //支付宝调起后返回，开始校验订单
        callMethod(
            MethodData(
                "csBridgePullAliPay",
                arrayOf(false, 1, "正在校验订单，请稍后", mOrderId ?: "")
            )
        )
    }

    /**
     * SDK route: csBridgePullAliPay has already checked the top activity, and an empty payDetail
     * is rejected here with code -1 before the SDK is involved; AliPayCallback then reports the
     * outcome.
     */
    private fun pullAliPay(alipay: PayBean) {
        val payDetail = alipay.payDetail
        if (payDetail.isNullOrEmpty()) {
            callMethod(
                MethodData(
                    "csBridgePullAliPay",
                    arrayOf(false, -1, "数据解析异常", alipay.orderId ?: "")
                )
            )
            return
        }
        // A new AliPay strategy is created for each payment, and the same unchecked cast as the
        // WeChat path adapts its generic type.
        PullThirdPay.pay(
            AliPay() as IPayStrategy<IPayInfo>,
            ActivityUtils.getTopActivity(),
            AliPayInfoImpl(alipay.payDetail),
            AliPayCallback(alipay,this),
        )
    }

    /**
     * 初始化广告sdk
     */
    fun csBridgeInitAdvSdk(appIds: String) {
        // Empty input returns without initialising; otherwise the JSON is parsed into AdvAppIdBean
        // and passed with the application to CSAdFactory, and no reply is sent in either case.
        if (appIds.isEmpty()) return
        val param = GsonUtils.fromJson(appIds, AdvAppIdBean::class.java)
        CSAdFactory.advSdkInit(Utils.getApp(), param)
    }

    /**
     * Creates a reward ad on the top activity and forwards each callback as
     * csBridgeShowRewardVideo with an event name, a code and a message; if createRewardAd returns
     * null, nothing loads and no reply is sent.
     */
    fun csBridgeShowRewardVideo(advId: String) {
        val activity = ActivityUtils.getTopActivity()
        if (activity.isFinishing || activity.isDestroyed) return

        ZEGAdManager.createRewardAd(activity)?.run {
            // The callback is set before loadAdv runs, so load events already have a receiver.
            // Several outgoing event names differ from the callback names: onAdClosed is sent as
            // onAdClose, onVideoAdPlayStart as onAdShow and onVideoAdPlayEnd as onVideoComplete.
            setAdCallback(object : CSRewardVideoCallback {

                override fun onAdFailed(errorCode: Int, errorMsg: String) {
                    callMethod(
                        MethodData(
                            "csBridgeShowRewardVideo",
                            arrayOf("onAdFailed", errorCode, errorMsg)
                        )
                    )
                }

                override fun onAdClicked() {
                    callMethod(
                        MethodData(
                            "csBridgeShowRewardVideo",
                            arrayOf("onAdClicked", 0, "")
                        )
                    )
                }

                override fun onAdClosed() {
                    callMethod(
                        MethodData(
                            "csBridgeShowRewardVideo",
                            arrayOf("onAdClose", 0, "")
                        )
                    )
                }

                override fun onVideoAdLoadSuccess() {
                    callMethod(
                        MethodData(
                            "csBridgeShowRewardVideo",
                            arrayOf("onVideoAdLoadSuccess", 0, "")
                        )
                    )
                }

                override fun onVideoAdPlayStart() {
                    callMethod(
                        MethodData(
                            "csBridgeShowRewardVideo",
                            arrayOf("onAdShow", 0, "")
                        )
                    )
                }

                // Play errors are sent with code 0, and the SDK's error text is the only detail.
                override fun onVideoAdPlayError(error: String) {
                    callMethod(
                        MethodData(
                            "csBridgeShowRewardVideo",
                            arrayOf("onVideoAdPlayError", 0, error)
                        )
                    )
                }

                override fun onVideoAdPlayEnd() {
                    callMethod(
                        MethodData(
                            "csBridgeShowRewardVideo",
                            arrayOf("onVideoComplete", 0, "")
                        )
                    )
                }

                // The reward flag is sent as the code, 1 when rewarded and 0 otherwise, under the
                // event name onRewardArrived.
                override fun onVideoRewarded(rewarded: Boolean) {
                    callMethod(
                        MethodData(
                            "csBridgeShowRewardVideo",
                            arrayOf("onRewardArrived", if (rewarded) 1 else 0, "")
                        )
                    )
                }
            })
            loadAdv(advId)
        }

    }


    /**
     * Interstitial version of csBridgeShowRewardVideo, with the same event, code and message shape
     * under csBridgeShowInterstitialFull; a null ad from createInterstitialAd likewise means no
     * load and no reply.
     */
    fun csBridgeShowInterstitialFull(advId: String) {
        val activity = ActivityUtils.getTopActivity()
        if (activity.isFinishing || activity.isDestroyed) return
        ZEGAdManager.createInterstitialAd(activity)?.run {
            setAdCallback(object : CSInterstitialCallback {

                override fun onVideoPlayStart() {
                    callMethod(
                        MethodData(
                            "csBridgeShowInterstitialFull",
                            arrayOf("onAdShow", 0, "")
                        )
                    )
                }

                override fun onVideoPlayEnd() {
                    callMethod(
                        MethodData(
                            "csBridgeShowInterstitialFull",
                            arrayOf("onVideoComplete", 0, "")
                        )
                    )
                }

                override fun onAdLoaded() {
                    callMethod(
                        MethodData(
                            "csBridgeShowInterstitialFull",
                            arrayOf("onAdLoaded", 0, "")
                        )
                    )
                }

                override fun onAdFailed(errorCode: Int, errorMsg: String) {
                    callMethod(
                        MethodData(
                            "csBridgeShowInterstitialFull",
                            arrayOf("onAdFailed", errorCode, errorMsg)
                        )
                    )
                }

                override fun onAdClicked() {
                    callMethod(
                        MethodData(
                            "csBridgeShowInterstitialFull",
                            arrayOf("onAdClicked", 0, "")
                        )
                    )
                }

                override fun onAdClosed() {
                    callMethod(
                        MethodData(
                            "csBridgeShowInterstitialFull",
                            arrayOf("onAdClose", 0, "")
                        )
                    )
                }
            })
            loadAdv(advId)
        }
    }

    /**
     * Opens CsSplashAdvActivity with the advert id under the placementId extra and waits for its
     * result under REQUEST_CODE_SPLASHADVRETURN; splashAdvReturn is the matching signal.
     */
    fun csBridgeShowSplashAdv(advId: String) {
        val activity = ActivityUtils.getTopActivity()
        if (activity.isFinishing || activity.isDestroyed) return
        var splashIntent = Intent(activity, CsSplashAdvActivity::class.java).apply {
            putExtra("placementId", advId)
        }
        activity.startActivityForResult(splashIntent, REQUEST_CODE_SPLASHADVRETURN)

    }

    /**
     * Takes no outcome, so it sends the same 1 under csBridgeShowSplashAdv however the splash
     * ended.
     */
    fun splashAdvReturn() {
        callMethod(
            MethodData(
                "csBridgeShowSplashAdv",
                arrayOf(1)
            )
        )
    }

    /**
     * Sets the customer-service user first and opens the chat only if that succeeds; the reply
     * under csBridgeStartContactServiceIMPage is 1 on success, the SDK error code on failure, or
     * -1 on exception.
     */
    fun csBridgeStartContactServiceIMPage(userId: String, data: String) {
        val userInfo = YSFUserInfo()
        userInfo.userId = userId
        userInfo.data = data
        Unicorn.setUserInfo(userInfo, object : RequestCallback<Void?> {
            override fun onSuccess(param: Void?) {
                //登录成功，开始聊天
                mContext.startActivity(Intent(mContext, CSServiceIMActivity::class.java))
                // The chat activity is started before the success reply is pushed.
                callMethod(
                    MethodData(
                        "csBridgeStartContactServiceIMPage",
                        arrayOf(1)
                    )
                )
            }

            override fun onFailed(errorCode: Int) {
                //登录失败
                LogUtils.e(errorCode)
                callMethod(
                    MethodData(
                        "csBridgeStartContactServiceIMPage",
                        arrayOf(errorCode)
                    )
                )
            }

            override fun onException(throwable: Throwable) {
                //登录异常
                LogUtils.e("$throwable")
                callMethod(
                    MethodData(
                        "csBridgeStartContactServiceIMPage",
                        arrayOf(-1)
                    )
                )
            }
        })
    }


    fun csBridgeContactServiceLogout() {
        Unicorn.logout()
    }

    fun csBridgeConfigContactService(appKey: String) {
        // The value returned by Unicorn.config is only logged, not sent back. The options route
        // status-bar notifications to CSServiceIMActivity as message notifications and use
        // Glide-based GIF and image loaders.
        LogUtils.e(
            "UnicornInitializer init is:" +
                    Unicorn.config(
                        mContext,
                        appKey,
                        YSFOptions().apply {
                            statusBarNotificationConfig = StatusBarNotificationConfig()
                            statusBarNotificationConfig.notificationEntrance =
                                CSServiceIMActivity::class.java
                            statusBarNotificationConfig.notificationExtraType =
                                NotificationExtraTypeEnum.MESSAGE
                            gifImageLoader = CSGlideGifImagerLoader(mContext)
                            sdkEvents = SDKEvents().apply {
                                // The factory is asked for a handler for each event code; it
                                // returns a permission handler built on mContext for code 5 and
                                // null for every other code.
                                eventProcessFactory =
                                    EventProcessFactory { code: Int ->
                                        LogUtils.e("UnicornInitializer event code :$code")
                                        // 5：请求权限事件
                                        if (code == 5) {
                                            return@EventProcessFactory CSUnicornRequestPermissionEventImpl(
                                                mContext
                                            )
                                        }
                                        null
                                    }
                            }
                        },
                        //自定义图片加载器
                        CSGlideImageLoader(mContext)
                    )
        )
    }

    /**
     * Separate from csBridgeConfigContactService, which supplies the app key and options; this
     * call only starts the SDK.
     */
    fun csBridgeInitContactServiceSDK() {
        Unicorn.initSdk()
    }

    @Throws(JSONException::class)
    fun csBridgeStartToRingPage(data: String?) {
        // A null data string skips the bundle, so the page opens with no extras; a non-null string
        // goes through toBundle, and any JSONException leaves this method as declared.
        val bundle = data?.toBundle()
        LogUtils.e("csBridgeStartToRingPage data:${data}   bundle:${bundle.toString()}")
        mContext.startActivity(
            Intent(
                mContext,
                CSRingSubscribeActivity::class.java
            ).apply { bundle?.let { putExtras(it) } })
    }

    @Throws(JSONException::class)
    fun csBridgeStartToMusicPage(data: String?) {
        // Same handling as csBridgeStartToRingPage, but it opens CSMusicRingActivity and does not
        // log.
        val bundle = data?.toBundle()
        mContext.startActivity(
            Intent(
                mContext,
                CSMusicRingActivity::class.java
            ).apply { bundle?.let { putExtras(it) } })
    }

    fun ringRequestInfo(type: Int,data:String="") {
        // Pushes type and data under csBridgeRingRequestInfo, with data defaulting to an empty
        // string.
        callMethod(MethodData("csBridgeRingRequestInfo", arrayOf(type, data)))
    }

    fun csBridgeRequestRingSuccessCallback(type: Int, data: String) {
        // Hands the other side's answer to the registered listener; without a listener it is
        // dropped.
        mRequestListener?.requestSuccess(type, data)
    }

    @Throws(JSONException::class)
    fun csBridgeRequestRingFailedCallback(type: Int, data: String) {
        // requestFailed may throw JSONException, which propagates out of this method as declared.
        mRequestListener?.requestFailed(type, data)
    }

    fun csBridgeRingPageFinish(finish: Boolean) {
        callMethod(MethodData("csBridgeRingPageFinish", arrayOf(finish)))
    }

    fun csBridgeNormalFinish(){
        // Sends a fixed 1 under csBridgeNormalFinish as a bare signal.
        callMethod(MethodData("csBridgeNormalFinish", arrayOf(1)))
    }

    fun startToVip(data: String? = null) {
        // A null data is sent as an empty string, so the argument is always a string.
        callMethod(MethodData("csBridgeOtherToVip", arrayOf(if (data == null) "" else data)))
    }


    @Throws(JSONException::class)
    fun csBridgeOtherServicePage(data: String) {
        // data is non-null here, so toBundle always runs, and any JSONException it throws leaves
        // this method as declared.
        mContext.startActivity(
            Intent(
                mContext,
                CSContactServiceActivity::class.java
            ).apply { putExtras(data.toBundle()) })
    }

    fun startToContactServicePage() {
        // Sends 1 under csBridgeOtherServicePage, the same name as the method that opens
        // CSContactServiceActivity.
        callMethod(MethodData("csBridgeOtherServicePage", arrayOf(1)))
    }

    fun getContactUserInfo(phoneNumber: String, reason: String) {
        // Pushes the phone number and reason under csBridgeGetContactUserInfo.
        callMethod(MethodData("csBridgeGetContactUserInfo", arrayOf(phoneNumber, reason)))
    }

    @Throws(JSONException::class)
    fun csBridgeOtherSubscribeManagerPage(data: String) {
        // Opens CSSubscribeManagerActivity with data parsed into extras; JSONException behaves as
        // in csBridgeOtherServicePage.
        mContext.startActivity(
            Intent(
                mContext,
                CSSubscribeManagerActivity::class.java
            ).apply { putExtras(data.toBundle()) })
    }

    /**
     * Installs only when the APK parses; after passing the file to the system installer it exits
     * the app, and a file that fails the check only shows a toast, with no reply.
     */
    fun csBridgeInstallApp(filePath: String) {
        //检查APK有效性
        if (isApkAvailable(File(filePath))) {
            AppUtils.installApp(filePath)
            AppUtils.exitApp()
        } else {
            Toaster.show("文件已损坏")
        }

    }

    //检查APK
    private fun isApkAvailable(file: File?): Boolean {
        //包信息判断
        val packageArchiveInfo = AppUtils.getApkInfo(file)
        // getApkInfo runs first, so a file that is missing or is not a readable APK gives null
        // info and false.
        return file != null && packageArchiveInfo != null
    }

    fun csBridgeGetDeclaredPermissions(): Array<String> {//获取app声明的权限集合
        // Returns the permissions declared in this app's manifest as an array, synchronously.
        return PermissionUtils.getPermissions().toTypedArray()
    }

    @Throws(JSONException::class)
    fun csBridgeStartToReportPage(data: String) {
        // Opens CSUserReportActivity with data parsed into extras; any JSONException from toBundle
        // propagates.
        mContext.startActivity(
            Intent(
                mContext,
                CSUserReportActivity::class.java
            ).apply { putExtras(data.toBundle()) })
    }

    fun uploadImageOSS(filePath: String) {
        // Pushes the local path under csBridgeUploadImageOss; no upload happens in this class.
        callMethod(MethodData("csBridgeUploadImageOss", arrayOf(filePath)))
    }

    fun csBridgeSaveVideoOrPic(mediaFilePath: String, isVideo: Boolean) {
        val permissionList = arrayOf(
            Permission.READ_EXTERNAL_STORAGE,
            Permission.WRITE_EXTERNAL_STORAGE,
        )
        // Needs storage read and write. On grant, the MediaStoreUtil saver that matches isVideo
        // runs inside the callback and its return value is sent as csBridgeSaveVideoOrPic; denial
        // sends nothing.
        PermissionUtil.requestPermission(permissionList) { allGranted, shouldRedirect ->
            if (allGranted) {
                callMethod(
                    MethodData(
                        "csBridgeSaveVideoOrPic", arrayOf(
                            if (isVideo)
                                MediaStoreUtil.saveVideo2MobileGallery(mContext, mediaFilePath)
                            else
                                MediaStoreUtil.saveImage2Gallery(mContext, mediaFilePath)
                        )
                    )
                )
            }
        }
    }

    fun csBridgeSetRequestHeader(str: String) {
        // Only logs the header string; it is not stored or applied anywhere in this class.
        LogUtils.e("csBridgeSetRequestHeader:$str")
    }

    fun csBridgeGetChannel(): String {
        var channel = ChannelReaderUtil.getChannel(Utils.getApp())
        LogUtils.e("csBridgeGetChannel111111111:$channel")
        // A null or empty channel read from the APK becomes "android", so the returned value is
        // never empty.
        if (channel.isNullOrEmpty())
            channel = "android"

        LogUtils.e("csBridgeGetChannel222222222:$channel")
        return channel
    }

    fun csBridgeTTSdkInit() {
        // Delegates to CSTTSdkManager.initSdk with no reply; csBridgeGetOAID and
        // csBridgeGetAndroidId fill that manager's OAID and androidId fields.
        CSTTSdkManager.initSdk()
    }
}

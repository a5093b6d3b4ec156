/*
 * Shows a report web page whose address comes from the launching intent and lets that page attach
 * an image. The page asks for an upload through the "handleUploadImage" bridge handler. That
 * handler requests media permissions, opens the gallery and passes the chosen file to CsBridge for
 * upload. CsBridge answers through the RequestListener methods, and a successful URL goes back to
 * the page through "handleGetImageUrl". The listener is registered in initView, which runs only
 * once onCreate has passed the empty-URL check, and onDestroy detaches it again.
 */
package com.elvivan.lib_bridge.report

import android.Manifest
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.hjq.toast.Toaster
import com.elvivan.lib_bridge.CsBridge
import com.elvivan.lib_bridge.databinding.CsActivityReportBinding
import com.elvivan.lib_bridge.utils.PermissionUtil
import com.elvivan.lib_bridge.utils.PictureSelectorUtil
import com.luck.picture.lib.immersive.ImmersiveManager

class CSUserReportActivity:FragmentActivity(),CsBridge.RequestListener {

    private var mBinding:CsActivityReportBinding?=null

    var mTitle:String?=null
    var h5Url:String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersiveManager.translucentStatusBar(this,true)
        mBinding = CsActivityReportBinding.inflate(layoutInflater)
        setContentView(mBinding!!.root)
        getIntentData()
        mBinding?.title?.text = mTitle
        // With no URL the activity closes before initView, so no listener is registered and no
        // page loads; onDestroy still runs its CsBridge cleanup.
        if (h5Url.isNullOrEmpty()){
            Toaster.show("数据异常")
            finish()
            return
        }
        initView()
        loadWebView()
    }

    private fun getIntentData(){
        intent.apply {
            // A missing title extra falls back to a fixed default, while a missing h5Url stays
            // null and is caught in onCreate.
            mTitle = getStringExtra("title") ?: "举报"
            h5Url = getStringExtra("h5Url")
        }
    }

    private fun initView(){
        CsBridge.getInstance()?.setRequestListener(this)
    }

    override fun onBackPressed() {
        mBinding!!.apply {
            // Back first walks the page's own history and closes the activity only when there is
            // nothing left to go back to.
            if (webView.canGoBack()){
                webView.goBack()
            }else{
                finish()
            }
        }
    }

    private fun loadWebView(){
        LogUtils.d(h5Url)
        mBinding?.apply {
            webView?.apply {
                webChromeClient =  object: WebChromeClient(){
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        waitingProgress?.apply {
                            // The bar stays visible while loading and is hidden once progress
                            // reaches 100.
                            if (newProgress < 100) {
                                visibility = View.VISIBLE
                                progress = newProgress
                            } else {
                                progress = 100
                                visibility = View.GONE
                            }
                        }
                    }
                }
                settings?.apply {
                    domStorageEnabled = true
                    mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                }
                registerHandler("handleUploadImage") { data, function ->
                    selectPicture()
                }

                // The page can ask for the same back behaviour as the hardware back key.
                registerHandler("handleGoBack"){data, function ->
                    onBackPressed()
                }
                // The non-null assertion holds because onCreate returns before this call when
                // h5Url is null or empty.
                loadUrl(h5Url!!)
            }
        }
    }

    /// 选择图片
    private fun selectPicture(){
        PermissionUtil.requestPermission(arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO), block = {isGranted, showSetting ->
            if (isGranted) {
                PictureSelectorUtil.startGallery(this,1, 1) { selectList ->
                    if (selectList.isNotEmpty() && selectList[0].isNotEmpty()) {
                        val imageStr = "file://${selectList[0]}"
                        CsBridge.getInstance()?.uploadImageOSS(imageStr)
                    } else {
                        Toaster.show("图片获取失败，请稍后再试")
                    }
                }
            }
        })
    }

    fun uploadImageSuccess(url:String){
        LogUtils.e(url)
        mBinding?.apply {
            webView?.apply {
                callHandler("handleGetImageUrl", url){ }
            }
        }
    }

    /**
     * An empty payload counts as a failed upload, so the page only receives a non-empty URL.
     */
    override fun requestSuccess(code: Int, data: String?) {
        if (data.isNullOrEmpty()){
            Toaster.show("图片上传失败，请稍后再试")
            return
        }
        uploadImageSuccess(data)
    }

    override fun requestFailed(code: Int, err: String?) {
        Toaster.show(err ?: "图片上传失败，请稍后再试")
    }

    override fun onDestroy() {
        super.onDestroy()
        CsBridge.getInstance()?.removeCallback()
        CsBridge.getInstance()?.csBridgeNormalFinish()
    }

}

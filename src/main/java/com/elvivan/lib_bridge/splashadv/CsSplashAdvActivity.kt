/*
 * Shows a splash ad for the placement id passed in the intent, and closes itself when the ad is
 * closed, fails, or does not load within ten seconds. onCreate inflates the layout and calls
 * requestAdv. requestAdv starts the timeout timer, then asks the lazily created ad strategy to
 * load. The strategy's callbacks cancel that timer and either display the ad or finish.
 */
package com.elvivan.lib_bridge.splashadv

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.elvivan.lib_base_adv.ZEGAdManager
import com.elvivan.lib_base_adv.callback.CSSplashAdCallback
import com.elvivan.lib_base_adv.ext.setGone
import com.elvivan.lib_base_adv.strategy.CSSplashAdStrategy
import com.elvivan.lib_bridge.CsBridge
import com.elvivan.lib_bridge.databinding.CsSplashAdvActivityBinding
import com.elvivan.lib_bridge.utils.timer.CountDownTimer
import com.luck.picture.lib.immersive.ImmersiveManager

class CsSplashAdvActivity : FragmentActivity() {
    var mBinding: CsSplashAdvActivityBinding? = null

    companion object {
        const val TAG = "CsSplashAdvActivity"
    }

    // 广告加载超时计时器，10 秒后无论是否加载到广告，都结束当前页面。
    private val mADLoadCountDownTimer: CountDownTimer by lazy {
        CountDownTimer(lifecycle, 10000, 1000).apply {
            setOnCountDownChangedListener(object : CountDownTimer.OnCountDownListener {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    finish()
                }
            })
        }
    }

    private val mGMSplashADManager: CSSplashAdStrategy? by lazy {
        ZEGAdManager.createSplashAd(this)?.apply {
            setAdCallback(object : CSSplashAdCallback {
                override fun onSplashLoadSuccess(ad: CSSplashAdStrategy) {
                    LogUtils.e("CsSplashAdvActivityonSplashLoadSuccess")
                    mADLoadCountDownTimer.cancel()
                    mBinding?.adLayout?.let {
                        it.setGone(false)
                    }
                    // mBinding is safe to unwrap here because onCreate sets it before requestAdv
                    // starts the load.
                    mGMSplashADManager?.showAd(mBinding!!.adContainerView)
                }

                override fun onAdClosed() {
                    mADLoadCountDownTimer.cancel()
                    finish()
                }

                // Once the ad is shown, the timeout no longer closes the page, and closing comes
                // from onAdClosed.
                override fun onSplashAdShow(ecpm: String, networkType: String) {
                    mADLoadCountDownTimer.cancel()
                }

                override fun onAdClicked() {}

                override fun onAdFailed(errorCode: Int, errorMsg: String) {
                    LogUtils.e("CsSplashAdvActivityonSplashLoadFail:code:" + errorCode + ",msg:" + errorMsg)
                    mADLoadCountDownTimer.cancel()
                    finish()
                }
            })
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersiveManager.translucentStatusBar(this, true)
        mBinding = CsSplashAdvActivityBinding.inflate(layoutInflater)
        setContentView(mBinding!!.root)
        // The slogan image is set only when both the bridge instance and its config are present.
        CsBridge.getInstance()?.getConfig()?.apply {
            mBinding?.bottomSloganView?.setImageResource(splashBottomSloganResId)
        }
        requestAdv()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading the lazy timer or ad strategy here creates it if it was never used, for example
        // when an empty placement id ended the page early.
        mADLoadCountDownTimer.cancel()
        mGMSplashADManager?.destroy()
    }

    fun requestAdv() {
        val placementId = intent.getStringExtra("placementId")
        // Without a placement id there is nothing to load, so the page finishes before the timer
        // starts.
        if (placementId.isNullOrEmpty()) {
            LogUtils.e(TAG, "spaceId 为空")
            finish()
            return
        }
        LogUtils.e(TAG, "loadadv")
        // The timer starts before loading, so a load that never reports back still ends the page
        // after ten seconds.
        mADLoadCountDownTimer.start()
        mGMSplashADManager?.loadAdv(placementId)
    }
}

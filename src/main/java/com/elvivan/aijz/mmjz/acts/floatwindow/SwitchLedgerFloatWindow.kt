/*
 * Shows a full-screen overlay listing the saved ledgers, with the ledger in use marked, and hands
 * the tapped ledger to the caller before closing. show parses the ledger JSON from MMKVUtil and
 * flags each entry by id. It then inflates the view, applies the window params, adds the view
 * through the WindowManager and fills the RecyclerView. remove takes the view down and clears the
 * callback. The adapter is created once per instance and reused on later shows, while
 * mLedgerBeanList is refilled each time.
 */
package com.elvivan.aijz.mmjz.acts.floatwindow

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.elvivan.aijz.mmjz.acts.R
import com.elvivan.aijz.mmjz.acts.bean.LedgerBean
import com.elvivan.aijz.mmjz.acts.databinding.FloatWindowSwitchLedgerBinding
import com.elvivan.aijz.mmjz.acts.floatwindow.adapter.SwitchLedgerAdapter
import com.elvivan.aijz.mmjz.acts.utils.MMKVUtil
import com.elvivan.aijz.mmjz.acts.utils.setOnSingleClick
import me.charity.core.frame.decoration.SpacesItemDecoration

class SwitchLedgerFloatWindow {

    /**
     * 是否展示中
     */
    private var mIsWindowShown = false

    /**
     * 窗口管理器
     */
    private var mWindowManager: WindowManager? = null

    /**
     * 悬浮view
     */
    private var mFloatingView: View? = null

    private var mBinding: FloatWindowSwitchLedgerBinding? = null

    /**
     * Set to the application context in show and not cleared by remove; initView uses it for the
     * layout manager and the item decoration.
     */
    private var mContext: Context? = null
    /**
     * Cleared by remove, after which the adapter's ?.invoke does nothing.
     */
    private var mOnLedgerSelectedListener: ((ledgerBean: LedgerBean) -> Unit)? = null
    /**
     * Cleared and refilled on each show, then passed to the adapter through setList.
     */
    private var mLedgerBeanList = mutableListOf<LedgerBean>()

    /**
     * Built on the first initView and kept for the life of this object. The click handler calls
     * the listener before remove, because remove sets the listener to null.
     */
    private val mSwitchLedgerAdapter: SwitchLedgerAdapter by lazy {
        SwitchLedgerAdapter().apply {
            setOnItemClickListener { _, _, position ->
                mOnLedgerSelectedListener?.invoke(getItem(position))
                this@SwitchLedgerFloatWindow.remove()
            }
        }
    }


    /**
     * 展示悬浮窗
     */
    fun show(usingLedger: LedgerBean, onLedgerSelectedListener: (ledgerBean: LedgerBean) -> Unit) {
        if (mIsWindowShown) return

        try {
            // Reads the stored JSON as a list of LedgerBean; the result type allows null.
            val ledgerBeanList = GsonUtils.fromJson<MutableList<LedgerBean>?>(
                MMKVUtil.ledgerBeanListJson,
                GsonUtils.getListType(LedgerBean::class.java)
            )
            if (!ledgerBeanList.isNullOrEmpty()) {
                ledgerBeanList.forEach {
                    // Exactly the entries whose id matches get 1. For example, ids 1, 2 and 3 with
                    // ledger 2 in use give 0, 1 and 0. If no id matches, every entry gets 0.
                    it.isCurrentLedger = if (it.id == usingLedger.id) 1 else 0
                }
            }
            mLedgerBeanList.clear()
            // A null parse result makes !! throw here. That exception, like any parse error, is
            // caught and show returns before any window state is set. An empty list passes and
            // shows an empty list.
            mLedgerBeanList.addAll(ledgerBeanList!!)
        } catch (e: Exception) {
            return
        }

        // The listener is stored only once the data has loaded, so a failed load leaves the
        // previous value untouched.
        mOnLedgerSelectedListener = onLedgerSelectedListener

        mIsWindowShown = true
        mContext = Utils.getApp()
        mWindowManager =
            mContext!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // Inflated with a null parent; the window params come from initWindow, which must run
        // before addView.
        mFloatingView = LayoutInflater.from(mContext).inflate(R.layout.float_window_switch_ledger, null)
        mBinding = FloatWindowSwitchLedgerBinding.bind(mFloatingView!!)

        initWindow()
        mWindowManager?.addView(mFloatingView, mFloatingView?.layoutParams)
        initView()
        initListeners()

    }

    //移除悬浮窗
    fun remove() {
        // Removal is attempted only while the window is shown; exceptions are printed so that the
        // reset still runs.
        if (mIsWindowShown && mWindowManager != null && mFloatingView != null && mWindowManager != null) {
            try {
                mWindowManager?.removeView(mFloatingView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mIsWindowShown = false
        // mContext and mLedgerBeanList are kept after removal; the next show overwrites them.
        mOnLedgerSelectedListener = null
        mFloatingView = null
        mBinding = null
        mWindowManager = null
    }

    /**
     * 初始化window
     */
    private fun initWindow() {
        //全屏展示
        val layoutParams = WindowManager.LayoutParams().apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
            format = PixelFormat.TRANSLUCENT
            // The flags are the same as in the calendar overlay: no key focus, and the full-screen
            // size means it catches all touches.
            flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }
        }
        mFloatingView?.layoutParams = layoutParams
    }

    private fun initView() {
        mBinding?.apply {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(mContext)
                // setList hands the freshly loaded list to the shared adapter on each show.
                adapter = mSwitchLedgerAdapter.apply {
                    setList(mLedgerBeanList)
                }

                // The decoration is added to the RecyclerView that was just inflated, so spacing
                // does not build up across shows.
                addItemDecoration(SpacesItemDecoration(mContext!!).apply {
                    setParam(R.color.transparent, com.elvivan.lib_bridge.R.dimen.dp_10)
                })
            }
        }
    }

    /**
     * 初始化监听
     */
    private fun initListeners() {
        mBinding?.apply {
            // Both close paths dismiss the window without calling the listener.
            viewOutside.setOnSingleClick {
                remove()
            }
            popupClose.setOnSingleClick {
                remove()
            }
        }
    }
}

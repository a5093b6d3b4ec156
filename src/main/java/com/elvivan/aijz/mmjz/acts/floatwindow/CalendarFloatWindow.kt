/*
 * Shows a full-screen calendar overlay, added directly through the WindowManager with the
 * application context, and reports the chosen day to the caller as epoch milliseconds at local
 * midnight. show inflates the layout, builds the window params, adds the view, and then wires up
 * the calendar and the buttons. The four mutable fields hold the live window between show and
 * remove, and remove clears all of them. A clicked day or a tap on the outside area runs remove,
 * after which show can be called again.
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
import com.blankj.utilcode.util.Utils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.elvivan.aijz.mmjz.acts.R
import com.elvivan.aijz.mmjz.acts.databinding.FloatWindowCalendarBinding
import com.elvivan.aijz.mmjz.acts.utils.setOnSingleClick

/**
 *  description : 日历视图悬浮窗
 */
class CalendarFloatWindow {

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

    /**
     * Non-null only between show and remove; every init step reaches views through it with ?., so
     * those steps do nothing once it is cleared.
     */
    private var mBinding: FloatWindowCalendarBinding? = null

    /**
     * 展示悬浮窗
     */
    fun show(initialTimeInMillis: Long, onDateSelectedListener: (Long) -> Unit) {
        // A second show while the window is up is ignored, and its time and listener are dropped.
        if (mIsWindowShown) return

        mIsWindowShown = true

        // The application context is used, so no Activity is needed; the window type set in
        // initWindow decides where it can appear.
        mWindowManager =
            Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val inflater = LayoutInflater.from(Utils.getApp())
        // Inflated with a null parent, so the root's XML layout params are not applied; initWindow
        // supplies the window params instead.
        mFloatingView = inflater.inflate(R.layout.float_window_calendar, null)
        mBinding = FloatWindowCalendarBinding.bind(mFloatingView!!)

        // Must run before addView, which reads the layoutParams that initWindow sets on the view.
        initWindow()
        mWindowManager?.addView(mFloatingView, mFloatingView?.layoutParams)
        initCalendarView(initialTimeInMillis, onDateSelectedListener)
        initListeners()

    }

    //移除悬浮窗
    fun remove() {
        // Removal is attempted only while the window is shown, and any exception from removeView
        // is printed and swallowed so that the reset below still runs.
        if (mIsWindowShown && mWindowManager != null && mFloatingView != null && mWindowManager != null) {
            try {
                mWindowManager?.removeView(mFloatingView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The reset runs even when nothing was shown, so a second call to remove only clears
        // fields that are already null.
        mIsWindowShown = false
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
            // FLAG_NOT_FOCUSABLE keeps the window from taking key focus. FLAG_NOT_TOUCH_MODAL
            // passes touches outside the window to windows below, but with MATCH_PARENT on both
            // sides the window covers the whole screen.
            flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
            // TYPE_APPLICATION_OVERLAY is used from API 26 onward, and TYPE_PHONE is used on older
            // releases.
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }
        }
        mFloatingView?.layoutParams = layoutParams
    }

    /**
     * 初始化日历视图
     */
    private fun initCalendarView(timeInMillis: Long, listener: (Long) -> Unit) {
        mBinding?.apply {
            val calendar = java.util.Calendar.getInstance().also {
                // A zero or negative time falls back to now, so passing 0 opens today rather than
                // 1970.
                it.timeInMillis = if (timeInMillis <= 0) System.currentTimeMillis() else timeInMillis
            }
            val year = calendar.get(java.util.Calendar.YEAR)
            // java.util.Calendar months start at 0, so +1 gives 1..12 for the label and for
            // scrollToCalendar; for example, MONTH 0 becomes 1月.
            val month = calendar.get(java.util.Calendar.MONTH) + 1
            val day = calendar.get(java.util.Calendar.DAY_OF_MONTH)
            tvYear.text = "${year}年"
            tvMonth.text = "${month}月"
            calendarView.scrollToCalendar(year, month, day)
            calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarOutOfRange(calendar: Calendar) {

                }
                override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                    tvYear.text = "${calendar.year}年"
                    tvMonth.text = "${calendar.month}月"
                    // The library Calendar month starts at 1, so it is shifted back by one; for
                    // example, month 3 becomes MONTH 2. The time fields are then zeroed so that
                    // the result is local midnight of that day.
                    val time = java.util.Calendar.getInstance().apply {
                        set(java.util.Calendar.YEAR, calendar.year)
                        set(java.util.Calendar.MONTH, calendar.month - 1)
                        set(java.util.Calendar.DAY_OF_MONTH, calendar.day)
                        set(java.util.Calendar.HOUR_OF_DAY, 0)
                        set(java.util.Calendar.MINUTE, 0)
                        set(java.util.Calendar.SECOND, 0)
                        set(java.util.Calendar.MILLISECOND, 0)
                    }.timeInMillis
                    // The listener runs on every selection, and the window closes only when
                    // isClick is true; on other selections it stays open.
                    listener(time)
                    if (isClick) {
                        remove()
                    }
                }

            })
        }
    }

    /**
     * 初始化监听
     */
    private fun initListeners() {
        mBinding?.apply {
            // A tap on the area around the calendar closes the window without reporting a date.
            viewOutside.setOnSingleClick {
                remove()
            }
            // The arrows page the calendar one month back or forward.
            ivLeft.setOnSingleClick {
                calendarView.scrollToPre()
            }
            ivRight.setOnSingleClick {
                calendarView.scrollToNext()
            }
        }
    }


}

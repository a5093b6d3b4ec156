/*
 * A pausable countdown that measures time with SystemClock.elapsedRealtime and delivers ticks on
 * the main thread through a Handler. start, pause, resume and cancel change mState under the
 * object's lock and post or remove the single message MSG. handleMessage works out the remaining
 * time from mStopTimeInFuture each time, so ticks follow the clock instead of counting intervals.
 * Time spent paused builds up in mTotalPausedFly and pushes the stop time back on resume. If a
 * Lifecycle is given, the timer cancels itself and unregisters on destroy.
 */
package com.elvivan.lib_bridge.utils.timer

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class CountDownTimer(
    lifecycleRegistry: Lifecycle?,
    millisInFuture: Long,
    countDownInterval: Long
) : DefaultLifecycleObserver {

    /**
     *  Callback fired on regular interval.
     * @param millisUntilFinished 到完成之前近似的毫秒数
     */
    interface OnCountDownListener {
        fun onStart(millisUntilFinished: Long) {}

        fun onPause(millisUntilFinished: Long) {}

        fun onResume(millisUntilFinished: Long) {}

        fun onTick(millisUntilFinished: Long) {}

        fun onFinish() {}

        fun onCancel(millisUntilFinished: Long) {}
    }

    /**
     * onStart, onPause, onResume and onCancel run on the caller's thread. onTick and onFinish run
     * on the main looper.
     */
    private var mListener: OnCountDownListener? = null

    //倒计时间隔时长、毫秒
    private val countDownInterval: Long
    //倒计时时长、毫秒
    private val millisInFuture: Long
    //倒计时停止时时间
    private var mStopTimeInFuture: Long = 0
    //倒计时状态
    @Volatile
    private var mState = 0
    //上次tick开始时长
    private var mMillisLastTickStart: Long = 0
    //开始时间
    private var mMillisStart: Long = NOT_START
    //暂停时间
    private var mMillisPause: Long = 0
    //暂停动作消耗时长
    private var mTotalPausedFly: Long = 0

    init {
        this.millisInFuture = millisInFuture
        this.countDownInterval = countDownInterval
        lifecycleRegistry?.addObserver(this)
    }

    /**
     *  Start the countdown.
     */
    @Synchronized
    fun start() {
        if (mState == State.TIMER_RUNNING) {
            return
        }
        // A duration of zero or less reports onFinish at once, with no onStart, and leaves the
        // state unchanged.
        if (millisInFuture <= 0) {
            mListener?.onFinish()
            return
        }
        mTotalPausedFly = 0
        mMillisStart = SystemClock.elapsedRealtime()
        mState = State.TIMER_RUNNING
        // For example, starting at clock 1000 with millisInFuture 5000 gives a stop time of 6000.
        mStopTimeInFuture = mMillisStart + millisInFuture
        mListener?.onStart(millisInFuture)
        // The first message is sent with no delay, so the first onTick arrives almost at once with
        // nearly the full duration.
        mHandler.sendEmptyMessage(MSG)
    }

    /**
     *  Pause the countdown.
     */
    @Synchronized
    fun pause() {
        if (mState != State.TIMER_RUNNING) {
            return
        }

        mHandler.removeMessages(MSG)
        mState = State.TIMER_PAUSED
        mMillisPause = SystemClock.elapsedRealtime()
        // With stop time 6000 and a pause at 3500, the listener receives 2500.
        mListener?.onPause(mStopTimeInFuture - mMillisPause)
    }

    /**
     *  Resume the countdown.
     */
    @Synchronized
    fun resume() {
        if (mState != State.TIMER_PAUSED) {
            return
        }
        mState = State.TIMER_RUNNING
        mListener?.onResume(mStopTimeInFuture - mMillisPause)
        // This finishes the interval the pause interrupted. With interval 1000, last tick at 3000
        // and pause at 3500, the next message comes after 500.
        val delay = countDownInterval - (mMillisPause - mMillisLastTickStart)
        mTotalPausedFly += (SystemClock.elapsedRealtime() - mMillisPause)
        // The stop time is rebuilt from the start time and the total paused time, so repeated
        // pauses add up. Paused from 3500 to 4500 gives fly 1000 and stop 1000+5000+1000=7000.
        mStopTimeInFuture = mMillisStart + millisInFuture + mTotalPausedFly
        mHandler.sendEmptyMessageDelayed(MSG, delay)
    }

    /**
     *  Cancel the countdown.
     */
    @Synchronized
    fun cancel() {
        if (mState == State.TIMER_NOT_START) {
            return
        }
        // The state before the reset decides where onCancel measures from. A running timer
        // measures from now, a paused one from the pause time.
        val state = mState
        mHandler.removeMessages(MSG)
        mState = State.TIMER_NOT_START

        when (state) {
            State.TIMER_RUNNING -> {
                mListener?.onCancel(mStopTimeInFuture - SystemClock.elapsedRealtime())
            }
            State.TIMER_PAUSED -> {
                mListener?.onCancel(mStopTimeInFuture - mMillisPause)
            }
        }
    }

    /**
     * Get the timer state.
     *
     * @return the timer state.
     * @see State.TIMER_NOT_START
     * @see State.TIMER_RUNNING
     * @see State.TIMER_PAUSED
     */
    fun getState() = mState

    /**
     *  Set the callback to deliver information of regular interval.
     */
    fun setOnCountDownChangedListener(onCountDownListener: OnCountDownListener?) {
        mListener = onCountDownListener
    }

    /**
     * The action to quit.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // cancel runs before the listener is cleared, so onCancel still reaches it.
        cancel()
        setOnCountDownChangedListener(null)
        owner.lifecycle.removeObserver(this)
    }

    /**
     * The inner handler to manager the timer.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // This takes the same lock as the @Synchronized methods, so a tick cannot interleave
            // with pause or cancel.
            synchronized(this@CountDownTimer) {
                if (mState == State.TIMER_RUNNING) {
                    val millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime()

                    if (millisLeft <= 0) {
                        mListener?.onTick(0)
                        // The state is reset before onFinish, so the listener may call start again
                        // from inside it.
                        mState = State.TIMER_NOT_START
                        mListener?.onFinish()
                    } else {
                        if (millisLeft < countDownInterval) {
                            // With less than one interval left, there is no tick here. The timer
                            // waits exactly the remainder, and the next message takes the finish
                            // branch.
                            sendEmptyMessageDelayed(MSG, millisLeft)
                        } else {
                            mMillisLastTickStart = SystemClock.elapsedRealtime()
                            mListener?.onTick(millisLeft)
                            // The listener may have paused or cancelled inside onTick; in that
                            // case the timer does not reschedule.
                            if (mState != State.TIMER_RUNNING) {
                                return
                            }
                            var delay = mMillisLastTickStart + countDownInterval - SystemClock.elapsedRealtime()
                            // Time spent in onTick is subtracted, and whole missed intervals are
                            // skipped. With interval 1000 and an onTick taking 2300, the delay
                            // goes -1300, then -300, then 700.
                            while (delay < 0){
                                delay += countDownInterval
                            }
                            sendEmptyMessageDelayed(MSG, delay)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val NOT_START: Long = -1
        private const val MSG = 1
    }
}

package com.elvivan.lib_bridge.utils.timer

/**
 * 倒计时状态封装类
 */
object State {

    /**
     *  Countdown not start.
     */
    const val TIMER_NOT_START = 0

    /**
     *  Countdown is running.
     */
    const val TIMER_RUNNING = 1

    /**
     *  Countdown is paused.
     */
    const val TIMER_PAUSED = 2

}

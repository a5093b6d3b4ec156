/*
 * Integer codes for subscribe results, order-flow states, request kinds and page types. The groups
 * reuse values, so a code only has meaning together with the group it came from.
 */
package com.elvivan.lib_bridge.ring.constant

object RingMemberConstant {

    /**
     * 成功
     */
    const val SUBSCRIBE_SUCCESS = 0

    /**
     * 失败
     */
    const val SUBSCRIBE_FAILED = -1

    /**
     * 不支持
     */
    const val SUBSCRIBE_FAILED_NOT_SUPPORT = -2

    /**
     * 取消
     */
    const val SUBSCRIBE_CANCEL = -1000

    /**
     * 取消订购成功
     */
    const val UNSUBSCRIBE_SUCCESS = 1

    /**
     * 取消订购失败
     */
    const val UNSUBSCRIBE_FAILED = -3

    /**
     * 下单状态
     */
    const val RING_BEGIN_REQUEST_ORDER_STATUS = 3

    /**
     * 下单状态回调之后，请求成功
     */
    const val RING_ORDER_SUCCESS = 1

    /**
     * Shares -1 with SUBSCRIBE_FAILED, so the two cannot be told apart by value alone.
     */
    const val RING_UNORDER_SUCCESS = -1

    const val RING_SEND_ORDER_COMPLETE = 4

    //请求铃声
    const val RING_REQUEST_RINGINFO = 1

    //请求退订信息
    const val RING_REQUEST_UNSUBSCRIBE_INFO = 2

    const val RING_REQUEST_ORDER = 5
    const val RING_REQUEST_POPWINDOWINFO = 6
    const val RING_UPLOAD_INFO = 7

    const val RING_PAGE_TYPE_SUB = 0 //订购

    const val RING_PAGE_TYPE_UNSUB = 1 //退订

}

/*
 * Relative API paths for the ring-tone order, song list, order-status, function-exchange and
 * popup-report requests. Each is a compile-time const, so it can serve as an annotation argument.
 */
package com.elvivan.lib_bridge.ring.constant

object RingApiServer {
    /**
     *订购
     */
    const val SEND_RINGINFO = "/open/common/order/user/operator/record"
    /**
     *请求歌曲
     */
    const val GET_RINGINFO = "/open/common/member/goodsListTone/2.0"
    /**
     * 订单信息
     */
    const val SEND_RINGORDER_STATUS = "/open/common/order/read/package/complete"
    const val GET_RINGORDER_STATUS = "/open/common/order/ring/sign/status"
    const val MAKE_AUTH_EXCHANGE = "/open/common/exchange/function"
    const val MAKE_AUTH_UPLOAD_EXCHANGE_USE = "/open/common/auth/function/log"

    const val GET_RINGPOPWINDOWINFO = "/open/common/auth/get/ringReport"
}

/*
 * Mutable contact-service IM parameters; tabType defaults to 1, the other fields to null.
 */
package com.elvivan.lib_bridge.bean

class CSContactServiceIMBean {

    var userMobile: String? = null
    var tabType: Int = 1
    var gid: String? = null
    var refundReason: String? = null // 申请退款原因
}

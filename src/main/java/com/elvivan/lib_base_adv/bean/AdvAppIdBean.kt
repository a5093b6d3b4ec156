/*
 * Holds one nullable app id string for each ad network, and each stays null until it is assigned.
 */
package com.elvivan.lib_base_adv.bean

class AdvAppIdBean {
    var tobidAppId: String? = null

    var csjAppId: String? = null

    var gdtAppId: String? = null

    var ksAppId: String? = null

    var baiduAppId: String? = null

    var scopeAppId: String? = null

    var shumeiAppId: String? = null
}

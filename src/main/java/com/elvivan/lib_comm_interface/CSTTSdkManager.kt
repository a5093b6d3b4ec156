/*
 * Holds one registered ICSTTSdkInterface and forwards initSdk to it; initSdk does nothing before
 * registerSdk.
 */
package com.elvivan.lib_comm_interface

object CSTTSdkManager{
    var androidId : String? =null
    var OAID : String? =null

    private var ttsdk : ICSTTSdkInterface? = null
    fun registerSdk(sdk: ICSTTSdkInterface){
        ttsdk = sdk
    }
    fun initSdk(){
        ttsdk?.sdkInit()
    }
}

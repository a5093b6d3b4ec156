/*
 * Contract an SDK implements so CSTTSdkManager can trigger its initialisation.
 */
package com.elvivan.lib_comm_interface

interface ICSTTSdkInterface {
    fun sdkInit()
}

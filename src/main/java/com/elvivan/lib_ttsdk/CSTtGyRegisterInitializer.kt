/*
 * Registers a new CSTtGySdkImpl with CSTTSdkManager when androidx.startup runs this initializer,
 * which depends on no other initializers.
 */
package com.elvivan.lib_ttsdk

import android.content.Context

import androidx.startup.Initializer

import com.elvivan.lib_comm_interface.CSTTSdkManager

import kotlin.collections.emptyList

class CSTtGyRegisterInitializer: Initializer<Unit> {
    override fun create(context: Context) {
        CSTTSdkManager.registerSdk(CSTtGySdkImpl())
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}

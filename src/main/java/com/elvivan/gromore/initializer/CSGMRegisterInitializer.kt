/*
 * An androidx.startup Initializer that registers a CSGMSdkImpl as CSAdFactory's SDK-init hook, so
 * later advSdkInit calls go to it.
 */
package com.elvivan.gromore.initializer

import android.content.Context
import androidx.startup.Initializer
import com.elvivan.gromore.impl.CSGMSdkImpl
import com.elvivan.lib_base_adv.CSAdFactory

class CSGMRegisterInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        //注册
        CSAdFactory.registerSdkInit(CSGMSdkImpl())
    }

    override fun dependencies(): List<Class<out Initializer<*>?>?> {
        // It declares no dependencies, so startup can run it before any other initializer.
        return emptyList()
    }
}

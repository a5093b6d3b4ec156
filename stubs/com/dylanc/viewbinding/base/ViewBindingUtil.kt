/*
 * Replacement for the view binding helpers (not served): inflates the ViewBinding class that a
 * class names as its generic type argument, through that binding's static inflate.
 */
package com.dylanc.viewbinding.base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

object ViewBindingUtil {
    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> inflateWithGeneric(genericOwner: Any, layoutInflater: LayoutInflater): VB {
        var type: Class<*>? = genericOwner.javaClass
        while (type != null) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType) {
                superType.actualTypeArguments.filterIsInstance<Class<*>>()
                    .firstOrNull { ViewBinding::class.java.isAssignableFrom(it) }
                    ?.let { return it.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB }
            }
            type = type.superclass
        }
        throw IllegalArgumentException("No ViewBinding type argument on ${genericOwner.javaClass}")
    }
}

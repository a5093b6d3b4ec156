/*
 * Converts between screen pixels and dp or sp units as extension members on Int, Long, Float and
 * Double, all reading the system display metrics. The dp and sp properties return unrounded Float
 * pixels, while the pxTo functions return rounded Int units; the non-Float overloads convert to
 * Float and delegate. The JvmName makes Java see them as static methods of DimensionsUtil.
 */
@file:JvmName("DimensionsUtil")

package com.elvivan.lib_base_adv.ext

import android.content.res.Resources
import android.util.TypedValue

val Float.dp : Float
    get() {
        // Resources.getSystem() gives device-wide metrics, so a density or font scale overridden
        // for one app or context is not applied here.
        val r: Resources = Resources.getSystem()
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this,
            r.displayMetrics
        )
    }

/**
 * Uses COMPLEX_UNIT_SP, so the result also grows with the user's font-size setting.
 */
val Float.sp : Float
    get() {
        val r: Resources = Resources.getSystem()
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, this,
            r.displayMetrics
        )
    }

fun Int.pxToDp() : Int {
    return this.toFloat().pxToDp()
}

fun Long.pxToDp() : Int {
    return this.toFloat().pxToDp()
}

fun Double.pxToDp() : Int {
    return this.toFloat().pxToDp()
}

fun Float.pxToDp() : Int {
    val scale: Float = Resources.getSystem().displayMetrics.density
    // Adding 0.5 before truncation rounds to nearest: 75px at density 2.75 gives 27.27 + 0.5,
    // truncated to 27; for negatives truncation goes toward zero, so -5px at 2.0 gives -2.
    return (this / scale + 0.5f).toInt()
}

fun Int.pxToSp() : Int {
    return this.toFloat().pxToSp()
}

fun Long.pxToSp() : Int {
    return this.toFloat().pxToSp()
}

fun Double.pxToSp() : Int {
    return this.toFloat().pxToSp()
}

fun Float.pxToSp() : Int {
    val fontScale = Resources.getSystem().displayMetrics.scaledDensity
    return (this / fontScale + 0.5f).toInt()
}

val Int.dp : Float
    get() {
        val r: Resources = Resources.getSystem()
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
            r.displayMetrics
        )
    }

val Long.dp : Float
    get() {
        val r: Resources = Resources.getSystem()
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
            r.displayMetrics
        )
    }

val Double.dp : Float
    get() {
        val r: Resources = Resources.getSystem()
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
            r.displayMetrics
        )
    }

val Int.sp : Float
    get() {
        val r: Resources = Resources.getSystem()
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, this.toFloat(),
            r.displayMetrics
        )
    }

val Long.sp : Float
    get() {
        val r: Resources = Resources.getSystem()
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, this.toFloat(),
            r.displayMetrics
        )
    }

val Double.sp : Float
    get() {
        val r: Resources = Resources.getSystem()
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, this.toFloat(),
            r.displayMetrics
        )
    }

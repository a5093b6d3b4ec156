/*
 * Converts between pixels and dp or sp using the system Resources' display metrics rather than a
 * Context, so results follow the device screen and system font scale but ignore any per-app
 * configuration. The dp and sp properties and the getDp and getSp functions turn
 * density-independent units into float pixels through TypedValue.applyDimension. pxToDp and pxToSp
 * go the other way and return whole numbers. The Int, Long and Double variants convert to Float
 * and delegate.
 */
@file:JvmName("DimensionsUtil")

package com.elvivan.lib_bridge.ext

import android.content.res.Resources
import android.util.TypedValue

/**
 * Converts a dp value to px.
 */
val Float.dp: Float get() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics
)

/**
 * Converts an sp value to px.
 */
val Float.sp: Float get() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics
)

// --- Pixel to Density-Independent Pixel (dp) ---
fun Int.pxToDp(): Int = this.toFloat().pxToDp()
fun Long.pxToDp(): Int = this.toFloat().pxToDp()

fun Double.pxToDp(): Int = this.toFloat().pxToDp()
/**
 * Adding 0.5 before truncating rounds positive values to nearest: at density 2.75, 100 px gives
 * 36.36 + 0.5, truncated to 36. Negative inputs are not rounded to nearest, e.g. -10 px at density
 * 2 gives -4.
 */
fun Float.pxToDp(): Int = (this / Resources.getSystem().displayMetrics.density + 0.5f).toInt()

// --- Pixel to Scale-Independent Pixel (sp) ---
fun Int.pxToSp(): Int = this.toFloat().pxToSp()
fun Long.pxToSp(): Int = this.toFloat().pxToSp()

fun Double.pxToSp(): Int = this.toFloat().pxToSp()
/**
 * scaledDensity includes the user's font scale, so the same pixel count yields a smaller sp when
 * system text is enlarged.
 */
fun Float.pxToSp(): Int = (this / Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()

/**
 * Converts a dp (density-independent pixel) value to px.
 */
fun Int.getDp(): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
)

fun Long.getDp(): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
)

fun Double.getDp(): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
)

/**
 * Converts an sp (scale-independent pixel) value to px.
 */
fun Int.getSp(): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP, this.toFloat(), Resources.getSystem().displayMetrics
)

fun Long.getSp(): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP, this.toFloat(), Resources.getSystem().displayMetrics
)

fun Double.getSp(): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP, this.toFloat(), Resources.getSystem().displayMetrics
)

/*
 * Gives short resource lookups for dimensions, colors, drawables, fonts and strings on Context,
 * Fragment and View. Fragment variants go through requireContext(), which throws
 * IllegalStateException when the fragment is not attached. View variants use the view's own
 * context. Both then delegate to the Context version. Colors and drawables are fetched through
 * ResourcesCompat with a null theme, so theme attributes inside them are not resolved.
 */
@file:JvmName("ResourcesUtil")

package com.elvivan.lib_bridge.ext

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

// --- Dimensions ---
fun Context.getDimensionFloat(@DimenRes id: Int): Float =
    resources.getDimension(id)

/**
 * getDimensionPixelSize rounds to whole pixels and keeps any nonzero size at least 1 px, whereas
 * getDimensionFloat returns the unrounded float.
 */
fun Context.getDimensionInt(@DimenRes id: Int): Int =
    resources.getDimensionPixelSize(id)

// Fragment variants (use requireContext())
fun Fragment.getDimensionFloat(@DimenRes id: Int): Float =
    requireContext().getDimensionFloat(id)

fun Fragment.getDimensionInt(@DimenRes id: Int): Int =
    requireContext().getDimensionInt(id)

// View variants
fun View.getDimensionFloat(@DimenRes id: Int): Float =
    context.getDimensionFloat(id)

fun View.getDimensionInt(@DimenRes id: Int): Int =
    context.getDimensionInt(id)

// --- Colors ---
fun Context.getCompatColor(@ColorRes id: Int): Int =
    ResourcesCompat.getColor(resources, id, null)

fun Fragment.getCompatColor(@ColorRes id: Int): Int =
    requireContext().getCompatColor(id)

fun View.getCompatColor(@ColorRes id: Int): Int =
    context.getCompatColor(id)

fun parseColor(colorString: String): Int {
    // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
    return Color.parseColor(colorString)
}

// --- Drawables ---
fun Context.getCompatDrawable(@DrawableRes id: Int): Drawable? =
    ResourcesCompat.getDrawable(resources, id, null)

fun Fragment.getCompatDrawable(@DrawableRes id: Int): Drawable? =
    requireContext().getCompatDrawable(id)

fun View.getCompatDrawable(@DrawableRes id: Int): Drawable? =
    context.getCompatDrawable(id)

// --- Fonts ---
fun Context.getCompatFont(@FontRes id: Int): Typeface? =
    ResourcesCompat.getFont(this, id)

fun Fragment.getCompatFont(@FontRes id: Int): Typeface? =
    requireContext().getCompatFont(id)

fun View.getCompatFont(@FontRes id: Int): Typeface? =
    context.getCompatFont(id)



fun Context.getStringRes(@StringRes id: Int): String = resources.getString(id)

/**
 * Unlike the other Fragment variants, this reads the fragment's resources directly rather than
 * calling the Context version.
 */
fun Fragment.getStringRes(@StringRes id: Int): String = resources.getString(id)

fun View.getStringRes(@StringRes id: Int): String = resources.getString(id)

/*
 * Shortcuts for reading dimension, color, drawable, font and string resources from a Context,
 * Fragment, View or BaseQuickAdapter. Most non-Context versions forward to the Context version
 * through the receiver's context. Fragment versions reach a Context through requireContext or the
 * fragment's resources, so they throw when the fragment is not attached.
 */
package com.elvivan.aijz.mmjz.acts.ext

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 资源相关辅助方法
 */

//获取dimen资源(Float)
fun Context.getDimensionFloat(id: Int) = resources.getDimension(id)

//获取dimen资源(Int)
fun Context.getDimensionInt(id: Int) = resources.getDimensionPixelSize(id)

//获取dimen资源(Float)
fun Fragment.getDimensionFloat(id: Int) = requireContext().getDimensionFloat(id)

//获取dimen资源(Int)
fun Fragment.getDimensionInt(id: Int) = requireContext().getDimensionInt(id)

//获取dimen资源(Float)
fun View.getDimensionFloat(id: Int) = context.getDimensionFloat(id)

//获取dimen资源(Int)
fun View.getDimensionInt(id: Int) = context.getDimensionInt(id)

//获取dimen资源(Float)
fun BaseQuickAdapter<*, *>.getDimensionFloat(id: Int) = context.getDimensionFloat(id)

//获取dimen资源(Int)
fun BaseQuickAdapter<*, *>.getDimensionInt(id: Int) = context.getDimensionInt(id)

//获取color资源
fun Context.getCompatColor(@ColorRes id: Int) = ResourcesCompat.getColor(resources, id, null)
/**
 * Resolves the color through ResourcesCompat with a null theme, the same way as the Context
 * version; requireContext throws IllegalStateException when the fragment is detached.
 */
fun Fragment.getCompatColor(@ColorRes id: Int) = requireContext().getCompatColor(id)
fun View.getCompatColor(@ColorRes id: Int) = context.getCompatColor(id)
fun BaseQuickAdapter<*, *>.getCompatColor(@ColorRes id: Int) = context.getCompatColor(id)

//获取drawable资源
fun Context.getCompatDrawable(@DrawableRes id: Int): Drawable? =
    ResourcesCompat.getDrawable(resources, id, null)

/**
 * The return type is nullable because ResourcesCompat.getDrawable is, so callers must handle null.
 */
fun Fragment.getCompatDrawable(@DrawableRes id: Int): Drawable? =
    requireContext().getCompatDrawable(id)

fun View.getCompatDrawable(@DrawableRes id: Int): Drawable? = context.getCompatDrawable(id)
fun BaseQuickAdapter<*, *>.getCompatDrawable(@DrawableRes id: Int): Drawable? =
    context.getCompatDrawable(id)

//获取font资源
fun Context.getCompatFont(@FontRes id: Int): Typeface? = ResourcesCompat.getFont(this, id)
/**
 * ResourcesCompat.getFont returns a nullable Typeface, so callers need a fallback typeface.
 */
fun Fragment.getCompatFont(@FontRes id: Int): Typeface? = requireContext().getCompatFont(id)
fun View.getCompatFont(@FontRes id: Int): Typeface? = context.getCompatFont(id)
fun BaseQuickAdapter<*, *>.getCompatFont(@FontRes id: Int): Typeface? = context.getCompatFont(id)

//获取colorString对应的颜色
fun parseColor(colorString: String): Int = Color.parseColor(colorString)

//获取字符串资源
fun Context.getStringRes(@StringRes id: Int) = resources.getString(id)
/**
 * Unlike the other Fragment helpers, this reads the fragment's own resources directly, which still
 * requires the fragment to be attached.
 */
fun Fragment.getStringRes(@StringRes id: Int) = resources.getString(id)
/**
 * Reads the view's resources, which come from the view's context.
 */
fun View.getStringRes(@StringRes id: Int) = resources.getString(id)
/**
 * Forwards to the Context version through the adapter's context.
 */
fun BaseQuickAdapter<*, *>.getStringRes(@StringRes id: Int) = context.getStringRes(id)

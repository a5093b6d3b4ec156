/*
 * View helpers: detach a view from its ViewGroup parent, switch visibility (GONE frees its layout
 * space, INVISIBLE keeps it) and set a rounded left-to-right gradient background.
 */
package com.elvivan.aijz.mmjz.acts.ext

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup

//去除父ViewGroup
fun View?.removeViewFromParent() {
    (this?.parent as? ViewGroup)?.removeView(this)
}

//隐藏显示
fun View.setGone(isGone: Boolean) {
    visibility = if (isGone) {
        View.GONE
    } else {
        View.VISIBLE
    }
}

//隐藏显示
fun View.setVisible(isVisible: Boolean) {
    visibility = if (isVisible) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}

/**
 * bgRadius is in pixels and applies to all four corners alike.
 */
fun View.setGradientBgDrawable(colorArray: IntArray, bgRadius: Float) {
    //绘制渐变背景
    val gradientDrawable = GradientDrawable()
    gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
    gradientDrawable.colors = colorArray
    gradientDrawable.shape = GradientDrawable.RECTANGLE
    gradientDrawable.cornerRadius = bgRadius
    // Each call creates a new drawable that replaces whatever background the view had.
    background = gradientDrawable
}

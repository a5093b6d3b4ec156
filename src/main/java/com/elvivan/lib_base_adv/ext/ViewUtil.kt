/*
 * Small View helpers for detaching a view, toggling visibility and painting a rounded horizontal
 * gradient background.
 */
@file:JvmName("ViewUtil")

package com.elvivan.lib_base_adv.ext

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup

/**
 * 移除View的父布局
 */
fun View?.removeViewFromParent() {
    // A null view or a parent that is not a ViewGroup leaves everything unchanged.
    this?.parent?.let {
        if (it is ViewGroup) {
            it.removeView(this)
        }
    }
}

/**
 * 根据isGone判断View隐藏还是显示
 */
fun View.setGone(isGone: Boolean) {
    // GONE frees the view's layout space, unlike setVisible, which uses INVISIBLE and keeps it.
    visibility = if (isGone) View.GONE else View.VISIBLE
}

/**
 * 根据isVisible判断View显示或隐藏
 */
fun View.setVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

/**
 * 设置梯度渐变的Drawable
 */
fun View.setGradientBgDrawable(colorArray: IntArray, bgRadius: Float) {
    val gradientDrawable =
        GradientDrawable()
    gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
    gradientDrawable.colors = colorArray
    gradientDrawable.shape = GradientDrawable.RECTANGLE
    gradientDrawable.cornerRadius = bgRadius
    background = gradientDrawable
}

/*
 * Extension functions that load any image source into an ImageView with Glide, tying each request
 * to that view. Variants add a completion callback, a fixed decode size, one drawable for
 * placeholder, error and fallback, or bitmap transformations applied in order.
 */
package com.elvivan.aijz.mmjz.acts.ext

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.target.ImageViewTarget

//Glide通用加载图片方法
fun ImageView.loadImage(path: Any?) {
    Glide.with(this).load(path).into(this)
}

//加载图片, 加载完成后回调block
fun ImageView.loadImage(path: Any?, block: (() -> Unit)? = null) {
    // The custom target runs block only after a loaded resource is set, not for the null that
    // Glide sets at load start, on failure and on clear. A call with just a path resolves to the
    // one-argument overload, so this one runs only when a block argument is passed.
    Glide.with(this).load(path).into(object : ImageViewTarget<Drawable>(this) {
        override fun setResource(resource: Drawable?) {
            setImageDrawable(resource)
            if (resource != null) block?.invoke()
        }
    })
}

fun ImageView.loadImage(path: Any?, targetWidth: Int, targetHeight: Int) {
    Glide.with(this).load(path).override(targetWidth, targetHeight).into(this)
}

fun ImageView.loadImage(path: Any?, @DrawableRes placeholder: Int) {
    // The same drawable shows while loading, when loading fails, and when path is null.
    Glide.with(this).load(path).placeholder(placeholder).error(placeholder).fallback(placeholder)
        .into(this)
}

fun ImageView.transform(path: Any?, vararg transformer: Transformation<Bitmap>) {
    Glide.with(this).load(path).transform(*transformer).into(this)
}

fun ImageView.transform(
    path: Any?,
    @DrawableRes placeholder: Int,
    vararg transformer: Transformation<Bitmap>
) {
    Glide.with(this).load(path).placeholder(placeholder).error(placeholder).fallback(placeholder)
        .transform(*transformer).into(this)
}

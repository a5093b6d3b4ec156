/*
 * Extension functions that load a path into an AppCompatImageView with Glide. Each builds one
 * request tied to the view and returns its target. They differ in whether they add a completion
 * hook, a fixed size, a placeholder or bitmap transformations.
 */
@file:JvmName("GlideUtil")

package me.charity.core.ext

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.ViewTarget

fun AppCompatImageView.loadImage(
    path: Any?
): ViewTarget<ImageView, Drawable> =
    Glide.with(this)
        .load(path)
        .into(this)


/**
 * A custom target is used so block runs right after setImageDrawable, each time Glide sets a
 * resource on this target.
 */
fun AppCompatImageView.loadImage(
    path: Any?,
    block: (() -> Unit)? = null
): ImageViewTarget<Drawable> =
    Glide.with(this)
        .load(path)
        .into(object : ImageViewTarget<Drawable>(this) {
            override fun setResource(resource: Drawable?) {
                setImageDrawable(resource)
                block?.invoke()
            }
        })

fun AppCompatImageView.loadImage(
    path: Any?,
    targetWidth: Int,
    targetHeight: Int
): ViewTarget<ImageView, Drawable> =
    Glide.with(this)
        .load(path)
        .override(targetWidth, targetHeight)
        .into(this)

/**
 * The same drawable resource is shown while loading, on error, and when path is null.
 */
fun AppCompatImageView.loadImage(
    path: Any?,
    placeholder: Int
) = Glide.with(this)
    .load(path)
    .placeholder(placeholder)
    .error(placeholder)
    .fallback(placeholder)
    .into(this)

fun AppCompatImageView.transform(
    path: Any?,
    vararg transformer: Transformation<Bitmap>
): ViewTarget<ImageView, Drawable> {
    // Glide applies all transformations in the order they are passed.
    return Glide.with(this)
        .load(path)
        .transform(*transformer)
        .into(this)
}

/**
 * Combines the placeholder handling above with the given transformations.
 */
fun AppCompatImageView.transform(
    path: Any?,
    placeholder: Int,
    vararg transformer: Transformation<Bitmap>
) =
    Glide.with(this)
        .load(path)
        .placeholder(placeholder)
        .error(placeholder)
        .fallback(placeholder)
        .transform(*transformer)
        .into(this)

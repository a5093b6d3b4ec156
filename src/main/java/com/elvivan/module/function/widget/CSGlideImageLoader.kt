/*
 * Hands the customer-service chat's image requests to Glide and reports back through the chat's
 * listener. Only the asynchronous path produces a bitmap.
 */
package com.elvivan.module.function.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qiyukf.unicorn.api.ImageLoaderListener
import com.qiyukf.unicorn.api.UnicornImageLoader
import java.io.Serializable

/**
 * Loads the customer-service chat's images through Glide.
 */
class CSGlideImageLoader(val context: Context) : UnicornImageLoader, Serializable {

    override fun loadImageSync(uri: String?, width: Int, height: Int): Bitmap? = null

    override fun loadImage(uri: String?, width: Int, height: Int, listener: ImageLoaderListener?) {
        // CustomTarget accepts only positive sizes or Int.MIN_VALUE, which is Glide's
        // original-size marker. So a width of 0 and a height of 300 load the image at its original
        // width and 300 pixels high.
        val w = if (width > 0) width else Int.MIN_VALUE
        val h = if (height > 0) height else Int.MIN_VALUE
        Glide.with(context).asBitmap().load(uri).into(object : CustomTarget<Bitmap>(w, h) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                listener?.onLoadComplete(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // A failed load reaches the listener with no exception attached.
                listener?.onLoadFailed(null)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
}

/*
 * Lets the Unicorn SDK load GIF images by handing the url to Glide, bound to the stored context.
 * Nothing loads unless url, imageView and imgName are all non-null.
 */
package com.elvivan.module.function.widget

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.qiyukf.unicorn.api.UnicornGifImageLoader

import java.io.Serializable

class CSGlideGifImagerLoader(val context: Context) : UnicornGifImageLoader, Serializable {
    override fun loadGifImage(url: String?, imageView: ImageView?, imgName: String?) {
        //实现加载gif图片的逻辑
        if (url != null && imgName != null && imageView != null)
            // imgName is only null-checked and never passed to Glide.
            Glide.with(context)
                .load(url)
                .into(imageView)

    }
}

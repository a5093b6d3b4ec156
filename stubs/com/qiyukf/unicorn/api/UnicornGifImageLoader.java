/* Stand-in for the customer-service chat SDK (chat service, not served): loads a gif into an image view. */
package com.qiyukf.unicorn.api;

import android.widget.ImageView;

public interface UnicornGifImageLoader {
    void loadGifImage(String url, ImageView imageView, String imgName);
}

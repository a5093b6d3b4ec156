/* Replacement for the background library (not served): builds a rounded solid-colour drawable. */
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class DrawableCreator {
    private DrawableCreator() {
    }

    public static class Builder {
        private final GradientDrawable drawable = new GradientDrawable();

        public Builder setCornersRadius(float radius) {
            drawable.setCornerRadius(radius);
            return this;
        }

        public Builder setSolidColor(int color) {
            drawable.setColor(color);
            return this;
        }

        /**
         * Every build returns this builder's one drawable, while the library makes a new one per
         * build.
         */
        public Drawable build() {
            return drawable;
        }
    }
}

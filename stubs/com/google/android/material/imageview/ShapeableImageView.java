/*
 * Replacement for the material library's ShapeableImageView (not served): an image view that
 * clips its content to the outline of its shape model.
 */
package com.google.android.material.imageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Clips to a single rounded-rectangle outline and reads no shape appearance attributes, so the
 * radius is zero until setShapeAppearanceModel; the material library reads those attributes and
 * also draws per-corner and cut shapes.
 */
public class ShapeableImageView extends AppCompatImageView {
    private ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder().build();

    public ShapeableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                float radius = shapeAppearanceModel.getCornerSize(Math.min(view.getWidth(), view.getHeight()));
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    public ShapeAppearanceModel getShapeAppearanceModel() {
        return shapeAppearanceModel;
    }

    public void setShapeAppearanceModel(ShapeAppearanceModel model) {
        shapeAppearanceModel = model;
        invalidateOutline();
    }
}

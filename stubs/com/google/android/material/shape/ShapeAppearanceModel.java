/*
 * Replacement for the material library's shapes (not served): the corner size of a shape, fixed
 * or relative to the shorter side. The outline uses one radius for the rounded corners.
 */
package com.google.android.material.shape;

/**
 * Keeps one fixed radius and one relative fraction for all corners. Each per-corner size setter
 * overwrites that one radius, and corner families and treatments are ignored. A positive relative
 * size wins over the radius. The material library keeps each corner's size and treatment apart.
 */
public class ShapeAppearanceModel {
    private final float radius;
    private final float relative;

    private ShapeAppearanceModel(float radius, float relative) {
        this.radius = radius;
        this.relative = relative;
    }

    public static Builder builder() {
        return new Builder();
    }

    public float getCornerSize(int side) {
        return relative > 0 ? relative * side : radius;
    }

    public static class Builder {
        private float radius;
        private float relative;

        public Builder setAllCornerSizes(RelativeCornerSize size) {
            relative = size.percent;
            return this;
        }

        public Builder setAllCorners(int family, float size) {
            radius = size;
            return this;
        }

        public Builder setTopLeftCorner(RoundedCornerTreatment treatment) {
            return this;
        }

        public Builder setTopRightCorner(RoundedCornerTreatment treatment) {
            return this;
        }

        public Builder setBottomLeftCorner(RoundedCornerTreatment treatment) {
            return this;
        }

        public Builder setBottomRightCorner(RoundedCornerTreatment treatment) {
            return this;
        }

        public Builder setTopLeftCornerSize(float size) {
            radius = size;
            return this;
        }

        public Builder setTopRightCornerSize(float size) {
            radius = size;
            return this;
        }

        public Builder setBottomLeftCornerSize(float size) {
            radius = size;
            return this;
        }

        public Builder setBottomRightCornerSize(float size) {
            radius = size;
            return this;
        }

        public ShapeAppearanceModel build() {
            return new ShapeAppearanceModel(radius, relative);
        }
    }
}

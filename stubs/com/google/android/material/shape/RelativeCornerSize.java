/* Replacement for the material library's shapes (not served): a corner size as part of the side. */
package com.google.android.material.shape;

public class RelativeCornerSize {
    final float percent;

    public RelativeCornerSize(float percent) {
        this.percent = percent;
    }
}

/* Replacement for the material library's shapes (not served): a rounded corner. */
package com.google.android.material.shape;

public class RoundedCornerTreatment {
}

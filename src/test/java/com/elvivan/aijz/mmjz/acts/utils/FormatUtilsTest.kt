/*
 * Checks that amounts are formatted to two decimal places, with 2.345 rounding up to 2.35, and
 * that null and NaN both give 0.00.
 */
package com.elvivan.aijz.mmjz.acts.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class FormatUtilsTest {

    @Test
    fun amountsRoundHalfUpToTwoPlacesAndBadInputFallsBack() {
        assertEquals("2.35", FormatUtils.keepTwoDecimalPlaces(2.345))
        assertEquals("0.00", FormatUtils.keepTwoDecimalPlaces(null))
        assertEquals("0.00", FormatUtils.keepTwoDecimalPlaces(Double.NaN))
    }
}

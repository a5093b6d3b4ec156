/*
 * Builds an epoch-millisecond timestamp from a year-month-day string plus the current time of day,
 * returning -1 instead of throwing when the text cannot be parsed.
 */
package com.elvivan.aijz.mmjz.acts.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtilEx {
    /**
     * 将日期字符串（例如 "yyyy-MM-dd"）和当前时间合成时间对象时间戳
     */
    fun getTimestampWithCurrentTime(dateString: String): Long {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        return try {
            val date = format.parse(dateString) ?: return -1
            val currentTime = Calendar.getInstance()

            // The parsed date sits at midnight in the default time zone; copying hour through
            // millisecond from now moves it to the same moment on that day, so repeated calls give
            // different results.
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.set(Calendar.HOUR_OF_DAY, currentTime.get(Calendar.HOUR_OF_DAY))
            calendar.set(Calendar.MINUTE, currentTime.get(Calendar.MINUTE))
            calendar.set(Calendar.SECOND, currentTime.get(Calendar.SECOND))
            calendar.set(Calendar.MILLISECOND, currentTime.get(Calendar.MILLISECOND))

            calendar.timeInMillis
        } catch (e: ParseException) {
            -1
        }
    }
}

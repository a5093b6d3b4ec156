/*
 * Converts a MonitorResultBean from the accessibility monitor into an AccountBean. The time string
 * becomes a timestamp plus an "MM.dd  weekday" label, the remark may get a source prefix, and the
 * money is normalised through Double. Time parsing picks one of four formats by the marker
 * characters in the string. Failure paths return the current time or 0L instead of throwing, and
 * timestamps later than now are clamped to now.
 */
package com.elvivan.aijz.mmjz.acts.utils

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.elvivan.aijz.mmjz.acts.bean.AccountBean
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.bean.MonitorResultBean
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object ParseBeanUtils {
    private const val TAG = "ParseBeanUtils"

    fun parseResultToAccountBean(
        actionType: Int, parserType: Int, resultBean: MonitorResultBean
    ): AccountBean {
        // 解析时间
        val timeResult = parseRecordTime(resultBean.time)
        val recordTimeStamp = timeResult.first
        val recordTimeContent = timeResult.second
        // addNoteSource changes resultBean.remark, so it must run before the remark is read below,
        // or the saved remark lacks the source prefix.
        addNoteSource(actionType, parserType, resultBean)
        val remark = if (TextUtils.isEmpty(resultBean.remark)) "" else resultBean.remark
        val costMoney = resultBean.money.toDouble()
        val costMoneyBillType = resultBean.payType
        // Going through Double normalises the text, so 12 becomes "12.0"; values from 1e7 up print
        // in exponent form such as "1.0E7".
        val amount = costMoney.toString()
        return AccountBean(
            actionType, costMoneyBillType, amount, remark, recordTimeStamp, recordTimeContent
        )
    }

    /**
     * 解析时间字符串，返回时间戳和格式化内容的Pair
     */
    private fun parseRecordTime(timeStr: String?): Pair<Long, String> {
        // Null or empty input uses the current time for both the timestamp and the label.
        if (StringUtils.isEmpty(timeStr)) {
            val currentTimeMillis = System.currentTimeMillis()
            val formatTimeContent = TimeUtils.millis2String(currentTimeMillis, "MM.dd") + "  " +
                    TimeUtils.getChineseWeek(currentTimeMillis)
            return Pair(currentTimeMillis, formatTimeContent)
        }

        val timeMillis = try {
            // 清理和格式化原始时间字符串
            val cleanedTime = timeStr!!.replace(" ", "").replace(":", "")
            // Only the year branch uses this. In "...日12:30:45", cleaning yields "...日123045", and
            // the first run of six digits is split back into "12:30:45"; a time without seconds
            // has no such run and stays as is.
            val formattedTime = cleanedTime.replaceFirst("(\\d{2})(\\d{2})(\\d{2})".toRegex(), "$1:$2:$3")

            // 将格式化后的时间字符串转换为时间戳
            when {
                timeStr.contains("年") -> parseTimeWithYear(formattedTime)
                timeStr.contains("月") -> parseTimeWithMonth(timeStr)
                timeStr.contains("-") -> parseTimeWithDash(timeStr)
                timeStr.contains("/") -> parseTimeWithSlash(timeStr)
                else -> System.currentTimeMillis()
            }
        } catch (e: Exception) {
            LogUtils.eTag(TAG, "解析时间字符串失败: ${e.message}")
            System.currentTimeMillis()
        }

        // 检查解析出的时间是否大于当前时间
        val adjustedTimeMillis = if (timeMillis > System.currentTimeMillis()) {
            val currentTimeMillis = System.currentTimeMillis()
            LogUtils.eTag(TAG, "解析出的时间大于当前时间，已重置为当前时间。")
            currentTimeMillis
        } else {
            timeMillis
        }

        // 构建结果
        val formatTimeContent =
            TimeUtils.millis2String(adjustedTimeMillis, "MM.dd") + "  " + TimeUtils.getChineseWeek(adjustedTimeMillis)
        return Pair(adjustedTimeMillis, formatTimeContent)
    }

    /**
     * 解析带年份的时间字符串 (例如: 2023年10月01日12:30:45)
     */
    private fun parseTimeWithYear(timeString: String): Long {
        return try {
            // The pattern needs a space after "日", which the cleaned input from parseRecordTime no
            // longer has.
            val formattedString = timeString.replace("日", "日 ")
            val format = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault())
            format.parse(formattedString)?.time ?: 0L
        } catch (e: ParseException) {
            LogUtils.eTag(TAG, "解析带'年'的日期失败: $timeString", e)
            0L
        }
    }

    /**
     * 解析带月份的时间字符串 (例如: 10月01日 12:30:45)
     */
    private fun parseTimeWithMonth(timeString: String): Long {
        return try {
            // 获取当前年份
            val currentYear = Calendar.getInstance().get(Calendar.YEAR).toString()
            // Receives the uncleaned string, so it must already read like "MM月dd日 HH:mm:ss". With
            // the current year prefixed, a date from late last year parsed in January falls after
            // now and is clamped to now by parseRecordTime.
            val fullDateString = "$currentYear" + "年" + timeString
            val format = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault())
            format.parse(fullDateString)?.time ?: 0L
        } catch (e: ParseException) {
            LogUtils.eTag(TAG, "解析带'月'的日期失败: $timeString", e)
            0L
        }
    }

    /**
     * 解析带短横线的时间字符串 (例如: 2023-10-01 12:30:45)
     */
    private fun parseTimeWithDash(timeString: String): Long {
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            format.parse(timeString)?.time ?: 0L
        } catch (e: ParseException) {
            // 如果解析失败，尝试另一种可能的时间处理方式
            try {
                // Only reached when the full "yyyy-MM-dd HH:mm:ss" pattern fails; any exception
                // from this fallback is logged and mapped to 0L.
                DateUtilEx.getTimestampWithCurrentTime(timeString)
            } catch (ex: Exception) {
                LogUtils.eTag(TAG, "解析带'-'的日期失败: $timeString", ex)
                0L
            }
        }
    }

    /**
     * 解析带斜杠的时间字符串 (例如: 2023/10/01 12:30:45)
     */
    private fun parseTimeWithSlash(timeString: String): Long {
        return try {
            val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
            format.parse(timeString)?.time ?: 0L
        } catch (e: ParseException) {
            LogUtils.eTag(TAG, "解析带'/'的日期失败: $timeString", e)
            0L
        }
    }

    @JvmStatic
    fun addNoteSource(actionType: Int, parserType: Int, resultBean: MonitorResultBean) {
        // Only actionType 0 with a non-blank remark is tagged. Unknown parserType values leave the
        // remark untouched, and parser types 4, 5 and 6 share one label.
        if (actionType == 0) {
            val remark = resultBean.remark
            if (remark != null && !remark.isBlank()) {
                val app = when (parserType) {
                    0 -> "微信"
                    1 -> "支付宝"
                    2 -> "淘宝"
                    3 -> "云闪付"
                    4, 5, 6 -> "抖音"
                    7 -> "美团"
                    8 -> "美团外卖"
                    9 -> "京东"
                    10 -> "京东金融"
                    11 -> "拼多多"
                    else -> null
                }
                if (app != null) {
                    // Each call prepends again, so running it twice on the same bean doubles the
                    // prefix.
                    resultBean.remark = "$app:${resultBean.remark}"
                }
            }
        }
    }
}

/*
 * Turns Double amounts into display strings and compares or combines them at two decimal places.
 * Arithmetic goes through BigDecimal built from each Double's decimal text and rounded HALF_UP to
 * scale 2, while plain display uses one shared "0.00" DecimalFormat, whose separator follows the
 * default locale. add and reduce share isDecimalZero to drop the fraction from whole results.
 * Null, zero-divisor and unparseable input map to fallback text such as "0.00".
 */
package com.elvivan.aijz.mmjz.acts.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.abs

object FormatUtils {

    // 预创建 DecimalFormat，仅初始化一次
    private val twoDecimalPlacesFormat = DecimalFormat("0.00")

    /**
     * 保留两位小数字符串
     * @param num 输入的#Double
     * @return  string 失败默认返回 "0.00"
     */
    fun keepTwoDecimalPlaces(num: Double?): String {
        return try {
            num?.let {
                // Building from the decimal text keeps 2.345 as 2.345, so HALF_UP gives 2.35; NaN
                // or infinity makes the constructor throw, which falls back to "0.00".
                val bigDecimal = BigDecimal(it.toString())
                val rounded = bigDecimal.setScale(2, RoundingMode.HALF_UP)
                rounded.toPlainString()
            } ?: "0.00"
        } catch (e: NumberFormatException) {
            "0.00"
        }
    }

    /**
     * 数值格式化转换为以万为单位或以百万为单位的字符串
     * @param number 输入的数值，例如 10000000 或 170000
     * @return 返回对应的格式化字符串，例如 "10.00 百万" 或 "17.00 万"
     */
    fun formatNumberWithUnits(number: Double): String {
        return if (number == 0.0) {
            "0.00"
        } else if (abs(number) >= 1_000_000) {
            // abs lets negatives take units too: -2,500,000 gives "-2.50 百万" and 170000 gives
            // "17.00 万".
            twoDecimalPlacesFormat.format(number / 1_000_000) + " 百万"
        } else if (abs(number) >= 10_000) {
            twoDecimalPlacesFormat.format(number / 10_000) + " 万"
        } else {
            twoDecimalPlacesFormat.format(number)
        }
    }

    /**
     * 数值格式化转换为以万为单位或以百万为单位的字符串
     * @param number 输入的数值，例如 10000000 或 170000
     * @return 返回对应的格式化字符串，例如 "10.00 百万" 或 "17.00 万"
     */
    fun formatNumberWithUnitsAlternate(number: Double): String {
        return if (number == 0.0) {
            "0.00"
        } else if (number >= 1_000_000) {
            // Without abs, negatives always reach the plain branch; 万 starts at 100,000, so 50,000
            // prints "50000.00".
            twoDecimalPlacesFormat.format(number / 1_000_000) + " 百万"
        } else if (number >= 100_000) {
            twoDecimalPlacesFormat.format(number / 10_000) + " 万"
        } else {
            twoDecimalPlacesFormat.format(number)
        }
    }

    /**
     * 直接保留两位小数显示
     */
    fun formatToTwoDecimalPlaces(number: Double): String {
        return twoDecimalPlacesFormat.format(number)
    }

    /**
     * 搜索条件下的数字格式化
     */
    fun searchFormatNumber(number: Double): String {
        return try {
            if (number == 0.0) {
                "0.00"
            } else {
                twoDecimalPlacesFormat.format(number)
            }
        } catch (e: Throwable) {
            "0.00"
        }
    }

    /**
     * 相加运算（结果保留2位小数）
     *
     * @param numAdd   被加数（可为 null）
     * @param numAdded 加数（可为 null）
     * @return 加法结果
     */
    fun add(numAdd: Double?, numAdded: Double?): String {
        // Null operands count as zero; a whole sum such as 1.5 + 2.5 prints "4", while 1.25 + 1
        // prints "2.25".
        val add = numAdd?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO
        val added = numAdded?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO

        val addResult = add.add(added).setScale(2, RoundingMode.HALF_UP)
        return if (isDecimalZero(addResult)) {
            addResult.toInt().toString()
        } else {
            addResult.toPlainString()
        }
    }


    fun reduce(numSubtrahend: Double?, numSubtractor: Double?): String {
        val subtrahend = numSubtrahend?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO
        val subtractor = numSubtractor?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO

        val reduceRes = subtrahend.subtract(subtractor).setScale(2, RoundingMode.HALF_UP)
        // Results at or below zero are clamped, so 3 - 5 gives "0".
        if (reduceRes <= BigDecimal.ZERO) {
            return "0"
        }
        return if (isDecimalZero(reduceRes)) {
            reduceRes.toInt().toString()
        } else {
            reduceRes.toPlainString()
        }
    }

    fun multiplyAndFormat(num1: Double?, num2: Double?): String {
        if (num1 == null || num2 == null) return "0.00"
        val result = BigDecimal(num1.toString())
            .multiply(BigDecimal(num2.toString()))
            .setScale(2, RoundingMode.HALF_UP)
        return result.toPlainString()
    }

    fun divideAndFormat(num1: Double?, num2: Double?): String {
        if (num1 == null || num2 == null ||  num2 == 0.0) return "0.00"
        // Scale 2 with HALF_UP keeps non-terminating quotients finite: 10 / 3 gives "3.33"; the
        // zero check above avoids an ArithmeticException.
        val result = BigDecimal(num1.toString()).divide(BigDecimal(num2.toString()), 2, RoundingMode.HALF_UP)
        return result.toPlainString()
    }

    // 判断数值是否为整数（无需显示小数）
    private fun isDecimalZero(number: BigDecimal): Boolean {
        // 4.00 strips to 4 with scale 0, so a non-positive scale means no fraction remains; 2.50
        // becomes 2.5 with scale 1.
        val scaled = number.stripTrailingZeros() // 去掉末尾的 0
        return scaled.scale() <= 0 // 如果小数位数 ≤ 0，说明是整数
    }

    /**
     * 整数金额转换为不带小数的字符串，否则原样输出
     */
    fun convertDoubleToIntString(money: Double?): String? {
        if (money == null) {
            return "null"
        }
        // 判断是否为整数
        val isInteger: Boolean = money % 1.0 == 0.0
        // 12.0 gives "12"; 12.5 keeps Double's own text "12.5".
        return if (isInteger) money.toInt()
            .toString()  // 整数时不需要保留小数部分
        else money.toString()
    }


    /** 校验输入字符串是否仅由中文、英文、数字和下划线组成，长度1-10位*/
    fun validateInputText(text: String): Boolean {
        // The range covers common CJK ideographs; anchors and {1,10} make empty or
        // eleven-character text fail.
        val regex = "^[\\u4e00-\\u9fa5_a-zA-Z0-9]{1,10}$".toRegex()
        return text.matches(regex)
    }

    /**
     * 判断两个双精度浮点数保留两位小数的值是否相等。
     *
     * @param num1 第一个双精度浮点数。
     * @param num2 第二个双精度浮点数。
     * @return 如果两个数字在小数点后两位保留的值相同返回 true，否则返回 false。
     */
    fun areEqualAtTwoDecimalPlaces(num1: Double, num2: Double): Boolean {
        return try {
            // With both at scale 2, BigDecimal equality, which also compares scale, reduces to
            // value: 1.004 and 1.001 both become 1.00; NaN throws and yields false.
            val bd1 = BigDecimal(num1.toString()).setScale(2, RoundingMode.HALF_UP)
            val bd2 = BigDecimal(num2.toString()).setScale(2, RoundingMode.HALF_UP)
            bd1 == bd2
        } catch (e: Exception) {
            false
        }
    }

    // 格式化为小于万的整数或带一位小数的万
    fun formatToWan(value: Int): String {
        return if (value < 10000) {
            value.toString()
        } else {
            // From 10000 up the value shows in 万 with one decimal: 12345 gives "1.2万"; anything
            // below, negatives included, prints as a plain integer.
            String.format("%.1f万", value / 10000.0, Locale.getDefault())
        }
    }

}

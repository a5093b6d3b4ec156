/*
 * Reads payment details from screenshot text that has already been recognised and sorted, filling
 * the money, time and remark fields of monitorResultBean. handleParse runs fixed steps that each
 * read the shared text element lists. Time and remark are first found next to keyword labels. When
 * no remark is found, the line above the amount is used instead. Screen-specific checks then run
 * and may overwrite the remark before commonCallback reports the result.
 */
package com.elvivan.aijz.mmjz.acts.common.screenshot.imp

import com.blankj.utilcode.util.LogUtils
import com.google.mlkit.vision.text.Text
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.AccessibilityInitManager

class CommonScreenshotParseImp : BaseScreenshotParseImp() {
    private val TAG = javaClass.simpleName

    /**
     * Order matters: the remark fallback and the tap-and-go check read the money set by
     * commonMoneyParse, and the supplementary remark steps run last, so they override keyword
     * remarks and skip the character cleanup.
     */
    override fun handleParse(text: Text) {
        commonMoneyParse()
        parseSupplementaryMoney()
        parseTimeFromKeywords()
        parseRemarkFromKeywords()
        parseSupplementaryRemark()
        commonCallback(12)
    }

    private fun parseSupplementaryMoney() {
    }

    private fun parseSupplementaryRemark() {
        tryParseAlipayCompletionScreenRemark()
        tryParseWeChatCompletionScreenRemark()
        tryParseTapAndGoRemark()
        tryParseRedPacketRemark()
    }

    /**
     * 支付宝完成支付后的交易截图 - 备注取 交易方式 / 交易万式 / 收款方 / 付款方式 右侧的文本
     */
    private fun tryParseAlipayCompletionScreenRemark() {
        val completeCount = countOccurrencesOfCompleteWord()
        if (completeCount != 2) return
        LogUtils.eTag(TAG, "-----场景识别：疑似支付宝'完成'界面----")

        // 提取备注信息
        val remark = getHorizontallyAdjacentText("交易方式") ?: getHorizontallyAdjacentText("交易万式")
        ?: getHorizontallyAdjacentText("收款方") ?: getHorizontallyAdjacentText("付款方式")
        // An empty or missing remark leaves the earlier remark untouched.
        if (remark.isNullOrEmpty()) {
            return
        }
        monitorResultBean.remark = remark
        LogUtils.eTag(TAG, "-----支付宝'完成'界面备注识别成功: $remark")
    }

    /**
     * 微信完成支付截图 只记录场景，不提取备注
     */
    private fun tryParseWeChatCompletionScreenRemark() {
        val completeCount = countOccurrencesOfCompleteWord()
        // Exactly one "完成" marks this screen; the method only logs and changes no data.
        if (completeCount != 1) return
        LogUtils.eTag(TAG, "-----场景识别：疑似微信'完成'界面----")
    }

    /**
     * 支付宝碰一碰时的界面 如果最高的文字是 支 就取包含金额那行的下一行作为备注
     */
    private fun tryParseTapAndGoRemark() {
        // An empty list gives null here, which fails the "支" check and returns.
        val firstLine = elementsSortedByHeight.firstOrNull()
        if (firstLine?.str !="支"){
            return
        }
        // Expects commonMoneyParse to have set money; a null value throws here, and this method
        // catches nothing.
        val money = monitorResultBean.money!!
        if (money.isEmpty()){
            return
        }
        // zipWithNext pairs each element with the one after it. With lines [¥8.00, 便利店], the
        // remark becomes "便利店". Money on the last line has no successor, so no remark is set.
        val targetElement = sortedTextElements.zipWithNext().find { (current, _) -> current.str.contains(money) }?.second ?:return
        monitorResultBean.remark = targetElement.str
        LogUtils.eTag(TAG, "--场景识别：疑似支付宝'碰一碰'界面，备注为: ${monitorResultBean.remark}")
    }

    /**
     * 红包详情页特征 包含发的红包
     */
    private fun tryParseRedPacketRemark() {
        // Runs last, so its match replaces any remark found before.
        val targetElement = sortedTextElements.find { it.str.contains("发的红包") }
        if (targetElement != null) {
            monitorResultBean.remark = targetElement.str
            LogUtils.eTag(TAG, "--场景识别：疑似红包详情页，备注为: ${monitorResultBean.remark}")
        }
    }

    /**
     * 解析步骤一：根据关键词查找时间。
     */
    private fun parseTimeFromKeywords() {
        try {
            // 1. 查找匹配关键词的文字节点
            val timeNode =
                sortedTextElements.find { getActualTimeKeywords().contains(it.str) } ?: return
            LogUtils.eTag(TAG, "--parseTime---找到时间关键词节点: '${timeNode.str}'")
            val timeStr = getHorizontallyAdjacentText(timeNode.str)
            if (!timeStr.isNullOrEmpty()) {
                monitorResultBean.time = timeStr
                LogUtils.eTag(TAG, "--parseTime---成功解析到时间: $timeStr")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    /**
     * 解析步骤二：根据关键词查找备注 → 备注仍为空时，使用金额上方文本（最终兜底）。
     */
    private fun parseRemarkFromKeywords() {
        try {
            // 1. 查找匹配关键词的文字节点
            val remarkNode =
                sortedTextElements.find { getActualRemarkKeywords().contains(it.str) }
            if (remarkNode != null) {
                LogUtils.eTag(TAG, "---parseRemark--找到备注关键词节点: '${remarkNode.str}'")
                val remarkStr = getHorizontallyAdjacentText(remarkNode.str)
                if (!remarkStr.isNullOrEmpty()) {
                    monitorResultBean.remark = remarkStr
                }
            }

            // 2. 备注仍为空（最终兜底）：使用金额上方文本
            if (monitorResultBean.remark.isEmpty() && currentMoneyStr.isNotEmpty()) {
                // The element just before the first one that contains the money is used. With
                // lines [午餐, ¥25.00], the remark becomes "午餐".
                val moneyLine = sortedTextElements.zipWithNext()
                    .find { (_, second) -> second.str.contains(currentMoneyStr) }?.first
                if (moneyLine != null) {
                    monitorResultBean.remark = moneyLine.str
                    LogUtils.eTag(TAG, "--parseRemark--降级策略：使用金额上方文本作为备注: '${moneyLine.str}'")
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            // 去除特殊字符
            if (monitorResultBean.remark.isNotEmpty()) {
                monitorResultBean.remark = monitorResultBean.remark
                    .replace("|", "")
                    .replace(">", "")
                    .replace("〉", "")
                    .replace("，", "")
                    .replace(",", "")
                    .trim()
                LogUtils.eTag(TAG, "--parseRemark--最终备注: '${monitorResultBean.remark}'")
            }
        }
    }

    private fun getActualTimeKeywords(): List<String> {
        if (AccessibilityInitManager.getInstance().isInit) {
            val remoteList = AccessibilityInitManager.getInstance().initConfiguration?.timeList
            // The remote list is used only when it is strictly longer. With 5 local keywords, a
            // remote list of 5 falls back to local and a list of 6 is used.
            if (!remoteList.isNullOrEmpty() && remoteList.size > timeKeywords.size) {
                LogUtils.eTag(TAG, "---time------获取接口的远程列表-----")
                return remoteList
            }
        }
        LogUtils.eTag(TAG, "---time------获取本地的默认列表-----")
        return timeKeywords
    }

    private fun getActualRemarkKeywords(): List<String> {
        if (AccessibilityInitManager.getInstance().isInit) {
            val remoteList = AccessibilityInitManager.getInstance().initConfiguration?.remarkList
            // Same rule as for time keywords: the remote list must be longer than the local
            // defaults.
            if (!remoteList.isNullOrEmpty() && remoteList.size > remarkKeywords.size) {
                LogUtils.eTag(TAG, "---remark------获取接口的远程列表-----")
                return remoteList
            }
        }
        LogUtils.eTag(TAG, "---remark------获取本地的默认列表-----")
        return remarkKeywords
    }


    private fun countOccurrencesOfCompleteWord(): Int {
        // Counts only elements whose whole text is "完成"; an element such as "完成支付" is not counted.
        return sortedTextElements
            .filter { it.str == "完成" }
            .count()
    }

}

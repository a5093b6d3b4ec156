/*
 * Parses OCR results from a payment screenshot into one shared result bean and picks the amount
 * and whether it is income or expense. parseProcess fills two companion lists from the recognized
 * lines: one in reading order and one sorted tallest first. It then hands off to the subclass's
 * handleParse. Subclasses call commonMoneyParse, which tries candidates through selectMoney.
 * selectMoney reads fullOcrText and getPayTypeMatchList to set money and payType. commonCallback
 * then reports the bean to every registered listener.
 */
package com.elvivan.aijz.mmjz.acts.common.screenshot.imp

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.google.mlkit.vision.text.Text
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.AccessibilityInitManager
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.MonitorResultListenerManager
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.bean.MonitorResultBean
import com.elvivan.aijz.mmjz.acts.common.eventbus.EventBusUtil
import com.elvivan.aijz.mmjz.acts.common.eventbus.MessageEvent
import com.elvivan.aijz.mmjz.acts.common.screenshot.bean.PayTypeItemData
import com.elvivan.aijz.mmjz.acts.common.screenshot.bean.ScreenshotParseData
import com.elvivan.aijz.mmjz.acts.common.screenshot.inf.ScreenshotParseActionInf
import kotlin.math.abs

/**
 * Concrete parsers supply handleParse. All instances share the companion state, so every parse
 * overwrites what the previous one left.
 */
abstract class BaseScreenshotParseImp : ScreenshotParseActionInf {

    private val TAG: String = javaClass.simpleName

    /**
     * Set at the start of each parseProcess and searched by selectMoney for pay-type keywords.
     * While it is null, no keyword can match.
     */
    private var fullOcrText : String?  = null

    // --- 数据容器 ---
    companion object {
        /**
         * These belong to the class rather than an instance, so every subclass reads and writes
         * the same bean and lists. parseProcess clears them before refilling.
         */
        val monitorResultBean = MonitorResultBean()
        //全部的文本
        val sortedTextElements = mutableListOf<ScreenshotParseData>()
        //按高度排序的
        var elementsSortedByHeight : MutableList<ScreenshotParseData> = ArrayList()
    }

    /**
     * Holds the raw text of the last node selectMoney accepted. parseProcess does not clear it, so
     * it keeps its value across parses until another node is accepted.
     */
    var currentMoneyStr: String = "" // 存储从节点中提取的原始金额文本
        private set

    /**
     * Requires exactly two decimals, e.g. "-1,234.56" matches but "12.5" and "35" do not.
     */
    private val moneyRegex = Regex("[-+]?\\d+(,\\d{3})*\\.\\d{2}") // 正则表达式，匹配标准货币格式和普通小数
    /**
     * Requires a leading ¥, e.g. "¥35" and "¥12.5" match.
     */
    private val  moneyRegex2 = Regex("¥([0-9]+\\.[0-9]+|[0-9]+)")
    private val extractMoneyRegex = Regex("\\d+(\\.\\d+)?")//从字符串中提取数字
    /**
     * Tried before extractMoneyRegex, so in "共3件 88.00元" the 元-suffixed "88.00" wins over the
     * first number "3".
     */
    private val extractMoneyRegexY = Regex("\\d+(\\.\\d+)?元")//从字符串中提取以“元”结尾的数字


    /**
     * 领域级别共有的关键词和周围信息
     */
    //时间节点
    val timeKeywords = listOf("到账时间", "转账时间", "退款时间", "支付时间", "支付时闻", "收款时间", "时间", "到账時間", "转账時間", "退款時間", "支付時間", "收款時間", "時間", "创建时间", "創建時間", "充值时间", "支付吋间", "日期", "退款受理时间", "订单时间").flatMap { listOf(it,"|"+it) }
    /**
     * As with timeKeywords, every remark keyword is stored twice, once bare and once with a
     * leading "|", so the list holds both forms.
     */
    val remarkKeywords = listOf("商户全称", "商品", "转账说明", "付款备注", "收款方备注", "备注", "轉賬說明", "付款備注", "收款方備注", "商品说明","高品说明", "转账备注", "订单详情", "商品說明", "轉賬備注","訂單詳情","订单详惰").flatMap { listOf(it,"|"+it) }
    //标准化模拟类型
    private val defaultPayTypes: ArrayList<PayTypeItemData>
    /**
     * List order matters: selectMoney takes the first entry whose name appears anywhere in the
     * text, so these expense keywords win over income ones when both are present.
     */
    init {
        //关键字匹配到payType,不用联网
        defaultPayTypes = arrayListOf(
            PayTypeItemData("支付成功", "0","0是支出,1是收入"),
            PayTypeItemData("返回商家", "0","0是支出,1是收入"),
            PayTypeItemData("京东支付", "0","0是支出,1是收入"),
            PayTypeItemData("付款方式", "0","0是支出,1是收入"),
            PayTypeItemData("还款成功", "0","0是支出,1是收入"),


            PayTypeItemData("个人收钱", "1","0是支出,1是收入"),
            PayTypeItemData("已收钱", "1","0是支出,1是收入"),
            PayTypeItemData("提现成功", "1","0是支出,1是收入"),
            PayTypeItemData("收钱码收款", "1","0是支出,1是收入"),
            PayTypeItemData("已收款", "1","0是支出,1是收入"),
            PayTypeItemData("退款成功", "1","0是支出,1是收入"),
            PayTypeItemData("已存入零钱", "1","0是支出,1是收入"),
            PayTypeItemData("收益发放", "1","0是支出,1是收入")

        )




    }
    override fun parseProcess(text: com.google.mlkit.vision.text.Text) {
        // The reading-order and height-ordered lists are fully built before handleParse runs. Any
        // throwable from building or from handleParse is only logged.
        try {
            fullOcrText = text.getText()

            monitorResultBean.clearData()
            // 清空上一轮的全部数据
            sortedTextElements.clear()
            // 清空按高度排序的集合
            elementsSortedByHeight.clear()


            // Blocks are flattened into lines, so a line is the unit for every later lookup.
            val allLines: MutableList<Text.Line> = ArrayList<Text.Line>()
            for (block in text.getTextBlocks()) {
                // 也构建成一个集合
                allLines.addAll(block.lines)
            }
            // Lines with no bounding box or with empty text are dropped. Each survivor keeps its
            // box's left, top, width and height.
            val parsedContent = allLines.mapNotNull {
                val frame = it.boundingBox
                if (frame != null) {
                    val text = it.text.replace("", "")
                    if (text.isNotEmpty()) ScreenshotParseData(text, frame.left, frame.top, frame.width(), frame.height()) else null
                } else null
            }

            sortedTextElements.addAll(parsedContent)
            LogUtils.eTag(TAG, "-----原始数据----: $sortedTextElements")
            // 按 Y, 然后按 X 排序

            sortedTextElements.sortWith(compareBy<ScreenshotParseData> { it.y }.thenBy { it.x })
            LogUtils.eTag(TAG, "-----排序之后的数据----: $sortedTextElements")
            // Copied after the y-then-x sort, so elements of equal height keep reading order after
            // the stable descending sort.
            elementsSortedByHeight.addAll(sortedTextElements)

            // 按 height 降序排列
            if(elementsSortedByHeight.size>1){
                elementsSortedByHeight.sortByDescending { it.height }
            }
            // The tallest lines come first here because amounts are usually printed largest on the
            // screen.
            LogUtils.eTag(TAG, "-----高度排序后的数据（用于金额识别）----: $elementsSortedByHeight")
            //处理
            handleParse(text)
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtils.eTag(TAG, "-----!!!解析过程发生异常!!!----")
        } finally{
            // 无论成功还是失败，都发送事件 222
            EventBusUtil.post(MessageEvent(222, Any()))
        }

    }

    /**
     * Runs only after both companion lists are filled for the current screenshot.
     */
    abstract fun handleParse(text: com.google.mlkit.vision.text.Text)


    protected fun commonRemarkParse(){


    }

    protected fun commonTimeParse(){

    }

    /**
     * Tries candidates in widening stages and stops as soon as money is set. The stages are: the
     * three tallest lines one by one, then the first six lines in reading order, then any line
     * matching moneyRegex, and finally any line matching moneyRegex2.
     */
    protected fun commonMoneyParse(){
        try {

            val first = elementsSortedByHeight.getOrNull(0)
            if (first != null) {
                selectMoney(first)
            }
            //匹配到金额不成功，才到这里
            if (TextUtils.isEmpty(monitorResultBean.money)) {
                val second = elementsSortedByHeight.getOrNull(1)
                if (second != null)  selectMoney(second)
            }
            //匹配到金额不成功，才到这里
            if (TextUtils.isEmpty(monitorResultBean.money)) {
                val third = elementsSortedByHeight.getOrNull(2)
                if (third != null)  selectMoney(third)
            }
            if (TextUtils.isEmpty(monitorResultBean.money)) {
                // The range 0..5 is inclusive, so up to six elements are tried.
                val total = 0..5
                for (i in total) {
                    val minute = sortedTextElements.getOrNull(i)
                    if (minute != null)  selectMoney(minute)
                    if (!TextUtils.isEmpty(monitorResultBean.money)) {
                        break
                    }
                }
            }

            if (TextUtils.isEmpty(monitorResultBean.money)) {
                LogUtils.eTag(TAG, "-----金额解析降级：使用正则 `moneyRegex` 匹配----")
                // 从按高度排序的文本块中，寻找第一个符合标准格式 (`moneyRegex`) 的金额
                for (it in elementsSortedByHeight) {
                    if (moneyRegex.containsMatchIn(it.str)) {
                        selectMoney(it)
                        if (!TextUtils.isEmpty(monitorResultBean.money)) {
                            break
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(monitorResultBean.money)) {
                LogUtils.eTag(TAG, "-----金额解析再次降级：使用正则 `moneyRegex2` 匹配----")
                for (it in elementsSortedByHeight) {
                    if (moneyRegex2.containsMatchIn(it.str)) {
                        selectMoney(it)
                        if (!TextUtils.isEmpty(monitorResultBean.money)) {
                            break
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(monitorResultBean.money)) {
                if (monitorResultBean.money.toDouble() > 1_000_0000.0) {

                    monitorResultBean.money =  ""
                }
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }finally {
            // This runs even after an exception, so isShowNoRecognize always reflects whether
            // money ended up empty.
            if (TextUtils.isEmpty(monitorResultBean.money)) {
                monitorResultBean.isShowNoRecognize = true
                LogUtils.eTag(TAG, "--最终结论：没有获取到金额------")
            } else {
                monitorResultBean.isShowNoRecognize = false
                LogUtils.eTag(TAG, "--最终结论：获取到金额----${monitorResultBean.money}--")
            }
        }
    }
    //最终选中金额
    fun selectMoney(targetNode: ScreenshotParseData) {
        // Only text matching one of the money regexes passes. For example, "-1,234.50" becomes
        // "-1234.50" and is marked "0" because of the "-". extractMoneyRegex then stores
        // "1234.50", so the sign is never part of money. If no sign or keyword is found, payType
        // is not touched.
        if (!targetNode.str.isEmpty() && containsDigit(targetNode.str)) {
            LogUtils.eTag(TAG, "---选中的潜在金额节点---selectMoney---: '${targetNode.str}'")
            // 2. 存储原始金额字符串
            currentMoneyStr =   targetNode.str

            // 3. 识别收入/支出 (优化判断顺序，避免误判)
            // 务必先清理文本，去除可能影响判断的千分位逗号
            val cleanedStr = currentMoneyStr.replace(",", "")

            // --- 确定收/支类型 ---
            if (cleanedStr.contains("-") || cleanedStr.contains("一")) { // 优先检测负号 (兼容中文“一”)
                monitorResultBean.payType = "0"
                LogUtils.eTag(TAG, "-----payType--支出-- (发现'-'或'一')")
            } else if (cleanedStr.contains("+")) { // 其次检测正号
                monitorResultBean.payType = "1"
                LogUtils.eTag(TAG, "-----payType--收入-- (发现'+')")
            } else { // 最后检查文本关键字


                // 在整个屏幕文本中搜索关键字
                val foundKeyword = getPayTypeMatchList().find { tran: PayTypeItemData ->
                    // 检查全文是否包含关键字
                    fullOcrText?.contains(tran.name) == true
                }
                if (foundKeyword != null) {
                    LogUtils.eTag(TAG, "-----payType--匹配到关键字: ${foundKeyword.name} => ${foundKeyword.type}")
                    monitorResultBean.payType = foundKeyword.type
                }
            }



            // For "¥88.00元" the 元 pattern gives "88.00". For "¥35" it falls back to the first
            // number, "35".
            val finalMoneyValue = extractMoneyRegexY.find(cleanedStr)?.value
                // 移除末尾的 "元"
                ?.removeSuffix("元")
                ?: extractMoneyRegex.find(cleanedStr)?.value // 如果没找到 "元" 结尾，则使用基础正则

            if (finalMoneyValue != null) {


                monitorResultBean.money = finalMoneyValue


                // Only used for the log line. Any payType other than "0" or "1" is reported as
                // unrecognized.
                val payText = when(monitorResultBean.payType) {
                    "0" -> "支出"
                    "1" -> "收入"
                    else -> "未识别"
                }
                LogUtils.eTag(TAG, "-----commonMoneyParse-----识别结果： 金额=${monitorResultBean.money} --- 收支类型=$payText")
            }
        } else {
            LogUtils.eTag(TAG, "-----selectMoney---- 节点 '${targetNode.str}' 为空或不包含数字，已跳过")
        }
    }

    /**
     * Despite the name, bare digits are not enough. "35元" returns false because it has neither two
     * decimals nor a leading ¥.
     */
    private fun containsDigit(input: String): Boolean {
        return moneyRegex.containsMatchIn(input) || moneyRegex2.containsMatchIn(input)
    }


   /**
    * The configured list replaces the defaults only when initialization is done and the list is
    * strictly longer than the defaults. An empty list or one of equal length falls back to the
    * defaults.
    */
   public fun getPayTypeMatchList(): List<PayTypeItemData> {
       if (AccessibilityInitManager.getInstance().isInit()) {
           val payTypeList =  AccessibilityInitManager.getInstance().getInitConfiguration()?.paytypeList
           if (!payTypeList.isNullOrEmpty() && payTypeList.size > defaultPayTypes.size) {
               LogUtils.eTag(TAG,"---PayType------使用接口的远程列表-----")
               return payTypeList
           } else {
               LogUtils.eTag(TAG, "---PayType------使用本地的默认列表-----")
               return defaultPayTypes
           }
       }
       LogUtils.eTag(TAG, "---PayType------使用本地的默认列表-----")
       return defaultPayTypes
    }



    /**
     * Returns the text of the line just before or just after the first line whose text equals
     * content in reading order, provided that neighbour lies on the same row. Otherwise it returns
     * null.
     */
    protected fun getHorizontallyAdjacentText(content: String ): String? {
        try {


            // Rows are compared by top y with a strict less-than. For example, a target at y=100
            // and a neighbour at y=112 differ by 12, so they count as one row.
            val TOLERANCE_PX = 20 // Y轴对齐的容差（像素），根据你的OCR精度进行调整

            // 1. 找到基准节点
            val currentTarget = sortedTextElements.find { it.str == content }

            if (currentTarget == null) {
                return null
            } else {
                // Neighbours are the lines just before and after this exact match.
                LogUtils.eTag(TAG, "--getHNextTarget---基准节点------: ${currentTarget.str}")
            }

            // 2. 优化：将 `zipWithNext()` 的结果存起来，避免重复调用
            //    `zipWithNext()` 会返回一个 List<Pair<A, A>>, 例如 [(1,2), (2,3), (3,4)]
            val allPairs = sortedTextElements.zipWithNext()

            // 3. 在所有 "一 到 二" 的配对中，寻找 "一" 是基准节点的配对，
            //    那么 "二" (即 `pair.second`) 就是右侧的节点。
            val rightNode = allPairs.find { it.first === currentTarget }?.second

            // 4. 在所有 "一 到 二" 的配对中，寻找 "二" 是基准节点的配对，
            //    那么 "一" (即 `pair.first`) 就是左侧的节点。
            val leftNode = allPairs.find { it.second === currentTarget }?.first

            // 5. 检查这两个邻居，看哪个在Y轴上与基准节点对齐。

            leftNode?.let {
                LogUtils.eTag(TAG, "--getHNextTarget---左侧节点------: ${it.str}")
            }
            rightNode?.let {
                LogUtils.eTag(TAG, "--getHNextTarget---右侧节点------: ${it.str}")
            }

            // 2. 严谨的逻辑判断：只有当“左侧节点不为空”并且“两者的Y轴差异在容差内”时，才认为是同一行。
            if (leftNode != null && abs(currentTarget!!.y - leftNode.y) < TOLERANCE_PX) {
                // The left neighbour is checked first, so it wins when both neighbours are within
                // tolerance.
                LogUtils.eTag(TAG, "--getHNextTarget---返回左侧内容------: ${leftNode.str}")
                return leftNode.str // 在同一行，返回真正的左侧节点
            }

            // 3. 如果左侧不行，再严谨地检查右侧。
            if (rightNode != null && abs(currentTarget!!.y - rightNode.y) < TOLERANCE_PX) {
                LogUtils.eTag(TAG, "--getHNextTarget---返回右侧内容------: ${rightNode.str}")
                return rightNode.str // 在同一行，返回真正的右侧节点
            }

            // 4. 如果左右两个都不满足条件，说明基准节点是单独的一行。
            return null



        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null

    }




    /**
     * The bean goes to each listener only when isDirectShot is set, and intercept processing is
     * switched off once per listener. Otherwise listeners get a null bean and an exception
     * carrying errorMsg.
     */
    protected fun commonCallback(appType: Int = 12) {
        val listeners = MonitorResultListenerManager.getInstance().getListeners()
        for (listener in listeners) {
        // 直接入账直接返回
            if (monitorResultBean.isDirectShot) {
                AccessibilityInitManager.getInstance().setInterceptProcess(false, 3)
                listener.onResult(
                    1,
                    true, appType, monitorResultBean, null
                )
            } else {
                listener.onResult(
                    1,
                    false,
                    appType,
                    null,
                    IllegalArgumentException(monitorResultBean.errorMsg)
                )
            }
        }
    }




}

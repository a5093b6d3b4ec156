/*
 * Shows a full-screen overlay window where a recorded transaction (an AccountBean) can be reviewed
 * and edited before it is saved as a bill. show reads the active ledger and the income and expense
 * category lists from MMKV as JSON, then adds the inflated view to the WindowManager, fills its
 * fields and wires its listeners, in that order. The confirm button checks the membership quota,
 * the category and the amount, appends a BillDataBean to the JSON array kept in MMKV and hands
 * that whole array to BookkeepingBridge. The calendar and ledger-switch windows report back
 * through callbacks that update the held AccountBean and LedgerBean, and remove tears the overlay
 * down and drops the singleton.
 */
package com.elvivan.aijz.mmjz.acts.floatwindow

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.hjq.toast.Toaster
import com.elvivan.aijz.mmjz.acts.R
import com.elvivan.aijz.mmjz.acts.bean.AccountBean
import com.elvivan.aijz.mmjz.acts.bean.BillDataBean
import com.elvivan.aijz.mmjz.acts.bean.LedgerBean
import com.elvivan.aijz.mmjz.acts.bean.LedgerCategoryIconBean
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.utils.AbUtils
import com.elvivan.aijz.mmjz.acts.databinding.FloatWindowAutoBillEditBinding
import com.elvivan.aijz.mmjz.acts.floatwindow.adapter.LedgerCategoryIconAdapter
import com.elvivan.aijz.mmjz.acts.plugin.BookkeepingBridge
import com.elvivan.aijz.mmjz.acts.utils.FormatUtils
import com.elvivan.aijz.mmjz.acts.utils.MMKVUtil
import com.elvivan.aijz.mmjz.acts.utils.setOnSingleClick
import com.elvivan.aijz.mmjz.acts.widget.decoration.GridSpaceItemDecoration
import java.math.BigDecimal

/**
 * Reachable only through getInstance, because the private constructor keeps one window object per
 * process until remove clears it.
 */
class AutoBillEditFloatWindow private constructor() {

    private val TAG = "AutoBillEditFloatWindow"
    /**
     * Created in initWindow; initViewContent and initListeners read it, so they must run after it.
     */
    private lateinit var mBinding: FloatWindowAutoBillEditBinding

    private var mFloatingView: View? = null // 待显示的View
    private var mWindowManager: WindowManager? = null // 窗口管理者

    private var mContext: Context? = null
    /**
     * Stops show from adding a second view, and stops remove from removing a view that was never
     * added.
     */
    private var mIsWindowShown: Boolean = false // View是否已经展示

    private lateinit var mAccountBean: AccountBean
    private lateinit var mLedgerBean: LedgerBean

    private val mIncomeIconList: MutableList<LedgerCategoryIconBean> = mutableListOf()
    private val mExpendIconList: MutableList<LedgerCategoryIconBean> = mutableListOf()
    /**
     * Decides which category list is shown when the content is first filled in: "0" shows the
     * expense list and "1" shows the income list.
     */
    private var mPayType = "0" //0:支出 1:收入

    /**
     * Lazy, so one adapter lives as long as this instance. A click marks that position as
     * selected, and confirm later reads selectedCategoryId from it.
     */
    private val mCategoryIconAdapter: LedgerCategoryIconAdapter by lazy {
        val categoryIconAdapter = LedgerCategoryIconAdapter()
        categoryIconAdapter.setOnItemClickListener { _, _, position ->
            categoryIconAdapter.setItemSelected(position)
        }
        categoryIconAdapter
    }

    private val mCalendarFloatWindow: CalendarFloatWindow by lazy {
        CalendarFloatWindow()
    }

    private val mSwitchLedgerFloatWindow: SwitchLedgerFloatWindow by lazy {
        SwitchLedgerFloatWindow()
    }

    companion object {
        @Volatile
        private var instance: AutoBillEditFloatWindow? = null

        fun getInstance(): AutoBillEditFloatWindow {
            // Double-checked locking: once the instance is set, the volatile read skips the lock,
            // and the second check inside the lock stops two threads from both creating an
            // instance.
            return instance ?: synchronized(this) {
                instance ?: AutoBillEditFloatWindow().also { instance = it }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun show(accountBean: AccountBean) {

        // A second call while the overlay is up does nothing, and the passed bean is ignored.
        if (mIsWindowShown) return

        // 检测必要的设置
        try {
            // 账本信息
            mLedgerBean = GsonUtils.fromJson(MMKVUtil.usingLedgerBeanJson, LedgerBean::class.java)
            // 收入分类字典
            val incomeIconList: MutableList<LedgerCategoryIconBean> =
                GsonUtils.fromJson(
                    MMKVUtil.incomeIconListJson,
                    GsonUtils.getListType(LedgerCategoryIconBean::class.java)
                )

            // 支出分类字典
            val expendIconList: MutableList<LedgerCategoryIconBean> =
                GsonUtils.fromJson(
                    MMKVUtil.expendIconListJson,
                    GsonUtils.getListType(LedgerCategoryIconBean::class.java)
                )
            // 默认选中第一个
            if (!incomeIconList.isNullOrEmpty()) {
                // Each list starts with its first category selected, so confirm has a category
                // even without a tap.
                incomeIconList[0].isSelected = true
            }
            if (!expendIconList.isNullOrEmpty()) {
                expendIconList[0].isSelected = true
            }

            // The held lists are replaced only after the ledger and both lists have parsed.
            mIncomeIconList.clear()
            mIncomeIconList.addAll(incomeIconList)
            mExpendIconList.clear()
            mExpendIconList.addAll(expendIconList)
        } catch (e: Exception) {
            // Any parse failure lands here before mIsWindowShown is set, so no window appears and
            // a later show can try again.
            return
        }

        mIsWindowShown = true // 标记为已调用了 show
        // The application context is used for the window service, inflation and the keyboard
        // service.
        mContext = Utils.getApp()
        mAccountBean = accountBean

        // Order matters: initWindow creates mBinding, which the next two calls need.
        initWindow()
        initViewContent()
        initListeners()
    }

    fun remove() {
        if (mIsWindowShown) {
            mFloatingView?.let { mWindowManager?.removeView(it) }
        }
        mContext = null
        mIsWindowShown = false
        mFloatingView = null
        mWindowManager = null
        // Clearing the singleton means the next getInstance builds a new object, with a fresh lazy
        // adapter, calendar window and ledger window.
        instance = null
    }

    private fun initWindow() {
        mWindowManager = mContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mFloatingView =
            LayoutInflater.from(mContext).inflate(R.layout.float_window_auto_bill_edit, null)
        mBinding = FloatWindowAutoBillEditBinding.bind(mFloatingView!!)

        // 定义浮窗布局参数
        val layoutParams = LayoutParams().apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
            format = PixelFormat.TRANSLUCENT
            // Not focusable, so key input is not taken until an input field is touched. Not touch
            // modal, so touches outside the window's bounds go to the windows behind.
            flags = LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_NOT_TOUCH_MODAL
            // The application overlay type is used on Android O and later, and the system alert
            // type on earlier versions.
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                LayoutParams.TYPE_SYSTEM_ALERT
            }
        }

        mWindowManager?.addView(mFloatingView, layoutParams)
    }

    private fun initViewContent() {
        // The amount is converted to Double and shown through keepTwoDecimalPlaces.
        mBinding.amountInput.setText(
            FormatUtils.keepTwoDecimalPlaces(
                mAccountBean.amount.toDouble()
            )
        )
        val remarkInputText = mAccountBean.note
        if (!StringUtils.isEmpty(remarkInputText)) {
            mBinding.remarkInput.setText(remarkInputText.run {
                // Notes longer than 20 characters are cut: a 25-character note shows its first 20
                // characters followed by "...".
                if (this.length > 20) {
                    this.take(20) + "..."
                } else {
                    this
                }
            })
        }
        mBinding.billTime.text = mAccountBean.recordDate

        // 设置账本名称
        mBinding.ledgerName.text = mLedgerBean.name

        mPayType = mAccountBean.payType
        // 显示选中的账单收支类型
        updatePayType()

        val recyclerView = mBinding.recyclerView
        // Five category icons per row.
        recyclerView.layoutManager = GridLayoutManager(mContext, 5)
        // Picks the list from the bean's pay type: "0" gives the expense list and any other value
        // gives the income list.
        mCategoryIconAdapter.setList(if (mPayType == "0") mExpendIconList else mIncomeIconList)
        recyclerView.adapter = mCategoryIconAdapter
        // 设置分隔线
        val spaceDecoration = GridSpaceItemDecoration(
            mContext!!,
            com.elvivan.lib_bridge.R.dimen.dp_15,
            false
        )
        recyclerView.addItemDecoration(spaceDecoration)
    }

    private fun initListeners() {

        mBinding.popupClose.setOnSingleClick {
            remove()
        }
        mBinding.popupConfirm.setOnSingleClick {

            // 权限校验
            if (!MMKVUtil.isMember&&MMKVUtil.surplusTimes==0) {
                remove()
                OpenMemberFloatWindow.showWindow()
                // 禁用无障碍服务
                AbUtils.disableAccessibilityService(Utils.getApp())

                return@setOnSingleClick
            }
            // An empty or null id means no category is selected in the adapter.
            val iconId = mCategoryIconAdapter.getSelectedCategoryId()
            if (iconId.isNullOrEmpty()) {
                Toaster.show("请选择分类图标")
                return@setOnSingleClick
            }
            // Text that is not a number, or is zero or negative, is rejected. For example, "12.50"
            // passes and is saved as "12.50", with every digit and no exponent.
            val amountInput = mBinding.amountInput.text.toString().toBigDecimalOrNull()
            if (amountInput == null || amountInput <= BigDecimal.ZERO) {
                Toaster.show("金额不正确")
                return@setOnSingleClick
            }

            val remark = if (mBinding.remarkInput.text.isNullOrEmpty()) "" else {
                mBinding.remarkInput.text.toString()
            }

            LogUtils.dTag(
                TAG,
                mLedgerBean.id,
                iconId,
                amountInput.toPlainString(),
                remark,
                TimeUtils.millis2String(mAccountBean.recordTimestamp, "yyyy-MM-dd HH:mm:ss"),
                if (mAccountBean.actionType == 0) 3 else 4,
            )

            // The time is formatted from recordTimestamp, not from the displayed recordDate. An
            // actionType of 0 maps to action 3, and any other value maps to 4.
            saveBillData(
                mLedgerBean.id,
                iconId,
                amountInput.toPlainString(),
                remark,
                TimeUtils.millis2String(mAccountBean.recordTimestamp, "yyyy-MM-dd HH:mm:ss"),
                if (mAccountBean.actionType == 0) 3 else 4
            )
            Toaster.show("记账完成")
            remove()

            // 未开通会员，减少剩余次数
            if (!MMKVUtil.isMember) {
                // The quota drops by one only after a save. Going from 1 to 0 shows the membership
                // window right away, and the next confirm is then blocked by the check above.
                MMKVUtil.surplusTimes = MMKVUtil.surplusTimes - 1
                // 剩余次数==0，表示记完最后一笔，展示开通会员引导入口
                if (MMKVUtil.surplusTimes == 0) {
                    OpenMemberFloatWindow.showWindow()
                }
            }
        }

        mBinding.billExpend.setOnSingleClick {
            // Tapping the tab that is already selected does nothing, so the list and its selection
            // are not reset.
            if (mBinding.billExpend.isSelected) return@setOnSingleClick
            mBinding.billIncome.isSelected = false
            mBinding.billExpend.isSelected = true
            mCategoryIconAdapter.setList(mExpendIconList)
        }
        mBinding.billIncome.setOnSingleClick {
            if (mBinding.billIncome.isSelected) return@setOnSingleClick
            mBinding.billIncome.isSelected = true
            mBinding.billExpend.isSelected = false
            mCategoryIconAdapter.setList(mIncomeIconList)
        }

        mBinding.billTime.setOnSingleClick {
            // Opens at the bean's timestamp, or at the current time when it is 0. The picked time
            // updates recordTimestamp, which is used for saving, and the shown text, built as
            // "MM.dd", two spaces and the weekday.
            mCalendarFloatWindow.show(if (mAccountBean.recordTimestamp != 0L) mAccountBean.recordTimestamp else TimeUtils.getNowMills()) {
                mAccountBean.recordTimestamp = it
                mAccountBean.recordDate = TimeUtils.millis2String(it, "MM.dd") + "  " + TimeUtils.getChineseWeek(it)
                mBinding.billTime.text =  mAccountBean.recordDate
            }
        }

        mBinding.ledgerName.setOnSingleClick {
            // The chosen ledger replaces mLedgerBean, so confirm saves to its id.
            mSwitchLedgerFloatWindow.show(mLedgerBean) {
                mLedgerBean = it
                mBinding.ledgerName.text = mLedgerBean.name
            }
        }

        mBinding.amountInput
            .setOnTouchListener { _: View?, event: MotionEvent ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    showSoftInputFromWindow(mBinding.amountInput)
                }
                // Returning false lets the EditText still handle the touch itself, for example
                // placing the cursor.
                false
            }

        mBinding.remarkInput.setOnTouchListener { _: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                showSoftInputFromWindow(mBinding.remarkInput)
            }
            false
        }

        // 浮窗的触摸监听
        mFloatingView?.setOnTouchListener { v, _ ->
            v.findFocus()?.clearFocus()
            // Any touch on the overlay first clears focus from a focused field. Returning false
            // lets the touch continue to the view.
            false
        }
    }

    private fun updatePayType() {
        //1收入 0支出
        mBinding.billIncome.isSelected = mPayType == "1"
        // Both tab states come from mPayType, so exactly one of them is selected when it is "0" or
        // "1".
        mBinding.billExpend.isSelected = mPayType == "0"
    }

    private fun showSoftInputFromWindow(editText: EditText) {
        editText.apply {
            // The field is made focusable and given focus before the window itself becomes
            // focusable.
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        mWindowManager?.run {
            // 取消FLAG_NOT_FOCUSABLE标志，窗口获得焦点，有足够的大小来容纳软键盘
            val layoutParams = mFloatingView?.layoutParams as LayoutParams
            // Replacing the flags with only NOT_TOUCH_MODAL drops FLAG_NOT_FOCUSABLE. Without that
            // the window cannot take focus, and the soft keyboard would not attach to the field.
            layoutParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
            updateViewLayout(mFloatingView, layoutParams)
        }

        val imm = mContext?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.showSoftInput(editText, 0)
    }

    private fun saveBillData(
        ledgerId: String?,
        iconId: String,
        amount: String,
        remark: String,
        time: String,
        action: Int
    ) {
        // The new record is built from the values confirm has already checked.
        val billDataBean = BillDataBean(ledgerId, iconId, amount, remark, time, action)
        val billDataBeanList = mutableListOf<BillDataBean>()
        // 已存数据
        if (!MMKVUtil.billDataBeanJsonArray.isNullOrEmpty()) {
            // A stored array that fails to parse is logged and skipped, so only the new record is
            // written back.
            try {
                val tempBillDataBeanList: MutableList<BillDataBean> = GsonUtils.fromJson(
                    MMKVUtil.billDataBeanJsonArray,
                    GsonUtils.getListType(BillDataBean::class.java)
                )
                billDataBeanList.addAll(tempBillDataBeanList)
            } catch (e: Exception) {
                LogUtils.dTag(TAG, "Json解析出错", e)
            }
        }
        // 合并已存数据
        billDataBeanList.run {
            add(billDataBean)
        }

        if (billDataBeanList.isNotEmpty()) {
            try {
                // The whole merged list is written back. Then the stored array, old records
                // included, is sent in one batchAddBillRecords call, and a failure there is only
                // logged.
                MMKVUtil.billDataBeanJsonArray = GsonUtils.toJson(billDataBeanList)
                LogUtils.dTag(TAG, MMKVUtil.billDataBeanJsonArray)
                BookkeepingBridge.getMMyBridge().batchAddBillRecords(MMKVUtil.billDataBeanJsonArray!!)
            } catch (e: Exception) {
                LogUtils.dTag(TAG, "上报出错", e)
            }
        }
    }
}

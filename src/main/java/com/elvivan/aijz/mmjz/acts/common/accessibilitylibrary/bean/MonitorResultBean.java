/*
 * Holds one parsed payment record and checks it before use. isSuccess rejects records with an
 * empty pay type or amount. For web-app sources, it also rejects a record whose pay type, amount
 * and time all repeat the last accepted record within 3 seconds. handleCheckOverlay then requires
 * overlay permission, when the configuration asks for it, and a money value that parses as a
 * double. On success it snapshots the record into the last* fields used by the next duplicate
 * check. isDirectShot instead repairs money and pay type rather than rejecting them, and leaves
 * the snapshot untouched.
 */
package com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.AccessibilityInitManager;
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.InitConfiguration;
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.utils.AbUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

public class MonitorResultBean implements Serializable {


    private static final String TAG = "MonitorResultBean";
    public String time;
    public String payType;
    public String money;
    public String remark;
    /**
     * Final, so clearData empties it in place rather than replacing it.
     */
    public final ArrayList<String> remarkList = new ArrayList<>();
    public boolean isShowNoRecognize;
    public String errorMsg;
    /**
     * The last* fields describe the last accepted record; only copyDataToLast writes them, and
     * clearData leaves them alone so duplicate detection spans records.
     */
    private String lastMoney;
    private String lastPayType;
    public boolean isLastShowNoRecognize;
    private String lastRemark;
    private ArrayList<String> lastRemarkList = new ArrayList<>();
    private String lastTime;
    private long lastParseTimestamp;
    /**
     * Window in milliseconds for treating web-app records as the same order.
     */
    private static final long H5_SAME_ORDER_DELAY_TIME = 3000;

    /**
     * Neither isShowNoRecognize nor any last* field is reset here.
     */
    public void clearData() {
        time = "";
        payType = "";
        money = "";
        remark = "";
        errorMsg = "";
        remarkList.clear();
    }

  /**
   * Returns false only when an overlay check is configured and the permission is missing.
   * Otherwise an unparsable money value, such as null or "abc", becomes "0.00" and an empty pay
   * type becomes "0".
   */
  public boolean isDirectShot() {
        InitConfiguration configuration = AccessibilityInitManager.getInstance().getInitConfiguration();
        boolean isCheckOverlay = null != configuration && configuration.isCheckOverlay();
        if (isCheckOverlay) {
            LogUtils.eTag(TAG, "isDirectShot: 配置了悬浮窗权限检查。");
            boolean isOverlayGranted = AbUtils.canDrawOverlays(configuration.getContext());
            if (isOverlayGranted) {
                LogUtils.eTag(TAG, "isDirectShot: 悬浮窗权限已开启。");
                try {
                    Double.parseDouble(money);
                } catch (Throwable ignored) {
                    money = "0.00";
                    LogUtils.eTag(TAG, "isDirectShot: 金额无效，重置为 '0.00'。");
                }
                resetDefaultPayType();
                return true;
            } else {
                LogUtils.eTag(TAG, "isDirectShot: 悬浮窗权限未开启。");
                errorMsg = "悬浮窗权限未开启，无法继续。";
                return false;
            }
        } else {
            LogUtils.eTag(TAG, "isDirectShot: 未配置悬浮窗权限检查。");
            try {
                Double.parseDouble(money);
            } catch (Throwable ignored) {
                money = "0.00";
                LogUtils.eTag(TAG, "isDirectShot: 金额无效，重置为 '0.00'。");
                ignored.printStackTrace();
            }
            resetDefaultPayType();
            return true;
        }
    }

    /**
     * A null or empty pay type defaults to "0".
     */
    private void resetDefaultPayType(){
        if(TextUtils.isEmpty(payType)){
            payType ="0";
        }
    }
    public boolean isSuccess(boolean isFromWebApp) {
        LogUtils.eTag(TAG, "isSuccess: 开始校验数据，来源是否为WebApp: " + isFromWebApp);

        if (isFromWebApp) {
            // On the first call lastParseTimestamp is 0, so the elapsed time is huge and the
            // window test fails even though two null values compare equal.
            boolean isSamePayTypeAndMoney = TextUtils.equals(this.payType, this.lastPayType) && TextUtils.equals(this.money, this.lastMoney);
            boolean isWithinDelayTime = System.currentTimeMillis() - this.lastParseTimestamp < H5_SAME_ORDER_DELAY_TIME;

            if (isSamePayTypeAndMoney && isWithinDelayTime) {
                LogUtils.eTag(TAG, "isSuccess: H5页面在3秒内出现相同支付方式和金额的记录。");
                
                // Same pay type "1" and money "5.00" within 2 s but a different time count as a
                // new order; that path goes straight to handleCheckOverlay and skips the
                // empty-field check below.
                if (TextUtils.equals(this.time, this.lastTime)) {
                    LogUtils.eTag(TAG, "isSuccess: H5页面记录完全重复（支付方式、金额、时间均相同）。");
                    errorMsg = "H5页面订单重复。";
                    return false;
                }
                return handleCheckOverlay();
            }
        }

        
        if (TextUtils.isEmpty(payType) || TextUtils.isEmpty(money)) {
            errorMsg = "必要字段为空：支付方式或金额未获取到。";
            LogUtils.eTag(TAG, "isSuccess: " + errorMsg);
            return false;
        }
    
        return handleCheckOverlay();
    }
    
    private boolean handleCheckOverlay() {
        InitConfiguration configuration = AccessibilityInitManager.getInstance().getInitConfiguration();
        boolean isCheckOverlay = null != configuration && configuration.isCheckOverlay();

        if (isCheckOverlay) {
            LogUtils.eTag(TAG, "handleCheckOverlay: 配置了悬浮窗权限检查。");
            boolean isOverlayGranted = AbUtils.canDrawOverlays(configuration.getContext());
            if (!isOverlayGranted) {
                LogUtils.eTag(TAG, "handleCheckOverlay: 悬浮窗权限未开启。");
                errorMsg = "权限不足：悬浮窗权限未开启。";
                return false;
            }
            LogUtils.eTag(TAG, "handleCheckOverlay: 悬浮窗权限已开启。");
        } else {
            LogUtils.eTag(TAG, "handleCheckOverlay: 未配置悬浮窗权限检查。");
        }

        // Parsing only validates the value: "12.50" passes and "" throws NumberFormatException;
        // the parsed number is discarded.
        try {
            Double.parseDouble(money);
            // The snapshot is taken only on success, so a rejected record never moves the
            // duplicate window.
            copyDataToLast();
            LogUtils.eTag(TAG, "handleCheckOverlay: 数据有效，校验成功。");
            return true;
        } catch (Throwable ignored) {
            errorMsg = "数据格式错误：金额不是有效的数字。";
            LogUtils.eTag(TAG, "handleCheckOverlay: 数据无效，金额格式错误。");
            ignored.printStackTrace();
            return false;
        }
    }

    private void copyDataToLast() {
        this.lastParseTimestamp = System.currentTimeMillis();
        this.lastTime = this.time;
        this.lastPayType = this.payType;
        this.lastMoney = this.money;
        this.isLastShowNoRecognize = this.isShowNoRecognize;
        this.lastRemarkList = new ArrayList<>(this.remarkList);
        // When remark is empty it is filled from the first list entry, which changes the current
        // record as well as the snapshot.
        if(TextUtils.isEmpty(remark)&&!remarkList.isEmpty()){
            remark =  remarkList.get(0);
        }
        this.lastRemark =this.remark;
        LogUtils.eTag(TAG, "copyDataToLast: 已备份当前结果: " + this.lastMoney);
    }

    @NonNull
    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "MonitorResultBean{" +
                        "time='%s', payType='%s', money='%s', remark='%s', remarkList=%s, isShowNoRecognize=%b, errorMsg='%s'}",
                time, payType, money, remark, remarkList, isShowNoRecognize, errorMsg);
    }
}

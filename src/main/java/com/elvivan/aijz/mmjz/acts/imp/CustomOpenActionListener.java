/*
 * Answers the accessibility library's on/off queries for automatic bookkeeping by reading stored
 * flags from MMKVUtil: one master switch plus one getter per source app. Each per-app getter
 * writes its value to the debug log under TAG before returning it, while the master switch is
 * returned without logging. Every call reads the stored flag again instead of keeping a copy in
 * this class, so a changed setting is seen on the next query. No getter consults another, so the
 * master switch and the per-app switches are never combined here.
 */
package com.elvivan.aijz.mmjz.acts.imp;

import com.blankj.utilcode.util.LogUtils;
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.inf.OpenActionListener;
import com.elvivan.aijz.mmjz.acts.utils.MMKVUtil;

public class CustomOpenActionListener implements OpenActionListener {
    /**
     * Debug log tag shared by every per-app getter.
     */
    private static final String TAG = "CustomOpenActionListener";

    /**
     * Master switch, returned exactly as stored; this method does not check any per-app flag.
     */
    @Override
    public boolean allOpenAction() {
        return MMKVUtil.INSTANCE.isAutoBillOn();
    }

    @Override
    public boolean wxOpenAction() {
        // Pattern used by each per-app getter below: read one flag, log it with its label, return
        // it unchanged.
        boolean isOpen = MMKVUtil.INSTANCE.isWxAutoBillOn();
        LogUtils.dTag(TAG, "微信自动记账开关: " + isOpen);
        return isOpen;
    }

    @Override
    public boolean zfbOpenAction() {
        boolean isOpen = MMKVUtil.INSTANCE.isAliPayAutoBillOn();
        LogUtils.dTag(TAG, "支付宝自动记账开关: " + isOpen);
        return isOpen;
    }

    @Override
    public boolean tbOpenAction() {
        boolean isOpen = MMKVUtil.INSTANCE.isTBAutoBillOn();
        LogUtils.dTag(TAG, "淘宝自动记账开关: " + isOpen);
        return isOpen;
    }

    @Override
    public boolean unionPayOpenAction() {
        boolean isOpen = MMKVUtil.INSTANCE.isUnionPayAutoBillOn();
        LogUtils.dTag(TAG, "云闪付自动记账开关: " + isOpen);
        return isOpen;
    }

    @Override
    public boolean dyOpenAction() {
        boolean isOpen = MMKVUtil.INSTANCE.isDYAutoBillOn();
        LogUtils.dTag(TAG, "抖音自动记账开关: " + isOpen);
        return isOpen;
    }

    @Override
    public boolean dyLiteOpenAction() {
        boolean isOpen = MMKVUtil.INSTANCE.isDYLiteAutoBillOn();
        LogUtils.dTag(TAG, "抖音极速版自动记账开关: " + isOpen);
        return isOpen;
    }

    @Override
    public boolean dyBoomOpenAction() {
        boolean isOpen = MMKVUtil.INSTANCE.isDYBoomAutoBillOn();
        LogUtils.dTag(TAG, "抖音火山版自动记账开关: " + isOpen);
        return isOpen;
    }

    @Override
    public boolean mtOpenAction() {
        boolean isOpen = MMKVUtil.INSTANCE.isMTAutoBillOn();
        LogUtils.dTag(TAG, "美团自动记账开关: " + isOpen);
        return isOpen;
    }


    /**
     * Reads its own flag, separate from the one behind mtOpenAction, so the two switches can
     * differ.
     */
    @Override
    public boolean mtWmOpenAction() {
        boolean isOpen = MMKVUtil.INSTANCE.isMTWMAutoBillOn();
        LogUtils.dTag(TAG, "美团外卖自动记账开关: " + isOpen);
        return isOpen;
    }

    @Override
    public boolean jdOpenAction() {
        boolean isOpen = MMKVUtil.INSTANCE.isJDAutoBillOn();
        LogUtils.dTag(TAG, "京东自动记账开关: " + isOpen);
        return isOpen;
    }

    /**
     * Likewise independent of jdOpenAction; turning one on does not affect the other.
     */
    @Override
    public boolean jdjrOpenAction() {
        boolean isOpen = MMKVUtil.INSTANCE.isJDJRAutoBillOn();
        LogUtils.dTag(TAG, "京东金融自动记账开关: " + isOpen);
        return isOpen;
    }

    /**
     * Last per-app getter; like the others, each query leaves exactly one debug line.
     */
    @Override
    public boolean pddOpenAction() {
        boolean isOpen = MMKVUtil.INSTANCE.isPDDAutoBillOn();
        LogUtils.dTag(TAG, "拼多多自动记账开关: " + isOpen);
        return isOpen;
    }

}

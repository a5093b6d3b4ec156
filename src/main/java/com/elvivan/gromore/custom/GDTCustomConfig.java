/*
 * Connects the GDT ad SDK to the mediation framework as a custom network. Initialization runs on a
 * pool thread: the app id is registered, start is requested, privacy-related settings are applied,
 * and success is reported at once, without waiting for the start listener. The bidding token and
 * the SDK info are each computed on a newly created single-thread executor while the caller blocks
 * for the value. Either call falls back to an empty string if the task fails or the wait is
 * interrupted.
 */
package com.elvivan.gromore.custom;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.elvivan.gromore.util.ThreadUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class GDTCustomConfig extends MediationCustomInitLoader {

    private static final String TAG = "GDTCustomConfig";

    @Override
    public String getNetworkSdkVersion() {
        // The reported version is whatever SDKStatus gives for the integrated SDK.
        return SDKStatus.getIntegrationSDKVersion();
    }

    @Override
    public void initializeADN(Context context, MediationCustomInitConfig mediationCustomInitConfig, Map<String, Object> map) {

        ThreadUtils.runOnThreadPool(() -> {
            // The app id comes from the mediation config and is registered before start is
            // requested.
            GDTAdSdk.initWithoutStart(context, mediationCustomInitConfig.getAppId());
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartSuccess() {
                    LogUtils.d("启动成功");
                }

                @Override
                public void onStartFailed(Exception e) {
                    LogUtils.d("启动失败");
                }
            });

            // These run after start is requested and before callInitSuccess, so they are already
            // set when the framework is told init finished.
            GlobalSetting.setPersonalizedState(0);
            GlobalSetting.setEnableCollectAppInstallStatus(false);
            // Called straight after start is requested, not from onStartSuccess, so a start
            // failure is only logged and init still counts as successful.
            callInitSuccess();
        });
    }

    @Override
    public String getBiddingToken(Context context, Map<String, Object> map) {
        // getBuyerId receives null as its argument.
        FutureTask<String> task = new FutureTask<>(() -> GDTAdSdk.getGDTAdManger().getBuyerId(null));

        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        singleThreadExecutor.submit(task);

        try {
            // Blocks with no timeout until the task finishes; any ExecutionException or
            // InterruptedException is printed, and "" is returned.
            return task.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getSdkInfo(Context context, Map<String, Object> map) {
        FutureTask<String> task = new FutureTask<String>(() -> {
            // The slot id is read under the "slot_id" key; if the key is absent, posId is null and
            // is passed on as is.
            final String posId = (String) map.get("slot_id");
            return GDTAdSdk.getGDTAdManger().getSDKInfo(posId);
        });

        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        singleThreadExecutor.submit(task);

        try {
            return task.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return "";
    }
}

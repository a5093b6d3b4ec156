/*
 * A notification tap opens this activity, which routes the tap and then closes itself at once. In
 * onCreate it reads the integer extra "connectType": 1 or 2 opens the accessibility settings page,
 * 3 requests overlay permission, and any other value is only logged. On Android 8.0 (API 26), if
 * the window theme is translucent or floating, it clears the fixed orientation stored in
 * Activity's hidden ActivityInfo through reflection. Under the same condition, the
 * setRequestedOrientation override ignores orientation requests.
 */
package com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.utils.AbUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AutoBillNotificationClickActivity extends FragmentActivity {
    private final String TAG ="NotificationClickAct";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Failures are logged and swallowed, so the intent is still handled and the activity
            // still finishes.
            fixOrientationBugForAndroidO();
        } catch (Exception ignored) {
            LogUtils.eTag(TAG,ignored);
        }
        handleIntent();
        // Finishes right after dispatching, whether or not connectType matched, so this activity
        // never stays on the back stack.
        finish();
    }

    /**
     * 处理通知栏的打开动作
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing extra yields -1, which falls into the default branch and is only logged.
        int connectType =
                intent.getIntExtra("connectType", -1);
        switch (connectType) {
            case 1:
            case 2:
                AbUtils.startAccessibilitySettingPage();
                break;
            case 3:
                AbUtils.startRequestOverlayPermission(this);
                break;
            default:
                LogUtils.eTag(TAG, "未知的 connectType: " + connectType);
                break;
        }
    }
    private void fixOrientationBugForAndroidO() {
        // The check is an exact match on API 26, so no other release runs the reflection.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            try {
                fixOrientation();
            } catch (Exception ignored) {
                LogUtils.eTag(TAG,ignored);
            }
        }
    }
    private void fixOrientation() {
        try {
            // mActivityInfo is a hidden Activity field, so it is read by reflection; if the lookup
            // fails, the exception is logged and the orientation is left as it was.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            if (o != null) {
                o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            }
            field.setAccessible(false);
        } catch (Exception ignored) {
            LogUtils.eTag(TAG,ignored);
        }
    }
    private boolean isTranslucentOrFloating() {
        boolean result = false;
        try {
            // Resolves the internal Window styleable array, reads the theme's values for it, then
            // calls ActivityInfo's static isTranslucentOrFloating on them; any exception leaves
            // the result false, so the orientation fix is skipped.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window")
                    .get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
            ta.recycle();
        } catch (Exception ignored) {
            LogUtils.eTag(TAG,ignored);
        }

        return result;
    }
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Drops the request under the same API 26 translucent condition, so orientations requested
        // later cannot restore a fixed orientation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }
}

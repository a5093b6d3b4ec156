/*
 * Replacement for the XXPermissions library (not served): a headless fragment that asks the
 * system for the permissions and hands the answer to the interceptor. Ignoring battery
 * optimizations is not a runtime permission: the system's settings page asks for it.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 1025;
    private List<String> permissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;

    static void request(Activity activity, List<String> permissions,
                        IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callback != null && permissions != null) {
            // With the battery permission in the list, only its settings page opens and the other
            // permissions are never requested, so they come back denied unless already granted;
            // XXPermissions asks for special and runtime permissions in turn.
            if (permissions.contains(XXPermissions.IGNORE_BATTERY)) {
                startActivityForResult(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                        Uri.parse("package:" + getActivity().getPackageName())), REQUEST_CODE);
            } else {
                requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String[] asked = permissions.toArray(new String[0]);
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            results[i] = XXPermissions.isGranted(getActivity(), asked[i])
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        onRequestPermissionsResult(requestCode, asked, results);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(asked[i]);
        }
        OnPermissionCallback answer = callback;
        callback = null;
        if (!granted.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, permissions, granted, denied.isEmpty(), answer);
        }
        if (!denied.isEmpty()) {
            boolean doNotAskAgain = true;
            for (String permission : denied) {
                doNotAskAgain &= !activity.shouldShowRequestPermissionRationale(permission);
            }
            interceptor.deniedPermissionRequest(activity, permissions, denied, doNotAskAgain, answer);
        }
        interceptor.finishPermissionRequest(activity, permissions, false, answer);
        activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}

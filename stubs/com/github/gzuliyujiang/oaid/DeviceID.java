/*
 * Stand-in for the device identifier library. The OAID comes from the vendors' identifier
 * services, which a device without them lacks, so getOAID reports an error; the Android ID is
 * read from the platform's secure settings.
 */
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.provider.Settings;

public final class DeviceID {
    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new IllegalStateException("no device identifier service"));
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}

/*
 * Stand-in for the channel reader: the channel is written into a signed APK's signing block by
 * the release packaging, which this build doesn't do, so none is found.
 */
package com.tencent.vasdolly.helper;

import android.content.Context;

public final class ChannelReaderUtil {
    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}

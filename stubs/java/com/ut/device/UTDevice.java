// Stand-in for the device-id library's second entry (com.ut.device), called by the served push SDK's AMSDevReporter: hands on to com.ta.utdid2.device.UTDevice.
package com.ut.device;

import android.content.Context;

public final class UTDevice {

    private UTDevice() {
    }

    public static String getUtdid(Context context) {
        return com.ta.utdid2.device.UTDevice.getUtdid(context);
    }
}

// Stand-in for the device-id library (utdid) that the served Umeng push SDK calls and that no registry here serves: written from the SDK's calls (getUtdid).
package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/** The device's id: 24 characters, made once at random and kept in the app's preferences. */
public final class UTDevice {

    private UTDevice() {
    }

    public static synchronized String getUtdid(Context context) {
        SharedPreferences store = context.getSharedPreferences("utdid", Context.MODE_PRIVATE);
        String id = store.getString("utdid", null);
        if (id == null) {
            byte[] bytes = new byte[18];
            new SecureRandom().nextBytes(bytes);
            id = Base64.encodeToString(bytes, Base64.NO_WRAP);
            store.edit().putString("utdid", id).apply();
        }
        return id;
    }
}

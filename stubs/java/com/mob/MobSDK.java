// Stand-in for MobSDK/ShareSDK (com.mob, cn.sharesdk): a plain stand-in written from this app's calls; nothing is shared.
package com.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** SDK start-up and the privacy-policy consent. */
public final class MobSDK {

    private static volatile Context context;
    private static volatile boolean policyGranted;

    private MobSDK() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** Records the user's consent and reports it as submitted. */
    public static void submitPolicyGrantResult(boolean granted, final OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(null));
        }
    }
}

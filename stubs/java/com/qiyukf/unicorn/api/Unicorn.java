// Stand-in for the Qiyu customer-service SDK (com.qiyukf): a plain stand-in written from this app's calls; it connects to no service.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

/** Customer service: init keeps the options; the service screen only says it is a stand-in. */
public final class Unicorn {

    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;

    private Unicorn() {
    }

    public static boolean init(Context context, String appKey, YSFOptions ysfOptions, UnicornImageLoader loader) {
        options = ysfOptions;
        imageLoader = loader;
        return true;
    }

    /** Opens the customer-service screen titled title. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent(context, ServiceMessageActivity.class);
        intent.putExtra(ServiceMessageActivity.EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Ends the visitor's session (there is none in the stand-in). */
    public static void logout() {
    }
}

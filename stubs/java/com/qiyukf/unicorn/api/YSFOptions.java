// Stand-in for the Qiyu customer-service SDK (com.qiyukf): a plain stand-in written from this app's calls; it connects to no service.
package com.qiyukf.unicorn.api;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.event.SDKEvents;

/** Options given to Unicorn.init. */
public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public SDKEvents sdkEvents;
}

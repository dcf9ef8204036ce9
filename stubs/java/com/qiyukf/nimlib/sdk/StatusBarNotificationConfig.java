// Stand-in for the Qiyu customer-service SDK (com.qiyukf): a plain stand-in written from this app's calls; it connects to no service.
package com.qiyukf.nimlib.sdk;

/** Notification settings for customer-service messages (none arrive in the stand-in). */
public class StatusBarNotificationConfig {
}

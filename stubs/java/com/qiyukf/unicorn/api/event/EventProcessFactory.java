// Stand-in for the Qiyu customer-service SDK (com.qiyukf): a plain stand-in written from this app's calls; it connects to no service.
package com.qiyukf.unicorn.api.event;

/** Gives the handler for an event type (5: permission request), or null. */
public interface EventProcessFactory {
    UnicornEventBase eventOf(int eventType);
}

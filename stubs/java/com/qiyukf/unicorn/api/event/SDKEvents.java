// Stand-in for the Qiyu customer-service SDK (com.qiyukf): a plain stand-in written from this app's calls; it connects to no service.
package com.qiyukf.unicorn.api.event;

/** The app's event handlers. */
public class SDKEvents {
    public EventProcessFactory eventProcessFactory;
}

// Stand-in for the Qiyu customer-service SDK (com.qiyukf): a plain stand-in written from this app's calls; it connects to no service.
package com.qiyukf.unicorn.api.event;

/** How an event handler tells the SDK what it decided. */
public interface EventCallback<T> {
    void onProcessEventSuccess(T result);

    void onInterceptEvent();
}

// Stand-in for the Qiyu customer-service SDK (com.qiyukf): a plain stand-in written from this app's calls; it connects to no service.
package com.qiyukf.unicorn.api;

/** Where a consultation was opened from: page URI, page title and a custom string. */
public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}

// Stand-in for AndroidVideoCache (com.danikula.videocache): a small replacement written from this app's calls; it caches nothing and hands back the original URL.
package com.danikula.videocache;

import android.content.Context;

/** The player plays the URL it is given directly; nothing is cached on the device. */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}

// Stand-in for MobSDK/ShareSDK (com.mob, cn.sharesdk): a plain stand-in written from this app's calls; nothing is shared.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/** The WeChat friends platform. */
public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}

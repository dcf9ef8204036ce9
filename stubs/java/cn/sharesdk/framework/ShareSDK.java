// Stand-in for MobSDK/ShareSDK (com.mob, cn.sharesdk): a plain stand-in written from this app's calls; nothing is shared.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;

/** Looks up a share platform by name. */
public final class ShareSDK {
    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        return new Platform(name) {
        };
    }
}

// Stand-in for MobSDK/ShareSDK (com.mob, cn.sharesdk): a plain stand-in written from this app's calls; nothing is shared.
package cn.sharesdk.framework;

import java.util.HashMap;

/** Told how a platform action (a share) ended. */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}

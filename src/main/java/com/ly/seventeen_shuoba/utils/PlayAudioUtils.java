package com.ly.seventeen_shuoba.utils;

import android.content.Context;

/**
 * Click-sound helper: the sounds play only while the "voiceSwitch" setting (SetActivity, on by
 * default) is on.
 */
public class PlayAudioUtils {

    public static boolean isVoiceSwitchOn(Context context) {
        return CommonUtils.isVoiceSwitchOn(context);
    }
}

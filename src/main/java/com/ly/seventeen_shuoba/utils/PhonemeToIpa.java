package com.ly.seventeen_shuoba.utils;

/**
 * Turns a phoneme code of the offline evaluation result ("iy", "th", ...) into its IPA form
 * ("i:", "θ") for display, using PhonemeTable. A code the table does not know is shown as it is.
 */
public class PhonemeToIpa {

    public static String toIpa(String phoneme) {
        PhonemeTable.PhonemeInfo info = PhonemeTable.findPhoneme(phoneme);
        if (info == null || info.symbol == null) {
            return phoneme == null ? "" : phoneme;
        }
        return info.symbol.replace("/", "");
    }
}

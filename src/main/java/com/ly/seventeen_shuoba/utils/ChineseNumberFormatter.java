/*
 * Spells a non-negative int in Chinese numerals. format splits the number into four-digit groups
 * from the low end and spells each with formatBelowTenThousand. It appends 万 or 亿 to non-zero
 * groups and inserts 零 where a lower group has leading zeros, then drops a leading 一 before 十.
 * Negative input returns an empty string because the loop never runs.
 */
package com.ly.seventeen_shuoba.utils;

public class ChineseNumberFormatter {
    private static String[] DIGITS = new String[]{"零", "一", "二", "三", "四", "五", "六",
            "七", "八", "九"};
    private static String[] UNITS = new String[]{"", "十", "百", "千"};
    private static String[] LARGE_UNITS = new String[]{"", "万", "亿"};

    public static String format(int number) {
        if (number == 0) {
            return DIGITS[0];
        }
        String dst = "";
        boolean missingZero = false;
        int largeGroup = 0;
        while (number > 0) {
            int group = number % 10000;
            if (missingZero) {
                dst = DIGITS[0] + dst;
            }
            String dgroup = formatBelowTenThousand(group);
            if (group != 0) {
                dgroup +=  LARGE_UNITS[largeGroup];
            }
            dst = dgroup + dst;
            // Example: 10005 gives low group 5, so missingZero puts 零 before the next group,
            // yielding 一万零五.
            missingZero = (group < 1000 && group > 0);
            number = number / 10000;
            largeGroup++;
        }
        // Example: 一十 becomes 十, 一十五 becomes 十五, and 100000, spelled 一十万, becomes 十万.
        if ((dst.length() == 2 && dst.contains("一十")) || (dst.length() == 3 && dst.contains("一十"))) {
            dst = dst.substring(1, dst.length());
        }
        // Covers longer results, such as 110000 spelled 一十一万, which becomes 十一万.
        if (dst.indexOf("一十") == 0) {
            dst = dst.replaceFirst("一十", "十");
        }
        return dst;
    }

    public static String formatBelowTenThousand(int number) {
        StringBuilder buff = new StringBuilder();
        boolean preZero = true;
        int digitPos = 0;
        int digit;
        // Low digits are read first. preZero starts true, so trailing zeros add nothing and each
        // run of inner zeros adds a single 零; for example, 1005 gives 一千零五.
        while (number > 0) {
            digit = number % 10;
            if (digit == 0) {
                if (!preZero) {
                    buff.insert(0, DIGITS[0]);
                    preZero = true;
                }
            } else {
                buff.insert(0, UNITS[digitPos]);
                buff.insert(0, DIGITS[digit]);
                preZero = false;
            }
            number = number / 10;
            digitPos++;
        }
        return buff.toString();
    }
}

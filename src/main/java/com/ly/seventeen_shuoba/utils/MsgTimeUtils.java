package com.ly.seventeen_shuoba.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Times of the exam schedule as sent by the server ("yyyy-MM-dd HH:mm:ss", or with a 'T' between
 * date and time) turned into Unix seconds.
 */
public class MsgTimeUtils {

    /** Seconds since the epoch as a decimal string, "0" when the text cannot be read. */
    public static String getTime(String time) {
        if (time == null) {
            return "0";
        }
        String text = time.replace('T', ' ');
        if (text.length() > 19) {
            text = text.substring(0, 19);
        }
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(text).getTime() / 1000);
        } catch (ParseException e) {
            return "0";
        }
    }
}

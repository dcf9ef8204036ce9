package com.ly.seventeen_shuoba.utils;

import android.content.Context;
import android.widget.TextView;

import java.io.IOException;

/** The Kotlin question screens' names for helpers that CommonUtils holds. */
public class AppUtils {

    public static void setHtmlText(String text, TextView textView) {
        CommonUtils.setHtmlText(text, textView);
    }

    /** Width and height of the image at the URL. */
    public static int[] getImageSize(String imageUrl) throws IOException {
        return CommonUtils.getImageSize(imageUrl);
    }

    public static int[] getImgWH(String imageUrl) throws IOException {
        return CommonUtils.getImageSize(imageUrl);
    }

    /** Escapes the spaces, quotes and braces that a media URL may hold. */
    public static String changeIllegalUrl(String url) {
        return CommonUtils.encodeUrlSpaces(url);
    }

    /** Percent-encodes the Chinese characters of a URL. */
    public static String ecoderUrl(String url) {
        return CommonUtils.encodeChineseInUrl(url);
    }

    public static void configureWebView(X5WebView webView) {
        CommonUtils.configureWebView(webView);
    }

    public static boolean isLargeScreen(Context context) {
        return CommonUtils.isLargeScreen(context);
    }
}

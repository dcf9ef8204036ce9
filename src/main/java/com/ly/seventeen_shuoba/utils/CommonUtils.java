/*
 * Collects static helpers that screens call directly: week and month date lists, version and
 * device checks, keyboard hiding, WebView setup, image download and list screenshots, URL
 * escaping, styled text from a small u/i/b tag subset, and a fixed WAV header. The class holds no
 * per-call state; what it shares is the phrase arrays, the compiled tag pattern, and preference
 * values read through SharedPreferencesUtil. Text styling takes one of two paths: toStyledText
 * pairs tags with parseHtmlTags and then adds spans through applyHtmlSpan, while
 * formatHtmlQuestion strips tags by regex and also fills sub-question blanks with the chosen
 * answers. Several methods block on network I/O and must run off the main thread. The one-line
 * methods at the end are extra names that forward to these helpers.
 */
package com.ly.seventeen_shuoba.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.ly.seventeen_shuoba.bean.SpecialOrderBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.bean.UnderLineBean;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.tencent.smtt.sdk.WebSettings;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Collator;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * Phrase pool for getRandomPhrase type 3; the four arrays below serve types 2, 1, 0 and 4, in
     * the order they are declared.
     */
    public static String[] PRAISE_PHRASES = {"Wow, Look at you!", "You’re a joy!", "You are a winner!",
            "That’s the best ever!", "You are so good at it!", "I’m so proud of you!", "You are on top of it!",
            "Nothing can stop you!"};

    public static String[] GOOD_JOB_PHRASES = {"Good job!", "Awesome!", "Well done!", "Fantastic!", "Remarkable!"};

    public static String[] ACK_PHRASES = {"Bingo!", "Not bad!", "Nice work!", "Nice going!",
            "You got it!", "That's it!", "Way to go!", "Looking good!", "Good for you!"};

    public static String[] ENCOURAGE_PHRASES = {"You can do it.", "You’ll make it.", "Let’s try again.",
            "You can figure it out.", "You are on your way.", "I believe you’ll handle it."};

    public static String[] PROGRESS_PHRASES = {"You are improving!", "Now you are flying.", "Now you’ve got it.",
            "I can see progress.", "I knew you could do it!"};

    /**
     * Returns seven yyyy-MM-dd strings, Monday through Sunday, for the week that contains today.
     * Because the week is set to start on Monday, calling this on a Sunday gives a list that
     * starts six days earlier, not on the next day.
     */
    public static List<String> getWeekDates() {
        List<String> weekDates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // 将一周的起始日期设置为星期一
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // 设置当前日历对象的日期为一周中的第一天（星期一）
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // 定义日期格式化对象，按照要求的日期格式输出
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // 循环7次，每次增加一天，直到生成一周的7天日期
        for (int i = 0; i < 7; i++) {
            // 将格式化后的日期添加到列表中
            weekDates.add(dateFormat.format(calendar.getTime()));
            // 将当前日历对象的日期向后移一天
            calendar.add(Calendar.DAY_OF_WEEK, 1);
        }

        // 返回一周的日期列表
        return weekDates;
    }

    /**
     * Reads versionName from this app's own PackageInfo. If the package lookup fails, the error is
     * printed and an empty string is returned.
     */
    public static String getAppVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = "";
        try {
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Compares two versions part by part, each dot-separated part as a number: above 0 when a is
     * newer. A part that is not a number throws NumberFormatException.
     */
    public static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        int diff = 0;
        // The loop stops at the first part that differs, and a missing part counts as 0: "1.10"
        // against "1.9" gives 10 - 9 = 1, and "1.0" against "1" gives 0.
        for (int k = 0; diff == 0 && k < Math.max(pa.length, pb.length); k++) {
            diff = (k < pa.length ? Integer.parseInt(pa[k]) : 0) - (k < pb.length ? Integer.parseInt(pb[k]) : 0);
        }
        return diff;
    }

    /**
     * Reads the "voiceSwitch" preference and treats it as on when it has never been stored;
     * isSoundEnabled forwards here.
     */
    public static boolean isVoiceSwitchOn(Context context) {
        return SharedPreferencesUtil.getBoolean(context, "voiceSwitch", true);
    }

    /**
     * Applies one fixed WebView setup: JavaScript and DOM storage on, wide viewport fitted to the
     * screen, pinch zoom without on-screen buttons, single-column layout, and network images
     * allowed. setupWebView and initWebView both forward here.
     */
    public static void configureWebView(X5WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // Fixes text scaling at 100 percent, so the system font-size setting does not resize page
        // text.
        webSettings.setTextZoom(100);
        webSettings.setBlockNetworkImage(false);
        // The guard keeps this call to API 21 and later. In compatibility mode an HTTPS page may
        // load some HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Every load goes to the network and ignores cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Pages may be loaded from file URLs, but scripts in them may not read other file URLs or
        // reach other origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
    }

    /**
     * Acts only when a view inside the dialog has focus, because that view's window token tells
     * the input method which window to close. Without a focused view, nothing happens.
     */
    public static void hideDialogKeyboard(Dialog dialog, Context context) {
        View view = dialog.getCurrentFocus();
        if (null != view) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideActivityKeyboard(Activity context, Application application) {
        // Unlike getDecorView, peekDecorView never creates the decor view, so a window without one
        // is left alone. The InputMethodManager comes from the Application, not from the Activity.
        if (context.getWindow().peekDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(context.getWindow().peekDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Reports true when the installed package carries the debuggable flag. Any failure while
     * reading the flags reports false.
     */
    public static boolean isDebuggable(Context context) {
        // 判断是否是 debug 包
        boolean debuggable = false;

        try {
            ApplicationInfo appinfo = context.getApplicationInfo();
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
        }
        return debuggable;
    }

    /**
     * Accepts a char from any of seven Unicode blocks: the CJK ideograph blocks, CJK symbols and
     * punctuation, half- and full-width forms, and general punctuation. The last two blocks also
     * contain non-CJK marks, such as the em dash, curly quotes and full-width Latin letters.
     */
    public static boolean isCjkChar(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        // 中文汉字及标点
        return (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS // 中文汉字
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS // 中文汉字符号
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION);
    }

    /**
     * 判断是否为CJK标点符号
     *
     * @param c 字符
     * @return 是否为CJK符号
     */
    @SuppressLint("NewApi")
    public static boolean isCjkPunctuation(char c) {
        // Shares general punctuation, CJK symbols and half/full-width forms with isCjkChar, and
        // adds the compatibility and vertical form blocks. encodeSpecialChars encodes any char
        // that passes either test.
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);

        // 中文标点符号
        return (block == Character.UnicodeBlock.GENERAL_PUNCTUATION // 一般标点符号
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION // 中文符号
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS // 半角及全角字符
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS // 兼容格式
                || block == Character.UnicodeBlock.VERTICAL_FORMS); // 垂直字符
    }

    /**
     * The size bits of screenLayout hold an ordered bucket (small, normal, large, xlarge), so
     * masking them and comparing with >= LARGE accepts both large and xlarge devices. isPad,
     * isTablet and isViewingMode forward here, and loadScaledImage uses it to pick its margins and
     * heights.
     */
    public static boolean isLargeScreen(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;

        // 判断屏幕尺寸是否为大屏或超大屏
        return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Only exact pixel sizes match, in the orientation the display currently reports. 720x540,
     * 320x480 and 400x800 count, but their rotated forms do not, unlike isStandardPhoneScreen,
     * which accepts both orientations.
     */
    public static boolean isSmallScreen(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        // 判断屏幕宽度和高度是否为这几种小屏幕分辨率之一
        return (screenWidth == 720 && screenHeight == 540)
                || (screenWidth == 320 && screenHeight == 480)
                || (screenWidth == 400 && screenHeight == 800);
    }

    /**
     * Scans the installed-package list for one fixed package name and stops at the first match. It
     * returns false when the list is null or does not contain that name.
     */
    public static boolean isWeChatInstalled(Context context) {
        boolean isInstalled = false;

        PackageManager pckMan = context.getPackageManager();
        List<PackageInfo> packageInfo = pckMan.getInstalledPackages(0);
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                String name = packageInfo.get(i).packageName;
                if (name.equals("com.tencent.mm")) {
                    isInstalled = true;
                    break;
                }
            }
        }

        return isInstalled;
    }

    /**
     * Accepts 480x800 in either orientation. isZtMode forwards here, and isSmallMode combines this
     * check with isSmallScreen.
     */
    public static boolean isStandardPhoneScreen(Context context) {
        // 获取屏幕尺寸信息
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        // 判断屏幕分辨率是否为 480x800 或 800x480
        return (screenWidth == 480 && screenHeight == 800) || (screenWidth == 800 && screenHeight == 480);
    }

    /**
     * Picks one phrase at random from the pool chosen by type: 0 encourage, 1 acknowledge, 2 good
     * job, 3 praise, 4 progress. Any other type returns an empty string. A new Random is created
     * on every call.
     */
    public static String getRandomPhrase(int type) {
        String phrase = "";
        Random r = new Random();
        switch (type) {
            case 0:
                int j = r.nextInt(ENCOURAGE_PHRASES.length);
                phrase = ENCOURAGE_PHRASES[j];
                break;
            case 1:
                int k = r.nextInt(ACK_PHRASES.length);
                phrase = ACK_PHRASES[k];
                break;
            case 2:
                int l = r.nextInt(GOOD_JOB_PHRASES.length);
                phrase = GOOD_JOB_PHRASES[l];
                break;
            case 3:
                int m = r.nextInt(PRAISE_PHRASES.length);
                phrase = PRAISE_PHRASES[m];
                break;
            case 4:
                int n = r.nextInt(PROGRESS_PHRASES.length);
                phrase = PROGRESS_PHRASES[n];
                break;
            default:
                break;
        }
        return phrase;
    }

    /**
     * Fetches the URL on the calling thread and decodes the response as a bitmap. It returns null
     * when decoding fails or when any exception is thrown, including a URL whose connection is not
     * HTTP, because the cast to HttpURLConnection fails inside the try block.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            URL u = new URL(url);
            URLConnection connection = u.openConnection();
            int contentLength = ((HttpURLConnection) connection).getContentLength();
            connection.connect();

            InputStream raw = connection.getInputStream();
            // 未知长度时使用默认缓冲区大小
            BufferedInputStream in = contentLength > 0
                    ? new BufferedInputStream(raw, contentLength)
                    : new BufferedInputStream(raw);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
            raw.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Shows the drawable on the left at its minimum width and height, and clears the other three
     * sides. setCompoundDrawables draws with whatever bounds the drawable already has, which is
     * why setBounds must come first.
     */
    public static void setLeftDrawable(Context context, int resourceId, TextView textView) {
        Drawable drawable = context.getResources().getDrawable(resourceId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Same as setLeftDrawable, but the drawable goes on the right. Five of the alias methods at
     * the end also forward here.
     */
    public static void setRightDrawable(Context context, int resourceId, TextView textView) {
        Drawable drawable = context.getResources().getDrawable(resourceId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Same as setLeftDrawable, but the drawable goes above the text.
     */
    public static void setTopDrawable(Context context, int resourceId, TextView textView) {
        Drawable drawable = context.getResources().getDrawable(resourceId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Shows text with u, i and b tags rendered as spans by toStyledText; setText forwards here.
     */
    public static void setHtmlText(String text, TextView textView) {
        textView.setText(toStyledText(text));
    }

    /**
     * A non-zero scaleFactor is a percentage of the screen width minus a side margin: 96dp on
     * large screens, 80dp otherwise. For example, a 1080px screen at density 3 loses 240px, and 50
     * gives 840 * 0.5 = 420px. Zero leaves the width as it is and sets a fixed height instead. In
     * both cases the image is then loaded with Glide.
     */
    public static void loadScaledImage(int scaleFactor, ImageView imageView, Activity activity, String url) {
        if (scaleFactor != 0) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            if (CommonUtils.isLargeScreen(activity)) {
                layoutParams.width = (int) ((CommonUtils.getScreenWidth(activity) - DensityUtils.dpToPx(activity, 96.0F)) * (scaleFactor / 100.0f));
            } else {
                layoutParams.width = (int) ((CommonUtils.getScreenWidth(activity) - DensityUtils.dpToPx(activity, 80.0F)) * (scaleFactor / 100.0f));
            }
            imageView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            if (CommonUtils.isLargeScreen(activity)) {
                layoutParams.height = DensityUtils.dpToPx(activity, 360.0F);
            } else {
                layoutParams.height = DensityUtils.dpToPx(activity, 150.0F);
            }
            imageView.setLayoutParams(layoutParams);
        }

        Glide.with(activity).load(url).into(imageView);
    }

    /**
     * For an HTTP error from the Retrofit RxJava2 adapter, shows the "message" field of the JSON
     * error body, and shows nothing when that field is missing or empty. Any other throwable shows
     * a fixed Chinese notice asking the user to retry later.
     */
    public static void showNetworkError(Context activity, Throwable throwable) {
        if (throwable instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
            com.jakewharton.retrofit2.adapter.rxjava2.HttpException cause = (com.jakewharton.retrofit2.adapter.rxjava2.HttpException) throwable;
            okhttp3.ResponseBody response = cause.response().errorBody();
            try {
                // The error body can be read only once. Parsing gets its raw text, or null when
                // the response has no error body; IO and JSON failures are printed and skipped.
                JSONObject object = JSON.parseObject(response != null ? response.string() : null);
                if (object != null) {
                    String message = object.getString("message");
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (IOException | com.alibaba.fastjson.JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, "抱歉网络出现异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Matches only bare opening and closing u, i and b tags, in any letter case, such as <B> or
     * </u>; group 1 captures the letter. Tags that carry attributes or spaces do not match and
     * stay as plain text.
     */
    private static final Pattern TAG_PATTERN = Pattern.compile("</?([uib])>", Pattern.CASE_INSENSITIVE);

    /**
     * One tag found by parseHtmlTags. start and end are its offsets in the raw string, and paired
     * marks a tag matched with its partner. spanStart is filled in for opening tags while
     * toStyledText builds the output, and pairedTag is set only on closing tags, pointing back at
     * their opener.
     */
    private static class HtmlTag {
        final int start;
        final int end;
        final String tagName;
        final boolean isClosing;
        boolean paired;
        int spanStart;
        HtmlTag pairedTag;

        HtmlTag(int start, int end, String tagName, boolean isClosing) {
            this.start = start;
            this.end = end;
            this.tagName = tagName;
            this.isClosing = isClosing;
        }
    }

    /**
     * Returns every matched tag in source order. Openers wait on a stack (pendingTags) until a
     * closer can pair with them.
     */
    private static ArrayList<HtmlTag> parseHtmlTags(String html) {
        Matcher matcher = TAG_PATTERN.matcher(html);
        ArrayList<HtmlTag> htmlTags = new ArrayList<>();
        ArrayList<HtmlTag> pendingTags = new ArrayList<>();

        while (matcher.find()) {
            // Every match begins with '<', so the char right after it tells a closing tag from an
            // opening one.
            boolean isClosing = html.charAt(matcher.start() + 1) == '/';
            HtmlTag htmlTag = new HtmlTag(matcher.start(), matcher.end(),
                    matcher.group(1).toLowerCase(Locale.US), isClosing);
            htmlTags.add(htmlTag);

            if (!isClosing) {
                pendingTags.add(htmlTag);
            } else if (!pendingTags.isEmpty()) {
                HtmlTag lastTag = pendingTags.get(pendingTags.size() - 1);
                if (lastTag.tagName.equals(htmlTag.tagName)) {
                    pendingTags.remove(pendingTags.size() - 1);
                    lastTag.paired = true;
                    htmlTag.paired = true;
                    htmlTag.pairedTag = lastTag;
                }
            }
        }

        return htmlTags;
    }

    /**
     * Styles the output from the opener's spanStart up to endPosition: u gives underline, i gives
     * italic, and anything else, which can only be b here, gives bold. INCLUSIVE_EXCLUSIVE means
     * later text inserted at the start of the run is styled, but text inserted at its end is not.
     */
    private static void applyHtmlSpan(SpannableStringBuilder builder, HtmlTag tag, int endPosition) {
        CharacterStyle span;
        if ("u".equals(tag.tagName)) {
            span = new UnderlineSpan();
        } else if ("i".equals(tag.tagName)) {
            span = new StyleSpan(Typeface.ITALIC);
        } else {
            span = new StyleSpan(Typeface.BOLD);
        }
        builder.setSpan(span, tag.spanStart, endPosition,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Rebuilds the text without its paired tags and puts styles on the text they enclosed. For
     * example, "<b>hi</b> x" becomes "hi x" with bold on 0..2. Unpaired tags are kept as literal
     * text. Empty or null input returns an empty string; formatText forwards here.
     */
    public static CharSequence toStyledText(String rawString) {
        if (TextUtils.isEmpty(rawString)) {
            return "";
        }
        try {
            ArrayList<HtmlTag> htmlTags = parseHtmlTags(rawString);
            boolean foundValidTag = false;

            // Check if we have any valid paired tags
            for (HtmlTag tag : htmlTags) {
                if (tag.paired) {
                    foundValidTag = true;
                    break;
                }
            }

            // If no valid tags found, return original string
            if (!foundValidTag) {
                // With no paired tag at all, the input is returned unchanged, stray tags included.
                return rawString;
            }

            SpannableStringBuilder builder = new SpannableStringBuilder();
            int lastPos = 0;

            for (HtmlTag tag : htmlTags) {
                // Append text before tag
                builder.append(rawString, lastPos, tag.start);
                lastPos = tag.end;

                if (!tag.paired) {
                    // Unmatched tag, add as raw text
                    builder.append(rawString, tag.start, tag.end);
                    continue;
                }

                if (!tag.isClosing) {
                    // Records where the styled run starts in the output. This differs from the raw
                    // offset because earlier tags have been dropped.
                    tag.spanStart = builder.length();
                } else {
                    // A closing tag styles from its opener's output position to the current end.
                    // Nested pairs such as <b><i>x</i></b> therefore each get their own span over
                    // x.
                    applyHtmlSpan(builder, tag.pairedTag, builder.length());
                }
            }

            // Append remaining text after last tag
            builder.append(rawString, lastPos, rawString.length());
            return builder;
        } catch (Throwable tr) {
            // Any failure returns the raw string instead of partly built styling.
            return rawString;
        }
    }

    /**
     * Draws the header layout followed by every adapter item, stacked into one bitmap as wide as
     * the RecyclerView. It returns null when no adapter is set. Call it only after the
     * RecyclerView has been laid out: its width sets every measure spec, and a zero size makes
     * Bitmap.createBitmap throw.
     */
    public static Bitmap captureRelativeScreenshot(RelativeLayout relativeLayout, RecyclerView recyclerView) {
        Bitmap bitmap = null;
        // 获取 RecyclerView 的 Adapter
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // 获取要捕获的 item 数量（相对布局 RelativeLayout + RecyclerView 的 item）
            int itemCount = adapter.getItemCount() + 1;

            Paint paint = new Paint();
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            // maxMemory is counted in KiB here. An LruCache without a sizeOf override counts each
            // entry as one, so this value limits how many part bitmaps the cache keeps.
            int cacheSize = maxMemory / 8;

            // 创建 LruCache 用于缓存 item 的 Bitmap
            LruCache<Integer, Bitmap> bitmapLruCache = new LruCache<>(cacheSize);
            // 以 RecyclerView 的宽度测量 RelativeLayout，高度不限
            int widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // Height is unspecified, so the header takes its full content height and is not
            // clipped to the screen.
            relativeLayout.measure(widthSpec, heightSpec);

            int totalHeight = 0;
            // 布局位置
            relativeLayout.layout(0, 0, relativeLayout.getMeasuredWidth(), relativeLayout.getMeasuredHeight());

            // 绘图
            Bitmap relative = Bitmap.createBitmap(relativeLayout.getWidth(), relativeLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvasTemp = new Canvas(relative);
            relativeLayout.draw(canvasTemp);
            // Key 0 is the header; item i is stored under i + 1, so the keys follow drawing order.
            bitmapLruCache.put(0, relative);
            totalHeight += relativeLayout.getMeasuredHeight();

            // 遍历每个 item
            for (int i = 0; i < itemCount - 1; i++) {
                // 创建 ViewHolder
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);

                // 测量 item 宽高
                int widthSpecItem = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
                int heightSpecItem = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                holder.itemView.measure(widthSpecItem, heightSpecItem);
                // 布局位置
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());

                // 绘图
                Bitmap bitmapTemp = Bitmap.createBitmap(holder.itemView.getWidth(), holder.itemView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmapTemp);
                holder.itemView.draw(canvas);
                bitmapLruCache.put(i + 1, bitmapTemp);
                totalHeight += holder.itemView.getMeasuredHeight();
            }

            //创建对应大小的bitmap
            bitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(),
                    totalHeight, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            Drawable background = recyclerView.getBackground();
            // Only a plain colour background is painted under the parts. Any other background
            // leaves the canvas transparent.
            if (background instanceof ColorDrawable) {
                ColorDrawable lastBg = (ColorDrawable) background;
                int color = lastBg.getColor();
                canvas.drawColor(color);
            }
            // Parts are drawn top to bottom in key order, each placed below the last. Each one is
            // recycled right after drawing, so these bitmaps cannot be reused.
            for (int i = 0, iHeight = 0; i < itemCount; i++) {
                Bitmap bitmapTemp = bitmapLruCache.get(i);
                if (bitmapTemp != null && !bitmapTemp.isRecycled()) {
                    canvas.drawBitmap(bitmapTemp, 0f, iHeight, paint);
                    iHeight += bitmapTemp.getHeight();
                    bitmapTemp.recycle();
                }
            }
        }

        return bitmap;
    }

    /**
     * Same steps as captureRelativeScreenshot, with a LinearLayout as the header; captureViews
     * forwards here.
     */
    public static Bitmap captureLinearScreenshot(LinearLayout linearLayout, RecyclerView recyclerView) {
        Bitmap bitmap = null;
        // 获取 RecyclerView 的 Adapter
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // 获取要捕获的 item 数量（线性布局 LinearLayout + RecyclerView 的 item）
            int itemCount = adapter.getItemCount() + 1;

            Paint paint = new Paint();
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            int cacheSize = maxMemory / 8;

            // 创建 LruCache 用于缓存 item 的 Bitmap
            LruCache<Integer, Bitmap> bitmapLruCache = new LruCache<>(cacheSize);
            // 以 RecyclerView 的宽度测量 LinearLayout，高度不限
            int widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // Measured at the RecyclerView's exact width with unlimited height, so the header
            // lines up with the items drawn below it.
            linearLayout.measure(widthSpec, heightSpec);

            int totalHeight = 0;
            // 布局位置
            linearLayout.layout(0, 0, linearLayout.getMeasuredWidth(), linearLayout.getMeasuredHeight());

            // 绘图
            Bitmap relative = Bitmap.createBitmap(linearLayout.getWidth(), linearLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvasTemp = new Canvas(relative);
            linearLayout.draw(canvasTemp);
            bitmapLruCache.put(0, relative);
            totalHeight += linearLayout.getMeasuredHeight();

            // 遍历每个 item
            for (int i = 0; i < itemCount - 1; i++) {
                // 创建 ViewHolder
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);

                // 测量 item 宽高
                int widthSpecItem = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
                int heightSpecItem = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                holder.itemView.measure(widthSpecItem, heightSpecItem);
                // 布局位置
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());

                // 绘图
                Bitmap bitmapTemp = Bitmap.createBitmap(holder.itemView.getWidth(), holder.itemView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmapTemp);
                holder.itemView.draw(canvas);
                bitmapLruCache.put(i + 1, bitmapTemp);
                totalHeight += holder.itemView.getMeasuredHeight();
            }

            //创建对应大小的bitmap
            bitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(),
                    totalHeight, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            Drawable background = recyclerView.getBackground();
            if (background instanceof ColorDrawable) {
                ColorDrawable lastBg = (ColorDrawable) background;
                int color = lastBg.getColor();
                canvas.drawColor(color);
            }
            // Same stacking as in captureRelativeScreenshot; recycling each part right after
            // drawing frees its memory before the result is returned.
            for (int i = 0, iHeight = 0; i < itemCount; i++) {
                Bitmap bitmapTemp = bitmapLruCache.get(i);
                if (bitmapTemp != null && !bitmapTemp.isRecycled()) {
                    canvas.drawBitmap(bitmapTemp, 0f, iHeight, paint);
                    iHeight += bitmapTemp.getHeight();
                    bitmapTemp.recycle();
                }
            }
        }

        return bitmap;
    }

    /**
     * Only one trailing space is dropped, and only when the URL contains a space. For example, "a
     * b " becomes "a%20b", while "a b  " becomes "a%20b%20". getFullUrl and normalizeUrl forward
     * here.
     */
    public static String encodeUrlSpaces(String url) {
        // 去掉末尾空格后，将URL中的空格、双引号和花括号替换为百分号编码
        if (url.contains(" ")) {
            if (url.substring(url.length() - 1).equals(" ")) {
                url = url.substring(0, url.length() - 1);
            }
            url = url.replace(" ", "%20");
        }

        if (url.contains("\"")) {
            url = url.replace("\"", "%22");
        }

        if (url.contains("{")) {
            url = url.replace("{", "%7B");
        }

        if (url.contains("}")) {
            url = url.replace("}", "%7D");
        }

        return url;
    }

    /**
     * 1 gives "A" and 26 gives "Z"; 0 or 27 throws.
     */
    public static String indexToLetter(int index) {
        if (index < 1 || index > 26) {
            // 如果数字不在1-26的范围内，抛出异常
            throw new IllegalArgumentException("Number must be between 1 and 26");
        }

        // a对应的ASCII值是97，利用ASCII值进行转换
        char letter = (char) (index - 1 + 'a'); // 减1是因为A对应的是1，而不是0
        return String.valueOf(letter).toUpperCase(); // 将小写字母转换为大写字母
    }

    /**
     * Percent-encodes as UTF-8 each char that isCjkPunctuation or isCjkChar accepts, and copies
     * every other char unchanged, so ASCII slashes, colons and spaces stay as they are. A
     * full-width comma, for example, becomes three %XX groups. encodeUrl forwards here.
     */
    public static String encodeSpecialChars(String content) {
        StringBuilder newContent = new StringBuilder();
        char[] contentChars = content.toCharArray();
        for (char contentChar : contentChars) {
            if (CommonUtils.isCjkPunctuation(contentChar) || CommonUtils.isCjkChar(contentChar)) {
                try {
                    newContent.append(URLEncoder.encode(String.valueOf(contentChar), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                newContent.append(contentChar);
            }
        }
        return newContent.toString();
    }

    /**
     * Percent-encodes each character in the common CJK ideograph range and leaves the rest of the
     * URL as it is. Null or empty input gives an empty string; getPlayUrl and formatVideoUrl
     * forward here.
     */
    public static String encodeChineseInUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            Pattern pChinese = Pattern.compile("[\u4e00-\u9fa5]");
            Matcher mChinese = pChinese.matcher(url);
            while (mChinese.find()) {
                String ChineseStr = mChinese.group();
                // replaceAll swaps every copy of the character at once. The matcher keeps scanning
                // the original text, so a repeated character is found again, but it has already
                // been replaced and the second call changes nothing.
                url = url.replaceAll(ChineseStr, URLEncoder.encode(ChineseStr, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {

        }

        // These three replacements run over the whole string, so a %2F, %3A or %20 already present
        // in the input also turns back into /, : or a space.
        url = url.replaceAll("%2F", "/");
        url = url.replaceAll("%3A", ":");
        url = url.replaceAll("%20", " ");

        return url;
    }

    /**
     * Returns every match in full (group 0), left to right and without overlap. Null or empty
     * target text gives null, and a null or empty pattern gives a one-element list holding the
     * target.
     */
    public static ArrayList<String> findAllMatches(String targetString, String patternString) {
        if (targetString == null || targetString.isEmpty()) {
            return null;
        }
        ArrayList<String> matches = new ArrayList<>();
        if (patternString == null || patternString.isEmpty()) {
            matches.add(targetString);
            return matches;
        }

        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(targetString);

        while (matcher.find()) {
            matches.add(matcher.group());
        }

        return matches;
    }

    /**
     * Strips u, i and b tags and records where their inner text ends up. It then replaces each
     * answered sub-question blank "N.___" with the chosen option and moves the recorded ranges to
     * fit. Finally it applies the spans. Types: 1 underline, 2 italic, 3 bold, 4 filled answer.
     */
    public static CharSequence formatHtmlQuestion(String question, List<SubQuestionListBean> subQuestionListBeans) {
        if (TextUtils.isEmpty(question)) {
            return "";
        }

        String newQuestion = question;

        ArrayList<String> underlineMatches = CommonUtils.findAllMatches(newQuestion, "<u>(.*?)</u>");
        ArrayList<String> italicMatches = CommonUtils.findAllMatches(newQuestion, "<i>(.*?)</i>");
        ArrayList<String> boldMatches = CommonUtils.findAllMatches(newQuestion, "<b>(.*?)</b>");

        // Text with no tags and no sub-questions is returned as the original String, without
        // spans.
        if (underlineMatches.size() == 0 && italicMatches.size() == 0 && boldMatches.size() == 0 && subQuestionListBeans.size() == 0) {
            return newQuestion;
        }

        try {
            ArrayList<UnderLineBean> underLineBeans = new ArrayList<>();

            ArrayList<SpecialOrderBean> orderBeans = new ArrayList<>();
            for (int i = 0; i < underlineMatches.size(); i++) {
                String s = underlineMatches.get(i);
                SpecialOrderBean orderBean = new SpecialOrderBean();
                orderBean.type = 1;
                // This index is used only to sort the runs into the order they appear in the text.
                // Two identical tagged runs get the same index.
                orderBean.index = question.indexOf(s);
                orderBean.content = s;
                orderBeans.add(orderBean);
            }

            for (int i = 0; i < italicMatches.size(); i++) {
                String s = italicMatches.get(i);
                SpecialOrderBean orderBean = new SpecialOrderBean();
                orderBean.type = 2;
                orderBean.index = question.indexOf(s);
                orderBean.content = s;
                orderBeans.add(orderBean);
            }

            for (int i = 0; i < boldMatches.size(); i++) {
                String s = boldMatches.get(i);
                SpecialOrderBean orderBean = new SpecialOrderBean();
                orderBean.type = 3;
                orderBean.index = question.indexOf(s);
                orderBean.content = s;
                orderBeans.add(orderBean);
            }

            // Sorting by position lets runs be stripped from left to right, so each offset is
            // measured after all earlier tags have gone.
            Collections.sort(orderBeans, (o1, o2) -> o1.index - o2.index);

            for (int i = 0; i < orderBeans.size(); i++) {
                SpecialOrderBean orderBean = orderBeans.get(i);
                if (orderBean.type == 1) {
                    String taggedText = orderBean.content;

                    // The offset is taken before the run's own tags are removed, and all earlier
                    // tags are already gone, so it equals where the inner text will start. For "a
                    // <b>c</b> d", bold "c" gets 2..3 in "a c d".
                    int taggedIndex = newQuestion.indexOf(taggedText);
                    // Cuts off the three-char opener and the four-char closer: "<u>word</u>" gives
                    // "word".
                    String spannableStr = taggedText.substring(3, taggedText.length() - 4);
                    newQuestion = newQuestion.replaceFirst("<u>(.*?)</u>", Matcher.quoteReplacement(spannableStr));
                    UnderLineBean underLineBean = new UnderLineBean(1, taggedIndex, taggedIndex + spannableStr.length());
                    underLineBeans.add(underLineBean);
                } else if (orderBean.type == 2) {
                    String taggedText = orderBean.content;
                    int taggedIndex = newQuestion.indexOf(taggedText);
                    String spannableStr = taggedText.substring(3, taggedText.length() - 4);
                    newQuestion = newQuestion.replaceFirst("<i>(.*?)</i>", Matcher.quoteReplacement(spannableStr));
                    UnderLineBean underLineBean = new UnderLineBean(2, taggedIndex, taggedIndex + spannableStr.length());
                    underLineBeans.add(underLineBean);
                } else if (orderBean.type == 3) {
                    String taggedText = orderBean.content;
                    int taggedIndex = newQuestion.indexOf(taggedText);
                    String spannableStr = taggedText.substring(3, taggedText.length() - 4);
                    newQuestion = newQuestion.replaceFirst("<b>(.*?)</b>", Matcher.quoteReplacement(spannableStr));
                    UnderLineBean underLineBean = new UnderLineBean(3, taggedIndex, taggedIndex + spannableStr.length());
                    underLineBeans.add(underLineBean);
                }
            }

            // Only sub-questions with a recorded answer are filled. For example, order 3, options
            // "cat#dogs", answer "B": "3.___" becomes "3.dogs", and the answer span covers "dogs".
            for (int i = 0; i < subQuestionListBeans.size(); i++) {
                SubQuestionListBean subQuestionListBean = subQuestionListBeans.get(i);
                if (!TextUtils.isEmpty(subQuestionListBean.mMyOptionAnswer)) {
                    String[] optionalAnswer = subQuestionListBean.OptionalAnswer.split("#");
                    String num = subQuestionListBean.QuestionOrder + ".___";
                    // 'A' is 65, so answer "B" selects option index 1.
                    int optionIndex = Integer.valueOf(subQuestionListBean.mMyOptionAnswer.charAt(0)) - 65;
                    String replacement = subQuestionListBean.QuestionOrder + "." + (optionalAnswer[optionIndex]);
                    // start points just past "N.", where the option text will begin.
                    int start = newQuestion.indexOf(num) + (subQuestionListBean.QuestionOrder + ".").length();
                    newQuestion = newQuestion.replaceFirst(num, Matcher.quoteReplacement(replacement));
                    // shift is the length change from the swap; "3.dogs" replacing "3.___" gives
                    // 1. Ranges ending after start move by shift, and their start moves only when
                    // it also lies at or after start.
                    int shift = replacement.length() - num.length();
                    for (int j = 0; j < underLineBeans.size(); j++) {
                        UnderLineBean bean = underLineBeans.get(j);
                        if (bean.end > start) {
                            underLineBeans.set(j, new UnderLineBean(bean.type, bean.start >= start ? bean.start + shift : bean.start, bean.end + shift));
                        }
                    }
                    UnderLineBean underLineBean = new UnderLineBean(4, start, start + optionalAnswer[optionIndex].length());
                    underLineBeans.add(underLineBean);
                }
            }

            // 创建Spannable以便添加样式
            Spannable spannable = new SpannableString(newQuestion);
            // Types 1 to 3 become underline, italic and bold. Type 4, a filled answer, gets
            // underline, bold and a fixed opaque colour together.
            for (int i = 0; i < underLineBeans.size(); i++) {
                UnderLineBean underLineBean = underLineBeans.get(i);
                if (underLineBean.type == 1) {
                    UnderlineSpan underlineSpan = new UnderlineSpan();
                    spannable.setSpan(underlineSpan, underLineBean.start, underLineBean.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (underLineBean.type == 2) {
                    StyleSpan bodyStyleSpan = new StyleSpan(Typeface.ITALIC);
                    spannable.setSpan(bodyStyleSpan, underLineBean.start, underLineBean.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (underLineBean.type == 3) {
                    StyleSpan bodyStyleSpan = new StyleSpan(Typeface.BOLD);
                    spannable.setSpan(bodyStyleSpan, underLineBean.start, underLineBean.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (underLineBean.type == 4) {
                    UnderlineSpan underlineSpan = new UnderlineSpan();
                    spannable.setSpan(underlineSpan, underLineBean.start, underLineBean.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    StyleSpan bodyStyleSpan = new StyleSpan(Typeface.BOLD);
                    spannable.setSpan(bodyStyleSpan, underLineBean.start, underLineBean.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor("#FF0068FF"));
                    spannable.setSpan(foregroundSpan, underLineBean.start, underLineBean.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            return spannable;
        } catch (Throwable throwable) {
            // Any failure, such as an answer letter beyond the option list, gives an empty result
            // instead of partly styled text.
            return "";
        }
    }

    /**
     * Builds the local file path for a downloaded exam resource: the app files dir, then
     * exam/download, then the stored examinationId (0 if never stored), then everything after the
     * URL's last slash. A URL without a slash uses the whole string as the file name; null gives
     * an empty string.
     */
    public static String getExamDownloadPath(Context context, String url) {
        if (url == null) {
            return "";
        }
        int lastSlashIndex = url.lastIndexOf("/");
        String fileName = url.substring(lastSlashIndex + 1);
        String path = context.getFilesDir() + "/exam/download/" + SharedPreferencesUtil.getInt2(context, "examinationId", 0) + "/" + fileName;
        return path;
    }

    /**
     * Returns the weekday of the month's first day, numbered from Monday = 1 to Sunday = 7.
     * Calendar numbers Sunday as 1, so Sunday is mapped to 7 and every other day drops by one.
     * Text that cannot be parsed gives -1.
     */
    public static int getFirstWeekdayOfMonth(String date) {
        try {
            // The "yyyy-MM" pattern stops after the month, so the appended "-01" is left unparsed;
            // the day already defaults to the first.
            Date dateNew = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).parse(date + "-01");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateNew);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if (dayOfWeek == Calendar.SUNDAY) {
                return 7;
            } else {
                return dayOfWeek - 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Replaces a file name with its MD5 hex digest and keeps the original extension, so "clip.mp3"
     * gives 32 hex chars followed by ".mp3". If MD5 is unavailable, the name is returned
     * unchanged.
     */
    public static String md5FileName(String fileName) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] messageDigestBytes = messageDigest.digest(fileName.getBytes());
            StringBuilder hexString = new StringBuilder();
            for (byte b : messageDigestBytes) {
                // Masking with 0xFF turns a negative byte into 0-255, and a single-digit result
                // gets a leading zero, so every byte yields exactly two hex chars.
                String hex = Integer.toHexString(0xFF & b);
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }
            int lastIndexOfDot = fileName.lastIndexOf('.');
            // Requiring the dot to be past position 0 means a name such as ".nomedia" gets no
            // extension.
            String extension = lastIndexOfDot > 0 ? fileName.substring(lastIndexOfDot) : "";
            return hexString.toString() + extension;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * Downloads and decodes the whole image only to read its size, returned as {width, height}. It
     * blocks, passes I/O errors on to the caller, and recycles the bitmap straight away.
     */
    public static int[] getImageSize(String imageUrl) throws IOException {
        URL url = new URL(imageUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoInput(true);
        connection.connect();
        InputStream input = connection.getInputStream();
        Bitmap bitmap = BitmapFactory.decodeStream(input);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        bitmap.recycle();
        input.close();
        connection.disconnect();
        return new int[]{width, height};
    }

    /**
     * month is 1-based; (2024, 2) gives the 29 dates from 2024-02-01 to 2024-02-29.
     */
    public static List<String> getMonthDates(int year, int month) {
        List<String> monthDates = new ArrayList<>();
        // Calendar months are 0-based, hence month - 1 below.
        Calendar calendar = Calendar.getInstance();
        // 设置日历为目标月的第一天
        calendar.set(year, month - 1, 1);

        // 获取目标月的最后一天
        int maxDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 定义日期格式化对象，显示为 "YYYY-MM-DD" 的格式
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // 循环遍历目标月的每一天，将日期格式化后添加到列表中
        for (int day = 1; day <= maxDate; day++) {
            // Only the day changes on each pass; year and month stay as set above, so day never
            // passes the month's real length.
            calendar.set(Calendar.DAY_OF_MONTH, day);
            monthDates.add(dateFormat.format(calendar.getTime()));
        }

        // 返回生成的目标月的日期列表
        return monthDates;
    }

    /**
     * Takes text of the form "yyyy-MM" and hands its year and 1-based month to getMonthDates. Text
     * that does not begin in that form throws ParseException.
     */
    public static List<String> getMonthDatesFromString(String date) throws ParseException {
        // 解析传入的月份字符串（例如："2024-04"）
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        Date currentDate = dateFormat.parse(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);

        // 提取年份和月份
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // 月份需要加1，因为 Calendar.MONTH 是从0开始计数的

        return getMonthDates(year, month);
    }

    /**
     * Height of the default display in pixels as getSize reports it, which is the area available
     * to the app and can be smaller than the physical panel.
     */
    public static int getScreenHeight(Activity context) {
        Point point = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(point);
        return point.y;
    }

    /**
     * Width of the default display in pixels, measured the same way as getScreenHeight;
     * loadScaledImage derives image widths from it.
     */
    public static int getScreenWidth(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * Looks up the file path of a media URI through its DATA column. It returns cropUri when the
     * query gives no cursor or no rows, and throws if the column is missing. The cursor is closed
     * in every case.
     */
    public static String getPathFromUri(Context context, Uri uri, String cropUri) {
        String filePath = cropUri;
        Cursor cursor = null;
        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(columnIndex);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * Reads the "scoreVoiceSwitch" preference, which counts as on when never stored.
     */
    public static boolean isScoreVoiceOn(Context context) {
        return SharedPreferencesUtil.getBoolean(context, "scoreVoiceSwitch", true);
    }

    /**
     * Sorts the caller's list in place with a Chinese-locale Collator, then joins the trimmed
     * entries with no separator. For example, ["b ", "a"] gives "ab". Sorting compares the
     * untrimmed strings.
     */
    public static String sortAndJoin(List<String> list) {
        StringBuffer sb = new StringBuffer();
        Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(list, collator);
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).trim());
        }
        return sb.toString();
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels, or 0 when the resource cannot be
     * found.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Parses dateString with the given pattern and returns epoch milliseconds. If parsing fails,
     * the current time is returned instead, because date starts as now.
     */
    public static long parseDateToMillis(String dateString, String formatter) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatter);
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Long milSecond = date.getTime();
        return milSecond;
    }

    /**
     * Moves a "yyyy-MM" month by the option: 去年 one year back, 明年 one year forward, 上个月 one month
     * back, 下个月 one month forward. Calendar handles rollover, so January moved back a month gives
     * December of the year before. Any other option returns the same month, reformatted.
     */
    public static String shiftMonth(String month, String option) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date date = sdf.parse(month);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        switch (option) {
            case "去年":
                cal.add(Calendar.YEAR, -1);
                break;
            case "明年":
                cal.add(Calendar.YEAR, 1);
                break;
            case "上个月":
                cal.add(Calendar.MONTH, -1);
                break;
            case "下个月":
                cal.add(Calendar.MONTH, 1);
                break;
            default:
                // 如果选项不匹配，则保持原月份
                break;
        }

        return sdf.format(cal.getTime());
    }

    public static byte[] buildWavHeader(long pcmLength) {
        // 计算音频数据大小
        long dataSize = pcmLength - 44;
        byte[] header = new byte[44];
        // RIFF chunk descriptor
        header[0] = 'R';
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        // Chunk size
        header[4] = (byte) (dataSize + 36 & 0xff);
        header[5] = (byte) ((dataSize + 36 >> 8) & 0xff);
        header[6] = (byte) ((dataSize + 36 >> 16) & 0xff);
        header[7] = (byte) ((dataSize + 36 >> 24) & 0xff);
        // WAVE format
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        // "fmt " sub-chunk
        header[12] = 'f';
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        // Subchunk1Size (for PCM)
        header[16] = 16;
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        // AudioFormat (1 = PCM)
        header[20] = 1;
        header[21] = 0;
        // NumChannels (1 = mono, 2 = stereo)
        header[22] = 1;
        header[23] = 0;
        // SampleRate (16000 Hz)
        header[24] = (byte) (16000 & 0xff);
        header[25] = (byte) ((16000 >> 8) & 0xff);
        header[26] = (byte) ((16000 >> 16) & 0xff);
        header[27] = (byte) ((16000 >> 24) & 0xff);
        // ByteRate = SampleRate * NumChannels * BitsPerSample/8
        int byteRate = 16000 * 1 * 16 / 8;
        header[28] = (byte) (byteRate & 0xff);
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);
        // BlockAlign = NumChannels * BitsPerSample/8
        header[32] = (byte) (1 * 16 / 8);
        header[33] = 0;
        // BitsPerSample (16 bits)
        header[34] = 16;
        header[35] = 0;
        // data sub-chunk
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        // Data size
        header[40] = (byte) (dataSize & 0xff);
        header[41] = (byte) ((dataSize >> 8) & 0xff);
        header[42] = (byte) ((dataSize >> 16) & 0xff);
        header[43] = (byte) ((dataSize >> 24) & 0xff);
        return header;
    }

    // The names the screens call, each handing on to the helper above that does that work.
    public static String getVersionName(Context context) { return getAppVersionName(context); }
    /**
     * isPad and isTablet are two names for the same large-screen check.
     */
    public static boolean isPad(Context context) { return isLargeScreen(context); }
    public static boolean isTablet(Context context) { return isLargeScreen(context); }
    /** The listening-and-viewing exam screen is the one laid out for large screens. */
    public static boolean isViewingMode(Context context) { return isLargeScreen(context); }
    /** Small-screen devices: the small and the standard-phone (Zt) layouts. */
    public static boolean isSmallMode(Context context) { return isSmallScreen(context) || isStandardPhoneScreen(context); }
    /**
     * Same check as isStandardPhoneScreen: 480x800 in either orientation.
     */
    public static boolean isZtMode(Context context) { return isStandardPhoneScreen(context); }
    public static boolean isSoundEnabled(Context context) { return isVoiceSwitchOn(context); }
    public static void setText(String text, TextView textView) { setHtmlText(text, textView); }
    public static CharSequence formatText(String rawString) { return toStyledText(rawString); }
    /**
     * Whatever the names say, this method and the four after it all place the drawable on the
     * right through setRightDrawable.
     */
    public static void setTextDrawable(Context context, int resourceId, TextView textView) { setRightDrawable(context, resourceId, textView); }
    public static void setTextResource(Context context, int resourceId, TextView textView) { setRightDrawable(context, resourceId, textView); }
    public static void setTextByResId(Context context, int resourceId, TextView textView) { setRightDrawable(context, resourceId, textView); }
    public static void applyTextStyle(Context context, int resourceId, TextView textView) { setRightDrawable(context, resourceId, textView); }
    public static void setTextViewDrawable(Context context, int resourceId, TextView textView) { setRightDrawable(context, resourceId, textView); }
    /**
     * getPlayUrl and formatVideoUrl encode CJK ideographs; getFullUrl and normalizeUrl escape
     * spaces, quotes and braces; encodeUrl encodes CJK characters and punctuation.
     */
    public static String getPlayUrl(String url) { return encodeChineseInUrl(url); }
    public static String formatVideoUrl(String url) { return encodeChineseInUrl(url); }
    public static String getFullUrl(String url) { return encodeUrlSpaces(url); }
    public static String normalizeUrl(String url) { return encodeUrlSpaces(url); }
    public static String encodeUrl(String url) { return encodeSpecialChars(url); }
    public static byte[] wavHeader(long pcmLength) { return buildWavHeader(pcmLength); }
    public static void setupWebView(X5WebView webView) { configureWebView(webView); }
    public static void initWebView(X5WebView webView) { configureWebView(webView); }
    public static Bitmap captureViews(LinearLayout linearLayout, RecyclerView recyclerView) { return captureLinearScreenshot(linearLayout, recyclerView); }
    /**
     * Does nothing unless the context is an Activity.
     */
    public static void hideSoftInput(Context context, Application application) {
        if (context instanceof Activity) {
            hideActivityKeyboard((Activity) context, application);
        }
    }
}

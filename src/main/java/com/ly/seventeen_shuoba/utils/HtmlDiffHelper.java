/*
 * Turns diff HTML containing ins and del tags into a Spanned with coloured backgrounds.
 * markInsertions first collects the background colour of every opening ins or del tag in document
 * order. It then renames del to ins so Html.fromHtml hands both to one InsTagHandler. The handler
 * pairs the n-th closing tag with the n-th collected colour, sets a background span over the
 * enclosed text, and adds a strikethrough when that colour is #FFE6E6.
 */
package com.ly.seventeen_shuoba.utils;

import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.StrikethroughSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.XMLReader;

public class HtmlDiffHelper {
    // 保存标签的背景颜色信息
    public static class ColorSpanInfo {
        public int color;
        public ColorSpanInfo(int start, int end, int color) {
            this.color = color;
        }
    }

    // 解析颜色信息的方法
    private static List<ColorSpanInfo> parseInsDelTags(String html) {
        List<ColorSpanInfo> colorSpans = new ArrayList<>();
        // 使用正则表达式找到所有的<ins>和<del>标签
        Pattern pattern = Pattern.compile("<(ins|del)\\b(?:[^>\"']|\"[^\"]*\"|'[^']*')*>", Pattern.CASE_INSENSITIVE);
        // Quoted attribute values are consumed as whole units, so a > inside a quoted style does
        // not end the match; closing tags are not matched.
        Matcher matcher = pattern.matcher(html);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String tag = matcher.group();
            int color = parseBackgroundColor(tag);
            colorSpans.add(new ColorSpanInfo(start, end, color));
        }
        return colorSpans;
    }

    private static int parseBackgroundColor(String tag) {
        // 使用正则表达式匹配背景颜色
        Pattern pattern = Pattern.compile("background:\\s*#([0-9a-fA-F]{3,6})", Pattern.CASE_INSENSITIVE);
        // Only a literal background: followed by # and hex digits is recognised; no match yields
        // 0, which the handler treats as no colour.
        Matcher matcher = pattern.matcher(tag);

        if (matcher.find()) {
            String colorCode = matcher.group(1);

            // 如果是短格式（如 #fff），转换为完整格式（如 #ffffff）
            if (colorCode.length() == 3) {
                // Example: f0a becomes ff00aa. Codes of 4 or 5 digits reach parseColor unchanged
                // and throw, so they also yield 0.
                colorCode = "" + colorCode.charAt(0) + colorCode.charAt(0)
                        + colorCode.charAt(1) + colorCode.charAt(1)
                        + colorCode.charAt(2) + colorCode.charAt(2);
            }

            try {
                // 尝试解析颜色
                return Color.parseColor("#" + colorCode);
            } catch (Exception e) {
                // 如果解析失败，返回 0 表示未设置颜色
                return 0;
            }
        }
        return 0;
    }

    // 处理HTML中的<ins>和<del>标签
    public static Spanned markInsertions(String html) {
        List<ColorSpanInfo> colorSpans = parseInsDelTags(html);


        // After renaming, ins and del tags form one sequence, matching the single ordered list
        // built by parseInsDelTags.
        html = html.replaceAll("<del", "<ins");
        html = html.replaceAll("</del>", "</ins>");

        Html.TagHandler tagHandler = new InsTagHandler(colorSpans);

        // 使用Html.fromHtml()将HTML转换为Spanned对象
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, null, tagHandler);
        } else {
            return Html.fromHtml(html, null, tagHandler);
        }
    }

    // 自定义TagHandler，用于<ins>标签
    static class InsTagHandler implements Html.TagHandler {
        private List<ColorSpanInfo> spans;
        private int insStart = 0;
        private int handledCount = 0;

        public InsTagHandler(List<ColorSpanInfo> spans) {
            this.spans = spans;
        }

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            if ("ins".equalsIgnoreCase(tag)) {
                if (opening) {
                    // Only the latest opening position is kept, so a span runs from the most
                    // recent opening tag to this closing one.
                    insStart = output.length();
                } else {
                    if(handledCount<spans.size()){
                        // 获取 color 值
                        int color = spans.get(handledCount).color;
                        // 背景色为 #FFE6E6 时额外加删除线
                        if(color != 0){
                            output.setSpan(new BackgroundColorSpan(color), insStart, output.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if(color == Color.parseColor("#FFE6E6")){
                                output.setSpan(new StrikethroughSpan(), insStart,output.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }

                    // Counted even when no span is set, so later closing tags stay aligned with
                    // their colours.
                    handledCount++;
                }
            }

        }
    }
}

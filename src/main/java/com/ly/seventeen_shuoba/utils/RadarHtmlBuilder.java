/*
 * Builds a self-contained HTML page that draws a radar chart with ECharts, loaded from the app's
 * assets. Each builder fills two parallel JSON arrays, one of indicator {name, max} objects and
 * one of scores. buildHtml then embeds both as a JSON literal in the page script. buildRadarHtml
 * takes chart beans that carry their own maxima; buildScaleHtml pairs a parsed score report with
 * the scale's items and flattens nested dimensions to their leaves. Each path returns null instead
 * of a page when there is nothing valid to draw.
 */
package com.ly.seventeen_shuoba.utils;

import com.ly.seventeen_shuoba.bean.ClickWritingChartBean;
import com.ly.seventeen_shuoba.bean.WritingScaleBean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

public final class RadarHtmlBuilder {

    /**
     * Appends to both arrays together, so the score at position i always belongs to the indicator
     * at position i.
     */
    private static void addIndicator(JsonArray indicators, JsonArray values,
            String name, Number score, Number max) {
        JsonObject indicator = new JsonObject();
        indicator.addProperty("name", name);
        indicator.addProperty("max", max);
        indicators.add(indicator);
        values.add(score);
    }

    /**
     * Walks report dimensions and scale items in parallel by index, so both lists must be in the
     * same order and of equal size. Only leaf dimensions become axes, each using the matching
     * item's Score as its max, and a dimension with children recurses into the item's Children.
     * Returns false at the first mismatch, leaving the arrays partly filled.
     */
    private static boolean fillScores(List<ScoreReportParser.ScoreDimension> reportDimensions,
            List<WritingScaleBean.Item> scoredItems,
            JsonArray indicators, JsonArray values) {
        if (scoredItems == null || reportDimensions.size() != scoredItems.size()) {
            return false;
        }

        for (int i = 0; i < reportDimensions.size(); i++) {
            ScoreReportParser.ScoreDimension reportDimension = reportDimensions.get(i);
            WritingScaleBean.Item scoredItem = scoredItems.get(i);
            if (scoredItem == null) {
                return false;
            }
            if (reportDimension.children.isEmpty()) {
                BigDecimal totalScore = scoredItem.Score;
                List<WritingScaleBean.Item> scoredChildren = scoredItem.Children;
                // A leaf is rejected when its scale item still has children or has no positive
                // Score, or when the report score is missing or above that Score; e.g. 18 against
                // a Score of 20 adds an axis with max 20, while 22 against 20 fails.
                if (scoredChildren != null && !scoredChildren.isEmpty()
                        || totalScore == null || totalScore.signum() <= 0
                        || reportDimension.score == null
                        || reportDimension.score.compareTo(totalScore) > 0) {
                    return false;
                }
                addIndicator(indicators, values, reportDimension.name,
                        reportDimension.score, totalScore);
            } else {
                // Recursion writes into the same arrays, so nested leaves appear in depth-first
                // order among their siblings.
                if (!fillScores(reportDimension.children, scoredItem.Children, indicators, values)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static String buildRadarHtml(List<ClickWritingChartBean.DataBean.DraftChartsBean.RadarsBean> radars) {
        if (radars == null || radars.isEmpty()) {
            return null;
        }

        JsonArray indicators = new JsonArray();
        JsonArray values = new JsonArray();
        for (ClickWritingChartBean.DataBean.DraftChartsBean.RadarsBean radar : radars) {
            // Null entries are skipped and add no axis.
            if (radar == null) {
                continue;
            }
            String name = radar.Name;
            Double score = radar.Score;
            // A TotalScore of 0 or less falls back to a max of 100.
            double maxValue = radar.TotalScore > 0d ? radar.TotalScore : 100d;
            addIndicator(indicators, values, name, score, maxValue);
        }

        return buildHtml(indicators, values);
    }

    public static String buildScaleHtml(ScoreReportParser.ScoreReport report,
            List<WritingScaleBean.Item> scaleItems) {
        if (report == null || !report.hasTotalScore()
                || scaleItems == null || scaleItems.isEmpty()) {
            return null;
        }

        JsonArray indicators = new JsonArray();
        JsonArray values = new JsonArray();
        // Any inconsistency rejects the whole chart rather than drawing part of it.
        if (!fillScores(report.dimensions, scaleItems, indicators, values)) {
            return null;
        }
        return buildHtml(indicators, values);
    }

    private static String buildHtml(JsonArray indicators, JsonArray values) {
        // Also reached when every radar entry was null.
        if (indicators.size() == 0) {
            return null;
        }

        JsonObject option = new JsonObject();
        option.add("indicators", indicators);
        option.add("values", values);
        // The Gson output is inserted as a script literal; the formatter cuts axis names longer
        // than five characters to five plus "...", and the chart resizes with the window.
        return "<!DOCTYPE html>\n" +
                "<html><head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, maximum-scale=1.0, user-scalable=0\">\n" +
                "<script src=\"file:///android_asset/echarts.min.js\"></script>\n" +
                "<style>html,body{margin:0;padding:0;width:100%;height:100%;" +
                "overflow:hidden;background:transparent;}#main{width:100%;height:100%;" +
                "box-sizing:border-box;padding-top:10px;}</style>\n" +
                "</head><body><div id=\"main\"></div><script>\n" +
                "var radarData = " + new Gson().toJson(option) + ";\n" +
                "var myChart = echarts.init(document.getElementById('main'));\n" +
                "myChart.setOption({\n" +
                "tooltip:{trigger:'item',confine:true},\n" +
                "radar:{indicator:radarData.indicators,radius:'52%',axisNameGap:8,splitNumber:5,\n" +
                "axisName:{color:'#333333',fontSize:18,lineHeight:21,formatter:function(value){return value.length>5?value.substring(0,5)+'...':value;}},\n" +
                "splitArea:{areaStyle:{color:['#FFFFFF','#F7F7F7']}},\n" +
                "axisLine:{lineStyle:{color:'rgba(238,238,238,1)'}},\n" +
                "splitLine:{lineStyle:{color:'rgba(238,238,238,1)'}}},\n" +
                "series:[{type:'radar',data:[{value:radarData.values,name:'得分',\n" +
                "areaStyle:{color:'rgba(76,132,255,0.3)'},lineStyle:{color:'#4C84FF',width:1.5},itemStyle:{color:'#4C84FF'}}]}]});\n" +
                "window.addEventListener('resize',function(){myChart.resize();});\n" +
                "</script></body></html>";
    }
}

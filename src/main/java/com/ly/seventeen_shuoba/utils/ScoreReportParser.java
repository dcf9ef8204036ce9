/*
 * Turns the scoring service's report JSON into an immutable ScoreReport and renders it as
 * Markdown. parseReport validates strictly and throws IllegalArgumentException on the first
 * violation: both arrays are required, every dimension needs a non-blank name and a children
 * array, scores are non-negative numbers or null, and nesting stops at two levels. A parent
 * dimension cannot carry its own score or feedback. Totals are summed bottom-up through
 * getEffectiveScore and sumScores, and become null when any leaf is unscored.
 */
package com.ly.seventeen_shuoba.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 解析并渲染评分服务返回的结构化报告。格式为根对象包含 `dimensions` 和零个或多个报告模块 `sections`；分数可为数字或 null，维度最多两层。
 */
public final class ScoreReportParser {

    /**
     * The parser keeps score and feedback null on a parent and keeps children empty on a leaf,
     * whose score may still be null when the leaf is unscored.
     */
    public static final class ScoreDimension {
        public final String name;
        public final BigDecimal score;
        public final String feedback;
        public final List<ScoreDimension> children;

        private ScoreDimension(String name, BigDecimal score, String feedback, List<ScoreDimension> children) {
            this.name = name;
            this.score = score;
            this.feedback = feedback;
            this.children = Collections.unmodifiableList(children);
        }

        /** 无子项时返回自身分数，否则返回子项分数之和。 */
        public BigDecimal getEffectiveScore() {
            // A parent's own score is always null, so its value comes from its children: children
            // scored 3.5 and 4 give 7.5, and one null child makes the result null.
            return children.isEmpty() ? score : sumScores(children);
        }
    }

    public static final class ReportSection {
        public final String title;
        public final String content;

        private ReportSection(String type, String title, String content) {
            this.title = title;
            this.content = content;
        }
    }

    public static final class ScoreReport {
        public final List<ScoreDimension> dimensions;
        public final List<ReportSection> sections;

        private ScoreReport(List<ScoreDimension> dimensions, List<ReportSection> sections) {
            this.dimensions = Collections.unmodifiableList(dimensions);
            this.sections = Collections.unmodifiableList(sections);
        }

        /**
         * Sums the effective scores of the top-level dimensions; the result is null when there are
         * no dimensions or any leaf lacks a score.
         */
        public BigDecimal getTotalScore() {
            return sumScores(dimensions);
        }

        public boolean hasTotalScore() {
            return getTotalScore() != null;
        }

        /**
         * Each section becomes a level-2 heading followed by its spacing-adjusted content. The
         * final trim drops the trailing blank lines, and an empty section list yields "".
         */
        public String buildSectionsText() {
            StringBuilder builder = new StringBuilder();
            for (ReportSection section : sections) {
                builder.append("## ").append(section.title).append("\n\n");

                builder.append(MarkdownHeadingFormatter.formatHeadingSpacing(section.content))
                        .append("\n\n");
            }
            return builder.toString().trim();
        }

        public String toMarkdown() {
            StringBuilder builder = new StringBuilder();
            for (ScoreDimension dimension : dimensions) {
                // The heading shows the effective score: a parent whose children have 3 and 4.50
                // sums to 7.50 and prints as "（7.5分）".
                builder.append("## ").append(dimension.name).append("（")
                        .append(ScoreReportParser.formatScore(dimension.getEffectiveScore())).append("）\n\n");
                // A leaf prints its own feedback. A parent prints only its children, each under a
                // level-3 heading with its own score, since its feedback is always null.
                if (dimension.children.isEmpty()) {
                    appendSection(builder, dimension.feedback);
                } else {
                    for (ScoreDimension child : dimension.children) {
                        builder.append("### ").append(child.name).append("（")
                                .append(ScoreReportParser.formatScore(child.score)).append("）\n\n");
                        appendSection(builder, child.feedback);
                    }
                }
            }
            // Sections come after all dimensions; the "\n\n" left by the last dimension separates
            // the two parts.
            builder.append(buildSectionsText());
            return builder.toString().trim();
        }

        private static void appendSection(StringBuilder builder, String text) {
            // Feedback may be JSON null or empty, and either case is skipped so no blank paragraph
            // is written.
            if (text == null || text.isEmpty()) return;
            builder.append(text).append("\n\n");
        }
    }

    private static String formatScore(BigDecimal score) {
        // stripTrailingZeros followed by toPlainString gives 80.00 → "80分" and 100.0 → "100分"
        // rather than "1E+2分". A null score prints the unfinished-score label.
        return score == null ? "未完成评分" : score.stripTrailingZeros().toPlainString() + "分";
    }

    public static ScoreReport parseReport(JsonElement reportElement) {
        if (reportElement == null || !reportElement.isJsonObject()) {
            throw new IllegalArgumentException("评分报告必须是对象");
        }
        JsonObject report = reportElement.getAsJsonObject();
        // Top-level dimensions start at level 1. The "dimensions" and "sections" keys are both
        // required, even when their arrays are empty.
        List<ScoreDimension> dimensions = parseDimensions(requireArray(report, "dimensions"), 1);

        List<ReportSection> sections = new ArrayList<ReportSection>();
        JsonArray sectionArray = requireArray(report, "sections");
        Iterator<JsonElement> iterator = sectionArray.iterator();
        while (iterator.hasNext()) {
            JsonElement element = iterator.next();
            // One non-object section aborts the whole parse. Type, title and content must all be
            // strings; JSON null is not accepted for them.
            if (!element.isJsonObject()) throw new IllegalArgumentException("报告模块必须是对象");
            JsonObject object = element.getAsJsonObject();
            sections.add(new ReportSection(
                    getStringField(object, "type", false),
                    getStringField(object, "title", false),
                    getStringField(object, "content", false)
            ));
        }
        return new ScoreReport(dimensions, sections);
    }

    public static ScoreReport parseReportJson(String reportJson) {
        // Null or blank input is rejected before Gson sees it.
        if (reportJson == null || reportJson.trim().isEmpty()) throw new IllegalArgumentException("评分报告为空");
        try {
            return parseReport(new JsonParser().parse(reportJson));
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("评分报告不是有效的 JSON", e);
        }
    }

    private static JsonArray requireArray(JsonObject object, String name) {
        JsonElement element = object.get(name);
        // A missing key, a JSON null and a non-array value all fail with the same message.
        if (element == null || !element.isJsonArray()) throw new IllegalArgumentException(name + " 必须是数组");
        return element.getAsJsonArray();
    }

    private static List<ScoreDimension> parseDimensions(JsonArray array, int level) {
        List<ScoreDimension> result = new ArrayList<ScoreDimension>();
        Iterator<JsonElement> iterator = array.iterator();
        while (iterator.hasNext()) {
            JsonElement element = iterator.next();
            if (!element.isJsonObject()) throw new IllegalArgumentException("评分维度必须是对象");
            JsonObject object = element.getAsJsonObject();
            String name = getStringField(object, "name", false);
            // A name made only of whitespace is rejected.
            if (name.trim().isEmpty()) throw new IllegalArgumentException("评分维度名称为空");
            // Leaves must also send "children", as an empty array.
            JsonArray children = requireArray(object, "children");
            // A second-level dimension with children is rejected, which caps nesting at two
            // levels.
            if (level >= 2 && children.size() > 0) throw new IllegalArgumentException("评分维度最多支持两层");
            BigDecimal score = parseScore(object);
            String feedback = getStringField(object, "feedback", true);
            // A parent must send "score" and "feedback" as JSON null. The "score" key is still
            // required there, because parseScore runs first.
            if (children.size() > 0 && (score != null || feedback != null)) {
                throw new IllegalArgumentException("有子项的维度不能同时返回分数或评语");
            }
            // Children are parsed one level deeper, so the level check above applies to them.
            result.add(new ScoreDimension(name, score, feedback, parseDimensions(children, level + 1)));
        }
        return result;
    }

    private static BigDecimal parseScore(JsonObject object) {
        JsonElement scoreJson = object.get("score");
        // An explicit JSON null means unscored, while a missing "score" key is an error.
        if (scoreJson != null && scoreJson.isJsonNull()) return null;
        // Only JSON numbers are accepted; a quoted "80" fails here.
        if (scoreJson == null || !scoreJson.isJsonPrimitive() || !scoreJson.getAsJsonPrimitive().isNumber()) {
            throw new IllegalArgumentException("score 必须是数字或 null");
        }
        try {
            BigDecimal score = scoreJson.getAsBigDecimal();
            // Zero is allowed and negatives are rejected.
            if (score.signum() < 0) throw new IllegalArgumentException("score 不能小于 0");
            return score;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("score 不是有效数字", e);
        }
    }

    private static String getStringField(JsonObject object, String name, boolean nullable) {
        JsonElement element = object.get(name);
        // JSON null is accepted only for nullable fields. A missing key fails in every case.
        if (nullable && element != null && element.isJsonNull()) return null;
        if (element == null || !element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString()) {
            throw new IllegalArgumentException(name + " 必须是字符串" + (nullable ? "或 null" : ""));
        }
        return element.getAsString();
    }

    private static BigDecimal sumScores(List<ScoreDimension> dimensions) {
        // An empty list yields null rather than zero, so a report with no dimensions has no total.
        if (dimensions.isEmpty()) return null;
        BigDecimal total = BigDecimal.ZERO;
        for (ScoreDimension dimension : dimensions) {
            BigDecimal score = dimension.getEffectiveScore();
            // The first unscored dimension makes the whole sum null instead of giving a partial
            // total.
            if (score == null) return null;
            total = total.add(score);
        }
        return total;
    }
}

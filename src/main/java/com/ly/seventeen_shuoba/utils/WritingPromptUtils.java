/*
 * Assembles the JSON request that asks the writing-grading service to score an English
 * composition. buildRequestParams wraps the object from buildBizParams, which flattens the
 * question, earlier drafts, rubric and current answer into Markdown-style "## title" sections. The
 * total score comes from rubric items when the question uses a scale, and otherwise from the
 * question's own score, with 20 as the default. Draft lists are re-sorted by Id before use, so the
 * first and latest drafts are chosen by Id rather than by list order. Bad input is reported by
 * IllegalArgumentException carrying a user-facing message.
 */
package com.ly.seventeen_shuoba.utils;

import com.ly.seventeen_shuoba.bean.ClickWritingListBean;
import com.ly.seventeen_shuoba.bean.CompositionQuestionBean;
import com.ly.seventeen_shuoba.bean.WritingScaleBean;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WritingPromptUtils {
    /**
     * A word is a run of letters or digits, optionally joined to further runs by an apostrophe,
     * typographic apostrophe or hyphen. So "don't" and "well-known" each count once, while "a - b"
     * counts as two words because the spaced hyphen joins nothing.
     */
    private static final Pattern WORD_PATTERN = Pattern.compile("[\\p{L}\\p{N}]+(?:['\u2019\\-][\\p{L}\\p{N}]+)*");

    // Placeholder app ids for the test and production gateways.
    private static final int TEST_APP_INFO_ID = 0;
    private static final int APP_INFO_ID = 0;

    /**
     * Only the URL's host is compared, case-insensitively, so path and port don't matter. Any
     * other host throws, and so does a URL with no host, since getHost then returns null and
     * neither comparison matches.
     */
    public static int getAppId(String baseUrl) {
        String host = URI.create(baseUrl).getHost();
        if ("test-gateway.example".equalsIgnoreCase(host)) {
            return TEST_APP_INFO_ID;
        }
        if ("gateway.example".equalsIgnoreCase(host)) {
            return APP_INFO_ID;
        }
        throw new IllegalArgumentException("未配置该环境的写作应用 ID");
    }

    /**
     * Wraps the grading fields in the outer envelope: userChatId is written as an explicit JSON
     * null and prompt as a single space. Errors from getAppId or buildBizParams propagate before
     * anything is returned.
     */
    public static JsonObject buildRequestParams(String baseUrl,
                                       String aiUseRecordId,
                                       CompositionQuestionBean.DataBean.SubQuestionListBean subQuestion,
                                       String answerContent,
                                       List<ClickWritingListBean.DataBean> drafts,
                                       List<WritingScaleBean.Item> scaleItems) {
        JsonObject params = new JsonObject();
        params.addProperty("appInfoId", getAppId(baseUrl));
        params.addProperty("aiUseRecordId", aiUseRecordId);
        params.add("userChatId", JsonNull.INSTANCE);
        params.addProperty("prompt", " ");
        params.add("bizParams", buildBizParams(subQuestion, answerContent, drafts, scaleItems));
        return params;
    }

    /**
     * Requires a loaded question and a non-blank answer. Sections with blank text are dropped by
     * appendSection, so the question field can end up empty. The optional sample answer is added
     * only when it has non-blank text.
     */
    public static JsonObject buildBizParams(CompositionQuestionBean.DataBean.SubQuestionListBean subQuestion,
                                   String answerContent,
                                   List<ClickWritingListBean.DataBean> drafts,
                                   List<WritingScaleBean.Item> scaleItems) {
        if (subQuestion == null) {
            throw new IllegalArgumentException("未加载写作题目");
        }
        if (toSafeString(answerContent).trim().isEmpty()) {
            throw new IllegalArgumentException("请先提供作文内容");
        }
        JsonObject params = new JsonObject();
        params.addProperty("subject", "英语");
        // stripTrailingZeros plus toPlainString gives a plain number with no exponent: a total of
        // 20.0 is sent as "20", and 12.50 as "12.5".
        params.addProperty("score", getTotalScore(subQuestion, scaleItems).stripTrailingZeros().toPlainString());
        StringBuilder question = new StringBuilder();
        appendSection(question, "作文题目", subQuestion.OptionalAnswer);
        appendSection(question, "写作要求", subQuestion.QuestionContent);
        appendSection(question, "图片描述", subQuestion.ContentDescription);
        params.addProperty("question", question.toString().trim());
        params.addProperty("revision_history", buildRevisionHistory(drafts));
        params.addProperty("content", buildContentText(drafts, answerContent));
        if (!toSafeString(subQuestion.RightAnswer).trim().isEmpty()) {
            params.addProperty("sample_answer", toSafeString(subQuestion.RightAnswer));
        }
        params.addProperty("type", getQuestionType(subQuestion));
        params.addProperty("check_list", buildScaleText(subQuestion, scaleItems));
        // Non-high-school questions still get this key, with an empty string as its value.
        params.addProperty("high_school_writing", isHighSchool(subQuestion) ? "高中作文" : "");
        params.addProperty("evaluation", "3");
        // current_content carries the answer exactly as given, while content above holds the
        // history plus a trimmed copy of it under a draft heading.
        params.addProperty("current_content", answerContent);
        params.addProperty("word_count", String.valueOf(countWords(answerContent)));
        return params;
    }

    /**
     * A scaled question maps to "7" before its type id is looked at. So a scaled question of type
     * 124 yields "7", not "4".
     */
    public static String getQuestionType(CompositionQuestionBean.DataBean.SubQuestionListBean subQuestion) {
        if (subQuestion.ScaleType != 0) {
            return "7";
        }
        if (subQuestion.QuestionTypeId == 124) {
            return "4";
        }
        if (subQuestion.QuestionTypeId == 202) {
            return "5";
        }
        return "0";
    }

    /**
     * Types 33 and 204 are never treated as high school, whatever their grade. Otherwise any grade
     * name containing one of the four high-school markers counts, and a null grade name yields
     * false.
     */
    public static boolean isHighSchool(CompositionQuestionBean.DataBean.SubQuestionListBean subQuestion) {
        if (subQuestion.QuestionTypeId == 33
                || subQuestion.QuestionTypeId == 204) {
            return false;
        }
        String gradeName = toSafeString(subQuestion.GradeName);
        return gradeName.contains("高中")
                || gradeName.contains("高一")
                || gradeName.contains("高二")
                || gradeName.contains("高三");
    }

    /**
     * The rubric sum is used only for scaled questions with a non-empty item list. A null item, a
     * missing total or a negative total abandons the sum and falls back to the question score, as
     * does a sum of zero. Example: items worth 8, 8 and 4 give 20, while items 8 and null give the
     * question's own score.
     */
    public static BigDecimal getTotalScore(
            CompositionQuestionBean.DataBean.SubQuestionListBean subQuestion,
            List<WritingScaleBean.Item> scaleItems
    ) {
        if (subQuestion.ScaleType != 0
                && scaleItems != null
                && !scaleItems.isEmpty()) {
            BigDecimal total = BigDecimal.ZERO;
            for (WritingScaleBean.Item item : scaleItems) {
                BigDecimal score = item == null ? null : item.totalScore();
                if (score == null || score.signum() < 0) {
                    return getFullScore(subQuestion);
                }
                total = total.add(score);
            }
            if (total.signum() > 0) {
                return total;
            }
        }
        return getFullScore(subQuestion);
    }

    /**
     * The float goes through String.valueOf, so BigDecimal gets its short decimal form: 15.5f
     * becomes 15.5, not a long binary expansion. Zero, negative, NaN and infinite scores fall back
     * to 20.
     */
    private static BigDecimal getFullScore(CompositionQuestionBean.DataBean.SubQuestionListBean subQuestion) {
        if (subQuestion.Score > 0F && !Float.isInfinite(subQuestion.Score) && !Float.isNaN(subQuestion.Score)) {
            return new BigDecimal(String.valueOf(subQuestion.Score));
        }
        return new BigDecimal("20");
    }

    /**
     * Rubric items take precedence over the free-text criteria. A scaled question with neither is
     * an error, while an unscaled one yields an empty check list. Top-level items are numbered
     * from 1.
     */
    public static String buildScaleText(CompositionQuestionBean.DataBean.SubQuestionListBean subQuestion,
                                        List<WritingScaleBean.Item> scaleItems) {
        if (scaleItems != null && !scaleItems.isEmpty()) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < scaleItems.size(); i++) {
                appendScaleItem(text, scaleItems.get(i), String.valueOf(i + 1));
            }
            return text.toString().trim();
        }
        if (!toSafeString(subQuestion.EvaluationCriteria).trim().isEmpty()) {
            return subQuestion.EvaluationCriteria;
        }
        if (subQuestion.ScaleType != 0) {
            throw new IllegalArgumentException("未获取到写作量表，请重新加载题目");
        }
        return "";
    }

    /**
     * Renders one item, then its children recursively with dotted numbers; for example, the second
     * child of item 3 is "3.2". A null item or blank dimension anywhere in the tree throws and
     * aborts the whole text. A non-blank remark gets its own line under the heading line.
     */
    private static void appendScaleItem(StringBuilder text, WritingScaleBean.Item item, String number) {
        if (item == null || toSafeString(item.Dimension).trim().isEmpty()) {
            throw new IllegalArgumentException("写作量表维度不完整");
        }
        text.append(number)
                .append(". ")
                .append(item.Dimension);
        BigDecimal totalScore = item.totalScore();
        if (totalScore != null) {
            text.append("（满分 ")
                    .append(totalScore.stripTrailingZeros().toPlainString())
                    .append(" 分）");
        }
        text.append('\n');
        if (!toSafeString(item.Remark).trim().isEmpty()) {
            text.append(item.Remark).append('\n');
        }
        if (item.Children != null) {
            for (int i = 0; i < item.Children.size(); i++) {
                appendScaleItem(text, item.Children.get(i), number + "." + (i + 1));
            }
        }
    }

    /**
     * Builds the content/language/structure split implied for questions without a scale. Only full
     * marks equal to 25, 20 or 10 are recognised, giving 10/10/5, 8/8/4 or 5/5. compareTo is used,
     * so 20.0 matches 20. Ten-point questions get only the first two names. Null or any other
     * maximum yields an empty list.
     */
    public static List<WritingScaleBean.Item> createDefaultScaleItems(BigDecimal maxScore) {
        if (maxScore == null) {
            return Collections.emptyList();
        }
        int[] scores;
        if (maxScore.compareTo(BigDecimal.valueOf(25)) == 0) {
            scores = new int[]{10, 10, 5};
        } else if (maxScore.compareTo(BigDecimal.valueOf(20)) == 0) {
            scores = new int[]{8, 8, 4};
        } else if (maxScore.compareTo(BigDecimal.TEN) == 0) {
            scores = new int[]{5, 5};
        } else {
            return Collections.emptyList();
        }
        String[] names = new String[]{"内容", "语言", "结构"};
        List<WritingScaleBean.Item> items = new ArrayList<>();
        for (int i = 0; i < scores.length; i++) {
            WritingScaleBean.Item item = new WritingScaleBean.Item();
            item.Dimension = names[i];
            item.Score = BigDecimal.valueOf(scores[i]);
            items.add(item);
        }
        return items;
    }

    /**
     * Returns the ScaleId whose DraftNo equals the requested draft, otherwise the one with the
     * highest DraftNo below it, and 0 when none applies. On ties, the earlier entry wins. Example:
     * with scales for drafts 1 and 3, draft 2 gets draft 1's id and draft 5 gets draft 3's.
     */
    public static int getScaleIdForDraft(CompositionQuestionBean.DataBean.SubQuestionListBean subQuestion, int draftNo) {
        if (subQuestion.ScaleType == 0 || subQuestion.ScaleList == null) {
            return 0;
        }
        CompositionQuestionBean.DataBean.SubQuestionListBean.ScaleListBean selected = null;
        for (CompositionQuestionBean.DataBean.SubQuestionListBean.ScaleListBean scale : subQuestion.ScaleList) {
            if (scale == null) {
                continue;
            }
            if (scale.DraftNo == draftNo) {
                return scale.ScaleId;
            }
            if (scale.DraftNo <= draftNo && (selected == null || scale.DraftNo > selected.DraftNo)) {
                selected = scale;
            }
        }
        return selected == null ? 0 : selected.ScaleId;
    }

    /**
     * Returns a new list with null entries dropped, ordered by ascending Id. The input list is
     * left as it was, and null input gives an empty list.
     */
    public static List<ClickWritingListBean.DataBean> sortDrafts(List<ClickWritingListBean.DataBean> drafts) {
        List<ClickWritingListBean.DataBean> sorted = new ArrayList<>();
        if (drafts != null) {
            for (ClickWritingListBean.DataBean draft : drafts) {
                if (draft != null) {
                    sorted.add(draft);
                }
            }
        }
        Collections.sort(sorted, (left, right) -> Integer.compare(left.Id, right.Id));
        return sorted;
    }

    /**
     * With one draft, sends its text and comment. With two or more, sends the lowest-Id draft's
     * text plus the highest-Id draft's text and comment, skipping middle drafts and the first
     * draft's comment. Example: drafts with Ids 5, 2 and 9 give Id 2's text and Id 9's text and
     * comment.
     */
    public static String buildRevisionHistory(List<ClickWritingListBean.DataBean> drafts) {
        List<ClickWritingListBean.DataBean> sorted = sortDrafts(drafts);
        if (sorted.isEmpty()) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        ClickWritingListBean.DataBean first = sorted.get(0);
        appendSection(text, "第一稿作文", first.AnswerContent);
        if (sorted.size() == 1) {
            appendSection(text, "第一稿评语", parseComment(first.Comment));
        } else {
            ClickWritingListBean.DataBean last = sorted.get(sorted.size() - 1);
            appendSection(text, "上一稿作文", last.AnswerContent);
            appendSection(text, "上一稿评语", parseComment(last.Comment));
        }
        return text.toString().trim();
    }

    /**
     * Adds the current answer as the next draft after the saved ones; with two saved drafts it is
     * headed as draft 3. The history comes back trimmed, so the blank line has to be re-added to
     * keep the sections apart.
     */
    private static String buildContentText(List<ClickWritingListBean.DataBean> drafts, String currentContent) {
        List<ClickWritingListBean.DataBean> sorted = sortDrafts(drafts);
        StringBuilder text = new StringBuilder(buildRevisionHistory(sorted));
        if (text.length() > 0) {
            text.append("\n\n");
        }
        appendSection(text, "学生写作稿次" + (sorted.size() + 1), currentContent);
        return text.toString().trim();
    }

    /**
     * Text that looks like a JSON object is rendered to Markdown. When the parser rejects it with
     * IllegalArgumentException, the raw text is kept instead; any other exception type propagates.
     */
    private static String parseComment(String comment) {
        if (toSafeString(comment).trim().startsWith("{")) {
            try {
                return ScoreReportParser.parseReportJson(comment).toMarkdown();
            } catch (IllegalArgumentException ignored) {
                return toSafeString(comment);
            }
        }
        return toSafeString(comment);
    }

    /**
     * Blank content adds nothing, so no empty headings appear. Non-blank content is trimmed and
     * followed by a blank line, which callers remove with a final trim.
     */
    private static void appendSection(StringBuilder text, String title, Object content) {
        String value = toSafeString(content).trim();
        if (value.isEmpty()) {
            return;
        }
        text.append("## ").append(title).append("\n").append(value).append("\n\n");
    }

    public static int countWords(String content) {
        Matcher matcher = WORD_PATTERN.matcher(toSafeString(content));
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    /**
     * Maps null to an empty string so callers can trim and test the result without their own null
     * checks.
     */
    private static String toSafeString(Object value) {
        return value == null ? "" : value.toString();
    }
}

/*
 * Reads question fields that may arrive under several alternative names and matches answers to
 * options. Each accessor picks the first non-empty value from a fixed field list, with a default.
 * parseOptions turns the option field into display strings, findAnswerIndex maps Answer to a
 * zero-based position in that list, and indexToLetter turns a position back into a letter. Options
 * and answers both go through stripOptionPrefix, so prefixes such as "A." do not block a match.
 */
package com.ly.seventeen_shuoba.utils;

import android.text.TextUtils;

import com.ly.seventeen_shuoba.bean.ArticleQuestionListBean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 题目数据字段和答案匹配都集中在这里。
 */
public final class QuestionAnswerUtils {

    /**
     * Returns the first argument that is neither null nor empty, else ""; whitespace-only strings
     * count as non-empty.
     */
    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * A question without nested questions is treated as its own single sub-question, and null
     * gives an empty list; those two lists cannot be modified, while a nested List is returned as
     * the bean's own list.
     */
    public static List<ArticleQuestionListBean.QuestionData> getSubQuestions(ArticleQuestionListBean.QuestionData data) {
        if (data == null) {
            return Collections.emptyList();
        }
        if (data.List == null || data.List.isEmpty()) {
            return Collections.singletonList(data);
        }
        return data.List;
    }

    public static String getCoverUrl(ArticleQuestionListBean.QuestionData data) {
        return firstNonEmpty(data.Cover, data.ImgUrl, "");
    }

    public static String getContent(ArticleQuestionListBean.QuestionData data) {
        return firstNonEmpty(data.Content, data.Script, data.Direction, data.Hint, "");
    }

    public static String getTitle(ArticleQuestionListBean.QuestionData data) {
        return firstNonEmpty(data.Title, data.Name, "阅读理解");
    }

    public static String getTopic(ArticleQuestionListBean.QuestionData data) {
        return firstNonEmpty(data.Topic, data.Functions, data.Name, data.Title, "阅读理解");
    }

    public static String getPrompt(ArticleQuestionListBean.QuestionData data) {
        return firstNonEmpty(data.Topic, data.Title, data.Name, data.Direction, "请选择正确答案");
    }

    /**
     * 选项可能是JSON数组/对象，或用换行、#、竖线分隔的文本，这里统一转成可渲染列表。
     */
    public static List<String> parseOptions(ArticleQuestionListBean.QuestionData data) {
        // OptionalAnswer is preferred over Option.
        String raw = firstNonEmpty(data.OptionalAnswer, data.Option, "").trim();
        List<String> options = new ArrayList<>();
        if (TextUtils.isEmpty(raw)) {
            return options;
        }

        // JSON is tried only when the text starts with [ or {; an array gives one option per
        // element, and an object gives one per value in entry order, through jsonElementToText.
        if (raw.startsWith("[") || raw.startsWith("{")) {
            try {
                JsonElement element = new JsonParser().parse(raw);
                if (element.isJsonArray()) {
                    for (JsonElement item : element.getAsJsonArray()) {
                        options.add(jsonElementToText(item));
                    }
                } else if (element.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                        options.add(jsonElementToText(entry.getValue()));
                    }
                }
            } catch (RuntimeException e) {
                // A parse failure discards any partial result, so the delimiter split below runs
                // on the raw text instead.
                options.clear();
            }
        }

        // Also reached when the JSON parsed but produced no options.
        if (options.isEmpty()) {
            // Example: "A.苹果|B.香蕉\n#C.梨" splits into "A.苹果", "B.香蕉", "" and "C.梨", and the blank
            // piece is dropped.
            String[] parts = raw.split("\\r?\\n|#|\\|");
            for (String part : parts) {
                if (!TextUtils.isEmpty(part.trim())) {
                    options.add(part.trim());
                }
            }
        }

        // Prefixes are stripped after either path, giving "苹果", "香蕉" and "梨" for the example
        // above.
        for (int i = 0; i < options.size(); i++) {
            options.set(i, stripOptionPrefix(options.get(i)));
        }
        return options;
    }

    public static int findAnswerIndex(ArticleQuestionListBean.QuestionData data, List<String> options) {
        String answer = firstNonEmpty(data.Answer, "").trim();
        // Surrounding double quotes are removed, so "\"B\"" is read as B.
        if (answer.length() >= 2 && answer.startsWith("\"") && answer.endsWith("\"")) {
            answer = answer.substring(1, answer.length() - 1).trim();
        }
        if (TextUtils.isEmpty(answer)) {
            return -1;
        }

        // A single letter is its alphabet position, case-insensitive, so "c" gives 2; a single
        // digit from 1 to options.size() counts from one, so "2" gives 1, while 0 or a larger
        // digit falls through to text matching.
        if (answer.length() == 1) {
            char c = Character.toUpperCase(answer.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return c - 'A';
            }
            if (Character.isDigit(c)) {
                int number = Character.digit(c, 10);
                if (number >= 1 && number <= options.size()) {
                    return number - 1;
                }
            }
        }

        // Otherwise the answer is compared with each option's text, both without prefixes; the
        // first equal option wins and -1 means no match.
        String normalizedAnswer = stripOptionPrefix(answer);
        for (int i = 0; i < options.size(); i++) {
            if (TextUtils.equals(normalizedAnswer, stripOptionPrefix(options.get(i)))) {
                return i;
            }
        }
        return -1;
    }

    public static String indexToLetter(int index) {
        // Inverse of the letter rule in findAnswerIndex: 0 gives "A" and 2 gives "C".
        return String.valueOf((char) ('A' + index));
    }

    private static String jsonElementToText(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return "";
        }
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            // Checked in this order; the first field that is present and not JSON null supplies
            // the text.
            String[] fields = {
                    "text", "Text", "content", "Content", "optionContent", "OptionContent",
                    "answerContent", "AnswerContent", "value", "Value", "name", "Name"
            };
            for (String field : fields) {
                if (object.has(field) && !object.get(field).isJsonNull()) {
                    return object.get(field).getAsString();
                }
            }
        }
        // Arrays, and objects with none of those fields, are shown as their JSON text.
        return element.toString();
    }

    private static String stripOptionPrefix(String value) {
        if (value == null) {
            return "";
        }
        String result = value.trim();
        // Removes one letter followed by ., 、, :, ：, ) or ] and any spaces after it, e.g. "B) 香蕉"
        // becomes "香蕉", while "Apple" is kept because its second character is not one of those
        // marks.
        return result.replaceFirst("^[A-Za-z][\\.、:：\\)\\]]\\s*", "");
    }
}

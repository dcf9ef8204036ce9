/*
 * Reads a scoring response line by line and accepts either server-sent events or a plain JSON
 * body. Each event is checked for error fields, which abort with IOException. String "content"
 * chunks are accumulated, and events that hold or wrap a report become lastResult. At end of
 * stream, readReport tries lastResult, then the last content chunk, then all chunks joined, each
 * possibly inside a Markdown code fence. findReport unwraps known wrapper keys and JSON-in-strings
 * recursively, and for service codes 124 and 202 it also builds a report from three flat score
 * fields.
 */
package com.ly.seventeen_shuoba.utils;

import com.ly.seventeen_shuoba.utils.ScoreReportParser.ScoreReport;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * 读取流式返回的评分报告，兼容 SSE payload 与纯 JSON 响应，以及多种外层包装键。
 */
public final class SseScoreReader {
    /**
     * All string content chunks joined in arrival order; this is the final fallback when the last
     * chunk alone is not a report.
     */
    private final StringBuilder contentBuffer = new StringBuilder();
    /**
     * Decides whether findReport accepts the three flat score fields.
     */
    private final int serviceCode;
    /**
     * Set by a [DONE] event, which ends the read loop.
     */
    private boolean finished;
    /**
     * The latest event judged to contain a report; it is searched again once reading is done.
     */
    private JsonElement lastResult;
    /**
     * Only the most recent content chunk, tried before the full buffer.
     */
    private String lastContent;

    private SseScoreReader(int serviceCode) {
        this.serviceCode = serviceCode;
    }

    private void processEvent(String data) throws IOException {
        if ("[DONE]".equals(data.trim())) {
            finished = true;
            return;
        }
        JsonElement element = parseJson(data);
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            // Errors are checked before content, so an error event throws even when it also
            // carries content.
            checkError(object);
            JsonElement content = object.get("content");
            if (content != null && content.isJsonPrimitive() && content.getAsJsonPrimitive().isString()) {
                lastContent = content.getAsString();
                contentBuffer.append(lastContent);
                // A content event is kept as a candidate only when it has a "result" or
                // "dimensions" key. Otherwise only its text is buffered, and the early return
                // skips findReport.
                if (object.has("result") || object.has("dimensions")) {
                    lastResult = object;
                }
                return;
            }
        }
        // Other events are searched now so a report is found early or a malformed one throws, but
        // only the element is stored; it is searched again at the end.
        ScoreReport report = findReport(element, 0);
        if (report != null) {
            lastResult = element;
        }
    }

    private static void checkError(JsonObject object) throws IOException {
        JsonElement errorMessage = object.get("errorMessage");
        // A non-blank errorMessage becomes the IOException text.
        if (errorMessage != null && !errorMessage.isJsonNull() && !errorMessage.getAsString().trim().isEmpty()) {
            throw new IOException(errorMessage.getAsString());
        }
        JsonElement error = object.get("error");
        // JSON null, false, "false" and "" pass this check. An object, an array, true, 1 or any
        // other text counts as a service error.
        if (error != null && !error.isJsonNull() && (!error.isJsonPrimitive() || (!"false".equals(error.getAsString()) && !error.getAsString().isEmpty()))) {
            throw new IOException("评分服务返回错误");
        }
    }

    private ScoreReport findReport(JsonElement element, int depth) throws IOException {
        // The depth limit of 8 bounds recursion through nested wrappers and string-encoded JSON.
        if (element == null || element.isJsonNull() || depth > 8) return null;
        // A string may hold JSON, possibly fenced, so it is unwrapped in turn.
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString())
            return parseFencedReport(element.getAsString(), depth + 1);
        if (!element.isJsonObject()) return null;
        JsonObject root = element.getAsJsonObject();
        checkError(root);
        // Either key marks the object as the report. A validation failure becomes an IOException
        // and stops the search instead of trying wrapper keys.
        if (root.has("dimensions") || root.has("sections")) {
            try {
                return ScoreReportParser.parseReport(root);
            } catch (IllegalArgumentException e) {
                throw new IOException(e.getMessage(), e);
            }
        }
        // The flat three-score layout is accepted only for service codes 124 and 202.
        if ((serviceCode == 124 || serviceCode == 202)
                && root.has("content_score")
                && root.has("grammar_score")
                && root.has("structure_score")) {
            return buildReportFromScores(root);
        }
        // 依次尝试常见的外层包装键。
        final String[] candidateKeys = {"result", "scoring_report", "output", "report", "origin_score_content", "data", "content", "text"};
        // The first key that yields a report wins, so with both "result" and "data" present,
        // "result" is used when it parses.
        for (String key : candidateKeys) {
            ScoreReport report = findReport(root.get(key), depth + 1);
            if (report != null) return report;
        }
        return null;
    }

    private ScoreReport parseFencedReport(String content, int depth) throws IOException {
        if (content == null || content.trim().isEmpty() || depth > 8) return null;
        String text = content.trim();
        // For a fence, the opening line (such as ```json) is dropped and everything from the last
        // ``` onward is cut. A fence without a newline or without a closing marker yields null.
        if (text.startsWith("```")) {
            int left = text.indexOf('\n');
            int right = text.lastIndexOf("```");
            if (left < 0 || right <= left) return null;
            text = text.substring(left + 1, right).trim();
        }
        try {
            return findReport(parseJson(text), depth + 1);
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage(), e);
        } catch (IOException e) {
            // Text that is not JSON, such as plain prose, yields null instead of an error. Service
            // errors and invalid reports still propagate.
            if (e.getCause() instanceof JsonParseException) return null;
            throw e;
        }
    }

    /**
     * Tells whether the pending data already forms a whole JSON value, so a new data: line can
     * start a new event when the server omits the blank separator line.
     */
    private static boolean isEventComplete(String data) {
        if ("[DONE]".equals(data.trim())) return true;
        try {
            return parseJson(data) != null;
        } catch (IOException e) {
            return false;
        }
    }

    private static JsonElement parseJson(String json) throws IOException {
        try {
            return new JsonParser().parse(json);
        } catch (RuntimeException e) {
            throw new IOException("评分服务返回了无效的 JSON", e);
        }
    }

    public static ScoreReport readReport(Reader reader, int serviceCode) throws IOException {
        BufferedReader buffered = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader);
        SseScoreReader sse = new SseScoreReader(serviceCode);
        StringBuilder eventData = new StringBuilder();
        StringBuilder rawJson = new StringBuilder();
        boolean sawEvent = false;
        String line;
        // Stops at end of stream or as soon as a [DONE] event has been processed.
        while (!sse.finished && (line = buffered.readLine()) != null) {
            // An interrupted thread ends reading with IOException.
            if (Thread.currentThread().isInterrupted()) throw new IOException("评分已取消");
            if (line.startsWith("\uFEFF")) line = line.substring(1);
            if (line.startsWith("data:")) {
                sawEvent = true;
                // Pending data is flushed only when it parses on its own. A JSON value split
                // across several data: lines fails that test and keeps being joined with newlines.
                if (eventData.length() > 0 && isEventComplete(eventData.toString())) {
                    sse.processEvent(eventData.toString());
                    eventData.setLength(0);
                    if (sse.finished) break;
                }
                if (eventData.length() > 0) eventData.append('\n');
                String payload = line.substring(5);
                // Following SSE framing, a single space after "data:" is removed.
                if (payload.startsWith(" ")) payload = payload.substring(1);
                eventData.append(payload);
            } else if (line.trim().isEmpty()) {
                if (eventData.length() > 0) {
                    sse.processEvent(eventData.toString());
                    eventData.setLength(0);
                }
            } else if (line.startsWith(":") || line.startsWith("event:")
                    || line.startsWith("id:") || line.startsWith("retry:")) {
                // Comment, event, id and retry lines are otherwise ignored, but they mark the
                // response as SSE.
                sawEvent = true;
            } else {
                // Any other line is collected as part of a possible plain JSON body.
                if (rawJson.length() > 0) rawJson.append('\n');
                rawJson.append(line);
            }
        }

        // Flushes a final event that had no blank line after it.
        if (eventData.length() > 0 && !sse.finished) sse.processEvent(eventData.toString());
        // The collected lines are treated as one JSON document only when no SSE marker appeared,
        // and they replace lastResult; invalid JSON throws IOException.
        if (!sawEvent && rawJson.length() > 0) {
            sse.lastResult = parseJson(rawJson.toString());
        }

        if (sse.lastResult != null) {
            ScoreReport report = sse.findReport(sse.lastResult, 0);
            if (report != null) return report;
        }

        // The last chunk is tried first, for streams that send the whole JSON in one chunk. The
        // joined buffer comes next, for token-by-token streams.
        ScoreReport reportFromJson = sse.parseFencedReport(sse.lastContent, 0);
        if (reportFromJson == null)
            reportFromJson = sse.parseFencedReport(sse.contentBuffer.toString(), 0);
        if (reportFromJson == null) throw new IOException("未收到完整的评分 JSON，请重试");
        return reportFromJson;
    }

    /**
     * Maps the three flat scores onto leaf dimensions with empty feedback, and adds a string
     * origin_score_content as a single section. The built report goes through parseReport, so a
     * non-numeric score throws IllegalArgumentException.
     */
    private ScoreReport buildReportFromScores(JsonObject result) {
        JsonObject report = new JsonObject();
        JsonArray dimensions = new JsonArray();
        final String[] names = {"内容维度", "语言维度", "结构维度"};
        final String[] keys = {"content_score", "grammar_score", "structure_score"};
        for (int i = 0; i < names.length; i++) {
            JsonObject dimension = new JsonObject();
            dimension.addProperty("name", names[i]);
            dimension.add("score", result.get(keys[i]));
            dimension.addProperty("feedback", "");
            dimension.add("children", new JsonArray());
            dimensions.add(dimension);
        }
        report.add("dimensions", dimensions);
        JsonArray sections = new JsonArray();
        JsonElement improvement = result.get("origin_score_content");
        if (improvement != null && improvement.isJsonPrimitive() && improvement.getAsJsonPrimitive().isString()) {
            JsonObject section = new JsonObject();
            section.addProperty("type", "improvement");
            section.addProperty("title", "写作评价");
            section.addProperty("content", improvement.getAsString());
            sections.add(section);
        }
        report.add("sections", sections);
        return ScoreReportParser.parseReport(report);
    }
}

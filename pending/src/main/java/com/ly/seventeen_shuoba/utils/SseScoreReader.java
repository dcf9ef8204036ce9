package com.ly.seventeen_shuoba.utils;

import com.ly.seventeen_shuoba.utils.ScoreReportParser.ScoreReport;

import d.d.b.i_2;
import d.d.b.l_2;
import d.d.b.o;
import d.d.b.p;
import d.d.b.q;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * 读取流式返回的评分报告，兼容 SSE payload 与纯 JSON 响应，以及多种外层包装键。
 */
public final class SseScoreReader {
    /**
     * Every content string received, concatenated. It is the last fallback when no event yields a
     * report.
     */
    private final StringBuilder contentBuffer = new StringBuilder();
    private final int serviceCode;
    private boolean finished;
    private l_2 lastResult;
    private String lastContent;

    private SseScoreReader(int serviceCode) {
        this.serviceCode = serviceCode;
    }

    /**
     * "[DONE]" stops reading. Events with string content are added to the buffers; other events
     * are kept only if a report can be found in them.
     */
    private void processEvent(String data) throws IOException {
        if ("[DONE]".equals(data.trim())) {
            finished = true;
            return;
        }
        l_2 element = parseJson(data);
        if (element.i()) {
            o object = element.d();
            checkError(object);
            l_2 content = object.q("content");
            if (content != null && content.j() && content.e().t()) {
                lastContent = content.f();
                contentBuffer.append(lastContent);
                if (object.r("result") || object.r("dimensions")) {
                    lastResult = object;
                }
                return;
            }
        }
        // A report that is present but malformed throws here, which aborts the whole read.
        ScoreReport report = findReport(element, 0);
        if (report != null) {
            lastResult = element;
        }
    }

    /**
     * Either field aborts the read with IOException. When errorMessage is non-blank, the service's
     * own text is used.
     */
    private static void checkError(o object) throws IOException {
        l_2 errorMessage = object.q("errorMessage");
        if (errorMessage != null && !errorMessage.h() && !errorMessage.f().trim().isEmpty()) {
            throw new IOException(errorMessage.f());
        }
        l_2 error = object.q("error");
        if (error != null && !error.h() && (!error.j() || (!"false".equals(error.f()) && !error.f().isEmpty()))) {
            throw new IOException("评分服务返回错误");
        }
    }

    /**
     * Depth is capped at 8 to bound wrapper keys and JSON embedded in strings. Each string layer
     * costs two levels, because both this method and parseFencedReport add one.
     */
    private ScoreReport findReport(l_2 element, int depth) throws IOException {
        if (element == null || element.h() || depth > 8) return null;
        if (element.j() && element.e().t())
            return parseFencedReport(element.f(), depth + 1);
        if (!element.i()) return null;
        o root = element.d();
        checkError(root);
        // Once dimensions or sections appear, the report is parsed strictly; a validation failure
        // does not fall back to the wrapper keys.
        if (root.r("dimensions") || root.r("sections")) {
            try {
                return ScoreReportParser.parseReport(root);
            } catch (IllegalArgumentException e) {
                throw new IOException(e.getMessage(), e);
            }
        }
        // For these two service codes, three flat score fields are mapped onto fixed dimensions.
        if ((serviceCode == 124 || serviceCode == 202)
                && root.r("content_score")
                && root.r("grammar_score")
                && root.r("structure_score")) {
            return buildReportFromScores(root);
        }
        // 依次尝试常见的外层包装键。
        final String[] candidateKeys = {"result", "scoring_report", "output", "report", "origin_score_content", "data", "content", "text"};
        for (String key : candidateKeys) {
            ScoreReport report = findReport(root.q(key), depth + 1);
            if (report != null) return report;
        }
        return null;
    }

    /**
     * Keeps only the text between the first newline and the last ```, so a language tag on the
     * opening fence is dropped. A fence with no newline or no closing mark yields null.
     */
    private ScoreReport parseFencedReport(String content, int depth) throws IOException {
        if (content == null || content.trim().isEmpty() || depth > 8) return null;
        String text = content.trim();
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
            // Unparseable text inside a string means "no report here". Other IOExceptions, such as
            // service errors, still propagate.
            if (e.getCause() instanceof p) return null;
            throw e;
        }
    }

    /**
     * A buffer counts as complete once it parses by itself. This lets consecutive data lines
     * without blank separators be split into separate events.
     */
    private static boolean isEventComplete(String data) {
        if ("[DONE]".equals(data.trim())) return true;
        try {
            return parseJson(data) != null;
        } catch (IOException e) {
            return false;
        }
    }

    private static l_2 parseJson(String json) throws IOException {
        try {
            return new q().c(json);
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
        while (!sse.finished && (line = buffered.readLine()) != null) {
            // Interruption is checked only between lines, so a blocked readLine is not cancelled
            // by it.
            if (Thread.currentThread().isInterrupted()) throw new IOException("评分已取消");
            if (line.startsWith("\uFEFF")) line = line.substring(1);
            if (line.startsWith("data:")) {
                sawEvent = true;
                // Buffered data that already forms a complete event is flushed first. Otherwise
                // the data lines are joined with newlines into one event.
                if (eventData.length() > 0 && isEventComplete(eventData.toString())) {
                    sse.processEvent(eventData.toString());
                    eventData.setLength(0);
                    if (sse.finished) break;
                }
                if (eventData.length() > 0) eventData.append('\n');
                String payload = line.substring(5);
                // Only one leading space after "data:" is removed, as in SSE.
                if (payload.startsWith(" ")) payload = payload.substring(1);
                eventData.append(payload);
            } else if (line.trim().isEmpty()) {
                if (eventData.length() > 0) {
                    sse.processEvent(eventData.toString());
                    eventData.setLength(0);
                }
            } else if (line.startsWith(":") || line.startsWith("event:")
                    || line.startsWith("id:") || line.startsWith("retry:")) {
                sawEvent = true;
            } else {
                // Lines not in SSE syntax are collected as a plain JSON body, which is used only
                // if no SSE line appeared.
                if (rawJson.length() > 0) rawJson.append('\n');
                rawJson.append(line);
            }
        }

        // Flushes a final event that had no terminating blank line.
        if (eventData.length() > 0 && !sse.finished) sse.processEvent(eventData.toString());
        if (!sawEvent && rawJson.length() > 0) {
            sse.lastResult = parseJson(rawJson.toString());
        }

        // Fallback order: the last result object, then the last content string, then all content
        // joined.
        if (sse.lastResult != null) {
            ScoreReport report = sse.findReport(sse.lastResult, 0);
            if (report != null) return report;
        }

        ScoreReport reportFromJson = sse.parseFencedReport(sse.lastContent, 0);
        if (reportFromJson == null)
            reportFromJson = sse.parseFencedReport(sse.contentBuffer.toString(), 0);
        if (reportFromJson == null) throw new IOException("未收到完整的评分 JSON，请重试");
        return reportFromJson;
    }

    /**
     * Builds the standard shape and passes it through parseReport so the same validation applies.
     * The empty feedback produces no text when rendered.
     */
    private ScoreReport buildReportFromScores(o result) {
        o report = new o();
        i_2 dimensions = new i_2();
        final String[] names = {"内容维度", "语言维度", "结构维度"};
        final String[] keys = {"content_score", "grammar_score", "structure_score"};
        for (int i = 0; i < names.length; i++) {
            o dimension = new o();
            dimension.n("name", names[i]);
            dimension.k("score", result.q(keys[i]));
            dimension.n("feedback", "");
            dimension.k("children", new i_2());
            dimensions.k(dimension);
        }
        report.k("dimensions", dimensions);
        i_2 sections = new i_2();
        l_2 improvement = result.q("origin_score_content");
        if (improvement != null && improvement.j() && improvement.e().t()) {
            o section = new o();
            section.n("type", "improvement");
            section.n("title", "写作评价");
            section.n("content", improvement.f());
            sections.k(section);
        }
        report.k("sections", sections);
        return ScoreReportParser.parseReport(report);
    }
}

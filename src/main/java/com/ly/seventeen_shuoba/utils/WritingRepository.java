/*
 * Runs one student's writing-grading workflow against the exam API as RxJava Observables.
 * gradeEssay loads the saved drafts, picks the rubric for the next draft number, sends the prompt
 * built by WritingPromptUtils to a streaming endpoint, reads the score report from the stream,
 * checks it against the full marks and rubric limits, and emits a WritingResult. submitDraft turns
 * such a result into the save request. Network calls are wrapped in defer, so nothing is sent
 * until subscription and each resubscription repeats the call. Stored comments that hold a report
 * are re-rendered as readable section text.
 */
package com.ly.seventeen_shuoba.utils;

import com.ly.seventeen_shuoba.api.ExamApiService;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.ClickWriteRequest;
import com.ly.seventeen_shuoba.bean.ClickWritingChartBean;
import com.ly.seventeen_shuoba.bean.ClickWritingListBean;
import com.ly.seventeen_shuoba.bean.CompositionQuestionBean;
import com.ly.seventeen_shuoba.bean.WritingScaleBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.List;

public final class WritingRepository {
    private final ExamApiService apiService;
    private final String baseUrl;
    private final String aiUseRecordId;
    /**
     * Supplies the lesson, student and question ids used to fetch drafts, and the identity fields
     * written into every save request.
     */
    private final ClickWriteRequest request;
    /**
     * Drives scale selection, score limits, prompt content and report parsing for every call on
     * this instance.
     */
    private final CompositionQuestionBean.DataBean.SubQuestionListBean subQuestion;

    public WritingRepository(ExamApiService apiService,
                             String baseUrl,
                             String aiUseRecordId,
                             ClickWriteRequest request,
                             CompositionQuestionBean.DataBean.SubQuestionListBean subQuestion) {
        this.apiService = apiService;
        this.baseUrl = baseUrl;
        this.aiUseRecordId = aiUseRecordId;
        this.request = request;
        this.subQuestion = subQuestion;
    }

    /**
     * A null response or non-zero Code fails the stream. Null Data yields an empty list. Drafts
     * come back null-free and sorted by Id, with each Comment cleaned in place on the response
     * objects.
     */
    public Observable<List<ClickWritingListBean.DataBean>> fetchDrafts() {
        return Observable.defer(() -> apiService.getWritingContent(request.lessonDetailId, request.studentId, request.questionId))
                .map(response -> {
                    if (response == null || response.Code != 0) {
                        throw new IllegalStateException("稿次信息获取失败，请重试");
                    }
                    List<ClickWritingListBean.DataBean> drafts = WritingPromptUtils.sortDrafts(response.Data);
                    for (ClickWritingListBean.DataBean draft : drafts) {
                        draft.Comment = cleanComment(draft.Comment);
                    }
                    return drafts;
                });
    }

    /**
     * Passes the response through, cleaning the comment only when Data is present. The Code is not
     * inspected here.
     */
    public Observable<ClickWritingChartBean> fetchChart(int questionId) {
        return Observable.defer(() -> apiService.getWritingChartContent(questionId))
                .map(response -> {
                    if (response.Data != null) {
                        response.Data.Comment = cleanComment(response.Data.Comment);
                    }
                    return response;
                });
    }

    /**
     * A non-positive id means no scale applies, so an empty list is emitted without any request.
     * Otherwise a missing or empty details list fails the stream, so an empty result always means
     * "unscaled".
     */
    public Observable<List<WritingScaleBean.Item>> fetchScaleDetails(int scaleId) {
        if (scaleId <= 0) {
            return Observable.just(Collections.emptyList());
        }
        return Observable.defer(() -> apiService.getWritingScaleDetail(scaleId))
                .map(response -> {
                    if (response == null || response.Code != 0 || response.Data == null || response.Data.Details == null || response.Data.Details.isEmpty()) {
                        throw new IllegalStateException("写作量表获取失败，请重试");
                    }
                    return response.Data.Details;
                });
    }

    /**
     * The total-score check runs inside defer, so a report with no total fails at subscription
     * time and no request is sent.
     */
    public Observable<BaseBean> submitDraft(WritingResult writingResult) {
        return Observable.defer(() -> {
                    if (!writingResult.result.hasTotalScore()) {
                        throw new IllegalStateException("评分未完成，请核对作文后重新提交");
                    }
                    return apiService.submitWritingDraft(toRequestBody(buildSubmitBody(writingResult)));
                })
                .map(WritingRepository::requireSaved);
    }

    /**
     * Turns a null response or non-zero Code into an error that ends the stream, and otherwise
     * passes the response through.
     */
    static BaseBean requireSaved(BaseBean response) {
        if (response == null || response.Code != 0) {
            throw new IllegalStateException("作文保存失败，请重试");
        }
        return response;
    }

    /**
     * The scale is chosen for draft number saved-drafts plus one; for example, two saved drafts
     * select the scale for draft 3. The same sorted draft list feeds both that choice and the
     * revision history in the prompt.
     */
    public Observable<WritingResult> gradeEssay(String currentContent) {
        return fetchDrafts().flatMap(drafts -> {
            int scaleId = WritingPromptUtils.getScaleIdForDraft(subQuestion, drafts.size() + 1);
            return fetchScaleDetails(scaleId)
                    .flatMap(scaleItems -> apiService
                            .createAppStream(toRequestBody(WritingPromptUtils.buildRequestParams(baseUrl, aiUseRecordId, subQuestion, currentContent, drafts, scaleItems)))
                    .flatMap(body -> Observable.create(emitter -> {
                        // Disposing the subscription closes the response body, even while the body
                        // may still be being read.
                        emitter.setCancellable(body::close);
                        try {
                            // The stream is closed on both paths; a close failure after an error is kept as suppressed.
                            try {
                                // The whole report is read before anything is emitted. The maximum
                                // is computed from the same scale items that went into the prompt,
                                // so the prompt and the check agree.
                                ScoreReportParser.ScoreReport report = SseScoreReader.readReport(body.charStream(), subQuestion.QuestionTypeId);
                                BigDecimal maxScore = WritingPromptUtils.getTotalScore(subQuestion, scaleItems);
                                validateScore(report, scaleItems, maxScore);
                                // If the subscriber cancelled during the read, the result is
                                // dropped rather than emitted.
                                if (!emitter.isDisposed()) {
                                    emitter.onNext(new WritingResult(currentContent, report, scaleItems, maxScore, scaleId));
                                    emitter.onComplete();
                                }
                            } catch (Throwable failure) {
                                try {
                                    body.close();
                                } catch (Throwable closeError) {
                                    failure.addSuppressed(closeError);
                                }
                                throw failure;
                            }
                            // On success the body is closed only after the result has been
                            // emitted.
                            body.close();
                        } catch (Exception throwable) {
                            // After disposal nothing is reported, so a read failure caused by the
                            // cancel-time close stays silent.
                            if (!emitter.isDisposed()) {
                                emitter.onError(throwable);
                            }
                        }
                    })));
        });
    }


    /**
     * Id 0 and IsUpdateScore true are sent on every save. The three fixed scores are filled only
     * for unscaled questions, in order from the report's dimensions, with zero for any missing
     * ones. Example: an unscaled report with dimensions 4 and 3 sends 4, 3 and 0. Scaled questions
     * send zeros in all three fields.
     */
    public JsonObject buildSubmitBody(WritingResult writingResult) {
        JsonObject params = new JsonObject();
        params.addProperty("Id", 0);
        params.addProperty("LessonId", request.lessonId);
        params.addProperty("LessonDetailId", request.lessonDetailId);
        params.addProperty("QuestionId", request.questionId);
        params.addProperty("StudentId", request.studentId);
        params.addProperty("StudentName", request.studentName);
        params.addProperty("StudentNo", request.studentNo);
        params.addProperty("DeviceId", request.deviceId);
        params.addProperty("AnswerContent", writingResult.answerContent);
        params.addProperty("FinalScore", writingResult.result.getTotalScore());
        params.addProperty("QuestionScore", writingResult.questionScore);
        params.addProperty("Comment", writingResult.comment);
        params.addProperty("RankType", "");
        params.addProperty("IsUpdateScore", Boolean.TRUE);
        params.addProperty("ScaleId", writingResult.scaleId);

        String[] scoreKeys = new String[]{"ContentScore", "LanguageScore", "StructureScore"};
        for (int i = 0; i < scoreKeys.length; i++) {
            BigDecimal score = subQuestion.ScaleType == 0 && i < writingResult.result.dimensions.size()
                    ? writingResult.result.dimensions.get(i).getEffectiveScore()
                    : BigDecimal.ZERO;
            params.addProperty(scoreKeys[i], score);
        }
        if (subQuestion.ScaleType != 0 && !writingResult.scaleItems.isEmpty()) {
            JsonArray dimensionItems = new JsonArray();
            fillDimensionScores(dimensionItems, writingResult.result.dimensions, writingResult.scaleItems);
            // The rubric rows go out as a string holding JSON, not as a nested array.
            params.addProperty("DimensionScore", dimensionItems.toString());
        }
        return params;
    }

    /**
     * Flattens the report tree into leaf rows, pairing each dimension with the scale item at the
     * same position and depth; a parent with children contributes only its leaves. An unmatched
     * row gets Id 0. ScoreRate is score divided by total to six places, rounded half-up, so 7 of 8
     * gives 0.875000. It is JSON null when either value is missing or the total is not positive.
     */
    private static void fillDimensionScores(JsonArray array,
                                            List<ScoreReportParser.ScoreDimension> dimensions,
                                            List<WritingScaleBean.Item> scaleItems) {
        for (int i = 0; i < dimensions.size(); i++) {
            ScoreReportParser.ScoreDimension dimension = dimensions.get(i);
            WritingScaleBean.Item scaleItem = scaleItems != null && i < scaleItems.size() ? scaleItems.get(i) : null;
            if (!dimension.children.isEmpty()) {
                fillDimensionScores(array, dimension.children, scaleItem == null ? null : scaleItem.Children);
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("Id", scaleItem == null ? 0 : scaleItem.Id);
            item.addProperty("Name", dimension.name);
            item.addProperty("Score", dimension.score);
            BigDecimal totalScore = scaleItem == null ? null : scaleItem.totalScore();
            item.addProperty("TotalScore", totalScore);
            if (totalScore == null || totalScore.signum() <= 0 || dimension.score == null) {
                item.add("ScoreRate", JsonNull.INSTANCE);
            } else {
                item.addProperty("ScoreRate", dimension.score.divide(totalScore, 6, RoundingMode.HALF_UP));
            }
            array.add(item);
        }
    }

    /**
     * A report without a total skips the overall check. Unscaled questions are checked against the
     * default split for their full marks, so a 20-point essay's dimensions must number three and
     * stay within 8, 8 and 4. With no matching default, or a report without dimensions, only the
     * total is checked.
     */
    private void validateScore(ScoreReportParser.ScoreReport report,
                               List<WritingScaleBean.Item> scaleItems,
                               BigDecimal maxScore) {
        if (report.getTotalScore() != null && report.getTotalScore().compareTo(maxScore) > 0) {
            throw new IllegalArgumentException("AI 总分超过本题满分，请重试");
        }
        List<WritingScaleBean.Item> rules = subQuestion.ScaleType == 0
                ? WritingPromptUtils.createDefaultScaleItems(maxScore)
                : scaleItems;
        if (rules.isEmpty() || report.dimensions.isEmpty()) {
            return;
        }
        validateDimensions(report.dimensions, rules);
    }

    /**
     * Counts must match at every level, compared by position. A side with children facing one
     * without fails on the count, because the other side's list is empty. Children are checked
     * before their parent, and a dimension or rule lacking a score is not capped.
     */
    private static void validateDimensions(List<ScoreReportParser.ScoreDimension> dimensions,
                                           List<WritingScaleBean.Item> rules) {
        if (dimensions.size() != rules.size()) {
            throw new IllegalArgumentException("AI 返回的评分维度与量表不一致，请重试");
        }
        for (int i = 0; i < dimensions.size(); i++) {
            ScoreReportParser.ScoreDimension dimension = dimensions.get(i);
            WritingScaleBean.Item rule = rules.get(i);
            List<WritingScaleBean.Item> childRules = rule.Children == null ? Collections.emptyList() : rule.Children;
            if (!dimension.children.isEmpty() || !childRules.isEmpty()) {
                validateDimensions(dimension.children, childRules);
            }
            BigDecimal maxScore = rule.totalScore();
            if (maxScore != null && dimension.getEffectiveScore() != null && dimension.getEffectiveScore().compareTo(maxScore) > 0) {
                throw new IllegalArgumentException("AI 维度得分超过量表满分，请重试");
            }
        }
    }

    /**
     * Null becomes an empty string. Text starting with a brace or a code fence is re-read as a
     * report and rendered as section text. If that fails, or for any other text, only the heading
     * spacing is normalised, applied to the untrimmed original.
     */
    private String cleanComment(String comment) {
        if (comment == null) {
            return "";
        }
        String trimmed = comment.trim();
        if (trimmed.startsWith("{") || trimmed.startsWith("```")) {
            try {
                return SseScoreReader.readReport(new StringReader(trimmed), subQuestion.QuestionTypeId).buildSectionsText();
            } catch (IOException | IllegalArgumentException ignored) {
                // not a readable report; fall back to plain formatting
            }
        }
        return MarkdownHeadingFormatter.formatHeadingSpacing(comment);
    }

    /**
     * Serialises the JSON object as the UTF-8 body with a JSON media type.
     */
    private static okhttp3.RequestBody toRequestBody(JsonObject params) {
        return okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), params.toString());
    }


    /**
     * Holds one grading pass with everything submitDraft needs: the answer, the report, its
     * rendered comment, the rubric used, the full marks and the scale id.
     */
    public static final class WritingResult {
        public final String answerContent;
        public final ScoreReportParser.ScoreReport result;
        public final String comment;
        public final List<WritingScaleBean.Item> scaleItems;
        public final BigDecimal questionScore;
        public final int scaleId;

        public WritingResult(String answerContent,
                             ScoreReportParser.ScoreReport result,
                             List<WritingScaleBean.Item> scaleItems,
                             BigDecimal questionScore, int scaleId) {
            this.answerContent = answerContent;
            this.result = result;
            // The comment is rendered once here, so it reflects the report as it stood at
            // construction.
            this.comment = result.buildSectionsText();
            this.scaleItems = scaleItems;
            this.questionScore = questionScore;
            this.scaleId = scaleId;
        }
    }
}

/*
 * Declares, for Retrofit with the RxJava 2 call adapter, the HTTP endpoints the app calls for
 * exams and homework, speech scoring, error books, classroom clicker lessons, writing, picture
 * books, vocabulary, word PK games, messaging and account services, plus URL and header-name
 * constants. Each method turns its arguments into a request through Retrofit annotations and
 * returns a cold Observable: nothing is sent until it is subscribed, and each subscription runs a
 * new call whose reply is converted to the declared bean. Methods with a relative path resolve
 * against the base URL the Retrofit instance is built with, while methods with an absolute URL
 * ignore it. Bodies arrive as prebuilt RequestBody objects, beans, lists or JsonObject, as form
 * fields, or as multipart parts. The interface holds no state and enforces no call order.
 */
package com.ly.seventeen_shuoba.api;

import com.ly.seventeen_shuoba.bean.ALiKefuBean;
import com.ly.seventeen_shuoba.bean.AiClassBean;
import com.ly.seventeen_shuoba.bean.AiFeedbackBean;
import com.ly.seventeen_shuoba.bean.AiGroupFeedbackBean;
import com.ly.seventeen_shuoba.bean.AiHistoryContentBean;
import com.ly.seventeen_shuoba.bean.AiPrepareQuestionBean;
import com.ly.seventeen_shuoba.bean.AiQuestionListBean;
import com.ly.seventeen_shuoba.bean.AiRecordBean;
import com.ly.seventeen_shuoba.bean.AnswerSummaryBean;
import com.ly.seventeen_shuoba.bean.ArticleQuestionListBean;
import com.ly.seventeen_shuoba.bean.ArticleSearchBean;
import com.ly.seventeen_shuoba.bean.AuthCodeBean;
import com.ly.seventeen_shuoba.bean.BannerBean;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.BaseData;
import com.ly.seventeen_shuoba.bean.BindTeacherBean;
import com.ly.seventeen_shuoba.bean.BookBean;
import com.ly.seventeen_shuoba.bean.CausalAnalysisBean;
import com.ly.seventeen_shuoba.bean.CcIsePermissionBean;
import com.ly.seventeen_shuoba.bean.CheckBean;
import com.ly.seventeen_shuoba.bean.ClassErrorReportBean;
import com.ly.seventeen_shuoba.bean.ClickDetailBean;
import com.ly.seventeen_shuoba.bean.ClickGroupBean;
import com.ly.seventeen_shuoba.bean.ClickListBean;
import com.ly.seventeen_shuoba.bean.ClickOtherBean;
import com.ly.seventeen_shuoba.bean.ClickQuestionBean;
import com.ly.seventeen_shuoba.bean.ClickQuestionDetailBean;
import com.ly.seventeen_shuoba.bean.ClickRedBean;
import com.ly.seventeen_shuoba.bean.ClickWritingChartBean;
import com.ly.seventeen_shuoba.bean.ClickWritingListBean;
import com.ly.seventeen_shuoba.bean.CloseExamBean;
import com.ly.seventeen_shuoba.bean.CompositionBean;
import com.ly.seventeen_shuoba.bean.CompositionQuestionBean;
import com.ly.seventeen_shuoba.bean.ConverSubmitBean;
import com.ly.seventeen_shuoba.bean.ConversationBean;
import com.ly.seventeen_shuoba.bean.ConversationConnBean;
import com.ly.seventeen_shuoba.bean.ConversationFlowerBean;
import com.ly.seventeen_shuoba.bean.ConversationScoreBean;
import com.ly.seventeen_shuoba.bean.CreatePracticeBean;
import com.ly.seventeen_shuoba.bean.DataDictionaryBean;
import com.ly.seventeen_shuoba.bean.DeleteExamBean;
import com.ly.seventeen_shuoba.bean.DialogInfoBean;
import com.ly.seventeen_shuoba.bean.DiyCommentBean;
import com.ly.seventeen_shuoba.bean.DiyFlowerListBean;
import com.ly.seventeen_shuoba.bean.EasyDetailListBean;
import com.ly.seventeen_shuoba.bean.EasyDetailMainBean;
import com.ly.seventeen_shuoba.bean.EasyMoreBean;
import com.ly.seventeen_shuoba.bean.EasyPdfBean;
import com.ly.seventeen_shuoba.bean.EasyPracticeBean;
import com.ly.seventeen_shuoba.bean.EasyPushListBean;
import com.ly.seventeen_shuoba.bean.EasyRightWrongBean;
import com.ly.seventeen_shuoba.bean.EasyShareBean;
import com.ly.seventeen_shuoba.bean.EasyStudyBean;
import com.ly.seventeen_shuoba.bean.EasyVideoListBean;
import com.ly.seventeen_shuoba.bean.EasyWrongDetailBean;
import com.ly.seventeen_shuoba.bean.EndExamBean;
import com.ly.seventeen_shuoba.bean.ErrorAnalyseBean;
import com.ly.seventeen_shuoba.bean.ErrorBookDateBean;
import com.ly.seventeen_shuoba.bean.ErrorBookListBean;
import com.ly.seventeen_shuoba.bean.ExamBean;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.ExamCompleteListBean;
import com.ly.seventeen_shuoba.bean.ExamDetailBean;
import com.ly.seventeen_shuoba.bean.ExamHistroyBean;
import com.ly.seventeen_shuoba.bean.ExamHistroyListBean;
import com.ly.seventeen_shuoba.bean.ExamListBean;
import com.ly.seventeen_shuoba.bean.ExamModeBean;
import com.ly.seventeen_shuoba.bean.ExamPayBean;
import com.ly.seventeen_shuoba.bean.ExamRecodersBean;
import com.ly.seventeen_shuoba.bean.ExamResourceBean;
import com.ly.seventeen_shuoba.bean.ExamSingleBean;
import com.ly.seventeen_shuoba.bean.ExamTagBean;
import com.ly.seventeen_shuoba.bean.ExamTypeBean;
import com.ly.seventeen_shuoba.bean.FinishBean;
import com.ly.seventeen_shuoba.bean.FlowerListBean;
import com.ly.seventeen_shuoba.bean.GetScoreReadSentenceBean;
import com.ly.seventeen_shuoba.bean.GetScoreReadWordsBean2;
import com.ly.seventeen_shuoba.bean.GetTextParagraphBean;
import com.ly.seventeen_shuoba.bean.GetTimeBean;
import com.ly.seventeen_shuoba.bean.HomeExamListBean;
import com.ly.seventeen_shuoba.bean.HomeListBean;
import com.ly.seventeen_shuoba.bean.HwDirectBean;
import com.ly.seventeen_shuoba.bean.HwStateBean;
import com.ly.seventeen_shuoba.bean.JingpinListBean;
import com.ly.seventeen_shuoba.bean.ListenClassmateBean;
import com.ly.seventeen_shuoba.bean.ListeningResourceTopicBean;
import com.ly.seventeen_shuoba.bean.MsgDetailBean;
import com.ly.seventeen_shuoba.bean.MsgListBean;
import com.ly.seventeen_shuoba.bean.MyExamListBean;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.ly.seventeen_shuoba.bean.NewLoginBean;
import com.ly.seventeen_shuoba.bean.NewNetworkVoiceBean;
import com.ly.seventeen_shuoba.bean.NewPictureBookBean;
import com.ly.seventeen_shuoba.bean.NewQuickScoreBean;
import com.ly.seventeen_shuoba.bean.NoVipBean;
import com.ly.seventeen_shuoba.bean.ObjectAnswerContentBean;
import com.ly.seventeen_shuoba.bean.OcrResultBean;
import com.ly.seventeen_shuoba.bean.OffLineNoScoreListBean;
import com.ly.seventeen_shuoba.bean.OffLineResultBean;
import com.ly.seventeen_shuoba.bean.OpenExamBean;
import com.ly.seventeen_shuoba.bean.OssBean;
import com.ly.seventeen_shuoba.bean.OverallStudentSummaryBean;
import com.ly.seventeen_shuoba.bean.ParagraphScoreBean;
import com.ly.seventeen_shuoba.bean.PayBookBean;
import com.ly.seventeen_shuoba.bean.PayExamBean;
import com.ly.seventeen_shuoba.bean.PdfDetailBean;
import com.ly.seventeen_shuoba.bean.PdfHomeworkBean;
import com.ly.seventeen_shuoba.bean.PdfUnReadBean;
import com.ly.seventeen_shuoba.bean.PeerAndAiEvaluateResponseBean;
import com.ly.seventeen_shuoba.bean.PeerReviewLatestBean;
import com.ly.seventeen_shuoba.bean.PeerReviewStudentsBean;
import com.ly.seventeen_shuoba.bean.PermissionListBean;
import com.ly.seventeen_shuoba.bean.PhoneBean;
import com.ly.seventeen_shuoba.bean.PicBean;
import com.ly.seventeen_shuoba.bean.PictureBookBean;
import com.ly.seventeen_shuoba.bean.PictureBookResourceBean;
import com.ly.seventeen_shuoba.bean.PictureBookSearchFieldsBean;
import com.ly.seventeen_shuoba.bean.PlanDetailBean;
import com.ly.seventeen_shuoba.bean.PracticeDetailBean;
import com.ly.seventeen_shuoba.bean.PushExamBean;
import com.ly.seventeen_shuoba.bean.PushExamDetailBean;
import com.ly.seventeen_shuoba.bean.QuestionCommentBean;
import com.ly.seventeen_shuoba.bean.QuestionDetailBean;
import com.ly.seventeen_shuoba.bean.QuestionStarLevelRequestBean;
import com.ly.seventeen_shuoba.bean.QuestionStarLevelResponseBean;
import com.ly.seventeen_shuoba.bean.QuestionTypeBean;
import com.ly.seventeen_shuoba.bean.ReportIdBean;
import com.ly.seventeen_shuoba.bean.ResourceDiscourseBean;
import com.ly.seventeen_shuoba.bean.ResourceOrderBean;
import com.ly.seventeen_shuoba.bean.ResourcePackageBean;
import com.ly.seventeen_shuoba.bean.RestartBean;
import com.ly.seventeen_shuoba.bean.SaveErrorBean;
import com.ly.seventeen_shuoba.bean.ScaleBean;
import com.ly.seventeen_shuoba.bean.ScaleDimensionsBean;
import com.ly.seventeen_shuoba.bean.SchoolBean;
import com.ly.seventeen_shuoba.bean.ScoreAppInfoBean;
import com.ly.seventeen_shuoba.bean.SemesterBean;
import com.ly.seventeen_shuoba.bean.SendBean;
import com.ly.seventeen_shuoba.bean.SoonScoreBean;
import com.ly.seventeen_shuoba.bean.SpecialBottomBean;
import com.ly.seventeen_shuoba.bean.SpecialLogBean;
import com.ly.seventeen_shuoba.bean.SpecialThirdBean;
import com.ly.seventeen_shuoba.bean.SpecialTopBean;
import com.ly.seventeen_shuoba.bean.SpecialUpIndexBean;
import com.ly.seventeen_shuoba.bean.StartPracticeBean;
import com.ly.seventeen_shuoba.bean.StudentAnswerDetailBean;
import com.ly.seventeen_shuoba.bean.StudentDimensionBean;
import com.ly.seventeen_shuoba.bean.StudentListBean;
import com.ly.seventeen_shuoba.bean.StudentReportBean;
import com.ly.seventeen_shuoba.bean.StudentRoleDialogueRecordBean;
import com.ly.seventeen_shuoba.bean.SubjectDataBean;
import com.ly.seventeen_shuoba.bean.SubjectLabelBean;
import com.ly.seventeen_shuoba.bean.SubjectiveBean;
import com.ly.seventeen_shuoba.bean.TeachContainerInfoBean;
import com.ly.seventeen_shuoba.bean.TeacherPrepareCatalogRequestBean;
import com.ly.seventeen_shuoba.bean.TeacherPrepareCatalogResponseBean;
import com.ly.seventeen_shuoba.bean.TeachingVideoCategoryBean;
import com.ly.seventeen_shuoba.bean.TeachingVideoListBean;
import com.ly.seventeen_shuoba.bean.TeachingVideoResourceBean;
import com.ly.seventeen_shuoba.bean.TeachingVideoSearchFieldsBean;
import com.ly.seventeen_shuoba.bean.TestScoreBean;
import com.ly.seventeen_shuoba.bean.TextbookConfigBean;
import com.ly.seventeen_shuoba.bean.ThinkingBean;
import com.ly.seventeen_shuoba.bean.ThousandExamBean;
import com.ly.seventeen_shuoba.bean.TxAsrBean;
import com.ly.seventeen_shuoba.bean.Type25AnswerBean;
import com.ly.seventeen_shuoba.bean.Type25BuffBean;
import com.ly.seventeen_shuoba.bean.Type25PicBean;
import com.ly.seventeen_shuoba.bean.UnFinishBean;
import com.ly.seventeen_shuoba.bean.UnReadBean;
import com.ly.seventeen_shuoba.bean.UnitConfigBean;
import com.ly.seventeen_shuoba.bean.UpAnswerBean;
import com.ly.seventeen_shuoba.bean.UpAppHistoryBean;
import com.ly.seventeen_shuoba.bean.UpAudioPathBean;
import com.ly.seventeen_shuoba.bean.UpDiyHomeworkBean;
import com.ly.seventeen_shuoba.bean.UpEnterBean;
import com.ly.seventeen_shuoba.bean.UpFileBean;
import com.ly.seventeen_shuoba.bean.UpFileBeanNew;
import com.ly.seventeen_shuoba.bean.UpLoadFileBean;
import com.ly.seventeen_shuoba.bean.UpParagraphBean;
import com.ly.seventeen_shuoba.bean.UpStudentBean;
import com.ly.seventeen_shuoba.bean.UpStudentScoreBean;
import com.ly.seventeen_shuoba.bean.UpdateApkBean;
import com.ly.seventeen_shuoba.bean.UpdateOrderPayStatusBean;
import com.ly.seventeen_shuoba.bean.UpdateSentenceBean;
import com.ly.seventeen_shuoba.bean.VipListBean;
import com.ly.seventeen_shuoba.bean.VipStatusBean;
import com.ly.seventeen_shuoba.bean.VisitCountBean;
import com.ly.seventeen_shuoba.bean.VocabularyBookListBean;
import com.ly.seventeen_shuoba.bean.VocabularyDirectoryBean;
import com.ly.seventeen_shuoba.bean.VocabularyListBean;
import com.ly.seventeen_shuoba.bean.WordCardBean;
import com.ly.seventeen_shuoba.bean.WordScoreBean;
import com.ly.seventeen_shuoba.bean.WordSignBean;
import com.ly.seventeen_shuoba.bean.WordStudyPlanBean;
import com.ly.seventeen_shuoba.bean.WritingDetailBean;
import com.ly.seventeen_shuoba.bean.WritingListBean;
import com.ly.seventeen_shuoba.bean.WritingModuleBean;
import com.ly.seventeen_shuoba.bean.WritingPropositionBean;
import com.ly.seventeen_shuoba.bean.WritingScaleBean;
import com.ly.seventeen_shuoba.bean.WritingTranslateBean;
import com.ly.seventeen_shuoba.bean.WritingTranslateListBean;
import com.ly.seventeen_shuoba.bean.WrongBookDetailBean;
import com.ly.seventeen_shuoba.bean.WrongCategoriesBean;
import com.ly.seventeen_shuoba.bean.WrongCausalAnalysisBean;
import com.ly.seventeen_shuoba.bean.WrongConfigBean;
import com.ly.seventeen_shuoba.bean.WrongEasyCausalAnalysisBean;
import com.ly.seventeen_shuoba.bean.WrongEasyTypeBean;
import com.ly.seventeen_shuoba.bean.WrongListBean;
import com.ly.seventeen_shuoba.bean.WrongTotalBean;
import com.ly.seventeen_shuoba.ui.bean.BotNameBean;
import com.ly.seventeen_shuoba.ui.bean.PkBookListBean;
import com.ly.seventeen_shuoba.ui.bean.PkLevelInfoBean;
import com.ly.seventeen_shuoba.ui.bean.PkMatchBotBean;
import com.ly.seventeen_shuoba.ui.bean.PkResultDetailBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

import com.google.gson.JsonObject;

/**
 * 使用Retrofit 进行Api集中接口管理
 *
 */
public interface ExamApiService {

    /**
     * Fields in an interface are implicitly public static final, so each URL here is a
     * compile-time constant. The endpoint annotations below carry their own string literals and
     * never read these fields, so editing one of these values moves no request.
     */
    String BASEURL_CLICK_LOGIN = "https://portal.sample-english.example";
    /**
     * The wss scheme marks a WebSocket address; Retrofit's baseUrl accepts only http or https, so
     * this value cannot serve as the base URL for these endpoints.
     */
    String BASEURL_CLICK_SOCKET = "wss://ws.sample-school.example/q";
    /**
     * A Retrofit base URL must end in a slash, which this one does; when it is the base, relative
     * paths such as ClientUserInfo/Login are appended after that final slash. Several absolute
     * URLs below begin with this exact text, double slash included, written out as separate
     * literals.
     */
    String BASEURL = "https://mobile-api.sample-school.example//";
    /**
     * Same text as the absolute URL on getAsrContent; that annotation does not read this field, so
     * the two stay equal only if both are edited together.
     */
    String ASR_URL = "https://exam-score.sample-school.example/Score/asr";
    /**
     * The trailing slash lets a page path be appended by plain string concatenation without
     * doubling or dropping a separator.
     */
    String STUDY_URL = "https://webview.sample-school.example/";
    /**
     * Ends with a slash, so the same concatenation rule as STUDY_URL applies.
     */
    String READ_URL = "https://reading.example/";
    /**
     * The trailing slash lets a relative file path be concatenated directly: appending a/b.png
     * gives that path under this host.
     */
    String OSS_PATH = "https://oss.sample-school.example/";
    /**
     * Ends in #/, so anything appended goes into the URL fragment: the server receives only the
     * part before #, and an appended route such as record is left for the loaded page to read.
     */
    String BASEURL_WEB_histroy = "https://wechat.sample-english.example/index.html#/";
    /**
     * Same activity path and trailing #/ as BASEURL_WEB, so appended routes land in the fragment
     * the same way.
     */
    String BASEURL_WEB_VIP = "http://wechat.sample-english.example/activity/#/";
    /**
     * Same path as BASEURL_WEB without the #/ suffix, so anything appended here becomes part of
     * the path the server receives rather than part of the fragment.
     */
    String PDF_WEB = "https://wechat.sample-english.example/activity/";
    /**
     * Appending a route such as pay yields a fragment of /pay; that part never reaches the server
     * and is read by the page itself.
     */
    String BASEURL_WEB = "https://wechat.sample-english.example/activity/#/";
    /**
     * Host root with a trailing slash; the endpoints below that use this host spell it out in
     * their own absolute URLs.
     */
    String BASEURL_SWAGGER = "https://gateway.sample-school.example/";
    /**
     * Equals the prefix of the absolute URLs on getAiGrades, getAiConversationList,
     * getAiPrepareQuestion, getAiHistoryContent, getAiRecordId and createAppStream, which repeat
     * it as literals.
     */
    String AI_URL = "https://gateway.sample-school.example/AiTools/";

    /**
     * Holds the same text as BASEURL_SWAGGER, so both names refer to one host root.
     */
    String BASEURL_EASY_PRACTICE = "https://gateway.sample-school.example/";

    /**
     * Ends with # and no slash, unlike BASEURL_WEB: appending /list gives a fragment of /list,
     * while appending list gives a fragment of list, so a route must bring its own leading slash.
     */
    String BASEURL_WEB_EASY = "https://course.sample-english.example/#";

    //H5游戏路径
    String TYPE25_WEB = "https://h5.sample-english.example";

    //键盘
    String URL_KEYBOARD = "https://sample-english.example/";
    /**
     * Extends the host of URL_KEYBOARD with one more path segment; the trailing slash lets a page
     * name be appended directly.
     */
    String H5_APP_URL = "https://sample-english.example/sxh5app/";

    // 单个请求覆盖超时设置所用的请求头名
    String OVERRIDE_CONNECT_TIMEOUT = "OVERRIDE_CONNECT_TIMEOUT";
    /**
     * Only the header names live here; the annotations below write them again as literals such as
     * OVERRIDE_READ_TIMEOUT: 120, so renaming a constant does not rename those headers.
     */
    String OVERRIDE_READ_TIMEOUT = "OVERRIDE_READ_TIMEOUT";
    /**
     * Every endpoint in this interface that sets one of these three headers sets all three, and to
     * one shared value: either 120 or a short word such as fs, attached as plain header text.
     */
    String OVERRIDE_WRITE_TIMEOUT = "OVERRIDE_WRITE_TIMEOUT";


    /**
     * Sends the id as form field Id; getExaminationByExam posts to the same path with lowercase id
     * and reads the reply as ExamDetailBean. Form keys are case-sensitive, so the two calls send
     * different field names.
     */
    @FormUrlEncoded
    @POST("Examination/GetExaminationByExam")
    Observable<ExamByIdBean> GetExaminationByExam(@Field("Id") int id);

    /**
     * Sends the same four form fields as openExamination, which posts to StartExamination and also
     * returns CloseExamBean; only the path differs.
     */
    @FormUrlEncoded
    @POST("ClientUserState/CloseExamination")
    Observable<CloseExamBean> closeExamination(@Field("ClientUserId") String clientUserId, @Field("ExaminationId") int examinationId, @Field("sourceType") int sourceType, @Field("Mode") int mode);

    /**
     * The {id} segment is filled from the id argument, so closePracticeExam(42, body) posts to
     * OnlineStudentExam/42/Submit under this absolute URL. The declared Content-Type replaces
     * whatever media type the RequestBody was built with.
     */
    @POST("https://gateway.sample-school.example/GeneralExam/OnlineStudentExam/{id}/Submit")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseData> closePracticeExam(@Path("id") int id, @Body RequestBody requestBody);

    /**
     * The request is built only from the map, one part per entry named by its key. An empty map
     * leaves no parts and OkHttp refuses to build a multipart body without any; a null map value
     * makes Retrofit throw before anything is sent.
     */
    @POST("SmallProgram/VideoRecitationScore")
    @Multipart
    Observable<UpEnterBean> SubmitBeisong(@PartMap Map<String, RequestBody> map);

    //   提交答案
    @FormUrlEncoded
    @POST("https://student-api.sample-school.example/smallProgram/finishHomework")
    Observable<UpEnterBean> SubmitQuestion(@Field("homeworkId") int homeworkId, @Field("userId") String userId, @Field("CostDuration") long costDuration);

    //  更新Ise成绩
    @FormUrlEncoded
    @POST("smallProgram/IseScore")
    Observable<UpdateSentenceBean> UpDateDuanluoScore(@Field("HomeworkId") int homeworkId, @Field("UserId") String userId, @Field("QuestionId") int questionId, @Field("Score") float score, @Field("MaxScore") int maxScore, @Field("AudioPath") String audioPath, @Field("Answer") String answer, @Field("JsonObject") String jsonObject, @Field("starlevel") int starLevel, @Field("accuracyScore") float accuracyScore, @Field("fluencyScore") float fluencyScore, @Field("integrityScore") float integrityScore);

    /**
     * Posts to the same path as UpDateDuanluoScore, but this variant sends StarLevel with a
     * capital S plus ErrorBookId and no accuracy, fluency or integrity scores, while that one
     * sends lowercase starlevel with them. Float scores go in string form, so 87.5f is sent as
     * 87.5.
     */
    @FormUrlEncoded
    @POST("smallProgram/IseScore")
    Observable<UpdateSentenceBean> UpDateIseScore(@Field("HomeworkId") int homeworkId, @Field("UserId") String userId, @Field("QuestionId") int questionId, @Field("Score") float score, @Field("MaxScore") int maxScore, @Field("AudioPath") String audioPath, @Field("Answer") String answer, @Field("JsonObject") String jsonObject, @Field("StarLevel") int starLevel, @Field("ErrorBookId") int errorBookId);

    /**
     * Uses the SaveISEScore path instead of IseScore, and of the three ISE score methods it alone
     * sends both ErrorBookId and the three sub-scores.
     */
    @FormUrlEncoded
    @POST("smallProgram/SaveISEScore")
    Observable<UpdateSentenceBean> UpDateOffLineIseScore(@Field("HomeworkId") int homeworkId, @Field("UserId") String userId, @Field("QuestionId") int questionId, @Field("Score") float score, @Field("MaxScore") int maxScore, @Field("AudioPath") String audioPath, @Field("Answer") String answer, @Field("JsonObject") String jsonObject, @Field("StarLevel") int starLevel, @Field("ErrorBookId") int errorBookId, @Field("accuracyScore") float accuracyScore, @Field("integrityScore") float integrityScore, @Field("fluencyScore") float fluencyScore);

    //    更新单词评分
    @FormUrlEncoded
    @POST("smallProgram/PhScore")
    Observable<UpdateSentenceBean> UpDateWordScore(@Field("HomeworkId") int homeworkId, @Field("UserId") String userId, @Field("QuestionId") int questionId, @Field("Score") float score, @Field("MaxScore") int maxScore, @Field("AudioPath") String audioPath, @Field("PhonogramArray") String phonogramArray, @Field("Answer") String answer, @Field("starlevel") int starLevel);

    /**
     * The four uploading* methods pair off: the two Listener variants send AnswerContent without
     * any audio, the other two add AnswerAudio, BingString and SystemScore, and each pair has one
     * method posting to the Active path and one to the plain path.
     */
    @FormUrlEncoded
    @POST("ClientUserScore/UploadAnswerClientUserScoreActive")
    Observable<UpAnswerBean> uploadingAnswerListenerActive(@Field("ClientUserId") String clientUserId, @Field("ExaminationId") int examinationId, @Field("SubQuestionId") int subQuestionId, @Field("QuestionTypeId") int questionTypeId, @Field("BigQuestionId") int bigQuestionId, @Field("AnswerContent") String answerContent, @Field("sourceType") int sourceType, @Field("Mode") int mode);

    /**
     * Same form fields as uploadingAnswerListenerActive, posted to the path without the Active
     * suffix.
     */
    @FormUrlEncoded
    @POST("ClientUserScore/UploadAnswerClientUserScore")
    Observable<UpAnswerBean> uploadingAnswerListener(@Field("ClientUserId") String clientUserId, @Field("ExaminationId") int examinationId, @Field("SubQuestionId") int subQuestionId, @Field("QuestionTypeId") int questionTypeId, @Field("BigQuestionId") int bigQuestionId, @Field("AnswerContent") String answerContent, @Field("sourceType") int sourceType, @Field("Mode") int mode);

    /**
     * SystemScore is a float sent in string form, so 0f goes as 0.0 and 92f as 92.0. A null
     * AnswerAudio or BingString is left out of the form body instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("ClientUserScore/UploadAnswerClientUserScoreActive")
    Observable<UpAnswerBean> uploadingAnswerActive(@Field("ClientUserId") String clientUserId, @Field("ExaminationId") int examinationId, @Field("SubQuestionId") int subQuestionId, @Field("QuestionTypeId") int questionTypeId, @Field("BigQuestionId") int bigQuestionId, @Field("AnswerAudio") String answerAudio, @Field("BingString") String bingString, @Field("SystemScore") float systemScore, @Field("AnswerContent") String answerContent, @Field("sourceType") int sourceType, @Field("Mode") int mode);

    /**
     * Same fields as uploadingAnswerActive, sent to the path without the Active suffix.
     */
    @FormUrlEncoded
    @POST("ClientUserScore/UploadAnswerClientUserScore")
    Observable<UpAnswerBean> uploadingAnswer(@Field("ClientUserId") String clientUserId, @Field("ExaminationId") int examinationId, @Field("SubQuestionId") int subQuestionId, @Field("QuestionTypeId") int questionTypeId, @Field("BigQuestionId") int bigQuestionId, @Field("AnswerAudio") String answerAudio, @Field("BingString") String bingString, @Field("SystemScore") float systemScore, @Field("AnswerContent") String answerContent, @Field("sourceType") int sourceType, @Field("Mode") int mode);

    /**
     * The user key is userId in lower camel case here, while closeExamination and deleteExamList
     * use ClientUserId; keys go out exactly as written.
     */
    @FormUrlEncoded
    @POST("ClientUserScore/GetScoreByUseIdAndExamID")
    Observable<ExamCompleteListBean> getExamScoreList(@Field("userId") String userId, @Field("ExamId") int examId, @Field("sourceType") int sourceType, @Field("Mode") int mode);

    /**
     * Adds SubId to the four keys of getExamScoreList and reads the reply as ExamSingleBean.
     */
    @FormUrlEncoded
    @POST("ClientUserScore/GetSingleScore")
    Observable<ExamSingleBean> getSingScore(@Field("userId") String userId, @Field("ExamId") int examId, @Field("SubId") int subId, @Field("sourceType") int sourceType, @Field("Mode") int mode);

    /**
     * Only SubId is sent; no user or exam id accompanies it.
     */
    @FormUrlEncoded
    @POST("ClientUserScore/GetObjectAnswerContent")
    Observable<ObjectAnswerContentBean> getObjectAnswerContent(@Field("SubId") int subId);

    /**
     * Sends the same four fields as closeExamination and openExamination, to the delete path.
     */
    @FormUrlEncoded
    @POST("ClientUserScore/DeleteClientUserScoreById")
    Observable<DeleteExamBean> deleteExamList(@Field("ClientUserId") String clientUserId, @Field("ExaminationId") int examinationId, @Field("sourceType") int sourceType, @Field("Mode") int mode);

    /**
     * Absolute URL, so the Retrofit base URL plays no part; only the record Id is posted.
     */
    @FormUrlEncoded
    @POST("https://student-api.sample-school.example/ErrorBook/DeleteErrorBook")
    Observable<BaseBean> deleteWrong(@Field("Id") int id);

    /**
     * Takes no parameters; the reply is converted to AiClassBean.
     */
    @GET("https://gateway.sample-school.example/AiTools/RolePlayQuestion/Grades")
    Observable<AiClassBean> getAiGrades();

    /**
     * gradeId is a primitive int, so it is sent even when 0.
     */
    @GET("https://gateway.sample-school.example/AiTools/RolePlayQuestion/TeacherUnitListByGrade")
    Observable<AiQuestionListBean> getAiConversationList(@Query("gradeId") int gradeId);

    /**
     * All five parameters are boxed Integer, and Retrofit leaves out a query parameter whose value
     * is null, so getAiPrepareQuestion(3, null, null, 2, null) sends only rolePlayQuestionId=3 and
     * nodeLevel=2.
     */
    @GET("https://gateway.sample-school.example/AiTools/RolePlayQuestion/PrepareQuestion")
    Observable<AiPrepareQuestionBean> getAiPrepareQuestion(@Query("rolePlayQuestionId") Integer rolePlayQuestionId, @Query("rolePlayQuestionMappingId") Integer rolePlayQuestionMappingId, @Query("prepareId") Integer prepareId, @Query("nodeLevel") Integer nodeLevel, @Query("groupId") Integer groupId);

    /**
     * Both values are primitive ints, so they appear in every request, 0 included.
     */
    @GET("https://gateway.sample-school.example/AiTools/UserChatRecordMapping/AiRecord")
    Observable<AiHistoryContentBean> getAiHistoryContent(@Query("mappingType") int mappingType, @Query("mappingBusinessId") int mappingBusinessId);

    /**
     * Uses capitalised query keys LessonDetailId, StudentId and QuestionId; a null StudentId is
     * dropped from the URL.
     */
    @GET("https://teacher-api.sample-school.example/api/ClickerAi/EvaluateByStudent")
    Observable<AiFeedbackBean> getAiFeedback(@Query("LessonDetailId") int lessonDetailId, @Query("StudentId") String studentId, @Query("QuestionId") int questionId);

    /**
     * Key casing is as written: LessonDetailId capitalised but studentId in lowercase, unlike
     * getAiFeedback above.
     */
    @GET("https://teacher-api.sample-school.example/api/ClickerAiRolePlay/GetStudentDialogueRecord")
    Observable<AiGroupFeedbackBean> getAiGroupFeedback(@Query("LessonDetailId") int lessonDetailId, @Query("studentId") String studentId);

    /**
     * The declared Content-Type replaces the media type of the RequestBody passed in, and the
     * reply is parsed as AiRecordBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://gateway.sample-school.example/AiTools/AiUseRecord/Create")
    Observable<AiRecordBean> getAiRecordId(@Body RequestBody requestBody);

    @Headers({"Content-Type: application/json", "Accept: text/event-stream"})
    @POST("https://gateway.sample-school.example/AiTools/UserChatRecord/CreateAppStream")
    @Streaming
    Observable<ResponseBody> createAppStream(@Body RequestBody requestBody);

    /**
     * Same path as GetExaminationByExam but with the field key id in lowercase, and the reply is
     * read as ExamDetailBean.
     */
    @FormUrlEncoded
    @POST("Examination/GetExaminationByExam")
    Observable<ExamDetailBean> getExaminationByExam(@Field("id") int id);

    /**
     * UserId is a String and a null one is dropped from the query; UserType is a primitive int and
     * always sent.
     */
    @GET("https://gateway.sample-school.example/User/UserEasyModule/UserAll")
    Observable<PermissionListBean> getPermissionList(@Query("UserId") String userId, @Query("UserType") int userType);

    /**
     * The token travels as a query parameter, so it is part of the request URL rather than a
     * header.
     */
    @GET("https://gateway.sample-school.example/Easy/TeachingVideoCategory/All")
    Observable<TeachingVideoCategoryBean> getTeachingVideoCategories(@Query("Token") String token);

    /**
     * Each map entry becomes one query parameter through its toString; Retrofit throws on a null
     * key or value instead of skipping it, so unused filters must be left out of the map rather
     * than set to null.
     */
    @GET("https://gateway.sample-school.example/Easy/TeachingVideo")
    Observable<TeachingVideoListBean> getTeachingVideoList(@QueryMap Map<String, Object> map);

    /**
     * Relative path, resolved against the Retrofit base URL; a teachingVideoId of 0 is still sent
     * as 0.
     */
    @GET("Api/Homework/GetTeachingVideoResourceByVideoId")
    Observable<TeachingVideoResourceBean> getTeachingVideoResourceByVideoId(@Query("teachingVideoId") int teachingVideoId);

    /**
     * Example: getBannerList("1", 5) issues a GET for student/GetBannerList?Type=1&Count=5 under
     * the base URL; getSplashImage uses the same path without Count.
     */
    @GET("student/GetBannerList")
    Observable<BannerBean> getBannerList(@Query("Type") String type, @Query("Count") int count);

    /**
     * No parameters; the reply is converted to GetTimeBean.
     */
    @GET("Easy/Common/CurrentTime")
    Observable<GetTimeBean> getTime();

    /**
     * languageMode is a String, so passing null omits the parameter entirely.
     */
    @GET("https://teacher-api.sample-school.example/api/common/GetAiWritingAppConfig")
    Observable<ScoreAppInfoBean> getScoreAppInfoId(@Query("languageMode") String languageMode);

    /**
     * The String id fills the path; Retrofit rejects a null path value with an exception before
     * sending, while a null stuId, appType or appVersion is simply omitted from the query.
     */
    @GET("https://gateway.sample-school.example/GeneralExam/OnlineExam/{id}/BeginExam")
    Observable<StartPracticeBean> getEasyPracticeId(@Path("id") String id, @Query("stuId") String stuId, @Query("appType") String appType, @Query("appVersion") String appVersion);

    /**
     * The three int keys are primitives, so 0 is sent as 0 rather than omitted; only a null
     * StudentId is dropped.
     */
    @GET("Easy/StudentExam/StudentExamRecords")
    Observable<ExamRecodersBean> getStudentExamRecords(@Query("ResourceId") int resourceId, @Query("ContainerId") int containerId, @Query("StudentId") String studentId, @Query("HomeworkId") int homeworkId);

    /**
     * The four String filters are omitted when null; UserType is a primitive int and always sent.
     */
    @GET("https://gateway.sample-school.example/Easy/ResourceContainer/StudentList")
    Observable<StudentListBean> getStudentList(@Query("TeachContentType") String teachContentType, @Query("TeachingMaterialId") String teachingMaterialId, @Query("GradeSemesterId") String gradeSemesterId, @Query("CurrentUserId") String currentUserId, @Query("UserType") int userType);

    //    错题本
    @GET("https://student-api.sample-school.example/api/ErrorBookStudentReport/TotalData")
    Observable<WrongTotalBean> getWrongTotalData(@Query("studentId") String studentId);

    /**
     * No parameters; the category list comes back as WrongCategoriesBean.
     */
    @GET("https://teacher-api.sample-school.example/api/ErrorBookType/Categories")
    Observable<WrongCategoriesBean> getCategories();

    /**
     * No parameters; the reply is read as WrongCausalAnalysisBean.
     */
    @GET("https://teacher-api.sample-school.example/api/ErrorBookType/CausalAnalysis")
    Observable<WrongCausalAnalysisBean> getCausalAnalysisList();

    /**
     * No parameters; the reply is read as WrongConfigBean.
     */
    @GET("https://teacher-api.sample-school.example/api/ErrorBookTeacher/GetSearchConfig")
    Observable<WrongConfigBean> getWrongConfig();

    /**
     * The three id filters are single Strings, so several ids must be joined by the caller; paging
     * keys are pageindex and pagesize in lowercase. Example: getErrorList(u, "1", null, null, 2,
     * 1, 20) sends UserId, CategoryIds=1, SchoolYearId=2, pageindex=1 and pagesize=20, with no
     * CausalAnalysisIds or QuestionTypeIds.
     */
    @GET("https://student-api.sample-school.example/ErrorBook/GetErrorBookList")
    Observable<ErrorBookListBean> getErrorList(@Query("UserId") String userId, @Query("CategoryIds") String categoryIds, @Query("CausalAnalysisIds") String causalAnalysisIds, @Query("QuestionTypeIds") String questionTypeIds, @Query("SchoolYearId") int schoolYearId, @Query("pageindex") int pageIndex, @Query("pagesize") int pageSize);

    /**
     * Same path as getErrorList, filtered by one int TypeId instead of the id strings and school
     * year.
     */
    @GET("https://student-api.sample-school.example/ErrorBook/GetErrorBookList")
    Observable<ErrorBookListBean> getErrorBookList(@Query("UserId") String userId, @Query("TypeId") int typeId, @Query("pageindex") int pageIndex, @Query("pagesize") int pageSize);

    /**
     * Only UserId is sent; the reply is read as the generic BaseBean.
     */
    @GET("https://student-api.sample-school.example/ErrorBook/GetErrorBookNumber")
    Observable<BaseBean> getErrorBookNumber(@Query("UserId") String userId);

    /**
     * Looks a record up by its int Id; getWrongBookNextQuestion returns the same
     * WrongBookDetailBean type.
     */
    @GET("https://student-api.sample-school.example/ErrorBook/GetErrorBookInfoById")
    Observable<WrongBookDetailBean> getWrongBookDetail(@Query("Id") int id);

    /**
     * Takes the current record id, with its key in lowercase, plus the same filters as
     * getErrorList but no paging keys.
     */
    @GET("https://student-api.sample-school.example/ErrorBook/NextQuestion")
    Observable<WrongBookDetailBean> getWrongBookNextQuestion(@Query("id") int id, @Query("UserId") String userId, @Query("CategoryIds") String categoryIds, @Query("CausalAnalysisIds") String causalAnalysisIds, @Query("QuestionTypeIds") String questionTypeIds, @Query("SchoolYearId") int schoolYearId);

    /**
     * The JSON Content-Type declared here replaces the body's own media type; the reply is read as
     * BaseBean.
     */
    @POST("https://student-api.sample-school.example/ErrorBook/SaveSummary")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean> saveSummary(@Body RequestBody requestBody);

    /**
     * questionId is a primitive int and always sent; a null userId is dropped from the query.
     */
    @GET("https://student-api.sample-school.example/ErrorBookQuestionExercise/GetExerciseList")
    Observable<WrongListBean> getWrongHistoryList(@Query("userId") String userId, @Query("questionId") int questionId);

    /**
     * Same JSON body pattern as saveSummary, on a different path.
     */
    @POST("https://student-api.sample-school.example/ErrorBookQuestionExercise/SeeTips")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean> seeTips(@Body RequestBody requestBody);

    /**
     * Form post of the record Id and the new Name; a null Name is omitted from the body rather
     * than sent empty.
     */
    @FormUrlEncoded
    @POST("https://student-api.sample-school.example/ErrorBook/ChangeName")
    Observable<BaseBean> wrongbookChangeName(@Field("Id") int id, @Field("Name") String name);

    /**
     * classId is a primitive int and always sent alongside studentId.
     */
    @GET("https://student-api.sample-school.example/api/ErrorBookStudentReport/SkillPredictionData")
    Observable<ClassErrorReportBean> getClassErrorReport(@Query("studentId") String studentId, @Query("classId") int classId);

    /**
     * No parameters; the reply is read as ErrorAnalyseBean.
     */
    @GET("https://student-api.sample-school.example/api/ErrorBookStudentReport/Skills")
    Observable<ErrorAnalyseBean> getErrorAnalyse();

    /**
     * category is a primitive int, so 0 is sent rather than omitted.
     */
    @GET("https://student-api.sample-school.example/api/ErrorBookStudentReport/CausalAnalysis")
    Observable<CausalAnalysisBean> getCausalAnalysis(@Query("studentId") String studentId, @Query("category") int category);

    /**
     * JSON body with the declared Content-Type; the reply is read as BaseBean.
     */
    @POST("https://student-api.sample-school.example/CausalAnalysis/Submit")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean> upTag(@Body RequestBody requestBody);

    /**
     * A POST with a JSON body used for a lookup; the reply is read as ExamTagBean.
     */
    @POST("https://student-api.sample-school.example/CausalAnalysis/GetListByEasy")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ExamTagBean> getExamTag(@Body RequestBody requestBody);

    /**
     * No parameters; the reply is read as BaseBean.
     */
    @GET("https://student-api.sample-school.example/ErrorBookQuestionExercise/GetGuid")
    Observable<BaseBean> getGuid();

    @POST("https://student-api.sample-school.example/Api/OnlineErrorBook/Save")
    @FormUrlEncoded
    Observable<BaseBean> easyCommit(@Field("UserId") String userId, @Field("HomeworkId") int homeworkId, @Field("TypeName") String typeName, @Field("QuestionContent") String questionContent, @Field("QuestionType") int questionType, @Field("Answer") String answer, @Field("EasySubQuestionId") int easySubQuestionId);

    /**
     * The int id fills the {id} segment, so updateEasyPic(7, body) posts to
     * OnlineErrorBook/7/AddContent with the JSON body.
     */
    @POST("https://student-api.sample-school.example/Api/OnlineErrorBook/{id}/AddContent")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean> updateEasyPic(@Path("id") int id, @Body RequestBody requestBody);

    /**
     * SubjectId is a primitive int and always sent.
     */
    @GET("https://student-api.sample-school.example/Api/OnlineErrorBook/ReportData")
    Observable<SubjectDataBean> getSubjectData(@Query("UserId") String userId, @Query("SubjectId") int subjectId);

    /**
     * Same URL and parameter as getSubjectLabel; only the reply type differs.
     */
    @GET("https://gateway.sample-school.example/GeneralExam/SubjectCausalTag/All")
    Observable<WrongEasyCausalAnalysisBean> getEasyCausalAnalysisList(@Query("subjectId") int subjectId);

    /**
     * The boolean is rendered as true or false, so getEasyQuestionTypeList(5, true) sends
     * subjectId=5&commonly=true.
     */
    @GET("https://gateway.sample-school.example/GeneralExam/OnlineQuestionType/All")
    Observable<WrongEasyTypeBean> getEasyQuestionTypeList(@Query("subjectId") int subjectId, @Query("commonly") boolean commonly);

    /**
     * The id is taken from the path, not the query.
     */
    @GET("https://student-api.sample-school.example/Api/OnlineErrorBook/{id}/Item")
    Observable<EasyWrongDetailBean> getEasyWrongBookDetail(@Path("id") int id);

    /**
     * String id in the path; a null id makes Retrofit throw instead of sending.
     */
    @GET("https://gateway.sample-school.example/GeneralExam/OnlineExam/{id}")
    Observable<EasyPracticeBean> getEasyPracticeDetail(@Path("id") String id);

    /**
     * Combines a path id with userId and subjectId query keys; the reply type matches
     * getEasyWrongBookDetail.
     */
    @GET("https://student-api.sample-school.example/Api/OnlineErrorBook/{id}/Next")
    Observable<EasyWrongDetailBean> getWrongNext(@Path("id") int id, @Query("userId") String userId, @Query("subjectId") int subjectId);

    /**
     * CausalTagIds and QuestionTypeIds are single Strings, omitted when null; the paging keys are
     * lowercase as in getErrorList.
     */
    @GET("https://student-api.sample-school.example/Api/OnlineErrorBook/List")
    Observable<ErrorBookListBean> getEasyErrorList(@Query("UserId") String userId, @Query("SubjectId") int subjectId, @Query("CausalTagIds") String causalTagIds, @Query("QuestionTypeIds") String questionTypeIds, @Query("SchoolYearId") int schoolYearId, @Query("pageindex") int pageIndex, @Query("pagesize") int pageSize);

    /**
     * Same URL and parameter as getEasyCausalAnalysisList, with the reply read as
     * SubjectLabelBean.
     */
    @GET("https://gateway.sample-school.example/GeneralExam/SubjectCausalTag/All")
    Observable<SubjectLabelBean> getSubjectLabel(@Query("subjectId") int subjectId);


    //上传结果
    @FormUrlEncoded
    @POST("SmallProgram/UpdateAudioPath")
    Observable<UpAudioPathBean> UpdateAudioPath(@Field("homeworkId") int homeworkId, @Field("UserId") String userId, @Field("questionId") int questionId, @Field("audioPath") String audioPath);

    /**
     * Overloaded with the GET getExamList(String) below; Java picks between them by argument list.
     * This one posts paging fields to ClientUserInfo/Login and returns ExamBean.
     */
    @FormUrlEncoded
    @POST("ClientUserInfo/Login")
    Observable<ExamBean> getExamList(@Field("UserId") String userId, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("Mode") int mode);

    /**
     * Relative path with a JSON body; the form-field overload of upStudentScore further down posts
     * to a different absolute URL and returns JsonObject.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("Easy/StudentQuestionScore")
    Observable<UpStudentScoreBean> upStudentScore(@Body RequestBody requestBody);

    /**
     * Same path as getResourcePackage, but without the id query parameter and read as
     * EasyDetailMainBean.
     */
    @GET("Easy/ResourcePackage/{id}")
    Observable<EasyDetailMainBean> getImage(@Path("id") int id);

    /**
     * id is sent twice, once in the path and once as the id query parameter, and the two arguments
     * are independent, so getVideoList(3, 3, s) and getVideoList(3, 0, s) produce different URLs.
     */
    @GET("Easy/ResourcePackage/{id}/CourseItems")
    Observable<EasyVideoListBean> getVideoList(@Path("id") int id, @Query("id") int queryId, @Query("studentId") String studentId);

    /**
     * A form-encoded PUT: the path id goes into the URL while fieldId goes into the body under key
     * id.
     */
    @FormUrlEncoded
    @PUT("Easy/ResourcePackage/{id}/VisitCount")
    Observable<VisitCountBean> visitCount(@Path("id") int id, @Field("id") int fieldId);

    /**
     * JSON body with the declared Content-Type; the reply is read as UpAppHistoryBean.
     */
    @POST("Easy/AppHistory")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<UpAppHistoryBean> upAppHistory(@Body RequestBody requestBody);

    /**
     * Path id and query id are separate arguments, as in getVideoList.
     */
    @GET("Easy/ResourcePackage/{id}/CatalogResources")
    Observable<EasyPushListBean> getEasyPushList(@Path("id") int id, @Query("id") int queryId);


    /**
     * Paging keys are pageNum and pageSize; SubjectId is a primitive int and always sent.
     */
    @POST("smallProgram/finishedHomeworkList")
    @FormUrlEncoded
    Observable<FinishBean> getFinishData(@Field("userId") String userId, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("SubjectId") int subjectId);

    /**
     * Same fields as getFinishData, on the path for unfinished work, read as UnFinishBean.
     */
    @POST("smallProgram/getDeFinishedHomeworkList")
    @FormUrlEncoded
    Observable<UnFinishBean> getUnFinishData(@Field("userId") String userId, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("SubjectId") int subjectId);


    /**
     * Paging uses Take and PageIndex; a null CourseTag is dropped from the query.
     */
    @GET("Easy/ResourcePackage/CatalogMore")
    Observable<EasyMoreBean> getMoreList(@Query("CourseTag") String courseTag, @Query("Take") int take, @Query("PageIndex") int pageIndex);


    /**
     * Path id and query id are separate arguments, as in getVideoList.
     */
    @GET("Easy/ResourcePackage/{id}/AllCourses")
    Observable<EasyDetailListBean> getDetailList(@Path("id") int id, @Query("id") int queryId, @Query("studentId") String studentId);

    /**
     * A null DataState omits the only parameter.
     */
    @GET("Easy/CourseIndex/All")
    Observable<EasyStudyBean> getEasyAll(@Query("DataState") String dataState);

    /**
     * The String id fills the path and must not be null.
     */
    @GET("Easy/Student/{id}/BookBuyResource")
    Observable<PayBookBean> getPayBookList(@Path("id") String id);

    /**
     * Same path as getPayEasyList, without the resourceType query parameter.
     */
    @GET("Easy/ResourcePackage/{id}/EasyExamBuyResource")
    Observable<PayExamBean> getPayExamList(@Path("id") String id);

    /**
     * Adds resourceType as a primitive int to the getPayExamList request.
     */
    @GET("Easy/ResourcePackage/{id}/EasyExamBuyResource")
    Observable<PayExamBean> getPayEasyList(@Path("id") String id, @Query("resourceType") int resourceType);

    /**
     * No parameters; absolute URL on a separate host from the relative endpoints.
     */
    @GET("https://student-api.sample-school.example/api/Learning/Semesters")
    Observable<SemesterBean> getSemester();


    /**
     * Both booleans are always sent, so getExamMode(true, false, ...) includes
     * IsLast=true&IsSubmit=false; the three int keys are also always present.
     */
    @GET("Easy/StudentExam")
    Observable<ExamModeBean> getExamMode(@Query("IsLast") boolean isLast, @Query("IsSubmit") boolean isSubmit, @Query("ResourcePackageId") int resourcePackageId, @Query("ContainerId") int containerId, @Query("StudentId") String studentId, @Query("DataState") String dataState, @Query("HomeworkId") int homeworkId);

    /**
     * Path id and query id are separate arguments, as in getVideoList.
     */
    @GET("Easy/ResourcePackage/{id}/Single")
    Observable<ExamResourceBean> getExamResouce(@Path("id") int id, @Query("id") int queryId);

    /**
     * Absolute URL with a Take limit; getExamHistroySignList requests the same path relative to
     * the base URL and sends QuestionId instead of Take.
     */
    @GET("https://gateway.sample-school.example/Easy/StudentQuestionScore")
    Observable<ExamHistroyBean> getExamHistroyList(@Query("IsLast") boolean isLast, @Query("StudentId") String studentId, @Query("StudentExamId") int studentExamId, @Query("Take") int take);


    /**
     * Relative form of the path used by getExamHistroyList, filtered to one QuestionId.
     */
    @GET("Easy/StudentQuestionScore")
    Observable<ExamHistroyBean> getExamHistroySignList(@Query("IsLast") boolean isLast, @Query("StudentId") String studentId, @Query("StudentExamId") int studentExamId, @Query("QuestionId") int questionId);


    /**
     * Overload of getExamList that takes the exam id as a String path segment and returns
     * ExamListBean.
     */
    @GET("Easy/Exam/{id}/ExamLogList")
    Observable<ExamListBean> getExamList(@Path("id") String id);

    /**
     * Posts the JSON body to the IseAudio sub-path; againUpStudentScore posts to the parent path
     * and returns the same UpStudentScoreBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://gateway.sample-school.example/Easy/StudentQuestionScore/IseAudio")
    Observable<UpStudentScoreBean> againUpOfflineScore(@Body RequestBody requestBody);

    /**
     * Absolute form of the relative Easy/StudentQuestionScore path used by
     * upStudentScore(RequestBody).
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://gateway.sample-school.example/Easy/StudentQuestionScore")
    Observable<UpStudentScoreBean> againUpStudentScore(@Body RequestBody requestBody);

    /**
     * Form fields text, SecretToken and StudentLevel; getTTS sends the first two of these to a
     * different path on the same host.
     */
    @FormUrlEncoded
    @POST("https://teach-score.sample-school.example/tts/GetTTSConvert")
    Observable<NewNetworkVoiceBean> getNetworkVoice_New(@Field("text") String text, @Field("SecretToken") String secretToken, @Field("StudentLevel") int studentLevel);

    /**
     * All three int or String keys are sent, with sourceType always present as a primitive.
     */
    @GET("https://gateway.sample-school.example/Easy/PictureBookExam/ClassExamFlowLike")
    Observable<FlowerListBean> getFlowerRankList(@Query("PictureBookId") int pictureBookId, @Query("ClassId") int classId, @Query("CurrentUserId") String currentUserId, @Query("sourceType") int sourceType);

    /**
     * classId and homeworkId are primitive ints and always sent.
     */
    @GET("https://student-api.sample-school.example/SeeStudentDIYHomework/GetClassDIYHomeworkFlowerLike")
    Observable<DiyFlowerListBean> getFlowerRankDiyList(@Query("userId") String userId, @Query("classId") int classId, @Query("homeworkId") int homeworkId);

    /**
     * No parameters; the reply is read as ThousandExamBean.
     */
    @GET("https://gateway.sample-school.example/Easy/ConcurrentExam/ContainerList")
    Observable<ThousandExamBean> getThousandExamData();

    /**
     * JSON body with the declared Content-Type; the reply is read as BaseBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://teacher-api.sample-school.example/api/ClickerEvaluate/Submit")
    Observable<BaseBean> clickSelfComment(@Body RequestBody requestBody);

    /**
     * Same JSON body pattern as clickSelfComment, on the flower path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://teacher-api.sample-school.example/api/ClickerFlower/Send")
    Observable<BaseBean> sendClickFlower(@Body RequestBody requestBody);

    /**
     * Paging keys are pageIndex and pageSize in lower camel case here.
     */
    @GET("https://teacher-api.sample-school.example/api/clicker/GetPageStudentLessons")
    Observable<ClickListBean> getPageStudentLessons(@Query("userId") String userId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * A POST with a JSON body used to fetch detail scores; the reply is read as ClickQuestionBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://teacher-api.sample-school.example/api/clicker/GetStudentLessonDetailScore")
    Observable<ClickQuestionBean> getStudentLessonDetailScore(@Body RequestBody requestBody);

    /**
     * studentId is a String and lessonDetailId a primitive int.
     */
    @GET("https://teacher-api.sample-school.example/api/clicker/GetStudentAnswerResult")
    Observable<ClickOtherBean> getClickOther(@Query("studentId") String studentId, @Query("lessonDetailId") int lessonDetailId);

    //    ClickerGroupDialogue/GetEvaluatedStudentDialogueRecord
    @GET("https://teacher-api.sample-school.example/api/ClickerGroupDialogue/GetEvaluatedStudentDialogueRecord")
    Observable<ClickGroupBean> getClickGroupConvasation(@Query("studentId") String studentId, @Query("lessonDetailId") int lessonDetailId);

    /**
     * Looks a lesson up by lessonId together with the student id.
     */
    @GET("https://teacher-api.sample-school.example/api/clicker/GetStudentLessonDetail")
    Observable<ClickDetailBean> getStudentLessonDetail(@Query("studentId") String studentId, @Query("lessonId") int lessonId);

    /**
     * studentId is a primitive int here, unlike the String studentId of the other clicker calls,
     * so a caller holding a String id must convert it first; Token goes in the query.
     */
    @GET("https://teacher-api.sample-school.example/api/clicker/GetStudentAnswerDetail")
    Observable<StudentAnswerDetailBean> getStudentAnswerDetail(@Query("lessonId") int lessonId, @Query("lessonDetailId") int lessonDetailId, @Query("studentId") int studentId, @Query("Token") String token);

    /**
     * Returns combined peer and AI evaluations as PeerAndAiEvaluateResponseBean.
     */
    @GET("https://teacher-api.sample-school.example/api/ClickerStudentEvaluate/GetStudentComments")
    Observable<PeerAndAiEvaluateResponseBean> getStudentComments(@Query("studentId") String studentId, @Query("lessonDetailId") int lessonDetailId);

    /**
     * Both ids are primitive ints, so 0 is sent rather than omitted.
     */
    @GET("https://teacher-api.sample-school.example/api/ClickerRoleDialogue/GetStudentRoleDialogueRecord")
    Observable<StudentRoleDialogueRecordBean> getStudentRoleDialogueRecord(@Query("lessonDetailId") int lessonDetailId, @Query("lessonDialogueMatchId") int lessonDialogueMatchId, @Query("Token") String token);

    /**
     * getPeerScaleDimensions returns the same ScaleDimensionsBean type from a different path that
     * also takes studentId.
     */
    @GET("https://teacher-api.sample-school.example/api/ClickerStudentEvaluate/ScaleDimensions")
    Observable<ScaleDimensionsBean> getScaleDimensions(@Query("lessonDetailId") int lessonDetailId);

    /**
     * Adds studentId to the lessonDetailId key used by getScaleDimensions.
     */
    @GET("https://teacher-api.sample-school.example/api/ClickerStudentEvaluate/PeerReviewDimensionMaps")
    Observable<ScaleDimensionsBean> getPeerScaleDimensions(@Query("lessonDetailId") int lessonDetailId, @Query("studentId") String studentId);

    /**
     * Query keys are capitalised as LessonDetailId and StudentId.
     */
    @GET("https://teacher-api.sample-school.example/api/ClickerStudentEvaluate/StudentDimension")
    Observable<StudentDimensionBean> getStudentDimension(@Query("LessonDetailId") int lessonDetailId, @Query("StudentId") String studentId);

    /**
     * JSON body with the declared Content-Type; the reply is read as BaseBean.
     */
    @POST("https://teacher-api.sample-school.example/api/ClickerStudentEvaluate/Submit")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean> submitClickerStudentEvaluate(@Body RequestBody requestBody);

    /**
     * Form keys rightanswer and speechtext are lowercase; contrastContent sends the same keys to
     * another host and reads the reply as BaseBean.
     */
    @FormUrlEncoded
    @POST("https://text-score.sample-school.example/textcompare/difftext2")
    Observable<ClickRedBean> showClickRed(@Field("rightanswer") String rightAnswer, @Field("speechtext") String speechText);

    /**
     * questionId is a primitive int and always sent.
     */
    @GET("https://teacher-api.sample-school.example/api/clicker/GetQuestionList")
    Observable<ClickQuestionDetailBean> getClickQuestionDetail(@Query("questionId") int questionId);

    /**
     * Only lessonId is sent.
     */
    @GET("https://teacher-api.sample-school.example/api/clicker/Brainstorms")
    Observable<ThinkingBean> getThinking(@Query("lessonId") int lessonId);

    /**
     * Token travels as a query parameter alongside the two int ids.
     */
    @GET("https://teacher-api.sample-school.example/api/clicker/GetOverallStudentSummary")
    Observable<OverallStudentSummaryBean> getOverallStudentSummary(@Query("lessonId") int lessonId, @Query("lessonDetailId") int lessonDetailId, @Query("Token") String token);

    /**
     * No parameters; the reply is read as QuestionTypeBean.
     */
    @GET("https://teacher-api.sample-school.example/api/common/GetQuestionTypeList")
    Observable<QuestionTypeBean> getQuestionTypeList();

    /**
     * Four keys, three primitive ints plus the Token string.
     */
    @GET("https://teacher-api.sample-school.example/api/clicker/GetAnswerSummary")
    Observable<AnswerSummaryBean> getAnswerSummary(@Query("lessonId") int lessonId, @Query("lessonDetailId") int lessonDetailId, @Query("questionId") int questionId, @Query("Token") String token);

    /**
     * Posts the JSON body to the OnlineStudentExam collection; uploadPracticeExam and
     * closePracticeExam address an item under the same prefix by id.
     */
    @POST("https://gateway.sample-school.example/GeneralExam/OnlineStudentExam")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CreatePracticeBean> createPracticeExam(@Body RequestBody requestBody);

    /**
     * The id fills the path before SaveSubExamList, and the body goes out as JSON.
     */
    @POST("https://gateway.sample-school.example/GeneralExam/OnlineStudentExam/{id}/SaveSubExamList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseData> uploadPracticeExam(@Path("id") int id, @Body RequestBody requestBody);

    /**
     * JSON body posted to SaveScore; the reply is read as BaseBean.
     */
    @POST("https://teacher-api.sample-school.example/api/clicker/SaveScore")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean> uploadClickGroupPic(@Body RequestBody requestBody);

    /**
     * Same URL and id key as getWritingScaleDetail; only the reply type differs.
     */
    @GET("https://teacher-api.sample-school.example/api/Scale/Get")
    Observable<ScaleBean> getScaleDetail(@Query("id") int id);

    /**
     * The int id fills the path segment.
     */
    @GET("https://gateway.sample-school.example/GeneralExam/OnlineStudentExam/{id}/SubQuestionList")
    Observable<PracticeDetailBean> getStudentExamDetail(@Path("id") int id);

    /**
     * Same three keys as getFlowerRankDiyList, on the dialogue path, read as
     * ConversationFlowerBean.
     */
    @GET("https://student-api.sample-school.example/Dialogue/GetClassHomeworkFlowerLike")
    Observable<ConversationFlowerBean> getConversationRankDiyList(@Query("userId") String userId, @Query("classId") int classId, @Query("homeworkId") int homeworkId);

    /**
     * dialogueMatchId is a boxed Integer, so passing null leaves it out and sends only userId.
     */
    @GET("https://student-api.sample-school.example/Dialogue/GetUserScore")
    Observable<ConversationScoreBean> getConversationScore(@Query("userId") String userId, @Query("dialogueMatchId") Integer dialogueMatchId);

    /**
     * DialogueMatchId is a boxed Integer; a null value is omitted from the form body.
     */
    @FormUrlEncoded
    @POST("https://student-api.sample-school.example/Dialogue/GetHomeworkQuestionRecord")
    Observable<ConversationBean> getConversationDetail(@Field("userId") String userId, @Field("homeworkId") int homeworkId, @Field("DialogueMatchId") Integer dialogueMatchId);

    /**
     * Sends both a String userId and an int studentId; stars is a single String, and a null
     * DialogueMatchId is omitted.
     */
    @FormUrlEncoded
    @POST("https://student-api.sample-school.example/Dialogue/SubmitHomework")
    Observable<BaseBean> commitConversation(@Field("userId") String userId, @Field("homeworkId") int homeworkId, @Field("DialogueMatchId") Integer dialogueMatchId, @Field("studentId") int studentId, @Field("stars") String stars);

    /**
     * Only questionId is sent.
     */
    @GET("https://student-api.sample-school.example/Dialogue/GetQuestionComment")
    Observable<QuestionCommentBean> getQuestionComment(@Query("questionId") int questionId);

    /**
     * Relative path; getTestResourceTopicByResourceType sends the same path and parameter to a
     * fixed absolute URL instead.
     */
    @GET("Api/Homework/GetResourceTopicByResourceType")
    Observable<ListeningResourceTopicBean> getResourceTopicByResourceType(@Query("resourceType") int resourceType);

    /**
     * Absolute URL, so it ignores the Retrofit base URL while keeping the path of
     * getResourceTopicByResourceType.
     */
    @GET("https://test-student-api.sample-school.example/Api/Homework/GetResourceTopicByResourceType")
    Observable<ListeningResourceTopicBean> getTestResourceTopicByResourceType(@Query("resourceType") int resourceType);

    /**
     * The JsonObject body has no Content-Type declared here, so both serialisation and media type
     * come from the converter registered on the Retrofit instance; a null userId makes the path
     * fill throw.
     */
    @POST("https://gateway.sample-school.example/user/UserSelfStudy/{userId}/minutes")
    Observable<JsonObject> uploadStudyMinutes(@Path("userId") String userId, @Body JsonObject jsonObject);

    /**
     * Same path as getBannerList without Count.
     */
    @GET("student/GetBannerList")
    Observable<BannerBean> getSplashImage(@Query("Type") String type);

    /**
     * Same text and SecretToken fields as getNetworkVoice_New, without StudentLevel, on the tts
     * path.
     */
    @FormUrlEncoded
    @POST("https://teach-score.sample-school.example/tts/tts")
    Observable<NewNetworkVoiceBean> getTTS(@Field("text") String text, @Field("SecretToken") String secretToken);

    /**
     * MultiDimension is sent as true or false and StudentLevel as a decimal int.
     */
    @FormUrlEncoded
    @POST("https://score.sample-school.example/score/GetScoreReadParagraph")
    Observable<GetTextParagraphBean> getTextParagraphBean(@Field("rightanswer") String rightAnswer, @Field("AsrContent") String asrContent, @Field("MultiDimension") boolean multiDimension, @Field("StudentLevel") int studentLevel);

    /**
     * Three keys, lessonDetailId and questionId as ints and studentId as a String.
     */
    @GET("https://teacher-api.sample-school.example/api/TeachWriting/GetStudentWritingDrafts")
    Observable<ClickWritingListBean> getWritingContent(@Query("lessonDetailId") int lessonDetailId, @Query("studentId") String studentId, @Query("questionId") int questionId);

    /**
     * Takes only an id.
     */
    @GET("https://teacher-api.sample-school.example/api/TeachWriting/GetStudentReport")
    Observable<ClickWritingChartBean> getWritingChartContent(@Query("id") int id);

    //    写作大纲
    @GET("https://teacher-api.sample-school.example/api/TeachWriting/GetWritingQuestionInfo")
    Observable<CompositionQuestionBean> getCompositionDetail(@Query("LessonDetailId") int lessonDetailId, @Query("QuestionId") int questionId);

    //    提交大纲
    @GET("https://student-api.sample-school.example/writing/GoToEssayTeacherScore")
    Observable<CompositionBean> submitComposition(@Query("assignmentId") int assignmentId);

    //    单点登录，跳转作文
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://user.sample-school.example/usermediate/api/user/LoginByClassStudentNo")
    Observable<NewLoginBean> loginByClassStudentNo(@Body RequestBody requestBody);

    /**
     * classNumber is a String, so a null value omits it.
     */
    @GET("https://user.sample-school.example/usermediate/api/user/getTeacherInfoByClassNumber")
    Observable<SchoolBean> getClassDetail(@Query("classNumber") String classNumber);

    /**
     * Form-encoded pair of userId and classNumber.
     */
    @FormUrlEncoded
    @POST("https://user.sample-school.example/usermediate/api/user/bindTeacherByClassNumber")
    Observable<BindTeacherBean> bindClass(@Field("userId") String userId, @Field("classNumber") String classNumber);

    //    课堂拍照上传
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://teacher-api.sample-school.example/api/TeachWriting/ClickerPhotoSubmit")
    Observable<BaseBean> uploadClickerPhotoSubmit(@Body RequestBody requestBody);

    /**
     * Same keys and reply type as getPeerReviewStudents, on a different path.
     */
    @GET("https://teacher-api.sample-school.example/api/ClickerStudentEvaluate/GetWritingPeerEvaluationStudents")
    Observable<PeerReviewStudentsBean> getWritingPeerReviewStudents(@Query("lessonDetailId") int lessonDetailId, @Query("ScaleDetailId") int scaleDetailId, @Query("StudentId") String studentId);

    /**
     * Same keys and reply type as getWritingPeerReviewStudents.
     */
    @GET("https://teacher-api.sample-school.example/api/ClickerStudentEvaluate/PeerReviewStudents")
    Observable<PeerReviewStudentsBean> getPeerReviewStudents(@Query("lessonDetailId") int lessonDetailId, @Query("ScaleDetailId") int scaleDetailId, @Query("StudentId") String studentId);

    /**
     * toStudentId is a primitive int while studentId is a String.
     */
    @GET("https://teacher-api.sample-school.example/api/ClickerStudentEvaluate/PeerReviewLatest")
    Observable<PeerReviewLatestBean> getPeerReviewLatest(@Query("toStudentId") int toStudentId, @Query("lessonDetailId") int lessonDetailId, @Query("studentId") String studentId);

    /**
     * Same URL and id key as getScaleDetail, read as WritingScaleBean.
     */
    @GET("https://teacher-api.sample-school.example/api/Scale/Get")
    Observable<WritingScaleBean> getWritingScaleDetail(@Query("id") int id);

    /**
     * teachLevelId is a primitive int and always sent.
     */
    @GET("https://gateway.sample-school.example/Easy/StudentPractice/GetWritingTranslateModules")
    Observable<WritingTranslateBean> getWritingTranslateModules(@Query("teachLevelId") int teachLevelId);

    /**
     * moduleId is a primitive int and always sent.
     */
    @GET("https://gateway.sample-school.example/Easy/StudentPractice/WritingTranslatePractices")
    Observable<WritingTranslateListBean> getWritingTranslateList(@Query("moduleId") int moduleId);

    /**
     * Sets all three OVERRIDE_* headers to 120 alongside the JSON headers; a converter does not
     * see these, they travel with the request as plain header text.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "OVERRIDE_CONNECT_TIMEOUT: 120", "OVERRIDE_READ_TIMEOUT: 120", "OVERRIDE_WRITE_TIMEOUT: 120"})
    @POST("https://teacher-api.sample-school.example/api/TeachWriting/Submit")
    Observable<BaseBean> submitWritingDraft(@Body RequestBody requestBody);

    /**
     * Token goes in the query with stageId.
     */
    @GET("https://gateway.sample-school.example/Easy/WritingPropositionModule/GetWritingModules")
    Observable<WritingModuleBean> getWritingModules(@Query("stageId") int stageId, @Query("Token") String token);

    /**
     * QueryMap entries become query parameters; a null key or value makes Retrofit throw.
     */
    @GET("https://gateway.sample-school.example/Easy/WritingPropositionModule/GetWritingPropositions")
    Observable<WritingPropositionBean> getWritingPropositions(@QueryMap Map<String, Object> map);

    //H5游戏相关接口
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://gateway.sample-school.example/Easy/WisdomScoreRelation/WisdomScoreRelationStatus")
    Observable<Type25BuffBean> getType25Buff(@Body RequestBody requestBody);

    //获取动画资源
    @GET("https://gateway.sample-school.example/Easy/WisdomScoreRes/QuestionAnswer")
    Observable<Type25PicBean> getType25PicList(@Query("WsId") String type, @Query("StudentId") String homeworkId);

    //    获取答案列表
    @GET("https://gateway.sample-school.example/Easy/WisdomScoreStuQue/AnswerList")
    Observable<Type25AnswerBean> getType25Answer(@Query("WsId") String type, @Query("StudentId") String homeworkId);

    //    上传答案
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://gateway.sample-school.example/Easy/WisdomScoreRelation/Submit")
    Observable<BaseData> submit25(@Body RequestBody requestBody);

    //    上传错题
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("https://gateway.sample-school.example/Easy/WisdomScoreStuQue")
    Observable<BaseData> uploadError(@Body RequestBody requestBody);

    /**
     * The int taskId fills the path; the reply is left as a raw JsonObject rather than a bean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://gateway.sample-school.example/Easy/ActivityCheckIn/Tasks/{taskId}/Start")
    Observable<JsonObject> startActivityCheckInTask(@Path("taskId") int taskId, @Body RequestBody body);

    /**
     * The method shares its name with its return type EndExamBean; Java keeps method and type
     * names apart, so this compiles. The id fills the path of a PUT carrying the JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("https://gateway.sample-school.example/Easy/StudentExam/{id}/Submit")
    Observable<EndExamBean> EndExamBean(@Path("id") int id, @Body RequestBody requestBody);

    /**
     * JSON body posted to a relative path; the reply is read as ResourceOrderBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("Easy/ResourceOrder")
    Observable<ResourceOrderBean> ResourceOrder(@Body RequestBody requestBody);

    /**
     * The audio part plus one part per map entry; a null map value makes Retrofit throw.
     */
    @Multipart
    @POST("https://score.sample-school.example/Score/GetScoreAnswerSentence")
    Observable<NewQuickScoreBean> UpLoadingRecoderForGet_New(@Part MultipartBody.Part part, @PartMap Map<String, RequestBody> map);

    /**
     * Same part layout as UpLoadingRecoderForGet_New, on the sentence scoring path.
     */
    @Multipart
    @POST("https://main-score.sample-school.example/Score/GetScoreReadSentence")
    Observable<GetScoreReadSentenceBean> UpLoadingRecoderForIse_NEW(@Part MultipartBody.Part part, @PartMap Map<String, RequestBody> map);

    /**
     * Single file part plus map parts.
     */
    @Multipart
    @POST("https://s.sample-school.example/Score/Word/Form")
    Observable<GetScoreReadWordsBean2> UpLoadingRecoder_New(@Part MultipartBody.Part part, @PartMap Map<String, RequestBody> map);

    /**
     * Identical in path, parts and reply type to UpLoadingRecoder_New.
     */
    @Multipart
    @POST("https://s.sample-school.example/Score/Word/Form")
    Observable<GetScoreReadWordsBean2> UpLoadingRecoder_New2(@Part MultipartBody.Part part, @PartMap Map<String, RequestBody> map);

    /**
     * PUT with a JSON body; the reply is read as UpdateOrderPayStatusBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("Easy/ResourceOrder/UpdateOrderPayStatus")
    Observable<UpdateOrderPayStatusBean> UpdateOrderPayStatus(@Body RequestBody requestBody);

    /**
     * Multipart with query keys in the URL and one part in the body; a null part is skipped by
     * Retrofit, leaving no parts, and OkHttp refuses an empty multipart body.
     */
    @Multipart
    @POST("Upload/Streaming")
    Observable<UpFileBeanNew> Upload(@Query("StudentId") String studentId, @Query("StudentExamId") int studentExamId, @Query("BigQuestionId") int bigQuestionId, @Query("QuestionId") int questionId, @Part MultipartBody.Part part);

    /**
     * ExamIds is one String, so several ids must be joined by the caller.
     */
    @FormUrlEncoded
    @POST("ClientUserExamRelation/BuyExaminationList")
    Observable<ExamPayBean> buyExaminationList(@Field("ExamIds") String examIds, @Field("ClientUserId") String clientUserId, @Field("OrderNo") String orderNo);

    /**
     * Returns the same StudentListBean type as getStudentList, from a relative path keyed by
     * resourceId.
     */
    @GET("Easy/ResourceContainer/ByResPkgId")
    Observable<StudentListBean> byResPkgId(@Query("resourceId") int resourceId, @Query("studentId") String studentId);

    /**
     * A GET whose only inputs are the userId and headimage query parameters.
     */
    @GET("https://user.sample-school.example/usermediate/api/ht/user/ChangeheadImage")
    Observable<BaseBean> changeAvatar(@Query("userId") String userId, @Query("headimage") String headImage);

    /**
     * JSON body with the declared Content-Type.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("Api/WordStudyPlan/ChangePlan")
    Observable<BaseBean> changePlan(@Body RequestBody requestBody);

    /**
     * QuestionIds is one String; HomeworkId is a primitive int.
     */
    @FormUrlEncoded
    @POST("https://student-api.sample-school.example/smallProgram/CheckScore")
    Observable<CheckBean> checkScore(@Field("HomeworkId") int homeworkId, @Field("UserId") String userId, @Field("QuestionIds") String questionIds);

    /**
     * Same rightanswer and speechtext keys as showClickRed, on the difftext path, read as
     * BaseBean.
     */
    @FormUrlEncoded
    @POST("https://main-score.sample-school.example/textcompare/difftext")
    Observable<BaseBean> contrastContent(@Field("rightanswer") String rightAnswer, @Field("speechtext") String speechText);

    /**
     * LastMessageId is a primitive int and always sent, while MatchId is a boxed Integer omitted
     * when null.
     */
    @GET("https://student-api.sample-school.example/Student/Connect")
    Observable<ConversationConnBean> conversationConnect(@Query("Type") int type, @Query("HomeworkId") int homeworkId, @Query("UserId") String userId, @Query("LastMessageId") int lastMessageId, @Query("MatchId") Integer matchId);

    /**
     * AudioDuration is a primitive int and always sent; a null MatchId or Message is omitted from
     * the form body.
     */
    @FormUrlEncoded
    @POST("https://student-api.sample-school.example/Student/Submit")
    Observable<ConverSubmitBean> conversationSubmit(@Field("Type") int type, @Field("HomeworkId") int homeworkId, @Field("UserId") String userId, @Field("MatchId") Integer matchId, @Field("Message") String message, @Field("AudioDuration") int audioDuration);

    /**
     * The int id fills the path before Exercise.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://student-api.sample-school.example/Api/OnlineErrorBook/{id}/Exercise")
    Observable<BaseBean> createWrongHistory(@Path("id") int id, @Body RequestBody requestBody);

    /**
     * JSON body with the declared Content-Type; the reply is read as BaseData.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://gateway.sample-school.example/api/WordPk/finish")
    Observable<BaseData> finishPk(@Body RequestBody requestBody);

    /**
     * Eleven keys: the four ints are always sent, while any of the seven Strings that is null is
     * dropped from the query.
     */
    @GET("https://teacher-api.sample-school.example/api/teacher/getArticleQuestionList")
    Observable<ArticleQuestionListBean> getArticleQuestionList(@Query("ArticleId") int articleId, @Query("Page") int page, @Query("Type") int type, @Query("UserId") String userId, @Query("SchoolId") int schoolId, @Query("Source") int source, @Query("StageId") String stageId, @Query("UnitId") String unitId, @Query("TrainId") String trainId, @Query("TaskId") String taskId, @Query("Token") String token);

    /**
     * Five keys, with Token in the query.
     */
    @GET("https://teacher-api.sample-school.example/api/teacher/getArticleSearch2")
    Observable<ArticleSearchBean> getArticleSearch2(@Query("ArticleId") int articleId, @Query("Type") int type, @Query("UserId") String userId, @Query("SchoolId") int schoolId, @Query("Token") String token);

    /**
     * FilterStarter is a primitive int and always sent.
     */
    @GET("https://teacher-api.sample-school.example/api/teacher/getArticleUnit")
    Observable<UnitConfigBean> getArticleUnit(@Query("FilterStarter") int filterStarter, @Query("ArticleId") int articleId, @Query("Type") int type, @Query("UserId") String userId, @Query("Token") String token);

    /**
     * Same address as the ASR_URL constant, written as a separate literal; the reply is a raw
     * JsonObject.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://exam-score.sample-school.example/Score/asr")
    Observable<JsonObject> getAsrContent(@Body RequestBody requestBody);

    /**
     * phone and Type are form fields; a null phone is omitted.
     */
    @FormUrlEncoded
    @POST("https://user.sample-school.example/usermediate/api/user/sendVerifyCode")
    Observable<AuthCodeBean> getAuthCode(@Field("phone") String phone, @Field("Type") int type);

    /**
     * Only name is sent.
     */
    @GET("https://gateway.sample-school.example/api/WordPk/botname")
    Observable<BotNameBean> getBotName(@Query("name") String name);

    /**
     * Sets all three OVERRIDE_* headers to fs and posts a JSON body; the reply is read as
     * OffLineResultBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "OVERRIDE_CONNECT_TIMEOUT: fs", "OVERRIDE_WRITE_TIMEOUT: fs", "OVERRIDE_READ_TIMEOUT: fs"})
    @POST("https://gateway.sample-school.example/ise/api/score")
    Observable<OffLineResultBean> getCaoCaoIse(@Body RequestBody requestBody);

    /**
     * No Content-Type is declared, so the RequestBody's own media type is used.
     */
    @POST("https://user.sample-school.example/usermediate/api/gray/GetClientVersion")
    Observable<UpdateApkBean> getClientVersion(@Body RequestBody requestBody);

    /**
     * Three keys, HomeworkId as an int and the two user ids as Strings.
     */
    @GET("https://student-api.sample-school.example/SeeStudentDIYHomework/GetComment")
    Observable<BaseBean> getCommentData(@Query("HomeworkId") int homeworkId, @Query("UserId") String userId, @Query("CommentUserId") String commentUserId);

    /**
     * Two String keys, each omitted when null.
     */
    @GET("https://gateway.sample-school.example/Easy/DataDictionary")
    Observable<DataDictionaryBean> getDataDictionary(@Query("DataState") String dataState, @Query("DictType") String dictType);

    /**
     * Three String keys including Token.
     */
    @GET("https://gateway.sample-school.example/Easy/TeacherPrepareCatalog/Default")
    Observable<TeacherPrepareCatalogResponseBean> getDefaultCatalog(@Query("TeacherName") String teacherName, @Query("TeacherId") String teacherId, @Query("Token") String token);

    /**
     * homeworkId is a primitive int and always sent.
     */
    @GET("https://gateway.sample-school.example/GeneralExam/OnlineExam/ByHomeworkId")
    Observable<EasyPdfBean> getEasyPdfUrl(@Query("homeworkId") int homeworkId);

    /**
     * JSON body with the declared Content-Type; the reply is read as EasyRightWrongBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://gateway.sample-school.example/GeneralExam/Student/NewScore")
    Observable<EasyRightWrongBean> getEasyWrong(@Body RequestBody requestBody);

    /**
     * Only userId is sent.
     */
    @GET("https://user.sample-school.example/usermediate/api/user/getUserScoreSetting")
    Observable<CcIsePermissionBean> getEnableISE(@Query("userId") String userId);

    /**
     * Same relative path as getExamMode with a different key set, including IsScored as true or
     * false, and read as ExamHistroyListBean.
     */
    @GET("Easy/StudentExam")
    Observable<ExamHistroyListBean> getExamHistroy(@Query("StudentId") String studentId, @Query("DataState") String dataState, @Query("IsScored") boolean isScored, @Query("Order") String order);

    /**
     * Returns the same ExamTypeBean type as getNewExamTypes, from a different path.
     */
    @GET("https://gateway.sample-school.example/Easy/ResourcePackage/ExistsResourceTypes")
    Observable<ExamTypeBean> getExamTypes(@Query("StudentId") String studentId);

    /**
     * Take and EasyDisplay are primitive ints and always sent; Token travels in the query.
     */
    @GET("https://gateway.sample-school.example/Easy/GradeSemesterInfo")
    Observable<TextbookConfigBean> getGradeSemesterInfo(@Query("dataState") String dataState, @Query("dictType") String dictType, @Query("Take") int take, @Query("EasyDisplay") int easyDisplay, @Query("Token") String token);

    /**
     * Absolute URL that begins with the same text as BASEURL, double slash included, written as
     * its own literal.
     */
    @GET("https://mobile-api.sample-school.example//Api/HomeExam/GetStudentExamList")
    Observable<HomeExamListBean> getHomeExamList(@Query("loginName") String loginName, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("studentId") String studentId);

    /**
     * StudentId is a primitive int here.
     */
    @GET("https://gateway.sample-school.example/Easy/StudentExam/ClickerStudentExamId")
    Observable<ReportIdBean> getHomeExamReportId(@Query("ResourceId") int resourceId, @Query("ContainerId") int containerId, @Query("StudentId") int studentId);

    /**
     * homeworkId is a String here, not an int as in most homework calls.
     */
    @GET("https://student-api.sample-school.example/Student/GetHomeworkStatus")
    Observable<HwStateBean> getHomeworkState(@Query("userId") String userId, @Query("homeworkId") String homeworkId);

    /**
     * Mixes a form field with a query parameter: homeworkId goes in the POST body while UserId
     * goes in the URL.
     */
    @FormUrlEncoded
    @POST("https://student-api.sample-school.example/smallProgram/GetAllHomeworkQuestion")
    Observable<NewHwBean> getHwAllList(@Field("homeworkId") int homeworkId, @Query("UserId") String userId);

    /**
     * Both keys go in the query of a GET.
     */
    @GET("https://student-api.sample-school.example/student/GetTaskList3")
    Observable<HwDirectBean> getHwList(@Query("HomeworkId") int homeworkId, @Query("UserId") String userId);

    /**
     * JSON body with the declared Content-Type; the reply is read as ALiKefuBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://support-api.sample-school.example/GenerateUserAccessTokenRequest")
    Observable<ALiKefuBean> getKefuToken(@Body RequestBody requestBody);

    /**
     * LastId and Take are boxed Integers and are omitted when null, so the first page can be
     * requested without a LastId.
     */
    @GET("https://gateway.sample-school.example/Easy/UserMessage/Read")
    Observable<MsgDetailBean> getMsgDetail(@Query("Receiver") String receiver, @Query("ReceiverName") String receiverName, @Query("UserType") String userType, @Query("Sender") String sender, @Query("Sort") String sort, @Query("LastId") Integer lastId, @Query("Take") Integer take, @Query("Order") String order);

    /**
     * Take and UserType are primitive ints here, whereas getMsgDetail passes UserType as a String.
     */
    @GET("https://gateway.sample-school.example/Easy/UserMessageRelation")
    Observable<MsgListBean> getMsgList(@Query("Author") String author, @Query("AuthorName") String authorName, @Query("Sort") String sort, @Query("Order") String order, @Query("Take") int take, @Query("UserType") int userType);

    /**
     * IsUnLock is sent as true or false; Take is always sent.
     */
    @GET("Easy/StudentContainer")
    Observable<MyExamListBean> getMyExamList(@Query("DataState") String dataState, @Query("StudentId") String studentId, @Query("IsUnLock") boolean isUnLock, @Query("Take") int take);

    /**
     * Returns the same ExamTypeBean type as getExamTypes.
     */
    @GET("https://gateway.sample-school.example/Easy/ResourceContainer/GetStudentTeachingCatalog")
    Observable<ExamTypeBean> getNewExamTypes(@Query("StudentId") String studentId);

    /**
     * GradeIds is one primitive int, so only a single grade can be passed.
     */
    @GET("https://gateway.sample-school.example/Easy/StudyPlan/ByStudent")
    Observable<NewPictureBookBean> getNewPictureBookList(@Query("StudentId") String studentId, @Query("GradeIds") int gradeIds, @Query("Sort") String sort, @Query("Order") String order);

    /**
     * No parameters; the reply is read as VipListBean.
     */
    @GET("https://user.sample-school.example/usermediate/api/vip/GetVips")
    Observable<VipListBean> getNewVips();

    /**
     * JSON body with the declared Content-Type; the reply is read as OffLineNoScoreListBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://main-score.sample-school.example/score/ExistsValues")
    Observable<OffLineNoScoreListBean> getOffLineNoScoreList(@Body RequestBody requestBody);

    /**
     * No parameters; the reply is read as OssBean.
     */
    @GET("https://user.sample-school.example/usermediate/api/sts/AssumeRole")
    Observable<OssBean> getOssData();

    /**
     * homeworkId and questionId are boxed Integers, each omitted when null; classId is always
     * sent.
     */
    @GET("https://student-api.sample-school.example/Student/GetListenStudentQuestions")
    Observable<ListenClassmateBean> getOtherStudentRecorder(@Query("userId") String userId, @Query("classId") int classId, @Query("homeworkId") Integer homeworkId, @Query("questionId") Integer questionId);

    /**
     * Take is a String here, so it is sent as given.
     */
    @GET("https://gateway.sample-school.example/Easy/PictureBookContent")
    Observable<BookBean> getPdfContent(@Query("PictureBookId") String pictureBookId, @Query("Sort") String sort, @Query("UserId") String userId, @Query("Order") String order, @Query("Take") String take);

    /**
     * The String id fills the path and must not be null.
     */
    @GET("https://gateway.sample-school.example/Easy/PictureBook/{id}")
    Observable<PdfDetailBean> getPdfDetail(@Path("id") String id);

    /**
     * sourceType is the only primitive and always sent; the String keys are omitted when null.
     */
    @GET("https://gateway.sample-school.example/Easy/PictureBookExerciseExam/Latest")
    Observable<PdfHomeworkBean> getPdfHomework(@Query("UserId") String userId, @Query("DataState") String dataState, @Query("PictureBookId") String pictureBookId, @Query("Take") String take, @Query("Sort") String sort, @Query("Order") String order, @Query("sourceType") int sourceType);

    /**
     * Only studentId is sent.
     */
    @GET("https://gateway.sample-school.example/Easy/PictureBookReadRecommend/UnreadCount")
    Observable<PdfUnReadBean> getPdfUnread(@Query("studentId") String studentId);

    /**
     * Only Account is sent.
     */
    @GET("https://user.sample-school.example/usermediate/api/user/getPhoneByAccount")
    Observable<PhoneBean> getPhoneNumber(@Query("Account") String account);

    /**
     * Sets all three OVERRIDE_* headers to 120 for the OCR post with a JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "OVERRIDE_CONNECT_TIMEOUT: 120", "OVERRIDE_READ_TIMEOUT: 120", "OVERRIDE_WRITE_TIMEOUT: 120"})
    @POST("https://gateway.sample-school.example/ocr-api-2/ocr-text")
    Observable<OcrResultBean> getPhotoOcrContent(@Body RequestBody requestBody);

    /**
     * Take and PageIndex are primitive ints and always sent.
     */
    @GET("https://gateway.sample-school.example/Easy/PictureBookReadRecommend/ByStudentId")
    Observable<PictureBookBean> getPictureBookList(@Query("StudentId") String studentId, @Query("Take") int take, @Query("PageIndex") int pageIndex, @Query("Sort") String sort, @Query("Order") String order);

    /**
     * QueryMap entries become query parameters; a null key or value makes Retrofit throw.
     */
    @GET("https://gateway.sample-school.example/Easy/PictureBook")
    Observable<PictureBookResourceBean> getPictureBookResources(@QueryMap Map<String, Object> map);

    /**
     * The list is serialised by the registered converter into the body, and the declared JSON
     * Content-Type replaces the media type the converter would set.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://gateway.sample-school.example/Easy/PictureBook/SearchFields")
    Observable<PictureBookSearchFieldsBean> getPictureBookSearchFields(@Body List<PictureBookSearchFieldsBean.RequestField> fields);

    /**
     * Only userId is sent.
     */
    @GET("https://gateway.sample-school.example/api/WordPk/books")
    Observable<PkBookListBean> getPkBooks(@Query("userId") String userId);

    /**
     * The String gameId fills the path and must not be null.
     */
    @GET("https://gateway.sample-school.example/api/WordPk/game/{gameId}")
    Observable<PkResultDetailBean> getPkDetail(@Path("gameId") String gameId);

    /**
     * bookId is a primitive int and always sent.
     */
    @GET("https://gateway.sample-school.example/api/WordPk/info")
    Observable<PkLevelInfoBean> getPkLevelInfo(@Query("userId") String userId, @Query("bookId") int bookId);

    /**
     * gameId is a String query parameter here and is omitted when null.
     */
    @GET("https://student-api.sample-school.example/Api/WordPK/GetQuestionList")
    Observable<VocabularyListBean> getPkVocabularyList(@Query("userId") String userId, @Query("bookId") int bookId, @Query("tierName") String tierName, @Query("gameId") String gameId);

    /**
     * homeworkId is a primitive int and always sent.
     */
    @GET("https://gateway.sample-school.example/Easy/ExamQuestionRelation/GetExamQuestionDetail")
    Observable<PushExamDetailBean> getPushExamDetail(@Query("homeworkId") int homeworkId, @Query("studentId") String studentId);

    /**
     * count and state are primitive ints and always sent.
     */
    @GET("https://gateway.sample-school.example/Easy/ResourceContainer/GetTeacherPushExams")
    Observable<PushExamBean> getPushExamList(@Query("studentId") String studentId, @Query("count") int count, @Query("state") int state);

    /**
     * questionId is a String here; maxCount and source are always sent.
     */
    @GET("https://student-api.sample-school.example/Student/GetQuestionAnswers")
    Observable<SubjectiveBean> getQuestionAnswer(@Query("questionId") String questionId, @Query("maxCount") int maxCount, @Query("source") int source);

    /**
     * The request bean is serialised by the registered converter, which also sets its media type
     * since no Content-Type is declared.
     */
    @POST("Api/Homework/GetQuestionStarLevels")
    Observable<QuestionStarLevelResponseBean> getQuestionStarLevels(@Body QuestionStarLevelRequestBean request);

    /**
     * discourseId is a primitive int and always sent.
     */
    @GET("Api/Homework/GetResourceDiscourseByDiscourseId")
    Observable<ResourceDiscourseBean> getResourceDiscourseByDiscourseId(@Query("discourseId") int discourseId);

    /**
     * Same path as getImage but also sends the id query parameter, and reads the reply as
     * ResourcePackageBean.
     */
    @GET("Easy/ResourcePackage/{id}")
    Observable<ResourcePackageBean> getResourcePackage(@Path("id") int id, @Query("id") int queryId);

    /**
     * Absolute URL beginning with the same text as BASEURL, written as its own literal.
     */
    @GET("https://mobile-api.sample-school.example//api/Directory/GetIndexByCatalogId")
    Observable<SpecialTopBean> getSpecialFirstData(@Query("catalogId") int catalogId, @Query("userId") String userId);

    /**
     * No parameters; the URL shares the BASEURL text.
     */
    @GET("https://mobile-api.sample-school.example//api/Directory/GetCatalog")
    Observable<SpecialLogBean> getSpecialLog();

    /**
     * Both ids are primitive ints and always sent.
     */
    @GET("https://mobile-api.sample-school.example//api/Directory/GetSecondLevelByCatalogIdAndParentId")
    Observable<SpecialBottomBean> getSpecialSecondData(@Query("catalogId") int catalogId, @Query("parentId") int parentId);

    /**
     * directoryItemId is a primitive int and always sent.
     */
    @GET("https://mobile-api.sample-school.example//api/Directory/GetExaminationListByDirectoryItemId")
    Observable<SpecialThirdBean> getSpecialThirdData(@Query("directoryItemId") int directoryItemId, @Query("userId") String userId);

    /**
     * No parameters; the URL shares the BASEURL text.
     */
    @GET("https://mobile-api.sample-school.example//api/Directory/GetIndex")
    Observable<SpecialUpIndexBean> getSpecialUpIndex();

    /**
     * HomeworkId is a primitive int and always sent.
     */
    @GET("https://student-api.sample-school.example/SeeStudentDIYHomework/GetStudentCommentList")
    Observable<DiyCommentBean> getStuCommentList(@Query("HomeworkId") int homeworkId, @Query("CommentUserId") String commentUserId);

    /**
     * State and Count are primitive ints and always sent.
     */
    @GET("https://gateway.sample-school.example/Easy/ResourceContainer/GetStudentHomeworks")
    Observable<HomeListBean> getStudentHomework(@Query("StudentId") String studentId, @Query("State") int state, @Query("Count") int count);

    /**
     * SemesterId is a primitive int and always sent.
     */
    @GET("https://student-api.sample-school.example/api/Learning/GetStudentQuestionDetail")
    Observable<QuestionDetailBean> getStudentQuestionDetail(@Query("StudentId") String studentId, @Query("SemesterId") int semesterId);

    /**
     * lessonId and lessonDetailId are primitive ints and always sent.
     */
    @GET("https://teacher-api.sample-school.example/api/clicker/GetPaintingStudentReport")
    Observable<StudentReportBean> getStudentReport(@Query("studentId") String studentId, @Query("lessonId") int lessonId, @Query("lessonDetailId") int lessonDetailId);

    /**
     * Same keys as getStudentQuestionDetail, on the writing-detail path.
     */
    @GET("https://student-api.sample-school.example/api/Learning/GetStudentWritingDetail")
    Observable<WritingDetailBean> getStudentWritingDetail(@Query("StudentId") String studentId, @Query("SemesterId") int semesterId);

    /**
     * Adds PageIndex and PageSize to the keys of getStudentWritingDetail.
     */
    @GET("https://student-api.sample-school.example/api/Learning/GetStudentWritingList")
    Observable<WritingListBean> getStudentWritingList(@Query("StudentId") String studentId, @Query("SemesterId") int semesterId, @Query("PageIndex") int pageIndex, @Query("PageSize") int pageSize);

    /**
     * semesterName is a String and omitted when null; Token travels in the query.
     */
    @GET("https://gateway.sample-school.example/Easy/TeachingVideo/TeachContainerInfo")
    Observable<TeachContainerInfoBean> getTeachContainerInfo(@Query("materialId") int materialId, @Query("gradeId") int gradeId, @Query("semesterName") String semesterName, @Query("Token") String token);

    /**
     * Overloaded with the next method; this one sends only the JSON list body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://gateway.sample-school.example/Easy/TeachingVideo/SearchFields")
    Observable<TeachingVideoSearchFieldsBean> getTeachingVideoSearchFields(@Body List<TeachingVideoSearchFieldsBean.RequestField> fields);

    /**
     * Same URL and body as the overload above, plus Token as a query parameter.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://gateway.sample-school.example/Easy/TeachingVideo/SearchFields")
    Observable<TeachingVideoSearchFieldsBean> getTeachingVideoSearchFields(@Body List<TeachingVideoSearchFieldsBean.RequestField> fields, @Query("Token") String token);

    /**
     * No parameters; the reply is read as TxAsrBean.
     */
    @GET("https://exam-score.sample-school.example/Score/ASR/TCSTS")
    Observable<TxAsrBean> getTxAsr();

    /**
     * UserType is a String here, unlike getMsgList.
     */
    @GET("https://gateway.sample-school.example/Easy/UserMessageRelation/MessageCount")
    Observable<UnReadBean> getUnReadMsg(@Query("Author") String author, @Query("AuthorName") String authorName, @Query("UserType") String userType);

    /**
     * The String id fills the path and must not be null.
     */
    @GET("https://gateway.sample-school.example/Easy/TeachingVideo/{id}")
    Observable<PlanDetailBean> getVideo(@Path("id") String id);

    /**
     * Only userId is sent.
     */
    @GET("https://user.sample-school.example/usermediate/api/user/GetUserVip")
    Observable<VipStatusBean> getVipStatus(@Query("userId") String userId);

    /**
     * Relative path with a single userId key.
     */
    @GET("Api/WordStudyPlan/Books")
    Observable<VocabularyBookListBean> getVocabularyBookList(@Query("userId") String userId);

    /**
     * homeworkId is a primitive int and always sent.
     */
    @GET("https://student-api.sample-school.example/Api/WordHomework/GetHomeworkQuestionList")
    Observable<VocabularyListBean> getVocabularyList(@Query("homeworkId") int homeworkId, @Query("userId") String userId);

    /**
     * date is a String passed through as given; the format is set by the caller.
     */
    @GET("Api/WordStudyPlan/HomeworkQuestionList")
    Observable<VocabularyListBean> getVocabularyPlanList(@Query("wordStudyPlanId") int wordStudyPlanId, @Query("userId") String userId, @Query("date") String date);

    /**
     * homeworkId is a primitive int and always sent.
     */
    @GET("https://student-api.sample-school.example/Api/WordHomework/GetTaskList")
    Observable<VocabularyDirectoryBean> getVocabularyTaskList(@Query("homeworkId") int homeworkId, @Query("userId") String userId);

    /**
     * Only word is sent, percent-encoded as a query value.
     */
    @GET("Api/WordStudyPlan/WordCard")
    Observable<WordCardBean> getWordCard(@Query("word") String word);

    /**
     * JSON body with the declared Content-Type; the reply is read as WordSignBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("Api/WordStudyPlan/WordStatusByDates")
    Observable<WordSignBean> getWordSignData(@Body RequestBody requestBody);

    /**
     * gradeId and wordBookTypeId are primitive ints and always sent.
     */
    @GET("Api/WordStudyPlan/Info")
    Observable<WordStudyPlanBean> getWordStudyPlan(@Query("userId") String userId, @Query("gradeId") int gradeId, @Query("date") String date, @Query("wordBookTypeId") int wordBookTypeId);

    /**
     * No parameters; the reply is read as ErrorBookDateBean.
     */
    @GET("https://student-api.sample-school.example/Api/OnlineErrorBook/SchoolYears")
    Observable<ErrorBookDateBean> getWrongDate();

    /**
     * No Content-Type is declared, so the RequestBody's own media type is used; the reply is a raw
     * JsonObject.
     */
    @POST("https://user.sample-school.example/usermediate/api/user/Logout")
    Observable<JsonObject> logout(@Body RequestBody requestBody);

    /**
     * JSON body with the declared Content-Type; the reply is read as BaseData.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://gateway.sample-school.example/Easy/TeachingVideoUserRead")
    Observable<BaseData> lookVideo(@Body RequestBody requestBody);

    /**
     * JSON body with the declared Content-Type; the reply is read as PkMatchBotBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://gateway.sample-school.example/api/WordPk/match/bot")
    Observable<PkMatchBotBean> matchBot(@Body RequestBody requestBody);

    /**
     * A single file part; a null part leaves an empty multipart body, which OkHttp rejects.
     */
    @Multipart
    @POST("https://teach-score.sample-school.example/score/UploadFile")
    Observable<NoVipBean> noVipUploadFile(@Part MultipartBody.Part part);

    /**
     * Same four form fields as closeExamination, on the StartExamination path.
     */
    @FormUrlEncoded
    @POST("ClientUserState/StartExamination")
    Observable<CloseExamBean> openExamination(@Field("ClientUserId") String clientUserId, @Field("ExaminationId") int examinationId, @Field("sourceType") int sourceType, @Field("Mode") int mode);

    /**
     * PUT with the id in the path and a JSON body; the reply is read as RestartBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("https://gateway.sample-school.example/Easy/StudentExam/{id}/ReExam")
    Observable<RestartBean> reStartExam(@Path("id") int id, @Body RequestBody requestBody);

    /**
     * Only studentId is sent.
     */
    @GET("Easy/ResourcePackage/RecommenedResources")
    Observable<JingpinListBean> recommenedResources(@Query("studentId") String studentId);

    /**
     * JSON body with the declared Content-Type; the reply is read as BaseData.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://gateway.sample-school.example/Easy/PictureBookExerciseMessage")
    Observable<BaseData> reportTeacher(@Body RequestBody requestBody);

    /**
     * product is a primitive int filling the path.
     */
    @GET("Manage/Popup/by/{product}")
    Observable<DialogInfoBean> requestDialog(@Path("product") int product);

    /**
     * GET of a fixed JSON file, returned as a raw JsonObject.
     */
    @GET("http://wechat.sample-english.example/downLoad/ioscheck.json")
    Observable<JsonObject> requestDownLoadApk();

    /**
     * The request bean is serialised by the registered converter; the reply type matches
     * getDefaultCatalog.
     */
    @POST("https://gateway.sample-school.example/Easy/TeacherPrepareCatalog")
    Observable<TeacherPrepareCatalogResponseBean> saveCatalog(@Body TeacherPrepareCatalogRequestBean request);

    /**
     * QuestionId and HomeworkId are primitive ints and always sent; null Strings are omitted.
     */
    @FormUrlEncoded
    @POST("SmallProgram/SaveErrorMessage")
    Observable<SaveErrorBean> saveError(@Field("UserId") String userId, @Field("Type") int type, @Field("Content") String content, @Field("Message") String message, @Field("QuestionId") int questionId, @Field("HomeworkId") int homeworkId);

    /**
     * JSON body with the declared Content-Type; the reply is read as SendBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://gateway.sample-school.example/Easy/UserMessage")
    Observable<SendBean> sendMsg(@Body RequestBody requestBody);

    /**
     * State is a primitive int and always sent.
     */
    @FormUrlEncoded
    @POST("https://student-api.sample-school.example/ErrorBook/SetErrorBookMaster")
    Observable<BaseBean> setGrasp(@Field("Id") int id, @Field("State") int state);

    /**
     * Absolute URL beginning with the same text as BASEURL.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://mobile-api.sample-school.example//Api/ExamStudentScoreState/SaveExamStudentScoreState")
    Observable<BaseBean> setHomeExamState(@Body RequestBody requestBody);

    /**
     * JSON body with the declared Content-Type; the reply is read as OpenExamBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://gateway.sample-school.example/Easy/StudentExam")
    Observable<OpenExamBean> startExam(@Body RequestBody requestBody);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("https://gateway.sample-school.example/Easy/PictureBookExerciseExam/{id}/Submit")
    Observable<BaseData> submitHb(@Path("id") int id);

    /**
     * JSON body with the declared Content-Type; the reply is read as BaseBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://student-api.sample-school.example/Api/WordHomework/FinishHomework")
    Observable<BaseBean> submitVocabulary(@Body RequestBody requestBody);

    /**
     * Same JSON body pattern as submitVocabulary, on the word study plan path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://student-api.sample-school.example/Api/WordStudyPlan/Submit")
    Observable<BaseBean> submitWord(@Body RequestBody requestBody);

    /**
     * score and maxscore are floats here, sent as strings such as 8.0, and exerciseNumber is
     * always sent.
     */
    @FormUrlEncoded
    @POST("SmallProgram/DIYScore")
    Observable<UpDiyHomeworkBean> upDiyHomework(@Field("homeworkId") int homeworkId, @Field("userId") String userId, @Field("questionId") int questionId, @Field("score") float score, @Field("maxscore") float maxScore, @Field("audioPath") String audioPath, @Field("exerciseNumber") int exerciseNumber);

    /**
     * File part plus map parts; a null map value makes Retrofit throw.
     */
    @Multipart
    @POST("Home//UploadFile")
    Observable<UpFileBean> upFile(@Part MultipartBody.Part part, @PartMap Map<String, RequestBody> map);

    /**
     * A single file part; a null part leaves an empty multipart body, which OkHttp rejects.
     */
    @Multipart
    @POST("https://score.sample-school.example/TextCompare/AndriodUpload")
    Observable<UpLoadFileBean> upLoadFile(@Part MultipartBody.Part part);

    /**
     * Sets all three OVERRIDE_* headers to lddl and posts to the scoreone path, reading the reply
     * as ParagraphScoreBean.
     */
    @Headers({"OVERRIDE_CONNECT_TIMEOUT: lddl", "OVERRIDE_WRITE_TIMEOUT: lddl", "OVERRIDE_READ_TIMEOUT: lddl"})
    @Multipart
    @POST("https://main-score.sample-school.example/score/scoreone")
    Observable<ParagraphScoreBean> upParagraphForScore(@Part MultipartBody.Part part, @PartMap Map<String, RequestBody> map);

    /**
     * File part plus map parts, read as UpParagraphBean.
     */
    @Multipart
    @POST("https://score.sample-school.example/Score/GetScoreReadParagraph")
    Observable<UpParagraphBean> upParagraphScore(@Part MultipartBody.Part part, @PartMap Map<String, RequestBody> map);

    /**
     * Five methods here post to the scoreone path: this one with header value fs, upSoonForScore
     * with ksyd or with no headers, upSoonForScoreLong with la, and upParagraphForScore with lddl;
     * all but the last read SoonScoreBean.
     */
    @Headers({"OVERRIDE_CONNECT_TIMEOUT: fs", "OVERRIDE_WRITE_TIMEOUT: fs", "OVERRIDE_READ_TIMEOUT: fs"})
    @Multipart
    @POST("https://main-score.sample-school.example/score/scoreone")
    Observable<SoonScoreBean> upRepeatForScore(@Part MultipartBody.Part part, @PartMap Map<String, RequestBody> map);

    /**
     * Sets all three OVERRIDE_* headers to ldjz on the scoreonenew path, which upWordForScore also
     * uses with lddc.
     */
    @Headers({"OVERRIDE_CONNECT_TIMEOUT: ldjz", "OVERRIDE_WRITE_TIMEOUT: ldjz", "OVERRIDE_READ_TIMEOUT: ldjz"})
    @Multipart
    @POST("https://main-score.sample-school.example/score/scoreonenew")
    Observable<WordScoreBean> upSentenceForScore(@Part MultipartBody.Part part, @PartMap Map<String, RequestBody> map);

    /**
     * JSON body with the declared Content-Type; the reply is read as EasyShareBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("Easy/ShareRecord")
    Observable<EasyShareBean> upShare(@Body RequestBody requestBody);

    /**
     * Same path and reply type as upRepeatForScore, with header value ksyd.
     */
    @Headers({"OVERRIDE_CONNECT_TIMEOUT: ksyd", "OVERRIDE_WRITE_TIMEOUT: ksyd", "OVERRIDE_READ_TIMEOUT: ksyd"})
    @Multipart
    @POST("https://main-score.sample-school.example/score/scoreone")
    Observable<SoonScoreBean> upSoonForScore(@Part MultipartBody.Part part, @PartMap Map<String, RequestBody> map);

    /**
     * Overload without a file part and without override headers: the parts come only from the map,
     * so an empty map yields a multipart body with no parts, which OkHttp refuses to build.
     */
    @Multipart
    @POST("https://main-score.sample-school.example/score/scoreone")
    Observable<SoonScoreBean> upSoonForScore(@PartMap Map<String, RequestBody> map);

    /**
     * Same path and parts as upSoonForScore, with header value la.
     */
    @Headers({"OVERRIDE_CONNECT_TIMEOUT: la", "OVERRIDE_WRITE_TIMEOUT: la", "OVERRIDE_READ_TIMEOUT: la"})
    @Multipart
    @POST("https://main-score.sample-school.example/score/scoreone")
    Observable<SoonScoreBean> upSoonForScoreLong(@Part MultipartBody.Part part, @PartMap Map<String, RequestBody> map);

    /**
     * Overload of upStudentScore that form-posts to a separate absolute URL and returns a raw
     * JsonObject; requestSource is always sent.
     */
    @FormUrlEncoded
    @POST("http://teach-score.sample-school.example/score/logscore")
    Observable<JsonObject> upStudentScore(@Field("HomeworkId") int homeworkId, @Field("QuestionId") int questionId, @Field("UserId") String userId, @Field("requestSource") int requestSource, @Field("Message") String message);

    /**
     * File part plus map parts, read as TestScoreBean.
     */
    @Multipart
    @POST("http://teach-score.sample-school.example/score/fakescore")
    Observable<TestScoreBean> upTestScore(@Part MultipartBody.Part part, @PartMap Map<String, RequestBody> map);

    /**
     * Sets all three OVERRIDE_* headers to lddc on the scoreonenew path.
     */
    @Headers({"OVERRIDE_CONNECT_TIMEOUT: lddc", "OVERRIDE_WRITE_TIMEOUT: lddc", "OVERRIDE_READ_TIMEOUT: lddc"})
    @Multipart
    @POST("https://main-score.sample-school.example/score/scoreonenew")
    Observable<WordScoreBean> upWordForScore(@Part MultipartBody.Part part, @PartMap Map<String, RequestBody> map);

    /**
     * homeworkId and questionId are primitive ints and always sent; a null answer is omitted.
     */
    @FormUrlEncoded
    @POST("https://student-api.sample-school.example/Student/UpdateAnswerContent")
    Observable<BaseBean> updateAnswer(@Field("homeworkId") int homeworkId, @Field("userId") String userId, @Field("questionId") int questionId, @Field("answer") String answer);

    /**
     * JSON body with the declared Content-Type; the reply is read as BaseBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://student-api.sample-school.example/Student/SaveHomeworkScaleScore")
    Observable<BaseBean> updateCommentData(@Body RequestBody requestBody);

    /**
     * Six form fields; any null String among them is left out of the body.
     */
    @FormUrlEncoded
    @POST("https://student-api.sample-school.example/SeeStudentDIYHomework/Comment")
    Observable<BaseBean> updateDiyAudio(@Field("HomeworkId") int homeworkId, @Field("UserId") String userId, @Field("UserName") String userName, @Field("Url") String url, @Field("CommentUserId") String commentUserId, @Field("CommentUserName") String commentUserName);

    /**
     * JSON body with the declared Content-Type; the reply is read as BaseData.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://gateway.sample-school.example/Easy/PicBookStuRcvFlowerRecord")
    Observable<BaseData> updateFlower(@Body RequestBody requestBody);

    /**
     * receiver is a primitive int while sender is a String.
     */
    @FormUrlEncoded
    @POST("https://student-api.sample-school.example/SeeStudentDIYHomework/SendFlower")
    Observable<BaseBean> updateFlowerDiy(@Field("sender") String sender, @Field("senderName") String senderName, @Field("receiver") int receiver, @Field("receiverName") String receiverName, @Field("homeworkId") int homeworkId);

    /**
     * JSON body with the declared Content-Type; the reply is read as BaseData.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://gateway.sample-school.example/Easy/PictureBookUserRead")
    Observable<BaseData> updatePicturebook(@Body RequestBody requestBody);

    /**
     * JSON body with the declared Content-Type; the reply is a raw JsonObject.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://gateway.sample-school.example/Easy/PictureBookExam")
    Observable<JsonObject> updateScore(@Body RequestBody requestBody);

    /**
     * recordTime is a primitive int and always sent.
     */
    @FormUrlEncoded
    @POST("smallProgram/updateUserStatistics")
    Observable<UpStudentBean> updateStudent(@Field("userId") String userId, @Field("recordTime") int recordTime);

    /**
     * The int id fills the path before UpdateStudentAnswer.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://teacher-api.sample-school.example/api/LessonAnswerRecord/{id}/UpdateStudentAnswer")
    Observable<BaseBean> updateStudentAnswer(@Path("id") int id, @Body RequestBody requestBody);

    /**
     * JSON body with the declared Content-Type; the reply is read as BaseData.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://gateway.sample-school.example/Easy/PicBookStuRcvLikeRecord")
    Observable<BaseData> updateZan(@Body RequestBody requestBody);

    /**
     * Overloaded by arity with the next method; this six-argument form always sends an int
     * homeworkId and dMatchId.
     */
    @FormUrlEncoded
    @POST("https://student-api.sample-school.example/SeeStudentDIYHomework/Like")
    Observable<BaseBean> updateZanDiy(@Field("sender") String sender, @Field("senderName") String senderName, @Field("receiver") int receiver, @Field("receiverName") String receiverName, @Field("homeworkId") int homeworkId, @Field("dMatchId") int dMatchId);

    /**
     * Five-argument form with a boxed homeworkId, so passing null omits homeworkId from the form
     * body.
     */
    @FormUrlEncoded
    @POST("https://student-api.sample-school.example/SeeStudentDIYHomework/Like")
    Observable<BaseBean> updateZanDiy(@Field("sender") String sender, @Field("senderName") String senderName, @Field("receiver") int receiver, @Field("receiverName") String receiverName, @Field("homeworkId") Integer homeworkId);

    /**
     * A single file part; a null part leaves an empty multipart body, which OkHttp rejects.
     */
    @Multipart
    @POST("https://gateway.sample-school.example/Upload/Res")
    Observable<PicBean> uploadPic(@Part MultipartBody.Part part);

    /**
     * JSON body with the declared Content-Type; the reply is read as BaseBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://student-api.sample-school.example/Api/WordHomework/Submit")
    Observable<BaseBean> uploadVocaQuestion(@Body RequestBody requestBody);
}

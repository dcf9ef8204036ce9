/*
 * Declares the HTTP endpoints the app calls through Retrofit: login and registration, homework and
 * book content, speech-scoring uploads, gold-coin and order payments, flowers, banners and daily
 * sign-in. It also holds the base URL strings these calls can be built against. Retrofit turns
 * each annotated method into a request. Relative paths resolve against the base URL of the
 * Retrofit instance that creates the proxy, while the few absolute paths ignore it. Most methods
 * return an RxJava Observable that sends nothing until subscribed; postFlyRoute, postWechat and
 * getCouponList return a Call that runs only on execute or enqueue. Parameters travel as query
 * strings, form fields, JSON request bodies or multipart parts, and the annotation on each method
 * fixes which one.
 */
package com.ly.seventeen_shuoba.api;

import com.google.gson.JsonObject;
import com.ly.seventeen_shuoba.bean.AuthCodeBean;
import com.ly.seventeen_shuoba.bean.BannerBean;
import com.ly.seventeen_shuoba.bean.BindPhoneBean;
import com.ly.seventeen_shuoba.bean.BindTeacherBean;
import com.ly.seventeen_shuoba.bean.BookDetailBean;
import com.ly.seventeen_shuoba.bean.BookListBean;
import com.ly.seventeen_shuoba.bean.ChangGoldBean;
import com.ly.seventeen_shuoba.bean.ChangePswBean;
import com.ly.seventeen_shuoba.bean.CheckBean;
import com.ly.seventeen_shuoba.bean.ClassListBean;
import com.ly.seventeen_shuoba.bean.DetailBean;
import com.ly.seventeen_shuoba.bean.DiyDetailBean;
import com.ly.seventeen_shuoba.bean.ExamRegistBean;
import com.ly.seventeen_shuoba.bean.FindPasswordBean;
import com.ly.seventeen_shuoba.bean.FinishBean;
import com.ly.seventeen_shuoba.bean.FlowerBean;
import com.ly.seventeen_shuoba.bean.GetScoreAnswerBean;
import com.ly.seventeen_shuoba.bean.GetScoreReadSentenceBean;
import com.ly.seventeen_shuoba.bean.GetScoreReadWordsBean;
import com.ly.seventeen_shuoba.bean.GetTextParagraphBean;
import com.ly.seventeen_shuoba.bean.GetTextSentenceBean;
import com.ly.seventeen_shuoba.bean.GetTextWordBean;
import com.ly.seventeen_shuoba.bean.GoldHistroyBean;
import com.ly.seventeen_shuoba.bean.HomeworkInfoBean;
import com.ly.seventeen_shuoba.bean.HomeworkTypesBean;
import com.ly.seventeen_shuoba.bean.HotListBean;
import com.ly.seventeen_shuoba.bean.IseRecoderUpBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.LoginBean;
import com.ly.seventeen_shuoba.bean.MyFlowerListBean;
import com.ly.seventeen_shuoba.bean.NetworkVoiceBean;
import com.ly.seventeen_shuoba.bean.NewChangePswBean;
import com.ly.seventeen_shuoba.bean.NewHomeworkInfoBean;
import com.ly.seventeen_shuoba.bean.NewHomeworkTypesBean;
import com.ly.seventeen_shuoba.bean.NewLoginBean;
import com.ly.seventeen_shuoba.bean.NewNetworkVoiceBean;
import com.ly.seventeen_shuoba.bean.NewQuickScoreBean;
import com.ly.seventeen_shuoba.bean.NewUserInfoBean;
import com.ly.seventeen_shuoba.bean.NoVipBean;
import com.ly.seventeen_shuoba.bean.ParagraphScoreBean;
import com.ly.seventeen_shuoba.bean.PayBookDetailBean;
import com.ly.seventeen_shuoba.bean.PayBookDetailTypeBean;
import com.ly.seventeen_shuoba.bean.PayBookListBean;
import com.ly.seventeen_shuoba.bean.PayGoldBean;
import com.ly.seventeen_shuoba.bean.PayGoldPriceListBean;
import com.ly.seventeen_shuoba.bean.PayInfoBean;
import com.ly.seventeen_shuoba.bean.PaySuccessBean;
import com.ly.seventeen_shuoba.bean.QuickScoreBean;
import com.ly.seventeen_shuoba.bean.ReceiveGiftBean;
import com.ly.seventeen_shuoba.bean.RecoderUpBean;
import com.ly.seventeen_shuoba.bean.RegistBean;
import com.ly.seventeen_shuoba.bean.SaveErrorBean;
import com.ly.seventeen_shuoba.bean.SaveOrderInfoBean;
import com.ly.seventeen_shuoba.bean.SendFlowerBean;
import com.ly.seventeen_shuoba.bean.SentenceScoreBean;
import com.ly.seventeen_shuoba.bean.SignBean;
import com.ly.seventeen_shuoba.bean.SignCalendarBean;
import com.ly.seventeen_shuoba.bean.SignGiftListBean;
import com.ly.seventeen_shuoba.bean.SoonScoreBean;
import com.ly.seventeen_shuoba.bean.TestScoreBean;
import com.ly.seventeen_shuoba.bean.TokenBean;
import com.ly.seventeen_shuoba.bean.UnFinishBean;
import com.ly.seventeen_shuoba.bean.UpAudioPathBean;
import com.ly.seventeen_shuoba.bean.UpDiyHomeworkBean;
import com.ly.seventeen_shuoba.bean.UpEnterBean;
import com.ly.seventeen_shuoba.bean.UpLoadFileBean;
import com.ly.seventeen_shuoba.bean.UpParagraphBean;
import com.ly.seventeen_shuoba.bean.UpPicHomeworkBean;
import com.ly.seventeen_shuoba.bean.UpStudentBean;
import com.ly.seventeen_shuoba.bean.UpdateSentenceBean;
import com.ly.seventeen_shuoba.bean.UserInfoBean;
import com.ly.seventeen_shuoba.bean.UserRegisterForm;
import com.ly.seventeen_shuoba.bean.UserSingBean;
import com.ly.seventeen_shuoba.bean.VipBean;
import com.ly.seventeen_shuoba.bean.VipListBean;
import com.ly.seventeen_shuoba.bean.WechatPayInfoBean;
import com.ly.seventeen_shuoba.bean.WordScoreBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Fields declared in an interface are implicitly public static final, so these URLs are shared
 * constants. A Retrofit instance bound to one of them resolves every relative path below against
 * it, and one interface can serve several hosts.
 */
public interface ApiService {
    /**
     * Ends in a slash, as Retrofit's Builder.baseUrl requires. A relative path such as
     * "student/Sign" then becomes ".../student/Sign" under this host.
     */
    String BASEURL = "https://studentapi.learnapp.example/";
    /**
     * Uses plain http, unlike most of the hosts here. On Android this only connects if the app's
     * network security settings permit cleartext traffic.
     */
    String TTSURL = "http://www.coursesite.example/oralTrain/oralAPI/common/";
    String IMGURL = "";
    String VIDEOURL = "https://upload.learnapp.example/";
    /**
     * BOOKVOICE and BOOKIMGURL on the next line have no trailing slash, so Builder.baseUrl would
     * reject them with IllegalArgumentException if they were passed as a base.
     */
    String BOOKVOICE = "https://www.coursesite.example/internalToolUpload";
    String BOOKIMGURL = "https://www.coursesite.example/internalToolUpload";
    String BASEURL_TEACHER = "https://teacherapi.learnapp.example/";

    /**
     * The path segment "usermediate/" is kept when resolving: "userlogin" against this base
     * becomes ".../usermediate/userlogin".
     */
    String BASEURL_LOGIN = "https://user.learnapp.example/usermediate/";
    /**
     * Ends in a slash, so relative paths are appended after "UserJX/" rather than replacing that
     * segment.
     */
    String REGISTURl = "https://api.learnapp.example/UserMiddleware/UserJX/";//注册地址
    /**
     * payUrl already ends in "api/App/", so "MakeAPPOrder" resolves to ".../api/App/MakeAPPOrder".
     * postWechat's "api/App/MakeAPPOrder" only reaches the same address when resolved against
     * payUrl_HTTPS on the next line.
     */
    String payUrl = "https://api.learnapp.example/api/App/";
    String payUrl_HTTPS = "https://api.learnapp.example/";
    String CLIENT_REGIST = "https://api.learnapp.example/UserMiddleware/";
    /**
     * Plain http like TTSURL. requestDownLoadApk's "LYioscheck.json" would resolve to
     * ".../downLoad/LYioscheck.json" against this base.
     */
    String downLoadUrl = "http://weixin.coursesite.example/downLoad/";
    String SCORE_BASEURL = "https://score.learnapp.example/";


    String SCORE_BASEURL_TEXTWORD = "https://textscore.learnapp.example/";
    String SCORE_BASEURL_NOVIP = "https://teachscore.learnapp.example/";
    /**
     * Plain http. Only code bound to this base would send requests to it.
     */
    String BASEURL_ERRLOG = "http://log.coursesite.example/";//上传日志信息
    /**
     * Ends in a slash, so it can serve as a prefix or a base for file names appended after
     * "voice/".
     */
    String STANDARD_VOICE = "https://resource.coursesite.example/audioTest/standard/voice/";

    /**
     * Ends in a slash like the other bases, so it is usable with Builder.baseUrl.
     */
    String BOOKLISTURL = "https://www.coursesite.example/compositionapi/";

    @GET("student/GetUserSignByStudentId")
    Observable<UserSingBean> GetUserSignByStudentId(@Query("StudentId") String StudentId);

    //老用户登录
    @FormUrlEncoded
    @POST("userlogin")
    Observable<LoginBean> Login(@Field("userName") String userName, @Field("passWord") String passWord, @Field("loginType") String loginType);

    //新用户登录
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/user/userlogin")
    Observable<NewLoginBean> Login_New(@Body RequestBody requestBody);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/user/androidRegister")
    Observable<ExamRegistBean> examRegist(@Body RequestBody requestBody);

    //发验证码
    @FormUrlEncoded
    @POST("api/user/sendVerifyCode")
    Observable<AuthCodeBean> getAuthCode(@Field("phone") String phone, @Field("Type") int type);

    //再次完成注册
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/user/PerfectUserInfo")
    Observable<AuthCodeBean> registAgain(@Body RequestBody requestBody);

    @POST("api/user/register")
    Observable<RegistBean> regist(@Body UserRegisterForm registForm);

    //    忘记密码 修改密码
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/user/retrievePwd")
    Observable<FindPasswordBean> FindPassword(@Body RequestBody requestBody);

    //通过手机号获取班级信息
    @GET("api/user/GetClassListByPhone")
    Observable<ClassListBean> GetClassListByPhone(@Query("Phone") String Phone);

    //是否绑定老师
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/user/BindTeacher")
    Observable<BindTeacherBean> bindTeacher(@Body RequestBody requestBody);

    //修改初始密码
    @FormUrlEncoded
    @POST("user/changePswByOldPsw")
    Observable<ChangePswBean> changePsw(@Header("token") String token, @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    //新用户修改初始密码
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/user/changePswByOldPsw")
    Observable<NewChangePswBean> changePsw_New(@Body RequestBody requestBody);

    //学生绑定手机号
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/user/forcebindphone")
    Observable<BindPhoneBean> bindPhone(@Body RequestBody requestBody);

    //升级成VIP
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/user/JoinVIP")
    Observable<VipBean> joinVIP(@Body RequestBody requestBody);

    //首页个人信息接口
    @GET("api/user/getInfoByUserId")
    Observable<NewUserInfoBean> getUserInfo_New(@Query("userId") String userId);

    /**
     * Form-encoded counterpart of getUserInfo_New. It sends userId as a POST field instead of a
     * GET query and is parsed into a different bean.
     */
    @FormUrlEncoded
    @POST("getInforByUserId")
    Observable<UserInfoBean> getUserInfo(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("smallProgram/getAuthToken")
    Observable<TokenBean> getToken(@Field("userId") String userId);

    //首页考试列表接口
    @FormUrlEncoded
    @POST("smallProgram/getDeFinishedHomeworkList")
    Observable<UnFinishBean> getUnFinishTestList(@Field("userId") String userId, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    //已完成
    @FormUrlEncoded
    @POST("smallProgram/finishedHomeworkList")
    Observable<FinishBean> getFinishedTestList(@Field("userId") String userId, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    //    校对报错接口
    @FormUrlEncoded
    @POST("log/SaveErrorMessage")
    Observable<SaveErrorBean> saveError(@Field("UserId") String UserId, @Field("Type") int Type, @Field("Content") String Content, @Field("Message") String Message, @Field("QuestionId") int QuestionId, @Field("HomeworkId") int HomeworkId);

    /**
     * Posts to the same path as updateStudent below but sends only userId, without the recordTime
     * field. Any difference in what the server does comes from that missing field alone.
     */
    @FormUrlEncoded
    @POST("smallProgram/updateUserStatistics")
    Observable<UpStudentBean> completeStudent(@Field("userId") String userId);

    //    上传学习时长
    @FormUrlEncoded
    @POST("smallProgram/updateUserStatistics")
    Observable<UpStudentBean> updateStudent(@Field("userId") String userId, @Field("recordTime") int recordTime);

    //    获取作业信息接口
    @GET("homeworkStudent/getHomeworkList")
    Observable<BookListBean> getBookList(@Header("token") String token, @Query("userId") String userId);

    //获取作业路由信息接口
    @FormUrlEncoded
    @POST("getSHomeWorkInfo")
    Observable<HomeworkInfoBean> getHomeworkInfo(@Field("homeworkId") int homeworkId, @Field("classId") int classId, @Field("userId") String userId, @Field("typeName") String typeName);

    /**
     * JSON variant of getHomeworkInfo. It sits under "api/teacher/" and needs the caller to build
     * the body that the form version sends as four separate fields.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/teacher/getSHomeWorkInfo")
    Observable<NewHomeworkInfoBean> getHomeworkInfo_New(@Body RequestBody requestBody);

    //    获取作业列表界面
    @FormUrlEncoded
    @POST("getSHomeWorkTypes")
    Observable<HomeworkTypesBean> getHomeWorkTypes(@Field("homeworkId") int homeworkId, @Field("classId") int classId, @Field("userId") String userId);

    /**
     * JSON counterpart of getHomeWorkTypes, parsed into NewHomeworkTypesBean instead of
     * HomeworkTypesBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/teacher/GetSHomeWorkTypes")
    Observable<NewHomeworkTypesBean> getHomeWorkTypes_New(@Body RequestBody requestBody);

    //    获取书本内容
    @GET("resource/getBookContent")
    Observable<BookDetailBean> getBookDetail(@Header("token") String token, @Query("homeworkStudentid") int homeworkStudentid, @Query("bookId") String bookId);

    /**
     * Sends homeworkId as a form field. An int field is written with its decimal text, e.g. 42
     * becomes "42".
     */
    @FormUrlEncoded
    @POST("smallProgram/getHomeworkQuestionType2")
    Observable<DetailBean> getDetailList(@Field("homeworkId") int homeworkId);

    /**
     * The path starts with "SmallProgram", capitalised, while neighbouring calls use
     * "smallProgram". Retrofit sends the path exactly as written.
     */
    @FormUrlEncoded
    @POST("SmallProgram/GetDIYHomeworkQuestion")
    Observable<DiyDetailBean> getDiyDetail(@Field("userId") String userId, @Field("homeworkId") int homeworkId);

    /**
     * Both query values are appended in declaration order, e.g. type "1" and Count 5 give
     * "?Type=1&Count=5".
     */
    @GET("student/GetBannerList")
    Observable<BannerBean> getBannerList(@Query("Type") String type, @Query("Count") int Count);

    //学生作业
    //作业列表
    @FormUrlEncoded
    @POST("smallProgram/getHomeworkQuestionList2")
    Observable<ItemDetailBean> getItemData(@Field("homeworkId") int homeworkId, @Field("typeName") String typeName, @Field("userId") String userId, @Field("id") int id);

    /**
     * An int query is written with its decimal text, so type 2 sends "?type=2".
     */
    @GET("api/user/GetVipList")
    Observable<VipListBean> getVipList(@Query("type") int type);

    /**
     * Paging is left to the caller: PageNum and PageSize go to the server unchanged, and no
     * default is applied here.
     */
    @GET("student/GetFlowerLog")
    Observable<MyFlowerListBean> GetFlowerLog(@Query("StudentId") String StudentId, @Query("PageNum") int PageNum, @Query("PageSize") int PageSize);

    /**
     * A single query parameter. A null StudentId drops it from the URL.
     */
    @GET("student/GetClassFlowerListByStudentAll")
    Observable<FlowerBean> GetClassFlowerListByStudentAll(@Query("StudentId") String StudentId);

    //    更新小红花
    @GET("student/SendFlower")
    Observable<SendFlowerBean> sendFlower(@Query("Sender") int Sender, @Query("Receiver") int Receiver, @Query("FlowerCount") int FlowerCount);

    /**
     * Same query shape as the other student lookups, parsed into HotListBean.
     */
    @GET("student/GetHotRecommendation")
    Observable<HotListBean> getHotRecommendation(@Query("StudentId") String StudentId);

    /**
     * Returns the purchasable articles list for userId. Pairs with getPayBookDetail and payBook,
     * which take an articleId.
     */
    @FormUrlEncoded
    @POST("smallProgram/getArticles")
    Observable<PayBookListBean> getPayBookList(@Field("userId") String userId);

    /**
     * articleId is a String here, while homework ids elsewhere are ints, so the caller passes it
     * as text.
     */
    @FormUrlEncoded
    @POST("smallProgram/getArticle")
    Observable<PayBookDetailBean> getPayBookDetail(@Field("userId") String userId, @Field("articleId") String articleId);

    //书籍单元选择
    @FormUrlEncoded
    @POST("smallProgram/getArticleUnitTypes2")
    Observable<PayBookDetailTypeBean> getArticleUnitTypes(@Field("articleId") String articleId, @Field("unit") String unit);

    /**
     * Every map entry becomes one form field. Retrofit throws IllegalArgumentException if the map
     * is null or holds a null key or value, so callers must fill every entry.
     */
    @FormUrlEncoded
    @POST("smallProgram/getQuestions2")
    Observable<ItemDetailBean> getPayBookItemData(@FieldMap Map<String, String> map);

    /**
     * A POST with no parameters. Retrofit sends it with an empty request body.
     */
    @POST("smallProgram/getGoldPrice")
    Observable<PayGoldPriceListBean> getPayGoldPrice();

    /**
     * A float field is written with Float.toString, so goldNum 10f is sent as "10.0" and 2.5f as
     * "2.5".
     */
    @FormUrlEncoded
    @POST("smallProgram/consume")
    Observable<PayGoldBean> payGoldCoin(@Field("UserId") String UserId, @Field("goldNum") float goldNum, @Field("message") String message);

    /**
     * Sends only userId and articleId, parsed into PaySuccessBean.
     */
    @FormUrlEncoded
    @POST("smallProgram/buyArticleBook")
    Observable<PaySuccessBean> payBook(@Field("userId") String userId, @Field("articleId") String articleId);

    /**
     * A single-field form post that returns the coin history as GoldHistroyBean.
     */
    @FormUrlEncoded
    @POST("smallProgram/getGoldCoinLog")
    Observable<GoldHistroyBean> getGoldCoinLog(@Field("userId") String userId);

    /**
     * changeCoin is written through Float.toString like payGoldCoin's goldNum, e.g. 30f becomes
     * "30.0". tradeNo and identification are passed through unchanged.
     */
    @FormUrlEncoded
    @POST("smallProgram/chargeGoldCoin")
    Observable<ChangGoldBean> changeGoldCoin(@Field("userId") String userId, @Field("tradeNo") String tradeNo, @Field("changeCoin") float changeCoin, @Field("type") String type, @Field("identification") String identification);

    //更新听读录音录音接口
    @Multipart
    @POST("SmallProgram/VideoRecitationScore")
    Observable<UpEnterBean> SubmitBeisong(@PartMap Map<String, RequestBody> map);

    //分句听读跟读取句子提交接口
    @FormUrlEncoded
    @POST("smallProgram/finishHomework")
    Observable<UpEnterBean> SubmitQuestion(@Field("homeworkId") int homeworkId, @Field("userId") String studentId);

    //验证 获取
    @FormUrlEncoded
    @POST("smallProgram/CheckScore")
    Observable<CheckBean> checkScore(@Field("HomeworkId") int HomeworkId, @Field("UserId") String UserId, @Field("QuestionIds") String QuestionIds);

    //    post方式向支付宝发送订单信息
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("MakeAPPOrder")
    Call<PayInfoBean> postFlyRoute(@Body RequestBody requestBody);

    //微信支付接口
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/App/MakeAPPOrder")
    Call<WechatPayInfoBean> postWechat(@Body RequestBody requestBody);

    /**
     * Type and OrderType are plain ints sent as their decimal text. This method does not interpret
     * them.
     */
    @FormUrlEncoded
    @POST("smallProgram/SaveOrderInfo")
    Observable<SaveOrderInfoBean> saveOrderInfo(@Field("UserId") String UserId, @Field("TradeNo") String TradeNo, @Field("Type") int Type, @Field("OrderType") int OrderType);

    //评测接口
    //    流利说评测句子接口
    @Multipart
    @POST("Score/GetScoreAnswerSentence")
    Observable<NewQuickScoreBean> UpLoadingRecoderForGet_New(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);

    @Multipart
    @POST("smallProgram/uploadFileAndGetScore")
    Observable<QuickScoreBean> UpLoadingRecoderForGet(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);

    //    流利说评测单词接口
    @Multipart
    @POST("Score/GetScoreReadWords")
    Observable<GetScoreReadWordsBean> UpLoadingRecoder_New(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);


    //    流利说用于评测多维度朗读且返回音素的单词接口
    @Multipart
    @POST("smallProgram/uploadFileAndPhScore")
    Observable<RecoderUpBean> UpLoadingRecoder(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);

    //    流利说用于评测单词朗读接口
    @FormUrlEncoded
    @POST("smallProgram/PhScore")
    Observable<UpdateSentenceBean> UpDateWordScore(@Field("HomeworkId") int HomeworkId, @Field("UserId") String UserId, @Field("QuestionId") int QuestionId, @Field("Score") float Score, @Field("MaxScore") int MaxScore, @Field("AudioPath") String AudioPath, @Field("PhonogramArray") String PhonogramArray, @Field("Answer") String Answer, @Field("starlevel") int starlevel);

    //    流利说用于评测单词朗读接口  场景句
    @FormUrlEncoded
    @POST("smallProgram/IseScore")
    Observable<UpdateSentenceBean> UpDateIseScore(@Field("HomeworkId") int HomeworkId, @Field("UserId") String UserId, @Field("QuestionId") int QuestionId, @Field("Score") float Score, @Field("MaxScore") int MaxScore, @Field("AudioPath") String AudioPath, @Field("Answer") String Answer, @Field("JsonObject") String JsonObject, @Field("starlevel") int starlevel);

    // 爱流利   短句朗读新接口
    @FormUrlEncoded
    @POST("score/GetScoreReadParagraph")
    Observable<GetTextParagraphBean> getTextParagraphBean(@Field("rightanswer") String rightanswer, @Field("AsrContent") String AsrContent, @Field("MultiDimension") boolean MultiDimension, @Field("StudentLevel") int StudentLevel);

    // 爱流利   场景句评测朗读新接口
    @POST("TextCompare/GetScoreReadSentence")
    Observable<GetTextSentenceBean> getTextSentenceScore(@Query("rightanswer") String rightanswer, @Query("speechText") String speechText, @Query("StudentLevel") int StudentLevel);

    // 爱流利   单词评测朗读新接口
    @POST("TextCompare/GetScoreReadWords")
    Observable<GetTextWordBean> getTextWordScore(@Query("rightanswer") String rightanswer, @Query("speechText") String speechText, @Query("StudentLevel") int StudentLevel);

    //    流利说评测句子接口
    @POST("TextCompare/GetScoreAnswerSentence")
    Observable<GetScoreAnswerBean> getScoreAnswer(@Query("rightanswer") String ScoreAnswerSentence, @Query("speechText") String speechText, @Query("StudentLevel") int StudentLevel);

    @Multipart
    @POST("http://teachscore.learnapp.example/score/fakescore")
    Observable<TestScoreBean> upTestScore(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);

    /**
     * Uploads only the audio part, with no extra fields. The file Part must already carry its
     * form-data name.
     */
    @Multipart
    @POST("score/UploadFile")
    Observable<NoVipBean> noVipUploadFile(@Part MultipartBody.Part file);


    /**
     * Same endpoint as UpLoadingRecoderForIse, but returns a raw ResponseBody through Call. The
     * caller must read and close that body to release the connection.
     */
    @Multipart
    @POST("smallProgram/uploadFileAndIseScore")
    Call<ResponseBody> getCouponList(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);

    /**
     * Observable form of the same upload as getCouponList. The response is parsed into
     * IseRecoderUpBean.
     */
    @Multipart
    @POST("smallProgram/uploadFileAndIseScore")
    Observable<IseRecoderUpBean> UpLoadingRecoderForIse(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);

    /**
     * Resolves against whichever base the instance uses, unlike the absolute "score/scoreone"
     * uploads below.
     */
    @Multipart
    @POST("Score/GetScoreReadSentence")
    Observable<GetScoreReadSentenceBean> UpLoadingRecoderForIse_NEW(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);

    //爱听说测评整段录音上传接口
    @Multipart
    @POST("TextCompare/AndriodUpload")
    Observable<UpLoadFileBean> upLoadFile(@Part MultipartBody.Part file);

    /**
     * This method and the three other "score/scoreone" uploads send an identical request shape to
     * the same absolute address. They differ only in the bean the response is parsed into.
     */
    @Multipart
    @POST("https://textscore.learnapp.example/score/scoreone")
    Observable<SoonScoreBean> upSoonForScore(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);

    /**
     * Same request as upSoonForScore. Choosing this method only changes parsing to
     * ParagraphScoreBean.
     */
    @Multipart
    @POST("https://textscore.learnapp.example/score/scoreone")
    Observable<ParagraphScoreBean> upParagraphForScore(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);

    /**
     * Same absolute endpoint, parsed as SentenceScoreBean.
     */
    @Multipart
    @POST("https://textscore.learnapp.example/score/scoreone")
    Observable<SentenceScoreBean> upSentenceForScore(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);

    /**
     * Relative counterpart of the paragraph uploads. Its host depends on the Retrofit instance
     * that creates this proxy.
     */
    @Multipart
    @POST("Score/GetScoreReadParagraph")
    Observable<UpParagraphBean> upParagraphScore(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);

    //绘本练习提交接口
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("Easy/PictureBookExerciseExam")
    Observable<UpPicHomeworkBean> upPictureBookHomework(@Body RequestBody requestBody);

    /**
     * Fourth method on the absolute "score/scoreone" address, parsed as WordScoreBean.
     */
    @Multipart
    @POST("https://textscore.learnapp.example/score/scoreone")
    Observable<WordScoreBean> upWordForScore(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);

    //    语音合成接口服务
    @POST("tts/GetTTSConvert")
    @FormUrlEncoded
    Observable<NewNetworkVoiceBean> getNetworkVoice_New(@Field("text") String contentText, @Field("SecretToken") String SecretToken, @Field("StudentLevel") int StudentLevel);

    //    语音合成接口服务
    @POST("text2speech")
    @FormUrlEncoded
    Observable<NetworkVoiceBean> getNetworkVoice(@Field("contentText") String contentText);

    /**
     * score and maxscore are floats written via Float.toString, e.g. 85f and 100f become "85.0"
     * and "100.0".
     */
    @FormUrlEncoded
    @POST("SmallProgram/DIYScore")
    Observable<UpDiyHomeworkBean> upDiyHomework(@Field("homeworkId") int homeworkId, @Field("userId") String userId, @Field("questionId") int questionId, @Field("score") float score, @Field("maxscore") float maxscore, @Field("audioPath") String audioPath, @Field("exerciseNumber") int exerciseNumber);

    //爱听说(小句) 语音评测上传音频的接口
    @FormUrlEncoded
    @POST("SmallProgram/UpdateAudioPath")
    Observable<UpAudioPathBean> UpdateAudioPath(@Field("homeworkId") int homeworkId, @Field("UserId") String userId, @Field("questionId") int questionId, @Field("audioPath") String audioPath);

    //更新段落分数
    @FormUrlEncoded
    @POST("smallProgram/IseScore")
    Observable<UpdateSentenceBean> UpDateDuanluoScore(@Field("HomeworkId") int HomeworkId, @Field("UserId") String UserId, @Field("QuestionId") int QuestionId, @Field("Score") float Score, @Field("MaxScore") int MaxScore, @Field("AudioPath") String AudioPath, @Field("Answer") String Answer, @Field("JsonObject") String JsonObject, @Field("starlevel") int starlevel, @Field("accuracyScore") float accuracyScore, @Field("fluencyScore") float fluencyScore, @Field("integrityScore") float integrityScore);

    //签到功能接口
    @GET("student/SignCalendarMonth")
    Observable<SignCalendarBean> SignCalendarMonth(@Query("StudentId") String StudentId);

    /**
     * A GET whose only input is StudentId, parsed into SignBean.
     */
    @GET("student/Sign")
    Observable<SignBean> sign(@Query("StudentId") String StudentId);

    /**
     * Lists the sign-in packages for a student. ReceivePackage then claims one by day.
     */
    @GET("student/GetSignPackageList")
    Observable<SignGiftListBean> getSignPackageList(@Query("StudentId") String StudentId);

    /**
     * Day is sent as its decimal text. The claim is identified only by StudentId and that number.
     */
    @FormUrlEncoded
    @POST("student/ReceivePackage")
    Observable<ReceiveGiftBean> ReceivePackage(@Field("StudentId") String StudentId, @Field("Day") int Day);


    //下载软件
    @GET("LYioscheck.json")
    Observable<JsonObject> requestDownLoadApk();


}

package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A question set as sent by the server. It is Serializable, so the sub and sQuestions values must
 * be serializable as well.
 */
public class SubjectsListBean implements Serializable {

    /**
     * dataState : JsonContent
     * direction : ：看图完成对话
     * displayType : 1
     * homeWorkType : 0
     * id : 2134817
     * jsonContent :
     * jsonDataContent : {"sQuestions":[{"direction":"","directionVideo":"","isDelete":0,"qid":1732,"questionAudio":"","questionContent":"","questionImage":"","questionOrder":0,"questionTypeId":20,"questionVideo":"","recordTime":0,"score":1,"sub":[{"answer":"needs","id":1001048},{"answer":"have","id":1001049},{"answer":"feel","id":1001050},{"answer":"don't need","id":1001051}],"subIDs":"1001048,1001049,1001050,1001051","videoCutTime":0},{"direction":"","directionVideo":"","isDelete":0,"qid":1733,"questionAudio":"","questionContent":"","questionImage":"","questionOrder":0,"questionTypeId":20,"questionVideo":"","recordTime":0,"score":1,"sub":[{"answer":"1、你家有出租车服务吗？","id":1001053},{"answer":"2、给我打车","id":1001054},{"answer":"3、需要在车上吸烟吗？","id":1001055},{"answer":"4、我能到机场吗？","id":1001056}],"subIDs":"1001052,1001053,1001054,1001055,1001056","videoCutTime":0},{"direction":"","directionVideo":"","isDelete":0,"qid":1734,"questionAudio":"","questionContent":"","questionImage":"","questionOrder":0,"questionTypeId":20,"questionVideo":"","recordTime":0,"score":1,"sub":[{"answer":"1、你有食欲吗？","id":1001058},{"answer":"2、感冒","id":1001059},{"answer":"3、服药后","id":1001060},{"answer":"4、好些了","id":1001061}],"subIDs":"1001057,1001058,1001059,1001060,1001061","videoCutTime":0}],"videoDemo":"/teachertrain/TTR2C/DEMO/?UnitCode=3&LessonNo=1&QuestionIndex=NameList","videoDownLoadUrl":""}
     * jsonResourceUrl :
     * module5 : WordsSentenccesParagraphs
     * question : null
     * questionAudio :
     * questionContent : a.你能修手吗？
     b.感冒的时候，服药前你需要喝酒吗？
     c.感冒的时候，服药后你需要喝点么？
     d.这里有帽子吗？
     e.他们需要毯子吗？
     f."休斯顿"离这儿有多远？
     g.那个人需要戴帽子吗？
     h.这里有人说英语吗？
     i."奥兰多"离这儿多远？
     j.你能把毯子拿来吗？
     k.我得去机场。
     l.那个人觉得好些吗？
     m.你觉得疼吗？
     n.一般，我自己做饭。
     o.我能在酒店租车吗？
     p.你能给我手机号码吗？
     q.可以在车上吸烟吗？
     r.汤姆舅舅有电脑吗？

     1.he/ she / it + （does not have / doesn't have）房子的位置，酒店的市中心
     2.（Does he / she / it have）任何房间，预订，飞机门票在哪里
     3.（her 也可为 his）（中文）
     4.（English / German）
     5.What about…
     6.（） each his/ their own books
     next to，third / fourth floor , the second room
     （），myself
     must，have
     often
     can’t
     7.在互联网上
     when /what ，can’t , must…
     what / how / when about
     can’t…as soon as
     8.不能按时到达，毯子，什么时候？是的（ doesn't）
     一般来说
     这个箱子里有什么？几个吗？我需要自己洗
     what，favorite
     3
     9. A. c、？
     B. ？ 4 元一瓶 C. ？ ？？
     10. 你喜欢动物吗？/ Do you like animals?/ 是的，我喜欢。/ Yes, I do. I like tigers、 elephants and lions. / （动物名称可以置换）
     11. A. ？
     B. ？ a few/ some/ a lot (Janet 的电子邮箱里有些
     信件。) C. You got （不规则的单词，类似进行分词练习）你（看见
     过，过去分词）Kitty 今天的样子吗？？ZhengZhou 怎么访问呀～～ by（说一说道路名称啊～～）
     12. （One day）
     13. （迷人的）（拥挤的）（冰）
     A: 10
     around and around her on her wall a few friends final question

     * questionSTR :
     * questionVideo :
     * questionVideoPath :
     * recordTime : 0
     * sQuestions : [{"content":"","direction":"","displayType":"","id":2134818,"score":1,"title":"该练习分左右两栏，共有两段","type":"","sub":[{"answer":"","id":40019},{"answer":"","id":40020}]},{"content":"","direction":"","displayType":"","id":2134819,"score":1,"title":"普通题型中的对话题目","type":"","sub":[{"id":40021,"answer":["When are Alice and Mary going to the cinema?","When are Alice and Mary going to the cinema?","How many animals has / have Emma ?"]}]},{"content":"","direction":"","displayType":"","id":2134820,"score":1,"title":"替换句中的划线部分,能做正常的替换则可以加分","type":"","sub":[{"answer":"","id":40021}]}]
     * types : 2
     * unit : 0
     * unitNum : 0
     * videoPath :
     */

    public String dataState;
    public String direction;
    public int displayType;
    public int homeWorkType;
    public int id;
    /**
     * jsonDataContent is a JSON document carried as text. Its sQuestions, videoDemo and other keys
     * must be parsed separately and are not mapped here.
     */
    public String jsonDataContent;
    public String jsonResourceUrl;
    public String module5;
    public String questionAudio;
    public String questionContent;
    /**
     * questionId and questionTypeId are not in the sample and stay 0 when absent.
     */
    public int questionId;
    public String questionImage;
    public int questionTypeId;
    public String questionVideo;
    public String teacherPrepareSubjectId;
    /**
     * sub is a single object, not a list, unlike the per-question sub arrays inside
     * jsonDataContent.
     */
    public SubBean sub;
    /**
     * Its element type comes from ClickConversationBean. Serialising this bean fails once the list
     * holds elements that are not serializable.
     */
    public List<ClickConversationBean.BigQuestionInfoDataBean.SQuestionsBean> sQuestions;

    /**
     * Pairs one answer with its id. In the sample the answer is an empty string, not null.
     */
    public static class SubBean implements Serializable {
        /**
         * id : 41012
         * answer :
         */

        public int id;
        public String answer;
    }
}

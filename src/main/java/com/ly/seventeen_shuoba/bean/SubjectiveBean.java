package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Reference answers keyed by question. Each Data entry pairs an Id with its Answers in order; in
 * the sample, Id 40019 carries ten answers.
 */
public class SubjectiveBean {

    /**
     * Code : 0
     * Data : [{"Id":40019,"Answers":["her","on","with","in","at","from","for","for","from","from"]},{"Id":40020,"Answers":["What's your favorite animal","How much are they","What about the mineral water","How can I go to People's Square","How were you in your opinion","What's your hobby","What time do you do homework every day","How do you get to school today","Which / What color do you like","How was/were your weekend?"]},{"Id":40021,"Answers":["When are Alice and Mary going to the cinema?","How many animals has / have Emma ?","Which hotel does Tom stay at / in?"]}]
     * Message :
     */

    public int Code;
    public String Message;
    public List<DataBean> Data;

    public static class DataBean {
        /**
         * Id : 40019
         * Answers : ["her","on","with","in","at","from","for","for","from","from"]
         */

        public int Id;
        /**
         * One string may hold alternatives separated by " / ", as in "Which / What color do you
         * like". They are not split here.
         */
        public List<String> Answers;
    }
}

package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Body of the word-study sign query (posted as JSON): the student, the word book and the dates
 * ("yyyy-MM-dd") whose study status is asked for.
 */
public class WordSignRequest {
    public String UserId; // 用户ID
    public int WordBookTypeId; //词库ID
    public List<String> Dates; // 日期
}

/*
 * Response holder whose data gives the game id, the book name and the opponent id of a match.
 */
package com.ly.seventeen_shuoba.ui.bean;

public class PkMatchBotBean {

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean {

        public String gameId;
        public String bookName;
        public String opponentId;
    }
}

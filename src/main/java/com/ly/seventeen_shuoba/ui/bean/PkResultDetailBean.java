/*
 * Result details of one game between p1 and p2: each side's id, score, tier name and point change,
 * plus the winner id, book id, game id and end time. The status fields are inherited from
 * BaseData.
 */
package com.ly.seventeen_shuoba.ui.bean;

import com.ly.seventeen_shuoba.bean.BaseData;

public class PkResultDetailBean extends BaseData {

    public DataBean data;

    public static class DataBean {


        public int p2RpChange;
        public String p1TierName;
        public int p1Score;
        public String gameId;
        public int p2Score;
        public String p1Id;
        public int p1RpChange;
        public String p2TierName;
        public int bookId;
        public String p2Id;
        public String winnerId;
        public String endTime;


    }
}

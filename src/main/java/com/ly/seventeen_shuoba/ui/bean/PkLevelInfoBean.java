/*
 * Response holder for level standing. Its data carries the level name, the current and next-tier
 * scores, the points still needed, the win rate, rank figures, the game count and a tier list.
 * Each TierBean holds a tier's name and minimum score, plus flags for reached and current.
 */
package com.ly.seventeen_shuoba.ui.bean;

import java.util.List;

public class PkLevelInfoBean {

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean {

        public String levelName;
        public int currentScore;
        public float winRate;
        public int rpToNextTier;
        public int topPercentage;
        public int totalGames;
        public int nextTierScore;
        public int globalRank;
        public List<TierBean> tiers;

        public static class TierBean {

            public String name;
            public int minScore;
            public boolean isReached;
            public boolean isCurrent;
        }
    }
}

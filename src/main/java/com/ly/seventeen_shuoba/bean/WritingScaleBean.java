package com.ly.seventeen_shuoba.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reply of a writing scale: Code 0 on success, Data its dimensions.
 */
public class WritingScaleBean {
    public int Code;
    public DataBean Data;

    public static class DataBean {
        public List<Item> Details;
    }

    /**
     * One dimension of a writing scale: its score, or the sum of its children's.
     */
    public static class Item {
        public int Id;
        public String Dimension;
        public String Remark;
        public BigDecimal Score;
        public List<Item> Children;

        /**
         * The dimension's full score: Score when given, else the sum of the children's (null
         * when neither is known).
         */
        public BigDecimal totalScore() {
            if (Score != null) {
                return Score;
            }
            if (Children == null || Children.isEmpty()) {
                return null;
            }
            BigDecimal sum = BigDecimal.ZERO;
            for (Item child : Children) {
                BigDecimal childScore = child == null ? null : child.totalScore();
                if (childScore == null) {
                    return null;
                }
                sum = sum.add(childScore);
            }
            return sum;
        }
    }
}

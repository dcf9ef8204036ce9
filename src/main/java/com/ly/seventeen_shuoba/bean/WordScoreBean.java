/*
 * Holds a pronunciation score reply: Code, Message and Data. Data has the overall score, the
 * recorded audio's path, a star count and one WordListBean per word, and each word is split into
 * SyllablesBean entries with a matched flag. Most fields are private with getters, while
 * standardWord and flag are public so app code can set them.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Reply of a word's pronunciation score: Code 0 on success, Data the score.
 */
public class WordScoreBean {
    private int Code;
    private String Message;
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        /**
         * A boxed Float, so it is null when no score was given; assigning it to a float unboxes it
         * and throws NullPointerException on null, so check it first.
         */
        private Float AnswerScore;
        private String AudioPath;
        private int Star;
        private List<WordListBean> WordList;
        /** the reference text the words were scored against */
        public String standardWord;

        public Float getAnswerScore() {
            return AnswerScore;
        }

        public String getAudioPath() {
            return AudioPath;
        }

        public int getStar() {
            return Star;
        }

        public List<WordListBean> getWordList() {
            return WordList;
        }

        public static class WordListBean {
            private String Word;
            /** set by the app once the word is marked in the text */
            public boolean flag;

            /**
             * May be null; callers that walk syllables must check before iterating.
             */
            private List<SyllablesBean> Syllables;

            public String getWord() {
                return Word;
            }

            public List<SyllablesBean> getSyllables() {
                return Syllables;
            }

            public static class SyllablesBean {
                private String Syllable;
                private boolean IsMatched;

                public String getSyllable() {
                    return Syllable;
                }

                /**
                 * Named isIsMatched after the field; it returns the raw flag, which is false when
                 * unset.
                 */
                public boolean isIsMatched() {
                    return IsMatched;
                }
            }
        }
    }
}

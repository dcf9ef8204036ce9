/*
 * Holds a parsed read-aloud scoring response as a tree of plain mutable objects with no logic of
 * their own. The outer object carries a numeric code, a message and a response time string next to
 * one ResultBean. That ResultBean nests one AdditionalBean of totals and two lists: one of
 * UserWordsBean entries and one of WordListBean entries, each of which may hold SyllablesBean
 * entries. Every accessor reads or writes one field directly, so a caller walks the tree with
 * getters and any reference never set comes back null. Nothing is validated, copied or computed,
 * and no order of calls is required.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Top-level response object. Until a setter runs, code is 0 and message, responseTime and result
 * are null, so a reader of getResult() has to handle null before descending.
 */
public class GetScoreReadWordsBean2 {

    /**
     * Numeric status held as an int, unlike the String code in SyllablesBean further down; no
     * value is interpreted here.
     */
    private int code;
    private String message;
    /**
     * Kept as raw text; nothing here parses it into a time value.
     */
    private String responseTime;
    /**
     * The single nested payload; all scoring data sits below this reference.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it holds no link to an enclosing GetScoreReadWordsBean2 and can be
     * built or passed around on its own.
     */
    public static class ResultBean {

        /**
         * Aggregate counters for the whole reading; null until setAdditional runs.
         */
        private AdditionalBean additional;
        /**
         * The overall score is a float, while star is a separate int. Neither is derived from the
         * other or from the per-word scores here.
         */
        private float answerScore;
        private String audioPath;
        private int star;
        private String userContent;
        private String userPhonogram;
        /**
         * userWords and wordList are two independent lists, and the code keeps no index link
         * between them. An entry at position 3 in one says nothing, in this class, about position
         * 3 in the other.
         */
        private List<UserWordsBean> userWords;
        private List<WordListBean> wordList;
        /**
         * wordPhonogram and userPhonogram are two separate strings; nothing here compares or
         * aligns them.
         */
        private String wordPhonogram;
        public String getWordPhonogram() {
            return wordPhonogram;
        }

        public void setWordPhonogram(String wordPhonogram) {
            this.wordPhonogram = wordPhonogram;
        }

        public AdditionalBean getAdditional() {
            return additional;
        }

        public void setAdditional(AdditionalBean additional) {
            this.additional = additional;
        }

        public float getAnswerScore() {
            return answerScore;
        }

        public void setAnswerScore(float answerScore) {
            this.answerScore = answerScore;
        }

        public String getAudioPath() {
            return audioPath;
        }

        public void setAudioPath(String audioPath) {
            this.audioPath = audioPath;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getUserContent() {
            return userContent;
        }

        public void setUserContent(String userContent) {
            this.userContent = userContent;
        }

        public String getUserPhonogram() {
            return userPhonogram;
        }

        public void setUserPhonogram(String userPhonogram) {
            this.userPhonogram = userPhonogram;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing through the result
         * changes this bean. The same holds for getWordList, and both setters keep the caller's
         * list reference as given.
         */
        public List<UserWordsBean> getUserWords() {
            return userWords;
        }

        public void setUserWords(List<UserWordsBean> userWords) {
            this.userWords = userWords;
        }

        public List<WordListBean> getWordList() {
            return wordList;
        }

        public void setWordList(List<WordListBean> wordList) {
            this.wordList = wordList;
        }

        /**
         * All thirteen fields are ints that default to 0, so a count that was never set reads the
         * same as a real zero.
         */
        public static class AdditionalBean {

            private int correctCount;
            private int errorCount;
            /**
             * fluency and wordRate are ints too, so any fractional value has to be rounded or
             * truncated by the caller before setFluency or setWordRate can take it.
             */
            private int fluency;
            private int partCorrentCount;
            /**
             * Stored as a whole number; this class does not fix the unit of the duration.
             */
            private int phonemeAvgDuration;
            private int phonemeCorrentCount;
            private int phonemeCount;
            private int sentenceCount;
            private int stressCount;
            private int substressCount;
            private int userPhonemeCount;
            private int wordCount;
            private int wordRate;

            public int getCorrectCount() {
                return correctCount;
            }

            public void setCorrectCount(int correctCount) {
                this.correctCount = correctCount;
            }

            public int getErrorCount() {
                return errorCount;
            }

            public void setErrorCount(int errorCount) {
                this.errorCount = errorCount;
            }

            public int getFluency() {
                return fluency;
            }

            public void setFluency(int fluency) {
                this.fluency = fluency;
            }

            public int getPartCorrentCount() {
                return partCorrentCount;
            }

            public void setPartCorrentCount(int partCorrentCount) {
                this.partCorrentCount = partCorrentCount;
            }

            public int getPhonemeAvgDuration() {
                return phonemeAvgDuration;
            }

            public void setPhonemeAvgDuration(int phonemeAvgDuration) {
                this.phonemeAvgDuration = phonemeAvgDuration;
            }

            public int getPhonemeCorrentCount() {
                return phonemeCorrentCount;
            }

            public void setPhonemeCorrentCount(int phonemeCorrentCount) {
                this.phonemeCorrentCount = phonemeCorrentCount;
            }

            public int getPhonemeCount() {
                return phonemeCount;
            }

            public void setPhonemeCount(int phonemeCount) {
                this.phonemeCount = phonemeCount;
            }

            public int getSentenceCount() {
                return sentenceCount;
            }

            public void setSentenceCount(int sentenceCount) {
                this.sentenceCount = sentenceCount;
            }

            public int getStressCount() {
                return stressCount;
            }

            public void setStressCount(int stressCount) {
                this.stressCount = stressCount;
            }

            public int getSubstressCount() {
                return substressCount;
            }

            public void setSubstressCount(int substressCount) {
                this.substressCount = substressCount;
            }

            public int getUserPhonemeCount() {
                return userPhonemeCount;
            }

            public void setUserPhonemeCount(int userPhonemeCount) {
                this.userPhonemeCount = userPhonemeCount;
            }

            public int getWordCount() {
                return wordCount;
            }

            public void setWordCount(int wordCount) {
                this.wordCount = wordCount;
            }

            public int getWordRate() {
                return wordRate;
            }

            public void setWordRate(int wordRate) {
                this.wordRate = wordRate;
            }
        }

        /**
         * One entry of ResultBean.userWords. No field links it to a WordListBean entry, so pairing
         * the two lists is up to the reader.
         */
        public static class UserWordsBean {

            /**
             * confidence is a float while speedScore is an int; both are stored exactly as set,
             * with no range check.
             */
            private float confidence;
            /**
             * duration is its own field and is not computed from startTime and endTime, so the
             * three can disagree.
             */
            private int duration;
            /**
             * endTime and end_Time are two distinct int fields, each with its own accessor pair.
             * Setting one leaves the other at its old value, which is 0 by default, so code
             * reading one cannot assume the other was filled. The same applies to startTime and
             * start_Time.
             */
            private int endTime;
            private int end_Time;
            /**
             * Read through isIsPause() and written through setIsPause(). The accessor names carry
             * the extra Is prefix, while the field itself is isPause.
             */
            private boolean isPause;
            private int phonemeCount;
            private int pronounceSyllableCount;
            private int speedScore;
            /**
             * speedType is free text; nothing here restricts it to a fixed set of values.
             */
            private String speedType;
            private int startTime;
            private int start_Time;
            private int syllableCount;
            /**
             * Holds plain strings, unlike WordListBean, whose syllables list holds SyllablesBean
             * objects. The two lists share a name but not an element type.
             */
            private List<String> syllables;
            private String text;

            public float getConfidence() {
                return confidence;
            }

            public void setConfidence(float confidence) {
                this.confidence = confidence;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getEndTime() {
                return endTime;
            }

            public void setEndTime(int endTime) {
                this.endTime = endTime;
            }

            public int getEnd_Time() {
                return end_Time;
            }

            public void setEnd_Time(int end_Time) {
                this.end_Time = end_Time;
            }

            public boolean isIsPause() {
                return isPause;
            }

            public void setIsPause(boolean isPause) {
                this.isPause = isPause;
            }

            public int getPhonemeCount() {
                return phonemeCount;
            }

            public void setPhonemeCount(int phonemeCount) {
                this.phonemeCount = phonemeCount;
            }

            public int getPronounceSyllableCount() {
                return pronounceSyllableCount;
            }

            public void setPronounceSyllableCount(int pronounceSyllableCount) {
                this.pronounceSyllableCount = pronounceSyllableCount;
            }

            public int getSpeedScore() {
                return speedScore;
            }

            public void setSpeedScore(int speedScore) {
                this.speedScore = speedScore;
            }

            public String getSpeedType() {
                return speedType;
            }

            public void setSpeedType(String speedType) {
                this.speedType = speedType;
            }

            public int getStartTime() {
                return startTime;
            }

            public void setStartTime(int startTime) {
                this.startTime = startTime;
            }

            public int getStart_Time() {
                return start_Time;
            }

            public void setStart_Time(int start_Time) {
                this.start_Time = start_Time;
            }

            public int getSyllableCount() {
                return syllableCount;
            }

            public void setSyllableCount(int syllableCount) {
                this.syllableCount = syllableCount;
            }

            public List<String> getSyllables() {
                return syllables;
            }

            public void setSyllables(List<String> syllables) {
                this.syllables = syllables;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
        /**
         * One entry of ResultBean.wordList, carrying match flags, scores, timing and an optional
         * list of SyllablesBean. Its isPunctuation accessors come before the field declarations,
         * which Java allows because methods can see every field of their class whatever the
         * declaration order.
         */
        public static class WordListBean {
            public boolean isIsPunctuation() {
                return isPunctuation;
            }

            public void setIsPunctuation(boolean isPunctuation) {
                this.isPunctuation = isPunctuation;
            }

            /**
             * Explicitly set to false, which is also the default for a boolean field, so the value
             * before any setter runs is false either way.
             */
            private boolean isPunctuation = false;
            /**
             * Per-word float score, separate from ResultBean.answerScore; nothing here sums or
             * averages these into the overall value.
             */
            private float answerScore;
            private String displaySyllable;
            private int endTime;
            /**
             * isMatched, isMissed and isRepeat are independent flags, and the class does not stop
             * more than one of them being true at once. Likewise, repeatWord and repeatCount are
             * not kept in step with isRepeat.
             */
            private boolean isMatched;
            private boolean isMissed;
            private boolean isRepeat;
            /**
             * Holds boxed Integer elements. Unboxing a null element into an int throws
             * NullPointerException, so readers that loop with int variables depend on the list
             * holding no nulls.
             */
            private List<Integer> matchedSequence;
            private String original;
            private int phonemeCorrentCount;
            private int phonemeCount;
            private int repeatCount;
            private boolean repeatWord;
            /**
             * sentence and sequence are plain ints that default to 0, so an entry that was never
             * set looks like position zero rather than unset.
             */
            private int sentence;
            private int sequence;
            private int startTime;
            private List<SyllablesBean> syllables;
            private boolean uncommon;
            private String word;
            private String wordType;
            /**
             * afterMoreWords and afterMore are set independently. A true afterMore does not
             * guarantee a non-null or non-empty afterMoreWords, nor the reverse.
             */
            private List<String> afterMoreWords;
            private boolean afterMore;

            /**
             * Returns the stored list reference, so changes made through it show up in this bean.
             */
            public List<String> getAfterMoreWords() {
                return afterMoreWords;
            }

            public boolean isAfterMore() {
                return afterMore;
            }

            public void setAfterMore(boolean afterMore) {
                this.afterMore = afterMore;
            }

            public void setAfterMoreWords(List<String> afterMoreWords) {
                this.afterMoreWords = afterMoreWords;
            }

            public float getAnswerScore() {
                return answerScore;
            }

            public void setAnswerScore(float answerScore) {
                this.answerScore = answerScore;
            }

            public String getDisplaySyllable() {
                return displaySyllable;
            }

            public void setDisplaySyllable(String displaySyllable) {
                this.displaySyllable = displaySyllable;
            }

            public int getEndTime() {
                return endTime;
            }

            public void setEndTime(int endTime) {
                this.endTime = endTime;
            }

            public boolean isIsMatched() {
                return isMatched;
            }

            public void setIsMatched(boolean isMatched) {
                this.isMatched = isMatched;
            }

            public boolean isIsMissed() {
                return isMissed;
            }

            public void setIsMissed(boolean isMissed) {
                this.isMissed = isMissed;
            }

            public boolean isIsRepeat() {
                return isRepeat;
            }

            public void setIsRepeat(boolean isRepeat) {
                this.isRepeat = isRepeat;
            }

            public List<Integer> getMatchedSequence() {
                return matchedSequence;
            }

            public void setMatchedSequence(List<Integer> matchedSequence) {
                this.matchedSequence = matchedSequence;
            }

            public String getOriginal() {
                return original;
            }

            public void setOriginal(String original) {
                this.original = original;
            }

            public int getPhonemeCorrentCount() {
                return phonemeCorrentCount;
            }

            public void setPhonemeCorrentCount(int phonemeCorrentCount) {
                this.phonemeCorrentCount = phonemeCorrentCount;
            }

            public int getPhonemeCount() {
                return phonemeCount;
            }

            public void setPhonemeCount(int phonemeCount) {
                this.phonemeCount = phonemeCount;
            }

            public int getRepeatCount() {
                return repeatCount;
            }

            public void setRepeatCount(int repeatCount) {
                this.repeatCount = repeatCount;
            }

            public boolean isRepeatWord() {
                return repeatWord;
            }

            public void setRepeatWord(boolean repeatWord) {
                this.repeatWord = repeatWord;
            }

            public int getSentence() {
                return sentence;
            }

            public void setSentence(int sentence) {
                this.sentence = sentence;
            }

            public int getSequence() {
                return sequence;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public int getStartTime() {
                return startTime;
            }

            public void setStartTime(int startTime) {
                this.startTime = startTime;
            }

            public List<SyllablesBean> getSyllables() {
                return syllables;
            }

            public void setSyllables(List<SyllablesBean> syllables) {
                this.syllables = syllables;
            }

            public boolean isUncommon() {
                return uncommon;
            }

            public void setUncommon(boolean uncommon) {
                this.uncommon = uncommon;
            }

            public String getWord() {
                return word;
            }

            public void setWord(String word) {
                this.word = word;
            }

            public String getWordType() {
                return wordType;
            }

            public void setWordType(String wordType) {
                this.wordType = wordType;
            }

            /**
             * Per-syllable result nested in WordListBean. Its code is a String, unlike the int
             * code on the top-level response.
             */
            public static class SyllablesBean {

                /**
                 * Float score for this syllable, stored as given with no range check.
                 */
                private float answerScore;
                private String code;
                private boolean isMatched;
                private String syllable;

                public float getAnswerScore() {
                    return answerScore;
                }

                public void setAnswerScore(float answerScore) {
                    this.answerScore = answerScore;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                /**
                 * Named isIsMatched like WordListBean's accessor, but it reads this syllable's own
                 * isMatched field.
                 */
                public boolean isIsMatched() {
                    return isMatched;
                }

                public void setIsMatched(boolean isMatched) {
                    this.isMatched = isMatched;
                }

                public String getSyllable() {
                    return syllable;
                }

                public void setSyllable(String syllable) {
                    this.syllable = syllable;
                }
            }
        }


    }
}

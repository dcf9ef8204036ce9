/*
 * Mirrors a nested reply as plain mutable objects. The outer object holds code, desc, sid and a
 * DataBean. Below that, the data runs through read_sentence, rec_paper and read_chapter to one
 * sentence, that sentence's word list, each word's single syll and that syll's phone list. No
 * class has a constructor or logic, so every field starts null and is filled only through setters
 * or by reflection. Every leaf value is a String, including positions, scores and counts, so any
 * arithmetic on them needs parsing first.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Getters and setters do no checking. A getter returns exactly the reference last set, or null if
 * none was set. A chain such as getData().getRead_sentence().getRec_paper() therefore throws
 * NullPointerException as soon as any level is absent.
 */
public class Sentencebean {

    private String code;

    private String desc;

    private String sid;

    /**
     * Root of the nested tree: everything below code, desc and sid is reached through this one
     * reference.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getSid() {
        return sid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * A wrapper level whose only content is read_sentence; it adds nesting but no values of its
     * own.
     */
    public static class DataBean {

        /**
         * The accessor names repeat the underscored field name, so renaming the field means
         * renaming getRead_sentence and setRead_sentence with it, to keep the pattern used
         * throughout this tree.
         */
        private ReadSentenceBean read_sentence;

        public ReadSentenceBean getRead_sentence() {
            return read_sentence;
        }

        public void setRead_sentence(ReadSentenceBean read_sentence) {
            this.read_sentence = read_sentence;
        }

        /**
         * Stores lan, type and version as Strings beside rec_paper, which is the branch leading
         * down to the score fields. Nothing in this class reads or checks those three values.
         */
        public static class ReadSentenceBean {
            private String lan;

            private RecPaperBean rec_paper;
            private String type;
            private String version;

            public String getLan() {
                return lan;
            }

            public RecPaperBean getRec_paper() {
                return rec_paper;
            }

            public String getType() {
                return type;
            }

            public String getVersion() {
                return version;
            }

            public void setLan(String lan) {
                this.lan = lan;
            }

            public void setRec_paper(RecPaperBean rec_paper) {
                this.rec_paper = rec_paper;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            /**
             * Another single-field wrapper that exists only to reach read_chapter.
             */
            public static class RecPaperBean {

                private ReadChapterBean read_chapter;

                public ReadChapterBean getRead_chapter() {
                    return read_chapter;
                }

                public void setRead_chapter(ReadChapterBean read_chapter) {
                    this.read_chapter = read_chapter;
                }

                /**
                 * Chapter level. Its own total_score and word_count are separate fields from the
                 * same-named ones in SentenceBean, so a chapter value and a sentence value are
                 * read through different objects and can differ.
                 */
                public static class ReadChapterBean {
                    private String beg_pos;
                    private String end_pos;
                    private String except_info;
                    /**
                     * Stored as a String rather than a boolean, so a test on it has to compare
                     * text; null means it was never set.
                     */
                    private String is_rejected;
                    /**
                     * A single SentenceBean, not a list, so each chapter object holds at most one
                     * sentence reference.
                     */
                    private SentenceBean sentence;
                    private String total_score;
                    /**
                     * Kept as a String. Integer.parseInt on it throws NumberFormatException when
                     * it is null or not a whole number.
                     */
                    private String word_count;

                    public String getBeg_pos() {
                        return beg_pos;
                    }

                    /**
                     * Returns the content field declared just below; where a field sits in a Java
                     * class body does not affect which methods can read it.
                     */
                    public String getContent() {
                        return content;
                    }

                    private String content;

                    public String getEnd_pos() {
                        return end_pos;
                    }

                    public String getExcept_info() {
                        return except_info;
                    }

                    public String getIs_rejected() {
                        return is_rejected;
                    }

                    public SentenceBean getSentence() {
                        return sentence;
                    }

                    public String getTotal_score() {
                        return total_score;
                    }

                    public String getWord_count() {
                        return word_count;
                    }

                    public void setBeg_pos(String beg_pos) {
                        this.beg_pos = beg_pos;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public void setEnd_pos(String end_pos) {
                        this.end_pos = end_pos;
                    }

                    public void setExcept_info(String except_info) {
                        this.except_info = except_info;
                    }

                    public void setIs_rejected(String is_rejected) {
                        this.is_rejected = is_rejected;
                    }

                    public void setSentence(SentenceBean sentence) {
                        this.sentence = sentence;
                    }

                    public void setTotal_score(String total_score) {
                        this.total_score = total_score;
                    }

                    public void setWord_count(String word_count) {
                        this.word_count = word_count;
                    }

                    /**
                     * Sentence level: it carries its own index, positions, score and word_count,
                     * plus the word list exposed by getWord and setWord.
                     */
                    public static class SentenceBean {
                        private String beg_pos;
                        private String content;
                        private String end_pos;
                        /**
                         * index is a String, so sorting sentences by it as text puts "10" before
                         * "9". Parse it to an int first to order numerically.
                         */
                        private String index;
                        private String total_score;
                        private String word_count;

                        public String getBeg_pos() {
                            return beg_pos;
                        }

                        public String getContent() {
                            return content;
                        }

                        public String getEnd_pos() {
                            return end_pos;
                        }

                        public String getIndex() {
                            return index;
                        }

                        public String getTotal_score() {
                            return total_score;
                        }

                        /**
                         * Hands back the stored list itself, not a copy, so adding or removing
                         * elements through the result changes this bean's contents.
                         */
                        public List<WordBean> getWord() {
                            return word;
                        }

                        public String getWord_count() {
                            return word_count;
                        }

                        public void setBeg_pos(String beg_pos) {
                            this.beg_pos = beg_pos;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }

                        public void setEnd_pos(String end_pos) {
                            this.end_pos = end_pos;
                        }

                        public void setIndex(String index) {
                            this.index = index;
                        }

                        public void setTotal_score(String total_score) {
                            this.total_score = total_score;
                        }

                        /**
                         * Keeps the caller's list reference, so later changes the caller makes to
                         * that list show up here. Passing null leaves the word list null.
                         */
                        public void setWord(List<WordBean> word) {
                            this.word = word;
                        }

                        public void setWord_count(String word_count) {
                            this.word_count = word_count;
                        }

                        /**
                         * Declared after the accessors that use it. The list may be null, empty or
                         * any length, and nothing here checks it.
                         */
                        private List<WordBean> word;

                        /**
                         * Word level: besides its own positions and total_score, it has index and
                         * global_index as two separate String fields, plus a single SyllBean
                         * rather than a list.
                         */
                        public static class WordBean {
                            private String beg_pos;
                            private String content;
                            private String dp_message;
                            private String end_pos;
                            private String global_index;
                            private String index;

                            /**
                             * One SyllBean per word; a word with no syll set returns null from
                             * getSyll.
                             */
                            private SyllBean syll;
                            private String total_score;

                            public String getBeg_pos() {
                                return beg_pos;
                            }

                            public String getContent() {
                                return content;
                            }

                            public String getDp_message() {
                                return dp_message;
                            }

                            public String getEnd_pos() {
                                return end_pos;
                            }

                            public String getGlobal_index() {
                                return global_index;
                            }

                            public String getIndex() {
                                return index;
                            }

                            public SyllBean getSyll() {
                                return syll;
                            }

                            public String getTotal_score() {
                                return total_score;
                            }

                            public void setBeg_pos(String beg_pos) {
                                this.beg_pos = beg_pos;
                            }

                            public void setContent(String content) {
                                this.content = content;
                            }

                            public void setDp_message(String dp_message) {
                                this.dp_message = dp_message;
                            }

                            public void setEnd_pos(String end_pos) {
                                this.end_pos = end_pos;
                            }

                            public void setGlobal_index(String global_index) {
                                this.global_index = global_index;
                            }

                            public void setIndex(String index) {
                                this.index = index;
                            }

                            public void setSyll(SyllBean syll) {
                                this.syll = syll;
                            }

                            public void setTotal_score(String total_score) {
                                this.total_score = total_score;
                            }

                            /**
                             * Holds syll_score and the phone list. The score here is read with
                             * getSyll_score, not getTotal_score as on the word, sentence and
                             * chapter levels.
                             */
                            public static class SyllBean {
                                private String beg_pos;
                                private String content;
                                private String end_pos;
                                private String syll_score;

                                /**
                                 * Like the word list, this list is held and returned by reference
                                 * and may be null or empty.
                                 */
                                private List<PhoneBean> phone;

                                public String getBeg_pos() {
                                    return beg_pos;
                                }

                                public String getContent() {
                                    return content;
                                }

                                public String getEnd_pos() {
                                    return end_pos;
                                }

                                public List<PhoneBean> getPhone() {
                                    return phone;
                                }

                                public String getSyll_score() {
                                    return syll_score;
                                }

                                public void setBeg_pos(String beg_pos) {
                                    this.beg_pos = beg_pos;
                                }

                                public void setContent(String content) {
                                    this.content = content;
                                }

                                public void setEnd_pos(String end_pos) {
                                    this.end_pos = end_pos;
                                }

                                public void setPhone(List<PhoneBean> phone) {
                                    this.phone = phone;
                                }

                                public void setSyll_score(String syll_score) {
                                    this.syll_score = syll_score;
                                }

                                /**
                                 * Innermost level, made of four Strings with no score field. The
                                 * nearest score is the enclosing SyllBean's syll_score.
                                 */
                                public static class PhoneBean {
                                    private String beg_pos;
                                    private String content;
                                    private String dp_message;
                                    private String end_pos;

                                    public String getBeg_pos() {
                                        return beg_pos;
                                    }

                                    public String getContent() {
                                        return content;
                                    }

                                    public String getDp_message() {
                                        return dp_message;
                                    }

                                    public String getEnd_pos() {
                                        return end_pos;
                                    }

                                    public void setBeg_pos(String beg_pos) {
                                        this.beg_pos = beg_pos;
                                    }

                                    public void setContent(String content) {
                                        this.content = content;
                                    }

                                    public void setDp_message(String dp_message) {
                                        this.dp_message = dp_message;
                                    }

                                    public void setEnd_pos(String end_pos) {
                                        this.end_pos = end_pos;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

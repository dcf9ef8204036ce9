/*
 * Describes a model with an id, a title and a teacher id, which owns a list of rounds. Both the
 * outer type and the round type are Serializable, so rounds kept in aiRounds can be serialized
 * together with the model.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

public class AiModel implements Serializable {

    public int id;
    public String title;
    public int teacherId;
    public List<AiRoundsBean> aiRounds;

    public static class AiRoundsBean implements Serializable {

        public int id;
        /**
         * Declared as Object rather than String, so any value type can be stored here and readers
         * must check the type before casting.
         */
        public Object title;
        public String playContent;
        public String videoUrl;
        public int parentId;
        public int teacherId;
    }
}

/*
 * Groups an int id with a list of audio entries, each pairing a path with a playback duration; the
 * list passed to the constructor is stored as is, not copied.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class AiGroupBean {
    public AiGroupBean(int id, List<AiChildBean> audioList) {
        this.id = id;
        this.audioList = audioList;
    }

    public int id;
    public List<AiChildBean> audioList;

    public static class AiChildBean {
        public AiChildBean(String path, long duration) {
            this.path = path;
            this.duration = duration;
        }

        public String path;
        //播放时长
        public long duration;
    }
}

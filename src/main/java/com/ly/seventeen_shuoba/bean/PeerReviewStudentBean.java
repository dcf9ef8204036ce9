/*
 * Serializable holder of a student name and a photo url as public strings, both null until
 * assigned.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;

public class PeerReviewStudentBean implements Serializable {

    public String studentName;
    public String photoUrl;

}

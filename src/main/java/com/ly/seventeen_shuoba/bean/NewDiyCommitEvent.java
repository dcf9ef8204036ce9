package com.ly.seventeen_shuoba.bean;

/**
 * Posted by NewDiyCommitDialogFragment when the student confirms handing in a DIY homework.
 */
public class NewDiyCommitEvent {
}

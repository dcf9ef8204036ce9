package com.ly.seventeen_shuoba.bean;

/**
 * Posted by Type32DialogFragment when a sentence's upload or scoring failed, so that the shown
 * Type32Fragment marks its item as still to be sent (needWait) before the homework is submitted.
 */
public class NeedWaitEvent {
}

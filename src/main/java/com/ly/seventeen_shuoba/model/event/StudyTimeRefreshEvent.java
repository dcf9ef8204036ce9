package com.ly.seventeen_shuoba.model.event;

/**
 * EventBus signal, no payload: the study time has changed, so StudyFragment asks its page to
 * refresh the time it shows.
 */
public class StudyTimeRefreshEvent {
}

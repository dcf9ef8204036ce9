/*
 * Declares an empty class with only a no-argument constructor, so it carries no data.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * Describe: Eventbus： 刷新会话列表事件
 */
public class RefreshConversationEvent {

    public RefreshConversationEvent() {
    }
}

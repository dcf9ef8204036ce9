/*
 * Declares an empty class with no fields, so instances carry only their type.
 */
package com.ly.seventeen_shuoba.bean;

public class AiConversationEvent {
}

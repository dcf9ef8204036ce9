/*
 * Declares an empty class, so an instance signals only by its type.
 */
package com.ly.seventeen_shuoba.bean;

public class ViewingUpdateProgressEvent {
}

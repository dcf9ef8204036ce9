/*
 * Declares an empty public class with no fields or methods beyond the default constructor.
 */
package com.ly.seventeen_shuoba.baidubean;

public class initializeRecoClient {
}

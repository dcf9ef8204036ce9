/*
 * Holds no fields, so any instance signals by its type alone.
 */
package com.ly.seventeen_shuoba.bean

class HomeExamRefreshEvent

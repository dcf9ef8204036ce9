/*
 * Holds no state, so all instances differ only by reference identity.
 */
package com.ly.seventeen_shuoba.bean

class ExamReloadEvent

/*
 * Carries no data, so only the class type itself distinguishes it.
 */
package com.ly.seventeen_shuoba.bean

class CommitSuccessEvent

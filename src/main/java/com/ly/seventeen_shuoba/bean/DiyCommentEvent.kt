/*
 * Has no fields, so only the class type itself carries meaning.
 */
package com.ly.seventeen_shuoba.bean

class DiyCommentEvent

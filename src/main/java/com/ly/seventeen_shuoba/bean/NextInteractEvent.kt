/*
 * Empty class with no fields; two instances compare equal only by identity.
 */
package com.ly.seventeen_shuoba.bean

class NextInteractEvent

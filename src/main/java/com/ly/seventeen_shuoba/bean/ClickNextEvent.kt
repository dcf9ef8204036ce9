/*
 * Declares no fields; instances carry no data beyond their type.
 */
package com.ly.seventeen_shuoba.bean

class ClickNextEvent constructor()

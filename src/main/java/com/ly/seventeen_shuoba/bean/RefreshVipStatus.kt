/*
 * Empty class with no fields or members, so its instances carry no data.
 */
package com.ly.seventeen_shuoba.bean

class RefreshVipStatus

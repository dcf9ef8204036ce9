/*
 * Empty type: only its class identity distinguishes an instance.
 */
package com.ly.seventeen_shuoba.bean;

public class StopUploadEvent {
}

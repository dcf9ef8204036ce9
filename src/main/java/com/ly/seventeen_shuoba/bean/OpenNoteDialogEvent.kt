/*
 * Stateless marker class; its type is the only information an instance carries.
 */
package com.ly.seventeen_shuoba.bean

class OpenNoteDialogEvent

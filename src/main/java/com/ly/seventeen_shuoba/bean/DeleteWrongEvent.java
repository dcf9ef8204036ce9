/*
 * Empty class whose instances carry no data, so only its type tells them apart.
 */
package com.ly.seventeen_shuoba.bean;

public class DeleteWrongEvent {
}

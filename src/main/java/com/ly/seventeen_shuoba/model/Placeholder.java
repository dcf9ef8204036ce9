/*
 * Empty public class with no fields or methods.
 */
package com.ly.seventeen_shuoba.model;

public class Placeholder {

}

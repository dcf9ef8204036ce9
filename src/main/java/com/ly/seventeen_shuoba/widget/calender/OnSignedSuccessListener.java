/*
 * An empty callback type that SignDate and DayAdapter accept; it declares no methods.
 */
package com.ly.seventeen_shuoba.widget.calender;

public interface OnSignedSuccessListener {
}

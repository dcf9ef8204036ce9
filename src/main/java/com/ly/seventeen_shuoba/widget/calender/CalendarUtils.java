/*
 * Static helpers that read the current month from a Calendar for the default time zone and locale,
 * used to lay out a month grid.
 */
package com.ly.seventeen_shuoba.widget.calender;

import java.util.Calendar;

public class CalendarUtils {
	/**
	 * 返回当前月份1号位于周几
	 * 
	 * @return 日一二三四五六
	 */
	public static int getFirstDayOfWeek() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which matches the Sunday-first
		// header; a month starting on a Wednesday returns 4.
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * 获取当前月份的天数
	 */
	public static int getDaysInMonth() {
		int days;
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DATE, 1);
		// roll changes only the date field and wraps within the month, so rolling day 1 back by
		// one lands on the last day, for example 30 for April.
		calendar.roll(Calendar.DATE, -1);
		days = calendar.get(Calendar.DATE);
		return days;
	}

	/**
	 * 获取年月标题
	 */
	public static String getYearMonthTitle() {
		String yearMonthTitle;
		Calendar calendar = Calendar.getInstance();
		yearMonthTitle = "" + calendar.get(Calendar.YEAR) + "年"
				+ (calendar.get(Calendar.MONTH) + 1) + "月";
		return yearMonthTitle;
	}
}

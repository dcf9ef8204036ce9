/*
 * A compound view that shows the current month as a sign-in calendar, with a year and month title,
 * a weekday header row and a grid of days. It owns isSignedList and passes that same list object
 * to DayAdapter. setData therefore refills the list in place and asks the adapter to redraw. Every
 * constructor calls init, which inflates the layout into this view.
 */
package com.ly.seventeen_shuoba.widget.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SignCalendarBean;

import java.util.ArrayList;
import java.util.List;

public class SignDate extends LinearLayout{

	private TextView titleView;
	private InnerGridView weekdayGrid;
	private InnerGridView dayGrid;
	List<Integer> daysList = new ArrayList<Integer>();
	private List<Boolean> isSignedList = new ArrayList<Boolean>();
	private DayAdapter dayAdapter;

	public SignDate(Context context) {
		super(context);
		init();
	}

	/**
	 * Starts with every cell unsigned: one false for each blank leading cell plus one for each day
	 * of the month, matching the cell count that DayAdapter builds.
	 */
	public void init() {
		isSignedList.clear();
		int currentMaxDay;
		currentMaxDay = CalendarUtils.getDaysInMonth();
		for (int i = 0; i < CalendarUtils.getFirstDayOfWeek() - 1; i++) {
			isSignedList.add(false);
		}
		for (int i = 0; i < currentMaxDay; i++) {
			isSignedList.add(false);
		}
		
		View view = inflate(getContext(), R.layout.date_layout, this);
		titleView = (TextView) view.findViewById(R.id.title);
		weekdayGrid = (InnerGridView) view.findViewById(R.id.weekday_gridview);
		dayGrid = (InnerGridView) view.findViewById(R.id.day_gridview);

		titleView.setText(CalendarUtils.getYearMonthTitle());// 月年标题

		weekdayGrid.setAdapter(new WeekdayAdapter(getContext()));// 头部星期显示
		dayAdapter = new DayAdapter(getContext(), isSignedList);
		dayGrid.setAdapter(dayAdapter);// 天数显示
	}

	/**
	 * Expects one entry per day of the month, in day order, because each entry is appended after
	 * the padding at the next position. A dateType of 1 marks a signed day. The entry with isToday
	 * 1 sets the day from which numbers are drawn dark; without one, that day stays 1.
	 */
	public void setData(List<SignCalendarBean.DataBean> list) {
		isSignedList.clear();
		for (int i = 0; i < CalendarUtils.getFirstDayOfWeek() - 1; i++) {
			isSignedList.add(false);
		}

		int today = 1;

		for (int i = 0; i < list.size(); i++) {
			SignCalendarBean.DataBean dataBean = list.get(i);
			if (dataBean.getIsToday() == 1) {
				today = dataBean.getDay();
			}
			if (dataBean.getDateType() == 1) {
				isSignedList.add(true);
			} else {
				isSignedList.add(false);
			}
		}
		dayAdapter.setSelectedDay(today);
		dayAdapter.notifyDataSetChanged();
	}
	
	public void setOnSignedSuccess(OnSignedSuccessListener listener) {
		dayAdapter.setOnSignedSuccessListener(listener);
	}

	public SignDate(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SignDate(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

}

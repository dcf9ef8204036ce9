/*
 * Supplies the day cells of a Sunday-first grid for the current month. The constructor lays out
 * blank leading cells followed by the day numbers. getView colours each number by comparing it
 * with selectedDay, and shows a signed mark taken from isSignedList at the same position.
 */
package com.ly.seventeen_shuoba.widget.calender;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ly.seventeen_shuoba.R;

import java.util.ArrayList;
import java.util.List;

public class DayAdapter extends BaseAdapter{

	private Context context;
	private List<Integer> daysList = new ArrayList<Integer>();
	private List<Boolean> isSignedList = new ArrayList<Boolean>();
	private int selectedDay;

	/**
	 * isSignedList is kept by reference, so changes the caller makes to it show up on the next
	 * redraw; it must hold at least one entry per cell. The grid starts with getFirstDayOfWeek() -
	 * 1 zeros, so a month beginning on a Wednesday gets three blank cells before day 1.
	 */
	public DayAdapter(Context context,List<Boolean> isSignedList) {
		this.context = context;
		this.isSignedList = isSignedList;
		int currentMaxDay;
		currentMaxDay = CalendarUtils.getDaysInMonth();
		for (int i = 0; i < CalendarUtils.getFirstDayOfWeek() - 1; i++) {
			daysList.add(0);
		}
		for (int i = 0; i < currentMaxDay; i++) {
			daysList.add(i + 1);
		}
	}
	
	/**
	 * Takes effect only after the grid redraws, for example after notifyDataSetChanged.
	 */
	public void setSelectedDay(int selectedDay) {
		this.selectedDay = selectedDay;
	}

	@Override
	public int getCount() {
		return daysList.size();
	}

	@Override
	public Object getItem(int position) {
		return daysList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DayViewHolder dayViewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_gridview, null);
			dayViewHolder = new DayViewHolder();
			convertView.setTag(dayViewHolder);
		} else {
			dayViewHolder = (DayViewHolder) convertView.getTag();
		}

		dayViewHolder.dayText = (TextView) convertView
				.findViewById(R.id.text_date);
		dayViewHolder.container = (RelativeLayout) convertView
				.findViewById(R.id.container);
		dayViewHolder.signedIcon = (ImageView) convertView
				.findViewById(R.id.signedIcon);

		int day = daysList.get(position);
		// With selectedDay 10, days 1 to 9 are grey and days from 10 on are dark. Padding cells
		// hold 0 and so are also grey, but they are hidden below.
		if (day<selectedDay) {//灰色
			dayViewHolder.dayText.setTextColor(Color.parseColor("#999999"));
		}else {//黑色
			dayViewHolder.dayText.setTextColor(Color.parseColor("#333333"));
		}
		dayViewHolder.dayText.setText("" + day);// 天

		// Zero marks a padding cell before the first of the month; hiding its container leaves
		// that grid slot blank.
		if (daysList.get(position) == 0) {
			dayViewHolder.container.setVisibility(View.GONE);
		} else {
			dayViewHolder.container.setVisibility(View.VISIBLE);
		}
		if (isSignedList.get(position)) {//是否签到
			dayViewHolder.signedIcon.setVisibility(View.VISIBLE);
		}else {
			dayViewHolder.signedIcon.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});

		return convertView;
	}
	
	public void setOnSignedSuccessListener(OnSignedSuccessListener listener) {
		
	}

	class DayViewHolder {
		TextView dayText;
		RelativeLayout container;
		ImageView signedIcon;
	}

}

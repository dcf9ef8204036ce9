/*
 * Adapter for the header row of the calendar, supplying the seven weekday labels from Sunday so
 * the columns line up with DayAdapter's cells. It reuses the day cell layout and only sets the
 * text of each cell.
 */
package com.ly.seventeen_shuoba.widget.calender;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ly.seventeen_shuoba.R;

public class WeekdayAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Order must stay Sunday first, because DayAdapter offsets day 1 by Calendar.DAY_OF_WEEK,
	 * which starts counting at Sunday.
	 */
	private String[] weekday = { "日", "一", "二", "三", "四", "五", "六" };

	public WeekdayAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return weekday.length;
	}

	@Override
	public Object getItem(int position) {
		return weekday[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view carries its holder in its tag, while a newly inflated view gets a fresh
		// holder.
		WeekdayViewHolder weekdayHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_gridview, null);
			weekdayHolder = new WeekdayViewHolder();
			convertView.setTag(weekdayHolder);
		} else {
			weekdayHolder = (WeekdayViewHolder) convertView.getTag();
		}
		weekdayHolder.nameText = (TextView) convertView
				.findViewById(R.id.text_date);
		weekdayHolder.container = (RelativeLayout) convertView
				.findViewById(R.id.container);

		weekdayHolder.nameText.setText(weekday[position]);
		return convertView;
	}

	class WeekdayViewHolder {
		TextView nameText;
		RelativeLayout container;
	}

}

/*
 * Binds the listening activity's views from an inflated layout and releases them again. The
 * constructor looks up each required view by id with its expected type and assigns it to the
 * target's field; unbind nulls the same fields and may run only once.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

/**
 * Holds the activity only between construction and unbind.
 */
public class ListeningResourceActivity_ViewBinding implements Unbinder {
  private ListeningResourceActivity target;

  /**
   * Each lookup fails at bind time if the id is missing from the layout or the view has another
   * type; the quoted text names the field in that error.
   */
  public ListeningResourceActivity_ViewBinding(ListeningResourceActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.bannerText = Utils.findRequiredViewAsType(source, R.id.banner_text, "field 'bannerText'", TextView.class);
    target.videoList = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'videoList'", RecyclerView.class);
    target.practiceList = Utils.findRequiredViewAsType(source, R.id.practice_list, "field 'practiceList'", RecyclerView.class);
    target.topicFilter = Utils.findRequiredViewAsType(source, R.id.topic_filter, "field 'topicFilter'", RecyclerView.class);
    target.practiceFilters = Utils.findRequiredViewAsType(source, R.id.practice_filters, "field 'practiceFilters'", LinearLayout.class);
    target.practiceFilter1 = Utils.findRequiredViewAsType(source, R.id.practice_filter_1, "field 'practiceFilter1'", RecyclerView.class);
    target.practiceFilter2 = Utils.findRequiredViewAsType(source, R.id.practice_filter_2, "field 'practiceFilter2'", RecyclerView.class);
    target.practiceFilter3 = Utils.findRequiredViewAsType(source, R.id.practice_filter_3, "field 'practiceFilter3'", RecyclerView.class);
    target.practiceFilter4 = Utils.findRequiredViewAsType(source, R.id.practice_filter_4, "field 'practiceFilter4'", RecyclerView.class);
    target.videoTab = Utils.findRequiredViewAsType(source, R.id.video_tab, "field 'videoTab'", TextView.class);
    target.practiceTab = Utils.findRequiredViewAsType(source, R.id.practice_tab, "field 'practiceTab'", TextView.class);
  }

  @Override
  public void unbind() {
    ListeningResourceActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor so the activity no longer holds the views; this
    // list must match the constructor's.
    target.back = null;
    target.banner = null;
    target.bannerText = null;
    target.videoList = null;
    target.practiceList = null;
    target.topicFilter = null;
    target.practiceFilters = null;
    target.practiceFilter1 = null;
    target.practiceFilter2 = null;
    target.practiceFilter3 = null;
    target.practiceFilter4 = null;
    target.videoTab = null;
    target.practiceTab = null;
  }
}

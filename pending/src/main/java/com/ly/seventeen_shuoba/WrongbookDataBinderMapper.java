package com.ly.seventeen_shuoba;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.a_2;

import com.ly.seventeen_shuoba.databinding.WrongbookActivityBinding;
import com.ly.seventeen_shuoba.databinding.WrongbookFragmentBinding;
import com.ly.seventeen_shuoba.databinding.WrongbookItemBinding;

import java.util.ArrayList;
import java.util.List;

public class WrongbookDataBinderMapper extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYWRONGBOOKLIST = 1;

  private static final int LAYOUT_ITEMWRONGBOOK = 2;

  /**
   * Maps app layout ids to local codes 1 and 2. SparseIntArray.get returns 0 for unknown ids, and
   * the > 0 checks below treat 0 as not handled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wrongbook_list, LAYOUT_ACTIVITYWRONGBOOKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wrongbook, LAYOUT_ITEMWRONGBOOK);
  }

  @Override
  public ViewDataBinding b(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Layouts not in the table return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The view's tag picks the variant: the sw600dp and default folders give different binding
      // classes for the same layout id.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWRONGBOOKLIST: {
          if("layout-sw600dp/activity_wrongbook_list_0".equals(tag)) {
            return new WrongbookFragmentBinding(bindingComponent, view);
          }
          if("layout/activity_wrongbook_list_0".equals(tag)) {
            return new WrongbookActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wrongbook_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWRONGBOOK: {
          if("layout/item_wrongbook_0".equals(tag)) {
            return new WrongbookItemBinding(bindingComponent, view);
          }
          if("layout-sw600dp/item_wrongbook_0".equals(tag)) {
            return new com.ly.seventeen_shuoba.databinding.ErrorBookItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_wrongbook is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding c(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null. For known layouts an untagged first view throws, and
    // otherwise null is still returned.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> a() {
    // The mappers of dependency modules are listed so their layouts can be bound as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new a_2());
    result.add(new me.goldze.mvvmhabit.a_2());
    return result;
  }
}

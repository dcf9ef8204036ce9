/*
 * Maps layout resource ids and binding tags to binding classes for two layouts, each with a
 * default and an sw600dp variant. getDataBinder first turns a layout id into a local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP, then chooses the binding class from the view's tag.
 * getLayoutId goes the other way, from tag to layout id, and convertBrIdToString names binding
 * variable ids. collectDependencies returns the other mappers to consult.
 */
package com.ly.seventeen_shuoba;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.ly.seventeen_shuoba.databinding.WrongbookActivityBinding;
import com.ly.seventeen_shuoba.databinding.WrongbookFragmentBinding;
import com.ly.seventeen_shuoba.databinding.WrongbookItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WrongbookDataBinderMapper extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYWRONGBOOKLIST = 1;

  private static final int LAYOUT_ITEMWRONGBOOK = 2;

  /**
   * SparseIntArray.get returns 0 for missing keys, so the local constants start at 1 and 0 means
   * the layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wrongbook_list, LAYOUT_ACTIVITYWRONGBOOKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wrongbook, LAYOUT_ITEMWRONGBOOK);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the resource folder the view came from; a known layout without one cannot be
      // resolved, so it throws.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWRONGBOOKLIST: {
          // Example: a view tagged "layout-sw600dp/activity_wrongbook_list_0" gets
          // WrongbookFragmentBinding, while "layout/activity_wrongbook_list_0" gets
          // WrongbookActivityBinding.
          if("layout-sw600dp/activity_wrongbook_list_0".equals(tag)) {
            return new WrongbookFragmentBinding(bindingComponent, view);
          }
          if("layout/activity_wrongbook_list_0".equals(tag)) {
            return new WrongbookActivityBinding(bindingComponent, view);
          }
          // A known layout with an unrecognised tag throws rather than returning null.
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
    // Layout ids not in the table return null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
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
  public List<DataBinderMapper> collectDependencies() {
    // Both mappers are returned in this order, alongside this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // Unknown or null tags give 0, which no layout has.
    if (tag == null) {
      return 0;
    }
    // The four tags map to two ids, so both variants of a layout return the same layout id.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for ids other than BR._all and BR.viewmodel.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.viewmodel, "viewmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_wrongbook_list_0", R.layout.activity_wrongbook_list);
      sKeys.put("layout-sw600dp/activity_wrongbook_list_0", R.layout.activity_wrongbook_list);
      sKeys.put("layout/item_wrongbook_0", R.layout.item_wrongbook);
      sKeys.put("layout-sw600dp/item_wrongbook_0", R.layout.item_wrongbook);
    }
  }
}

/*
 * Resolves data binding lookups for this module. The tag table is empty, so the tag checks never
 * throw, and both getDataBinder overloads always return null. The names table maps only binding id
 * 0, to "_all". The layout table is empty, so every tag resolves to 0.
 */
package com.obvovik.tickets;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data binding mapper for the tickets module. It maps no layouts itself, and lookups fall through
 * to the base adapters mapper and the com.obvovik.core mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Nothing is put into this table, so get returns its default of 0 for any layout id.
   */
  private static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below, in this order: base adapters first, then the
    // core module's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obvovik.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Any id other than 0 is absent from namesById, and SparseArray.get then returns null.
    return BrIds.namesById.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (tagRequiredLayouts.get(layoutId) > 0) {
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null tells the caller this mapper holds no binding class for the layout.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the value meaning "no layout", without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.idsByName.get(tag);
    // The map is empty, so tmpVal is always null here and the result is 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked before views[0] is dereferenced, so null or empty input returns null instead of
    // throwing.
    if (views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredLayouts.get(layoutId) > 0) {
      Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private abstract static class BrIds {
    static final SparseArray<String> namesById = new SparseArray<String>(1);

    static {
      namesById.put(0, "_all");
    }
  }

  private abstract static class LayoutIds {
    static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);
  }
}

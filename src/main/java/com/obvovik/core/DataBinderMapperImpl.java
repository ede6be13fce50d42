/*
 * Maps layout ids and binding ids for the module's three data-bound ticket layouts. getDataBinder
 * turns a layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root
 * view's tag names that layout and builds the matching binding. Unknown layouts return null, and
 * collectDependencies names the base adapters mapper as a further mapper. getLayoutId and
 * convertBrIdToString answer the reverse lookups from the nested tables.
 */
package com.obvovik.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.CartLayoutBinding;
import app.binding.TicketDetailBindingImpl;
import app.binding.TicketItemBindingImpl;

/**
 * Data binding mapper for the core module. It binds the ticket layouts (the cart, a ticket's
 * detail card and a ticket row); other layouts fall through to the base adapters mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout it does not handle.
   */
  private static final int LAYOUT_CARTLAYOUT = 1;

  private static final int LAYOUT_TICKETDETAIL = 2;

  private static final int LAYOUT_TICKETITEM = 3;

  /** Layout id to the LAYOUT_ constant above; every layout here needs its root tag. */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_layout, LAYOUT_CARTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_detail, LAYOUT_TICKETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_item, LAYOUT_TICKETITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    return BrIds.namesById.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.ticket_item gives 3, while any other id gives the default 0 and null
    // is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId <= 0) {
      return null;
    }
    // A known layout whose root has no tag throws instead of returning null.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The root tag names the layout the view was inflated from, so a binding is only ever built
    // for the layout it was written for.
    switch (localizedLayoutId) {
      case LAYOUT_CARTLAYOUT:
        if ("layout/cart_layout_0".equals(tag)) {
          return new CartLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cart_layout is invalid. Received: " + tag);
      case LAYOUT_TICKETDETAIL:
        if ("layout/ticket_detail_0".equals(tag)) {
          return new TicketDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ticket_detail is invalid. Received: " + tag);
      case LAYOUT_TICKETITEM:
        if ("layout/ticket_item_0".equals(tag)) {
          return new TicketItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ticket_item is invalid. Received: " + tag);
      default:
        return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // None of the layouts here has several roots.
    if (views == null || views.length == 0) {
      return null;
    }
    // Only the missing-tag check is made. A known layout with a tagged root, or an unknown layout,
    // still gets null.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, the same no-layout value the table lookup uses;
    // "layout/cart_layout_0", for example, gives R.layout.cart_layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.idsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private abstract static class BrIds {
    /**
     * Binding variable ids mapped to their names for convertBrIdToString; an id not listed here
     * makes SparseArray.get return null.
     */
    static final SparseArray<String> namesById = new SparseArray<String>(8);

    static {
      namesById.put(app.res.BR._all, "_all");
      namesById.put(app.res.BR.background, "background");
      namesById.put(app.res.BR.isActive, "isActive");
      namesById.put(app.res.BR.isLoading, "isLoading");
      namesById.put(app.res.BR.items, "items");
      namesById.put(app.res.BR.ticket, "ticket");
      namesById.put(app.res.BR.ticketStatus, "ticketStatus");
      namesById.put(app.res.BR.totals, "totals");
    }
  }

  private abstract static class LayoutIds {
    /**
     * This is the reverse of the root tags checked in getDataBinder, so each tag here must match
     * the string compared there.
     */
    static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(3);

    static {
      idsByTag.put("layout/cart_layout_0", R.layout.cart_layout);
      idsByTag.put("layout/ticket_detail_0", R.layout.ticket_detail);
      idsByTag.put("layout/ticket_item_0", R.layout.ticket_item);
    }
  }
}

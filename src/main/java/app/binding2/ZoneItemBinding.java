/*
 * Binds a row layout under two sets of names, so the region and zone lists can share it. bind
 * needs only the name text to be found; the row is the root itself, cast to LinearLayout. inflate
 * inflates detached, adds to the parent when asked, then calls bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a row of the region or zone list (zoneItem): the row itself, which takes the taps, and the
 * region's name.
 */
public final class ZoneItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout regionItem;

  @NonNull
  public final TextView regionName;

  /** The same row and name, as the zone list (zoneselection.ZoneAdapter) reads them. */
  @NonNull
  public final LinearLayout zoneContainer;

  @NonNull
  public final TextView zoneName;

  /**
   * Only two views are passed in, so rootView, regionItem and zoneContainer are one object, and
   * regionName and zoneName are another.
   */
  private ZoneItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout regionItem,
      @NonNull TextView regionName) {
    this.rootView = rootView;
    this.regionItem = regionItem;
    this.regionName = regionName;
    this.zoneContainer = regionItem;
    this.zoneName = regionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(resources.Layouts.zoneItem, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets the failed lookup break out with id still naming regionName for the
    // message.
    missingId: {
      id = resources.Ids.regionName;
      // Searched only among the root's children, not the root itself.
      TextView regionName = ViewBindings.findChildViewById(rootView, id);
      if (regionName == null) {
        break missingId;
      }

      // The root is the row (id regionItem).
      LinearLayout regionItem = (LinearLayout) rootView;
      return new ZoneItemBinding((LinearLayout) rootView, regionItem, regionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns package:type/entry, so the message names the missing view in full.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

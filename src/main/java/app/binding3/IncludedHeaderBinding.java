/*
 * Wraps the departures-loading shimmer of the service list's header in its FrameLayout root.
 * inflate inflates detached, attaches by hand when asked, and calls bind. bind finds the shimmer
 * among the root's children, then casts the root; an absent shimmer raises a NullPointerException
 * naming its resource.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.ids.ResourceIds;

/**
 * Binds the header included in the service list (swipeRefresh, include id includedSearch): the
 * shimmer shown while the stop's departures load.
 */
public final class IncludedHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout stopDeparturesLoading;

  private IncludedHeaderBinding(@NonNull FrameLayout rootView, @NonNull ShimmerFrameLayout stopDeparturesLoading) {
    this.rootView = rootView;
    this.stopDeparturesLoading = stopDeparturesLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returned detached; with a null parent the root's layout_ attributes give no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds2.includedHeader, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedHeaderBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds stopDeparturesLoading's ID for the message below.
    missingId: {
      id = ResourceIds.ViewIds.stopDeparturesLoading;
      // findChildViewById skips the root itself and returns null when the root is not a ViewGroup,
      // which also ends in the exception below.
      ShimmerFrameLayout stopDeparturesLoading = ViewBindings.findChildViewById(rootView, id);
      if (stopDeparturesLoading == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new IncludedHeaderBinding((FrameLayout) rootView, stopDeparturesLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, in the form package:type/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

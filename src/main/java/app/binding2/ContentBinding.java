/*
 * Wraps the zones-loading shimmer of the selector's content section in its FrameLayout root.
 * inflate always inflates detached, adds the root to the parent itself when asked, and hands the
 * view to bind. bind looks the shimmer up and, if it is absent, throws a NullPointerException
 * naming the missing ID.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds the content section of the ticket selector (nestedScrollRecycler, include id content): the
 * shimmer shown while the zones load.
 */
public final class ContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout zonesLoading;

  private ContentBinding(@NonNull FrameLayout rootView, @NonNull ShimmerFrameLayout zonesLoading) {
    this.rootView = rootView;
    this.zonesLoading = zonesLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes give no layout params, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(resources.Layouts.content, parent, false);
    // Adding here instead of passing attachToParent to the inflater keeps root as the inflated
    // view, since inflate with attach true returns the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out with id still holding the ID that was
    // sought, for the message below.
    missingId: {
      id = resources.Ids.zonesLoading;
      // findChildViewById searches only the children of rootView and their subtrees, and gives
      // null when rootView is not a ViewGroup.
      ShimmerFrameLayout zonesLoading = ViewBindings.findChildViewById(rootView, id);
      if (zonesLoading == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ContentBinding((FrameLayout) rootView, zonesLoading);
    }
    // getResourceName gives the full name in the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

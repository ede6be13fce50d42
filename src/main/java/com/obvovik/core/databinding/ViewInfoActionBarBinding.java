/*
 * Binds an action bar layout of a help image, a title, two location text views and an arrow image,
 * all under a ConstraintLayout root. inflate builds the view tree and then calls bind. bind looks
 * up the five children in declaration order and passes them to the private constructor, so a
 * binding exists only when every child was found. The fields are final, so a binding keeps
 * pointing at the views it was built with.
 */
package com.obvovik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.AppResourceIds;

public final class ViewInfoActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final AppCompatTextView journeyDetailsDestinationLocation;

  @NonNull
  public final ImageView journeyDetailsJourneyArrowRight;

  @NonNull
  public final AppCompatTextView journeyDetailsOriginLocation;

  @NonNull
  public final TextView tvTitle;

  private ViewInfoActionBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHelp,
      @NonNull AppCompatTextView journeyDetailsDestinationLocation,
      @NonNull ImageView journeyDetailsJourneyArrowRight,
      @NonNull AppCompatTextView journeyDetailsOriginLocation, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHelp = ivHelp;
    this.journeyDetailsDestinationLocation = journeyDetailsDestinationLocation;
    this.journeyDetailsJourneyArrowRight = journeyDetailsJourneyArrowRight;
    this.journeyDetailsOriginLocation = journeyDetailsOriginLocation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the root no parent layout params, and it stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below, so bind always receives the layout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(AppResourceIds.layout.view_info_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfoActionBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in a fixed order: ivHelp, destination, arrow, origin, title. A layout lacking
    // both ivHelp and tvTitle therefore reports ivHelp.
    missingId: {
      id = AppResourceIds.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = AppResourceIds.id.journeyDetailsDestinationLocation;
      // The generic lookup casts at this assignment, so a view with this ID that is not an
      // AppCompatTextView throws ClassCastException instead of breaking out.
      AppCompatTextView journeyDetailsDestinationLocation = ViewBindings.findChildViewById(rootView, id);
      if (journeyDetailsDestinationLocation == null) {
        break missingId;
      }

      id = AppResourceIds.id.journeyDetailsJourneyArrowRight;
      ImageView journeyDetailsJourneyArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (journeyDetailsJourneyArrowRight == null) {
        break missingId;
      }

      id = AppResourceIds.id.journeyDetailsOriginLocation;
      AppCompatTextView journeyDetailsOriginLocation = ViewBindings.findChildViewById(rootView, id);
      if (journeyDetailsOriginLocation == null) {
        break missingId;
      }

      id = AppResourceIds.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root cast is the last check.
      return new ViewInfoActionBarBinding((ConstraintLayout) rootView, ivHelp,
          journeyDetailsDestinationLocation, journeyDetailsJourneyArrowRight,
          journeyDetailsOriginLocation, tvTitle);
    }
    // The thrown type is NullPointerException, so callers catching that type also catch a layout
    // with a missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

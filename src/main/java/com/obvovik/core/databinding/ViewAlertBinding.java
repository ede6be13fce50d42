/*
 * Binds the alert layout to typed fields: a status frame, a chevron image, a list of alerts and
 * two text views, all under a ConstraintLayout root. inflate inflates the layout and delegates to
 * bind. bind finds each child by ID and hands them to the private constructor, or throws naming
 * the absent ID.
 */
package com.obvovik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.AppResourceIds;

public final class ViewAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flStatus;

  @NonNull
  public final ImageView ivAlertChevron;

  @NonNull
  public final RecyclerView rvAlerts;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvAlertCount;

  private ViewAlertBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flStatus,
      @NonNull ImageView ivAlertChevron, @NonNull RecyclerView rvAlerts, @NonNull TextView tvAlert,
      @NonNull TextView tvAlertCount) {
    this.rootView = rootView;
    this.flStatus = flStatus;
    this.ivAlertChevron = ivAlertChevron;
    this.rvAlerts = rvAlerts;
    this.tvAlert = tvAlert;
    this.tvAlertCount = tvAlertCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root; with attachToParent
    // true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(AppResourceIds.layout.view_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlertBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = AppResourceIds.id.flStatus;
      // findChildViewById is generic, so a view found under this ID but of another type fails with
      // ClassCastException at this assignment rather than yielding null.
      FrameLayout flStatus = ViewBindings.findChildViewById(rootView, id);
      if (flStatus == null) {
        break missingId;
      }

      id = AppResourceIds.id.ivAlertChevron;
      ImageView ivAlertChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertChevron == null) {
        break missingId;
      }

      id = AppResourceIds.id.rvAlerts;
      RecyclerView rvAlerts = ViewBindings.findChildViewById(rootView, id);
      if (rvAlerts == null) {
        break missingId;
      }

      id = AppResourceIds.id.tvAlert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = AppResourceIds.id.tvAlertCount;
      TextView tvAlertCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertCount == null) {
        break missingId;
      }

      return new ViewAlertBinding((ConstraintLayout) rootView, flStatus, ivAlertChevron, rvAlerts,
          tvAlert, tvAlertCount);
    }
    // getResourceName turns the numeric ID into its full resource name, in the form
    // package:id/entry, so a missing tvAlertCount, for example, is reported by its entry name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

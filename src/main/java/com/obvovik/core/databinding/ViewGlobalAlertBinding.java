/*
 * Binds the global alert layout: a status image and two text views found by ID, plus the root
 * ConstraintLayout exposed a second time as a field. bind resolves the children in order and
 * passes them to the private constructor. inflate only inflates the layout before calling bind.
 */
package com.obvovik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.AppResourceIds;

public final class ViewGlobalAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Holds the same object as rootView, so getRoot() and this field are interchangeable; it is not
   * a separate child.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvError;

  private ViewGlobalAlertBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStatus,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView tvDescription,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.linearLayout = linearLayout;
    this.tvDescription = tvDescription;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGlobalAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGlobalAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so parent contributes only layout params; addView
    // then attaches it when requested.
    View root = inflater.inflate(AppResourceIds.layout.view_global_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGlobalAlertBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = AppResourceIds.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // Taken from rootView instead of being looked up by ID, so this step cannot fail and leaves
      // id unchanged; the cast throws ClassCastException if the root is another type.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = AppResourceIds.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = AppResourceIds.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new ViewGlobalAlertBinding((ConstraintLayout) rootView, ivStatus, linearLayout,
          tvDescription, tvError);
    }
    // id is the last ID assigned before the break, for example tvError when ivStatus and
    // tvDescription were found but tvError was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

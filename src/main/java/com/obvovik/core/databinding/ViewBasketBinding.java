/*
 * Binds a layout of two text views under a ConstraintLayout root so callers can set them without
 * ID lookups. Both inflate paths end in bind, which checks the two IDs in order and either builds
 * the binding or throws.
 */
package com.obvovik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.AppResourceIds;

public final class ViewBasketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBasketCount;

  @NonNull
  public final TextView tvBasketSum;

  private ViewBasketBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBasketCount,
      @NonNull TextView tvBasketSum) {
    this.rootView = rootView;
    this.tvBasketCount = tvBasketCount;
    this.tvBasketSum = tvBasketSum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ViewBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(AppResourceIds.layout.view_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBasketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // If tvBasketCount is missing, tvBasketSum is never looked up, so only one absence is reported
    // per call.
    missingId: {
      id = AppResourceIds.id.tvBasketCount;
      TextView tvBasketCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBasketCount == null) {
        break missingId;
      }

      id = AppResourceIds.id.tvBasketSum;
      TextView tvBasketSum = ViewBindings.findChildViewById(rootView, id);
      if (tvBasketSum == null) {
        break missingId;
      }

      // The root itself is not looked up by ID; only this cast checks its type.
      return new ViewBasketBinding((ConstraintLayout) rootView, tvBasketCount, tvBasketSum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a toolbar layout of a placeholder view, a back image and a title text to typed fields.
 * Callers either use inflate, which inflates the layout and then calls bind, or call bind directly
 * on an already inflated root. Both paths end in the private constructor, so every instance holds
 * non-null children found under one ConstraintLayout root.
 */
package com.obvovik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.AppResourceIds;

public final class ToolbarWithTitleWithoutFitWindowsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final AppCompatImageView toolbarBack;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private ToolbarWithTitleWithoutFitWindowsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fakeStatusBar, @NonNull AppCompatImageView toolbarBack,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithTitleWithoutFitWindowsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithTitleWithoutFitWindowsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout params and bind receives
    // the layout's own root rather than the parent; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(AppResourceIds.layout.toolbar_with_title_without_fit_windows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithTitleWithoutFitWindowsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The labelled block lets every failed lookup jump to the shared error path with id still
    // holding the ID just tried; reaching the return means all three children were found.
    missingId: {
      id = AppResourceIds.id.fakeStatusBar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = AppResourceIds.id.toolbarBack;
      AppCompatImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = AppResourceIds.id.toolbarTitle;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when every child
      // exists.
      return new ToolbarWithTitleWithoutFitWindowsBinding((ConstraintLayout) rootView,
          fakeStatusBar, toolbarBack, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

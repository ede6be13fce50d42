/*
 * Builds or wraps a card layout with a ConstraintLayout root and exposes seven required children:
 * three text views, an image, a CustomButton, a Guideline and a detail text. inflate creates the
 * tree and bind fills the fields. bind checks each id in turn and throws NullPointerException
 * naming the first one it cannot find, so a binding is only ever built with every view present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.common.customviews.CustomButton;

import resources.LayoutIds;
import resources.ViewIds;

public final class ConstraintCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView captionView;

  @NonNull
  public final AppCompatTextView priceView;

  @NonNull
  public final AppCompatTextView detailView;

  private ConstraintCardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView titleView, @NonNull final AppCompatImageView iconView,
      @NonNull final CustomButton actionButton, @NonNull final Guideline guideline,
      @NonNull final AppCompatTextView captionView, @NonNull final AppCompatTextView priceView,
      @NonNull final AppCompatTextView detailView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.actionButton = actionButton;
    this.guideline = guideline;
    this.captionView = captionView;
    this.priceView = priceView;
    this.detailView = detailView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach. With a null parent the inflater has no container to
   * build layout parameters from, so the root's own layout attributes are dropped.
   */
  @NonNull
  public static ConstraintCardBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than the parent. The
    // parent still shapes the layout parameters, and attachToParent decides separately whether to
    // add the view.
    final View root = inflater.inflate(LayoutIds.constraintCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintCardBinding bind(@NonNull final View rootView) {
    // A single final id serves every failure branch. Each branch assigns it and throws straight
    // away, so it is never assigned twice.
    final int id;
    // The ids do not match the field names one-to-one: titleView is looked up with
    // ViewIds.headerText, captionView with ViewIds.titleText, and priceView with
    // ViewIds.subtitleText.
    final AppCompatTextView titleView =
        (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.headerText);
    if (titleView == null) {
      id = ViewIds.headerText;
      final String resourceName = rootView.getResources().getResourceName(id);
      // getResourceName turns the numeric id into its full package:type/entry name, so the message
      // shows a readable id instead of a number.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final AppCompatImageView iconView =
        (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.icon);
    if (iconView == null) {
      id = ViewIds.icon;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final CustomButton actionButton =
        (CustomButton) ViewBindings.findChildViewById(rootView, ViewIds.actionButton);
    if (actionButton == null) {
      id = ViewIds.actionButton;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The cast runs before the null check. A view with this id but of another type throws
    // ClassCastException rather than the missing-view message.
    final Guideline guideline =
        (Guideline) ViewBindings.findChildViewById(rootView, ViewIds.guideline);
    if (guideline == null) {
      id = ViewIds.guideline;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final AppCompatTextView captionView =
        (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.titleText);
    if (captionView == null) {
      id = ViewIds.titleText;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final AppCompatTextView priceView =
        (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.subtitleText);
    if (priceView == null) {
      id = ViewIds.subtitleText;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final AppCompatTextView detailView =
        (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.detailText);
    if (detailView == null) {
      id = ViewIds.detailText;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // Reached only after all seven lookups succeed. The root must be a ConstraintLayout or this
    // cast throws.
    return new ConstraintCardBinding((ConstraintLayout) rootView, titleView, iconView, actionButton,
        guideline, captionView, priceView, detailView);
  }
}

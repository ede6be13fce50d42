/*
 * Builds or wraps a list-item style layout with a ConstraintLayout root and five required
 * children: an image, a button, a Guideline, a title and a subtitle. inflate makes the tree and
 * passes it to bind. bind finds each child by id in a fixed order, throws NullPointerException on
 * the first missing one, and only then creates the holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class GuidedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  private GuidedItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView imageView, @NonNull final AppCompatButton button,
      @NonNull final Guideline guideline, @NonNull final AppCompatTextView titleView,
      @NonNull final AppCompatTextView subtitleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.button = button;
    this.guideline = guideline;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidedItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent the inflater cannot build layout parameters, so the root's own layout
    // attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidedItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so the result is the new root rather than the parent. The parent is
    // only used for layout parameters.
    final View root = inflater.inflate(LayoutIds.guidedItem, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidedItemBinding bind(@NonNull final View rootView) {
    // Final and left unassigned on the success path. Each missing-view branch sets it once and
    // throws at once.
    final int id;
    final AppCompatImageView imageView =
        (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.icon);
    if (imageView == null) {
      id = ViewIds.icon;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final AppCompatButton button =
        (AppCompatButton) ViewBindings.findChildViewById(rootView, ViewIds.button);
    if (button == null) {
      id = ViewIds.button;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final Guideline guideline =
        (Guideline) ViewBindings.findChildViewById(rootView, ViewIds.guideline);
    if (guideline == null) {
      id = ViewIds.guideline;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The order of lookups decides the error. For example, if both titleText and subtitleText are
    // absent, only titleText is named.
    final AppCompatTextView titleView =
        (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.titleText);
    if (titleView == null) {
      id = ViewIds.titleText;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final AppCompatTextView subtitleView =
        (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.subtitleText);
    if (subtitleView == null) {
      id = ViewIds.subtitleText;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The root must be a ConstraintLayout. A different root type throws ClassCastException even
    // though every child was found.
    return new GuidedItemBinding((ConstraintLayout) rootView, imageView, button, guideline,
        titleView, subtitleView);
  }
}

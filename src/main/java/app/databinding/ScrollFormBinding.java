/*
 * Builds or wraps a single-input form whose root is a ScrollView. It holds a Material text field
 * with its TextInputLayout, a CustomButton, a title, a subtitle and an icon. Both inflate
 * overloads end in bind. bind looks up the six children by id in a fixed order and throws
 * NullPointerException naming the first missing one, so a binding is never built with a child
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.common.customviews.CustomButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import resources.LayoutIds;
import resources.ViewIds;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final CustomButton button;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatImageView iconView;

  private ScrollFormBinding(@NonNull final ScrollView rootView,
      @NonNull final TextInputEditText input, @NonNull final TextInputLayout inputLayout,
      @NonNull final CustomButton button, @NonNull final AppCompatTextView titleView,
      @NonNull final AppCompatTextView subtitleView, @NonNull final AppCompatImageView iconView) {
    this.rootView = rootView;
    this.input = input;
    this.inputLayout = inputLayout;
    this.button = button;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout parameters from, so the
   * root's own layout attributes are dropped.
   */
  @NonNull
  public static ScrollFormBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so that the new root, not the parent, is returned and passed to bind.
    // The parent only supplies layout parameters.
    final View root = inflater.inflate(LayoutIds.scrollForm, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull final View rootView) {
    // A single final id serves all failure branches. Each one assigns it once and throws right
    // away.
    final int id;
    final TextInputEditText input =
        (TextInputEditText) ViewBindings.findChildViewById(rootView, ViewIds.input);
    if (input == null) {
      id = ViewIds.input;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final TextInputLayout inputLayout =
        (TextInputLayout) ViewBindings.findChildViewById(rootView, ViewIds.inputLayout);
    if (inputLayout == null) {
      id = ViewIds.inputLayout;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The button is looked up with ViewIds.formButton and the icon below with ViewIds.formIcon.
    // The cast runs before the null check, so a view of another type throws ClassCastException.
    final CustomButton button =
        (CustomButton) ViewBindings.findChildViewById(rootView, ViewIds.formButton);
    if (button == null) {
      id = ViewIds.formButton;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // Order decides the message. For example, if both titleText and subtitleText are absent, only
    // titleText is reported.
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
    final AppCompatImageView iconView =
        (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.formIcon);
    if (iconView == null) {
      id = ViewIds.formIcon;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The root must be a ScrollView. Any other root type throws ClassCastException after all
    // children were found.
    return new ScrollFormBinding((ScrollView) rootView, input, inputLayout, button, titleView,
        subtitleView, iconView);
  }
}

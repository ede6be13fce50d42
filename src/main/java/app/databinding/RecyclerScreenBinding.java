/*
 * Builds or wraps a list screen with a ConstraintLayout root. Its children are an action button,
 * an image, a title, a status text, a RecyclerView and a footer FrameLayout. Only the
 * three-argument inflate is offered, and it hands the new tree to bind. bind looks up the six ids
 * in a fixed order, throws NullPointerException on the first one it cannot find, and builds the
 * holder only when all six are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class RecyclerScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final FrameLayout footerContainer;

  private RecyclerScreenBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatButton actionButton, @NonNull final ImageView imageView,
      @NonNull final AppCompatTextView titleView, @NonNull final TextView statusText,
      @NonNull final RecyclerView listView, @NonNull final FrameLayout footerContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.titleView = titleView;
    this.statusText = statusText;
    this.listView = listView;
    this.footerContainer = footerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no no-parent shortcut, so callers pass a parent or null themselves. A null parent
   * means the root's layout attributes get no parameters from a container.
   */
  @NonNull
  public static RecyclerScreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root rather than the parent. Attaching is
    // done by hand when attachToParent is true, and then parent must not be null.
    final View root = inflater.inflate(LayoutIds.recyclerScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerScreenBinding bind(@NonNull final View rootView) {
    // Declared once as final. Each failing branch assigns it a single time and then throws.
    final int id;
    final AppCompatButton actionButton =
        (AppCompatButton) ViewBindings.findChildViewById(rootView, ViewIds.listButton);
    if (actionButton == null) {
      id = ViewIds.listButton;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final ImageView imageView =
        (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.image);
    if (imageView == null) {
      id = ViewIds.image;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final AppCompatTextView titleView =
        (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.listTitle);
    if (titleView == null) {
      id = ViewIds.listTitle;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final TextView statusText =
        (TextView) ViewBindings.findChildViewById(rootView, ViewIds.statusText);
    if (statusText == null) {
      id = ViewIds.statusText;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The cast runs before the null check, so a view with id ViewIds.list that is not a
    // RecyclerView throws ClassCastException instead.
    final RecyclerView listView =
        (RecyclerView) ViewBindings.findChildViewById(rootView, ViewIds.list);
    if (listView == null) {
      id = ViewIds.list;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // footerContainer is looked up with ViewIds.frame.
    final FrameLayout footerContainer =
        (FrameLayout) ViewBindings.findChildViewById(rootView, ViewIds.frame);
    if (footerContainer == null) {
      id = ViewIds.frame;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The root must be a ConstraintLayout. Another root type throws here even though every child
    // was found.
    return new RecyclerScreenBinding((ConstraintLayout) rootView, actionButton, imageView, titleView,
        statusText, listView, footerContainer);
  }
}

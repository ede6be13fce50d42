/*
 * Wraps an inflated layout whose root is a FrameLayout and exposes its coordinator, frame, button,
 * side frame and divider as typed fields. bind checks that each required child is present, in a
 * fixed order, and throws on the first one that is absent. Both inflate methods create the layout
 * from resources.Layouts.coordinatorButton, optionally attach it to a parent, and then pass the
 * new root to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoordinatorButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root view itself into this field
   * rather than looking up a child.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final FrameLayout sideFrame;

  /**
   * Found under the bottomDivider ID, not under an ID named divider.
   */
  @NonNull
  public final View divider;

  private CoordinatorButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout frame,
      @NonNull AppCompatButton button, @NonNull FrameLayout sideFrame, @NonNull View divider) {
    this.rootView = rootView;
    this.container = container;
    this.coordinator = coordinator;
    this.frame = frame;
    this.button = button;
    this.sideFrame = sideFrame;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorButtonBinding bind(@NonNull View view) {
    // The cast runs before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException even when every child ID is present.
    FrameLayout container = (FrameLayout) view;
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out, id still holds
    // the ID that was missing. Lookups stop at the first miss, so only one missing ID is ever
    // reported.
    missingId: {
      id = resources.Ids.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(view, id);
      if (coordinator == null) {
        break missingId;
      }

      id = resources.Ids.frame;
      FrameLayout frame = ViewBindings.findChildViewById(view, id);
      if (frame == null) {
        break missingId;
      }

      id = resources.Ids.button;
      AppCompatButton button = ViewBindings.findChildViewById(view, id);
      if (button == null) {
        break missingId;
      }

      id = resources.Ids.sideFrame;
      FrameLayout sideFrame = ViewBindings.findChildViewById(view, id);
      if (sideFrame == null) {
        break missingId;
      }

      id = resources.Ids.bottomDivider;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      return new CoordinatorButtonBinding((FrameLayout) view, container, coordinator, frame, button,
          sideFrame, divider);
    }
    // This line is reached only through a break. It turns the numeric ID into its full resource
    // name in package:type/entry form so that the exception names the missing view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CoordinatorButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // to anything.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static CoordinatorButtonBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when the caller asks to attach, so inflate returns the layout's own
    // root rather than the parent, and bind receives that root. The parent still supplies layout
    // params, and addView attaches the root afterwards. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(resources.Layouts.coordinatorButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

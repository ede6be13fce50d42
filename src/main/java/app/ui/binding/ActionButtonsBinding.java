/*
 * Holds typed references to the views of the res.Layout.actionButtons layout. The inflate
 * overloads build the view tree and pass it to bind, which looks up five required children by id.
 * If any child is absent, bind throws a NullPointerException naming the first one it could not
 * find. Every field is final and set once in the private constructor, so a caller only gets a
 * binding when all views were found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.common.customviews.CustomButton;

public final class ActionButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * container holds the same object as rootView, because bind casts the root itself rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomButton primaryButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final CustomButton secondaryButton;

  @NonNull
  public final CustomButton guestCheckout;

  private ActionButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CustomButton primaryButton,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull CustomButton secondaryButton, @NonNull CustomButton guestCheckout) {
    this.rootView = rootView;
    this.container = container;
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.secondaryButton = secondaryButton;
    this.guestCheckout = guestCheckout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflating with it true would return parent
    // instead of the new root. Passing parent still lets the inflater create layout params for the
    // root.
    View root = inflater.inflate(res.Layout.actionButtons, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionButtonsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // rootView must itself be a ConstraintLayout; any other root fails here with
      // ClassCastException before any lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // id is set before each lookup so that, after a break, it holds exactly the id that was
      // missing. For example, if titleText is absent, id equals res.Id.titleText and the message
      // ends with that id's resource name.
      id = res.Id.primaryButton;
      CustomButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = res.Id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = res.Id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = res.Id.secondaryButton;
      CustomButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = res.Id.guestCheckout;
      CustomButton guestCheckout = ViewBindings.findChildViewById(rootView, id);
      if (guestCheckout == null) {
        break missingId;
      }

      return new ActionButtonsBinding((ConstraintLayout) rootView, container, primaryButton,
          titleText, subtitleText, secondaryButton, guestCheckout);
    }
    // getResourceName turns the int id into the "package:type/entry" form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

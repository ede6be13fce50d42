/*
 * Wraps an already inflated text_item row and exposes its single text view; bind requires that
 * view and throws NullPointerException naming its id when it is missing.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

/** Binding for layout/text_item. One-line text row (text_item). */
public final class TextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull public final AppCompatTextView textView;

  private TextItemBinding(LinearLayout rootView, AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding bind(@NonNull final View rootView) {
    AppCompatTextView textView = ViewBindings.findChildViewById(rootView, ViewIds.textView);
    if (textView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ViewIds.textView)));
    }
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new TextItemBinding((LinearLayout) rootView, textView);
  }
}

/*
 * Holds a LinearLayout root with one required child, content. bind finds that child by id, and
 * throws a NullPointerException naming its resource if it is missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.Ids;

public final class LinearLayoutBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final View content;

  private LinearLayoutBinding(@NonNull LinearLayout rootView, @NonNull View content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so the exception after the block can name the view.
    missingId: {
      id = Ids.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new LinearLayoutBinding((LinearLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

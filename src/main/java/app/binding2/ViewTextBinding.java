/*
 * Binds a layout with a LinearLayout root that holds a separator view and a TextView. bind finds
 * the separator and then the text, and throws naming the first missing ID. inflate creates the
 * layout from resources.Layouts.viewText and binds the root it returns.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View separator;

  /**
   * Found under the text ID, not an ID named label.
   */
  @NonNull
  public final TextView label;

  private ViewTextBinding(@NonNull LinearLayout rootView, @NonNull View separator,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.separator = separator;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextBinding bind(@NonNull View view) {
    int id;
    // The separator is checked first, so if both children are missing, the message names
    // separator. id is set before each lookup so that it holds the failing ID when the block
    // exits.
    missingId: {
      id = resources.Ids.separator;
      View separator = ViewBindings.findChildViewById(view, id);
      if (separator == null) {
        break missingId;
      }

      id = resources.Ids.text;
      TextView label = ViewBindings.findChildViewById(view, id);
      if (label == null) {
        break missingId;
      }

      return new ViewTextBinding((LinearLayout) view, separator, label);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the layout's own LinearLayout root, which bind
    // casts. addView attaches it afterwards only when asked and needs a non-null parent.
    View root = inflater.inflate(resources.Layouts.viewText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

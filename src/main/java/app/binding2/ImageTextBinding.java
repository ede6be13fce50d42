/*
 * Binds a layout with a LinearLayout root that holds two ImageViews and a TextView label. bind
 * casts the root first, then finds the icon, the secondary icon and the label in that order, and
 * throws naming the first child that is missing. inflate creates the layout from
 * resources.Layouts.imageText and binds the root it returns.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this field instead
   * of looking up a child.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView secondaryIcon;

  @NonNull
  public final TextView label;

  private ImageTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull ImageView icon, @NonNull ImageView secondaryIcon, @NonNull TextView label) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.secondaryIcon = secondaryIcon;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View view) {
    // The cast happens before any lookup, so a root of another type throws ClassCastException
    // whether or not the children exist.
    LinearLayout content = (LinearLayout) view;
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID of the missing
      // child for the message below.
      id = resources.Ids.icon;
      ImageView icon = ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      id = resources.Ids.secondaryIcon;
      ImageView secondaryIcon = ViewBindings.findChildViewById(view, id);
      if (secondaryIcon == null) {
        break missingId;
      }

      id = resources.Ids.label;
      TextView label = ViewBindings.findChildViewById(view, id);
      if (label == null) {
        break missingId;
      }

      return new ImageTextBinding((LinearLayout) view, content, icon, secondaryIcon, label);
    }
    // Only a break reaches this line. The numeric ID is turned into its resource name so that the
    // exception names the missing view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's own root and not the parent. addView
    // attaches the root afterwards only when asked, which needs a non-null parent.
    View root = inflater.inflate(resources.Layouts.imageText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

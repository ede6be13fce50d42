/*
 * Maps a ConstraintLayout-rooted row holding an image, an icon and three text views onto typed
 * fields. Unlike the other bindings there is no inflate, so callers must already have the view
 * tree and pass its root to bind. bind looks up each required child by id and throws
 * NullPointerException naming the first missing one; the root itself is exposed both through
 * getRoot and as linearLayout5.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ImageTextLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView agreeOnTermsIcon;

  /**
   * Same object as rootView: bind fills both from the root, so changes through either reference
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout linearLayout5;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final ImageView title;

  @NonNull
  public final AppCompatTextView titleText;

  private ImageTextLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView agreeOnTermsIcon, @NonNull ConstraintLayout linearLayout5,
      @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText,
      @NonNull ImageView title, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.agreeOnTermsIcon = agreeOnTermsIcon;
    this.linearLayout5 = linearLayout5;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.title = title;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below; a successful pass returns from inside, so only
    // the first missing id is reported.
    missingId: {
      id = R.id.title;
      ImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // No lookup is done here: the root is cast directly, so it cannot be missing, but a root of
      // another type throws ClassCastException after title and title_text have already been found.
      ConstraintLayout linearLayout5 = (ConstraintLayout) rootView;

      id = R.id.agree_on_terms_icon;
      AppCompatImageView agreeOnTermsIcon = ViewBindings.findChildViewById(rootView, id);
      if (agreeOnTermsIcon == null) {
        break missingId;
      }

      id = R.id.primary_text;
      AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root is passed twice, filling both rootView and linearLayout5 with the same layout.
      return new ImageTextLayoutBinding(linearLayout5, agreeOnTermsIcon,
          linearLayout5, primaryText, secondaryText, title, titleText);
    }
    // The resource name of the failed id, not its number, goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

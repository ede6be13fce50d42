/*
 * Binds a layout with a ConstraintLayout root that holds a divider, a Guideline, three ImageViews
 * and five TextViews, and also exposes six of them a second time under alias fields. bind looks up
 * the ten children in a fixed order, throws on the first one that is missing, and casts the root
 * only once every child is found. The constructor fills both the plain fields and the aliases from
 * the same arguments, so no alias needs a separate lookup. inflate creates the layout from
 * resources.Layouts.guidelineImageText and passes the unattached root to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuidelineImageTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  /**
   * Found under the icon ID. Unlike the other two icons, it has no alias field.
   */
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  /** The same views under the names the fare row (app.journey.nav.FareAdapter) reads. */
  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvSecondaryPrice;

  @NonNull
  public final TextView tvFareOnlinePrice;

  @NonNull
  public final TextView tvFareOfflinePrice;

  private GuidelineImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Guideline guideline, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,
      @NonNull ImageView thirdIcon, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText) {
    this.rootView = rootView;
    this.divider = divider;
    this.guideline = guideline;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    // Each alias is given a view that is already stored, so an alias and its source field always
    // hold the same object: ivMinus is secondIcon, ivPlus is thirdIcon, tvAmount is firstText,
    // tvSecondaryPrice is thirdText, tvFareOnlinePrice is fourthText and tvFareOfflinePrice is
    // fifthText. secondText, divider, guideline and firstIcon have no alias.
    this.ivMinus = secondIcon;
    this.ivPlus = thirdIcon;
    this.tvAmount = firstText;
    this.tvSecondaryPrice = thirdText;
    this.tvFareOnlinePrice = fourthText;
    this.tvFareOfflinePrice = fifthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelineImageTextBinding bind(@NonNull View view) {
    int id;
    // The ten lookups run in the order divider, guideline, icon, secondIcon, thirdIcon, then
    // firstText through fifthText. id is reset before each one, so after a break it still names
    // the lookup that failed.
    missingId: {
      id = resources.Ids.divider;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      id = resources.Ids.guideline;
      Guideline guideline = ViewBindings.findChildViewById(view, id);
      if (guideline == null) {
        break missingId;
      }

      id = resources.Ids.icon;
      ImageView firstIcon = ViewBindings.findChildViewById(view, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = resources.Ids.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(view, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = resources.Ids.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(view, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = resources.Ids.firstText;
      TextView firstText = ViewBindings.findChildViewById(view, id);
      if (firstText == null) {
        break missingId;
      }

      id = resources.Ids.secondText;
      TextView secondText = ViewBindings.findChildViewById(view, id);
      if (secondText == null) {
        break missingId;
      }

      id = resources.Ids.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(view, id);
      if (thirdText == null) {
        break missingId;
      }

      id = resources.Ids.fourthText;
      TextView fourthText = ViewBindings.findChildViewById(view, id);
      if (fourthText == null) {
        break missingId;
      }

      id = resources.Ids.fifthText;
      TextView fifthText = ViewBindings.findChildViewById(view, id);
      if (fifthText == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after every lookup has succeeded, so a missing child is
      // reported before a wrong root type.
      return new GuidelineImageTextBinding((ConstraintLayout) view, divider, guideline, firstIcon,
          secondIcon, thirdIcon, firstText, secondText, thirdText, fourthText, fifthText);
    }
    // Reached only through a break. getResourceName turns the failing ID into its resource name
    // for the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GuidelineImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root rather than the parent, which bind needs.
    // The parent is still used for layout params, and addView attaches the root only when
    // attachToParent is true.
    View root = inflater.inflate(resources.Layouts.guidelineImageText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

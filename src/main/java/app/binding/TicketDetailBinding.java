/*
 * Declares the ticket detail screen's binding: public references to its buttons, container,
 * details layout, divider, icons and text views, plus the variables its layout binds to. A
 * subclass supplies the bodies of the three abstract setters, stores the values in the protected
 * m-fields and rebinds the views from them. The base only keeps the views passed to its
 * constructor and exposes the current ticket. The views arrive already resolved, so this class
 * does no lookups itself.
 */
package app.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvovik.core.common.customviews.CustomButton;
import com.obvovik.core.tickets.data.model.TicketStatusViewData;
import com.obvovik.core.tickets.data.model.TicketViewData;

public abstract class TicketDetailBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final CustomButton closeButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView regionText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView validityText;

  @NonNull
  public final AppCompatTextView usesText;

  @NonNull
  public final AppCompatTextView expiryText;

  /**
   * These protected variable fields are written by the subclass setters and read back when the
   * subclass rebinds; each is null until set.
   */
  protected ColorDrawable mBackground;

  protected Boolean mIsActive;

  protected TicketViewData mTicket;

  protected TicketStatusViewData mTicketStatus;

  /**
   * Arguments arrive in the subclass's binding-slot order, which differs from field order;
   * _localFieldCount goes to ViewDataBinding for its observable-field tracking.
   */
  protected TicketDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton actionButton, LinearLayout detailsLayout, View divider, AppCompatTextView nameText,
      AppCompatImageView icon, CustomButton closeButton, FrameLayout container,
      AppCompatTextView regionText, AppCompatImageView badgeIcon, AppCompatTextView priceText,
      AppCompatTextView validityText, AppCompatTextView usesText, AppCompatTextView statusText,
      AppCompatTextView expiryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.detailsLayout = detailsLayout;
    this.divider = divider;
    this.nameText = nameText;
    this.icon = icon;
    this.closeButton = closeButton;
    this.container = container;
    this.regionText = regionText;
    this.badgeIcon = badgeIcon;
    this.priceText = priceText;
    this.validityText = validityText;
    this.usesText = usesText;
    this.statusText = statusText;
    this.expiryText = expiryText;
  }

  public abstract void setBackground(@Nullable ColorDrawable background);

  public abstract void setActive(@Nullable Boolean active);

  public abstract void setTicket(@Nullable TicketViewData ticket);

  /**
   * Returns whatever the subclass last stored in mTicket, or null before any ticket is set.
   */
  @Nullable
  public TicketViewData getTicket() {
    return mTicket;
  }
}

/*
 * Declares the ticket list item binding: public references to an action button and four text
 * views, plus the ticket and ticket status variables the layout binds. A subclass implements
 * setTicket and fills the views; this base only stores the views passed in and returns the current
 * ticket.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvovik.core.common.customviews.CustomButton;
import com.obvovik.core.tickets.data.model.TicketStatusViewData;
import com.obvovik.core.tickets.data.model.TicketViewData;

public abstract class TicketItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView regionText;

  @NonNull
  public final AppCompatTextView validityText;

  /**
   * Written by the subclass setter; it stays null until a ticket is set.
   */
  protected TicketViewData mTicket;

  protected TicketStatusViewData mTicketStatus;

  protected TicketItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton actionButton, AppCompatTextView nameText, AppCompatTextView priceText,
      AppCompatTextView regionText, AppCompatTextView validityText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.nameText = nameText;
    this.priceText = priceText;
    this.regionText = regionText;
    this.validityText = validityText;
  }

  public abstract void setTicket(@Nullable TicketViewData ticket);

  @Nullable
  public TicketViewData getTicket() {
    // Returns null until the subclass has stored a ticket.
    return mTicket;
  }
}

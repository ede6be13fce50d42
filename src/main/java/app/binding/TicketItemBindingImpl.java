/*
 * Implements the ticket item binding with a single dirty bit for the ticket. setTicket stores the
 * value, marks bit 0x1 and requests a rebind; executeBindings then copies the ticket's price,
 * name, region zone, button text and validity into the matching views. The root card, the inner
 * ConstraintLayout and an optional included layout are held privately and receive no bound values
 * here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovik.core.common.customviews.CustomButton;
import com.obvovik.core.tickets.data.model.TicketStatusViewData;
import com.obvovik.core.tickets.data.model.TicketViewData;

import app.adapters.TicketBindingAdapters;
import app.res.BR;

public class TicketItemBindingImpl extends TicketItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final CardView mboundView0;

  @NonNull
  private final ConstraintLayout mboundView1;

  @Nullable
  private final LinearLayoutBinding mboundView7;

  public TicketItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the slot count, indices 0 to 7. With no include or id tables, mapBindings fills the
    // slots from the layout alone, and any slot it does not find stays null, which the slot-7
    // check relies on.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private TicketItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CustomButton) bindings[2], (AppCompatTextView) bindings[5],
        (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[6]);
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    // the included layout is optional
    Object includedView = bindings[7];
    // When slot 7 is null, mboundView7 stays null, so any code that uses it must check first.
    this.mboundView7 = includedView != null ? LinearLayoutBinding.bind((View) includedView) : null;
    this.actionButton.setTag(null);
    this.nameText.setTag(null);
    this.priceText.setTag(null);
    this.regionText.setTag(null);
    this.validityText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only bit 0x4, the invalidate bit inside the 0x5 mask, so the next pass rewrites all
      // five views.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags == 0) {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any variable id other than ticket or ticketStatus returns false; a wrongly typed value fails
    // its cast.
    if (BR.ticket == variableId) {
      setTicket((TicketViewData) variable);
    } else {
      if (BR.ticketStatus != variableId) {
        return false;
      }
      setTicketStatus((TicketStatusViewData) variable);
    }
    return true;
  }

  @Override
  public void setTicket(@Nullable TicketViewData Ticket) {
    this.mTicket = Ticket;
    synchronized(this) {
      // Bit 0x1 is the only ticket bit; the lock keeps this update from racing with
      // executeBindings clearing the flags.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.ticket);
    super.requestRebind();
  }

  public void setTicketStatus(@Nullable TicketStatusViewData TicketStatus) {
    this.mTicketStatus = TicketStatus;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags atomically lets a setTicket that lands mid-pass trigger its own
    // later rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String regionZone = null;
    java.lang.CharSequence TicketPrice = null;
    java.lang.String name = null;
    java.lang.CharSequence buttonText = null;
    java.lang.String validity = null;
    com.obvovik.core.tickets.data.model.TicketViewData ticket = mTicket;

    // With a null ticket, all five values stay null, and they are still written below, so every
    // view receives null.
    if ((dirtyFlags & 0x5L) != 0) {
      if (ticket != null) {
        // read Ticket.ticketPrice
        TicketPrice = ticket.getTicketPrice();
        // read Ticket.name
        name = ticket.getName();
        // read Ticket.regionZone
        regionZone = ticket.getRegionZone();
        // read Ticket.buttonText
        buttonText = ticket.getButtonText();
        // read Ticket.validity
        validity = ticket.getValidity();
      }
    }
    // Example: flags of 0x1 after setTicket, or 0x4 after invalidateAll, both give a nonzero
    // result with 0x5, so every view is rewritten; flags of 0 skip all writes.
    if ((dirtyFlags & 0x5L) != 0) {
      TicketBindingAdapters.setButtonText(this.actionButton, buttonText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, TicketPrice);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.regionText, regionZone);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validityText, validity);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): Ticket
      flag 2 (0x4L): invalidateAll
    flag mapping end*/
}

/*
 * Implements the ticket detail binding with a dirty-bit scheme. Each setter stores its value, sets
 * one bit in mDirtyFlags and requests a rebind; executeBindings later takes and clears the bits
 * under the object lock and updates only the views tied to those bits. isActive drives both
 * buttons' active state, the ticket drives the status-dependent views and the text fields, and the
 * background colours the divider. The invalidate bit is shared by every group, so the
 * constructor's invalidateAll makes the first pass bind everything.
 */
package app.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovik.core.common.customviews.CustomButton;
import com.obvovik.core.tickets.data.model.TicketStatusViewData;
import com.obvovik.core.tickets.data.model.TicketViewData;

import app.adapters.TicketBindingAdapters;
import app.res.BR;
import app.res.Ids;

public class TicketDetailBindingImpl extends TicketDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * These views carry an id but no binding expression; mapBindings places them at indices 13, 14
   * and 15 of the array so the constructor can cast them.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(Ids.expiryText, 13);
    sViewsWithIds.put(Ids.badgeIcon, 14);
    sViewsWithIds.put(Ids.container, 15);
  }
  // views
  @NonNull
  private final CustomButton mboundView2;

  @NonNull
  private final ConstraintLayout mboundView0;

  public TicketDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the slot count, indices 0 through 15: the root, the tagged views and the three id-only
    // views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private TicketDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each view is cast from a fixed slot, and the slot numbers must match the slots mapBindings
    // filled, or a cast fails or the wrong view is wired.
    super(bindingComponent, root, 0, (CustomButton) bindings[1], (LinearLayout) bindings[4],
        (View) bindings[11], (AppCompatTextView) bindings[12], (AppCompatImageView) bindings[6],
        (CustomButton) bindings[3], (FrameLayout) bindings[15], (AppCompatTextView) bindings[5],
        (AppCompatImageView) bindings[14], (AppCompatTextView) bindings[8],
        (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[9],
        (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[13]);
    // Clears the markers mapBindings used to locate these views, which frees the tag for other
    // use.
    this.actionButton.setTag(null);
    this.detailsLayout.setTag(null);
    this.divider.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (CustomButton) bindings[2];
    this.mboundView2.setTag(null);
    this.nameText.setTag(null);
    this.icon.setTag(null);
    this.closeButton.setTag(null);
    this.regionText.setTag(null);
    this.priceText.setTag(null);
    this.validityText.setTag(null);
    this.usesText.setTag(null);
    this.statusText.setTag(null);
    // Links this binding to its root view, after which invalidateAll schedules the first full
    // bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning rather than OR-ing replaces the initial all-ones value with just bit 0x10, which
      // every mask in executeBindings includes.
      mDirtyFlags = 0x10L;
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
    // An unknown variable id returns false, so the caller learns the variable is not part of this
    // layout; a value of the wrong type fails its cast with ClassCastException.
    if (BR.isActive == variableId) {
      setActive((Boolean) variable);
    } else if (BR.ticket == variableId) {
      setTicket((TicketViewData) variable);
    } else if (BR.background == variableId) {
      setBackground((ColorDrawable) variable);
    } else {
      if (BR.ticketStatus != variableId) {
        return false;
      }
      setTicketStatus((TicketStatusViewData) variable);
    }
    return true;
  }

  @Override
  public void setBackground(@Nullable ColorDrawable background) {
    this.mBackground = background;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.background);
    super.requestRebind();
  }

  @Override
  public void setActive(@Nullable Boolean active) {
    this.mIsActive = active;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.isActive);
    super.requestRebind();
  }

  @Override
  public void setTicket(@Nullable TicketViewData Ticket) {
    this.mTicket = Ticket;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.ticket);
    super.requestRebind();
  }

  public void setTicketStatus(@Nullable TicketStatusViewData TicketStatus) {
    this.mTicketStatus = TicketStatus;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count is 0), so there is never a field
    // change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags in one locked step means a setter that runs during this pass
    // sets a fresh bit and gets its own rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isActive = mIsActive;
    boolean isActiveBoolean = false;
    java.lang.String regionZone = null;
    java.lang.String uses = null;
    com.obvovik.core.tickets.data.model.TicketViewData ticket = mTicket;
    boolean isAnotherDeviceActivated = false;
    com.obvovik.core.tickets.data.model.TicketStatusViewData ticketStatus = null;
    boolean isDeviceRemoved = false;
    boolean isNotActivatedInverse = false;
    boolean isActivated = false;
    boolean isNotActivated = false;
    java.lang.String validity = null;
    java.lang.String name = null;
    android.graphics.drawable.ColorDrawable background = mBackground;
    java.lang.String expiresIn = null;

    // Example: after only setActive the flags are 0x1. 0x1 & 0x11 is nonzero, so the buttons
    // update, while 0x1 & 0x12 and 0x1 & 0x14 are zero, so ticket views and the divider are left
    // alone. safeUnbox turns a null isActive into false.
    if ((dirtyFlags & 0x11L) != 0) {
      // read androidx.databinding.ViewDataBinding.safeUnbox(isActive)
      isActiveBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isActive);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      // With a null ticket, every string and ticketStatus stay null. Statuses are compared by
      // reference, so every status test below is false except isNotActivatedInverse, which is
      // true.
      if (ticket != null) {
        // read Ticket.regionZone
        regionZone = ticket.getRegionZone();
        // read Ticket.uses
        uses = ticket.getUses();
        // read Ticket.status
        ticketStatus = ticket.getStatus();
        // read Ticket.name
        name = ticket.getName();
        // read Ticket.expiresIn
        expiresIn = ticket.getExpiresIn();
        // read Ticket.validity
        validity = ticket.getValidity();
      }


      // read Ticket.status == TicketStatusViewData.AnotherDeviceActivated
      isAnotherDeviceActivated = (ticketStatus) == (com.obvovik.core.tickets.data.model.TicketStatusViewData.AnotherDeviceActivated);
      // read Ticket.status == TicketStatusViewData.NotActivated
      isNotActivated = (ticketStatus) == (com.obvovik.core.tickets.data.model.TicketStatusViewData.NotActivated);
      // read Ticket.status != TicketStatusViewData.NotActivated
      isNotActivatedInverse = (ticketStatus) != (com.obvovik.core.tickets.data.model.TicketStatusViewData.NotActivated);
      // read Ticket.status == TicketStatusViewData.DeviceRemoved
      isDeviceRemoved = (ticketStatus) == (com.obvovik.core.tickets.data.model.TicketStatusViewData.DeviceRemoved);
      // read Ticket.status == TicketStatusViewData.Activated
      isActivated = (ticketStatus) == (com.obvovik.core.tickets.data.model.TicketStatusViewData.Activated);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      TicketBindingAdapters.setButtonActive(this.actionButton, isActiveBoolean);
      TicketBindingAdapters.setButtonActive(this.closeButton, isActiveBoolean);
    }
    // Each status flag drives its own views. For an Activated ticket, detailsLayout, icon and
    // statusText receive true, and the action button, mboundView2, nameText and closeButton
    // receive false.
    if ((dirtyFlags & 0x12L) != 0) {
      TicketBindingAdapters.setVisible(this.actionButton, isNotActivated);
      TicketBindingAdapters.setShown(this.detailsLayout, isActivated);
      TicketBindingAdapters.setVisible(this.mboundView2, isDeviceRemoved);
      TicketBindingAdapters.setVisible(this.nameText, isNotActivated);
      TicketBindingAdapters.setVisible(this.icon, isActivated);
      TicketBindingAdapters.setShown(this.closeButton, isAnotherDeviceActivated);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.regionText, expiresIn);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, name);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validityText, regionZone);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usesText, uses);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, validity);
      TicketBindingAdapters.setVisible(this.statusText, isNotActivatedInverse);
    }
    // A null background is still passed through whenever bit 0x4 or the invalidate bit is set.
    if ((dirtyFlags & 0x14L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, background);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): isActive
      flag 1 (0x2L): Ticket
      flag 2 (0x4L): background
      flag 4 (0x10L): invalidateAll
    flag mapping end*/
}

/*
 * Holds typed references to the ticket QR layout: a header, an icon and a logo, a title, a
 * progress bar, the QR view, and text views for ticket number, validity, price, name, region zone,
 * expiry, status, type and footer. Both inflate overloads inflate the layout unattached and pass
 * the root to bind. bind resolves all fifteen children by id in a fixed order and only then calls
 * the private constructor. The first child that cannot be found stops binding with a
 * NullPointerException that names its resource, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.wallet.qr.view.TicketQrView;

import app.res.Ids;
import app.res.LayoutRes2;

public final class TicketQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers must cast it to reach any subclass methods.
   */
  @NonNull
  public final View header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView expiry;

  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TicketQrView qrView;

  @NonNull
  public final TextView regionZone;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView ticketNumber;

  @NonNull
  public final TextView ticketType;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView validity;

  /**
   * Parameter order follows the lookup order in bind, not the field declaration order; swapping
   * two TextView arguments would compile and still wire the wrong views.
   */
  private TicketQrBinding(@NonNull ConstraintLayout rootView, @NonNull View header,
      @NonNull ImageView icon, @NonNull ImageView logo, @NonNull TextView title,
      @NonNull ProgressBar progress, @NonNull TicketQrView qrView, @NonNull TextView ticketNumber,
      @NonNull TextView validity, @NonNull TextView price, @NonNull TextView name,
      @NonNull TextView regionZone, @NonNull TextView expiry, @NonNull TextView status,
      @NonNull TextView ticketType, @NonNull TextView footer) {
    this.rootView = rootView;
    this.header = header;
    this.icon = icon;
    this.logo = logo;
    this.progress = progress;
    this.expiry = expiry;
    this.footer = footer;
    this.name = name;
    this.price = price;
    this.qrView = qrView;
    this.regionZone = regionZone;
    this.status = status;
    this.ticketNumber = ticketNumber;
    this.ticketType = ticketType;
    this.title = title;
    this.validity = validity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketQrBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, no container supplies layout params to the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate keeps the returned view as the layout root for bind; attachToParent
    // true then requires a non-null parent for addView.
    View root = inflater.inflate(LayoutRes2.ticketQr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketQrBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // Lookups run from header to footer. If price is missing, the eight lookups before it succeed,
    // the break jumps out with id equal to Ids.price, and name through footer are never searched.
    missingId: {
      id = Ids.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = Ids.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Ids.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = Ids.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = Ids.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = Ids.qrView;
      // Matched by id like the others; the found view must really be a TicketQrView, or the
      // assignment throws ClassCastException.
      TicketQrView qrView = ViewBindings.findChildViewById(rootView, id);
      if (qrView == null) {
        break missingId;
      }

      id = Ids.ticketNumber;
      TextView ticketNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumber == null) {
        break missingId;
      }

      id = Ids.validity;
      TextView validity = ViewBindings.findChildViewById(rootView, id);
      if (validity == null) {
        break missingId;
      }

      id = Ids.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = Ids.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = Ids.regionZone;
      TextView regionZone = ViewBindings.findChildViewById(rootView, id);
      if (regionZone == null) {
        break missingId;
      }

      id = Ids.expiry;
      TextView expiry = ViewBindings.findChildViewById(rootView, id);
      if (expiry == null) {
        break missingId;
      }

      id = Ids.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = Ids.ticketType;
      TextView ticketType = ViewBindings.findChildViewById(rootView, id);
      if (ticketType == null) {
        break missingId;
      }

      id = Ids.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the root must be a ConstraintLayout or the
      // cast fails.
      return new TicketQrBinding((ConstraintLayout) rootView, header, icon, logo, title, progress,
          qrView, ticketNumber, validity, price, name, regionZone, expiry, status, ticketType,
          footer);
    }
    // Converts the numeric id into its full resource name for the message; an id unknown to the
    // resources would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

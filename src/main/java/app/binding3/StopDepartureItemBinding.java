/*
 * Builds a binding for one departure row, either from an existing view through bind or from the
 * layout through inflate, which delegates to bind. bind looks up six children in a fixed order and
 * keeps them as final fields, so a holder can set the line, destination, time and cancellation
 * views without searching again. A child that cannot be found ends binding with a
 * NullPointerException naming its resource. A root that is not a LinearLayout fails the cast.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ResourceIds;

/**
 * Binds a departure row (R.layout.stop_departure_item): line, destination, live icon, time, and
 * the cancelled icon and label shown instead of the time.
 */
public final class StopDepartureItemBinding implements ViewBinding {
    private final LinearLayout root;
    public final AppCompatTextView lineName;
    public final AppCompatTextView destination;
    public final AppCompatImageView liveIcon;
    public final AppCompatTextView stopDeparturesDepartureTime;
    public final AppCompatImageView cancelledIcon;
    public final AppCompatTextView stopDepartureCancelled;

    /**
     * Takes views that bind has already checked. The constructor itself does no lookups or checks.
     */
    private StopDepartureItemBinding(LinearLayout root, AppCompatTextView lineName,
            AppCompatTextView destination, AppCompatImageView liveIcon,
            AppCompatTextView stopDeparturesDepartureTime, AppCompatImageView cancelledIcon,
            AppCompatTextView stopDepartureCancelled) {
        this.root = root;
        this.lineName = lineName;
        this.destination = destination;
        this.liveIcon = liveIcon;
        this.stopDeparturesDepartureTime = stopDeparturesDepartureTime;
        this.cancelledIcon = cancelledIcon;
        this.stopDepartureCancelled = stopDepartureCancelled;
    }

    /**
     * The first missing view ends the lookups with its ID left in id.
     */
    public static StopDepartureItemBinding bind(View view) {
        int id;
        // Lookups go in this order: lineName, destination, liveIcon, stopDeparturesDepartureTime,
        // cancelledIcon, stopDepartureCancelled. If liveIcon and cancelledIcon were both missing,
        // the block breaks on liveIcon. The message then names only liveIcon, and the later
        // lookups never run.
        missingId: {
            id = ResourceIds.ViewIds.lineName;
            AppCompatTextView lineName = ViewBindings.findChildViewById(view, id);
            if (lineName == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.destination;
            AppCompatTextView destination = ViewBindings.findChildViewById(view, id);
            if (destination == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.liveIcon;
            AppCompatImageView liveIcon = ViewBindings.findChildViewById(view, id);
            if (liveIcon == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.stopDeparturesDepartureTime;
            AppCompatTextView stopDeparturesDepartureTime = ViewBindings.findChildViewById(view, id);
            if (stopDeparturesDepartureTime == null) {
                break missingId;
            }
            // The two cancellation views are required like the rest, so the layout must contain
            // both of them.
            id = ResourceIds.ViewIds.cancelledIcon;
            AppCompatImageView cancelledIcon = ViewBindings.findChildViewById(view, id);
            if (cancelledIcon == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.stopDepartureCancelled;
            AppCompatTextView stopDepartureCancelled = ViewBindings.findChildViewById(view, id);
            if (stopDepartureCancelled == null) {
                break missingId;
            }
            return new StopDepartureItemBinding((LinearLayout) view, lineName, destination, liveIcon,
                    stopDeparturesDepartureTime, cancelledIcon, stopDepartureCancelled);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message. It
        // throws Resources.NotFoundException if the ID has no resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static StopDepartureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to build layout params. The view is added by hand below
        // when asked, which needs a non-null parent.
        View view = inflater.inflate(ResourceIds.LayoutIds2.stopDepartureItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}

/*
 * Holds typed references to seven views inside a FrameLayout: a plain divider View and six
 * AppCompatTextView labels. inflate builds the layout from Layout.overlayLabels, optionally
 * attaches it, and passes the new view to bind. bind looks each id up in order and throws with the
 * first missing view's resource name. The root is kept private and exposed through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Id;
import res.Layout;

public final class OverlayLabelsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Kept as a plain View, so bind does no cast on it, and any view class under Id.overlayDivider
     * satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatTextView detailText;

    private OverlayLabelsBinding(
            @NonNull FrameLayout rootView,
            @NonNull View divider,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView priceText,
            @NonNull AppCompatTextView dateText,
            @NonNull AppCompatTextView statusText,
            @NonNull AppCompatTextView detailText
    ) {
        this.rootView = rootView;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.detailText = detailText;
    }

    @NonNull
    public static OverlayLabelsBinding bind(@NonNull View root) {
        // All ids carry the overlay prefix, unlike the field names. id is reassigned before each
        // lookup, so a failure reports the view that was actually absent.
        int id = Id.overlayDivider;
        View divider = ViewBindings.findChildViewById(root, id);
        if (divider != null) {
            id = Id.overlayTitleText;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (title != null) {
                id = Id.overlaySubtitleText;
                AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                if (subtitle != null) {
                    id = Id.overlayPriceText;
                    AppCompatTextView price = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                    if (price != null) {
                        id = Id.overlayDateText;
                        AppCompatTextView date = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                        if (date != null) {
                            id = Id.overlayStatusText;
                            AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                            if (statusText != null) {
                                id = Id.overlayDetailText;
                                AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                if (detailText != null) {
                                    // The root is cast to FrameLayout only here, after all seven
                                    // views were found. A root of another class throws
                                    // ClassCastException at this point.
                                    return new OverlayLabelsBinding((FrameLayout) root, divider, title, subtitle, price, date, statusText, detailText);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    public static OverlayLabelsBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot
    ) {
        // Passing root with attachToRoot false lets the inflater take layout parameters from the
        // parent while leaving attachment to the next step. root may be null only when
        // attachToRoot is false, since addView would otherwise throw.
        View view = inflater.inflate(Layout.overlayLabels, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // bind runs on the inflated view whether or not it was attached, so the binding's root is
        // always that view, never the parent.
        return bind(view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}

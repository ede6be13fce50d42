/*
 * Binds a card-shaped list item whose root is a CardView, so callers can reach its child views
 * through public fields. inflate creates the layout from its resource and passes the new root to
 * bind. bind checks nine required children one after another, then either builds the binding or
 * throws naming the first id it could not find. The constructor looks up three more children
 * directly on the root with no check. getRoot returns the same CardView that is also exposed as
 * card.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ResourceIds;

public final class CardItemBinding implements ViewBinding {
    /**
     * Root of the bound layout, and the same object as card, since bind passes the cast view for
     * both.
     */
    private final CardView root;
    public final CardView card;
    public final AppCompatImageView iconPrimary;
    public final AppCompatImageView iconSecondary;
    public final AppCompatImageView iconTertiary;
    public final LinearLayout container;
    public final AppCompatTextView detailText;
    public final AppCompatTextView priceText;
    public final AppCompatImageView badgeIcon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    /**
     * Not looked up by bind, so this field and the two below it can be null.
     */
    public final AppCompatImageView ivErrorIcon;
    public final AppCompatImageView liveIcon;
    public final AppCompatTextView stopDeparturesDepartureTime;

    private CardItemBinding(CardView root, LinearLayout container, CardView card, AppCompatImageView iconPrimary,
            AppCompatImageView iconSecondary, AppCompatImageView iconTertiary, AppCompatTextView titleText,
            AppCompatTextView subtitleText, AppCompatTextView priceText, AppCompatImageView badgeIcon,
            AppCompatTextView detailText) {
        this.root = root;
        this.card = card;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.iconTertiary = iconTertiary;
        this.container = container;
        this.detailText = detailText;
        this.priceText = priceText;
        this.badgeIcon = badgeIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // These lookups run after the required fields are assigned and have no null check, so a
        // missing id leaves the field null instead of raising the missing-view exception.
        this.ivErrorIcon = root.findViewById(ResourceIds.ViewIds.ivErrorIcon);
        this.liveIcon = root.findViewById(ResourceIds.ViewIds.liveIcon);
        this.stopDeparturesDepartureTime = root.findViewById(ResourceIds.ViewIds.stopDeparturesDepartureTime);
    }

    /**
     * Walks the required children in a fixed order and stores each id in id before its lookup.
     * When a lookup returns null, control falls out of the nested blocks with id still naming that
     * child. For example, if the primary and secondary icons are found but the tertiary is not, id
     * holds cardIconTertiary and the exception message names it. The view must be a CardView, or
     * the cast throws ClassCastException once the container is found.
     */
    public static CardItemBinding bind(View view) {
        int id = ResourceIds.ViewIds.cardContainer;
        {
            LinearLayout container = ViewBindings.findChildViewById(view, id);
            if (container != null) {
                // The cast runs only after the container lookup succeeds, so a view lacking the
                // container fails with the missing-id exception rather than a ClassCastException.
                CardView card = (CardView) view;
                id = ResourceIds.ViewIds.cardIconPrimary;
                {
                    AppCompatImageView iconPrimary = ViewBindings.findChildViewById(view, id);
                    if (iconPrimary != null) {
                        id = ResourceIds.ViewIds.cardIconSecondary;
                        {
                            AppCompatImageView iconSecondary = ViewBindings.findChildViewById(view, id);
                            if (iconSecondary != null) {
                                id = ResourceIds.ViewIds.cardIconTertiary;
                                {
                                    AppCompatImageView iconTertiary = ViewBindings.findChildViewById(view, id);
                                    if (iconTertiary != null) {
                                        id = ResourceIds.ViewIds.cardTitleText;
                                        {
                                            AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
                                            if (titleText != null) {
                                                id = ResourceIds.ViewIds.cardSubtitleText;
                                                {
                                                    AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, id);
                                                    if (subtitleText != null) {
                                                        id = ResourceIds.ViewIds.cardPriceText;
                                                        {
                                                            AppCompatTextView priceText = ViewBindings.findChildViewById(view, id);
                                                            if (priceText != null) {
                                                                id = ResourceIds.ViewIds.cardBadgeIcon;
                                                                {
                                                                    AppCompatImageView badgeIcon = ViewBindings.findChildViewById(view, id);
                                                                    if (badgeIcon != null) {
                                                                        id = ResourceIds.ViewIds.cardDetailText;
                                                                        {
                                                                            AppCompatTextView detailText = ViewBindings.findChildViewById(view, id);
                                                                            if (detailText != null) {
                                                                                // card is passed twice, once as the private root and
                                                                                // once as the public card field.
                                                                                return new CardItemBinding(card, container, card, iconPrimary, iconSecondary, iconTertiary, titleText, subtitleText, priceText, badgeIcon, detailText);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required lookup returned null, with id still holding that child's
        // id; getResourceName turns it into the readable name used in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with the parent so layout params are generated from it, but never lets the inflater
     * attach. Attachment is done by hand below, so bind always receives the layout's own root.
     * When attachToParent is true, parent must not be null, since addView is called on it.
     */
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ResourceIds.LayoutIds2.cardItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after attachment, so a layout missing a child throws while the view is already
        // in the parent.
        return bind(view);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }
}

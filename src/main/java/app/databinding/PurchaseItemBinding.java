/*
 * Holds the views of one purchase_item row. inflate builds the row, adds it to the parent only
 * when asked, and hands the private constructor the root and four child views found by id, one of
 * them the extrasLayout container. No lookup is checked, so a missing id leaves its field null
 * instead of failing here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.R;

/** Binding for R.layout.purchase_item: a purchase row of the purchase history. */
public final class PurchaseItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView purchaseTitle;
    public final TextView routeSummaryText;
    public final TextView totalPrice;
    public final LinearLayout extrasLayout;

    private PurchaseItemBinding(LinearLayout rootView, TextView purchaseTitle, TextView routeSummaryText,
            TextView totalPrice, LinearLayout extrasLayout) {
        this.rootView = rootView;
        this.purchaseTitle = purchaseTitle;
        this.routeSummaryText = routeSummaryText;
        this.totalPrice = totalPrice;
        this.extrasLayout = extrasLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PurchaseItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and calling addView separately keeps the returned
        // view the row itself; a true attachToParent with a null parent throws from addView.
        View root = inflater.inflate(R.layout.purchase_item, parent, false);
        if (attachToParent) parent.addView(root);
        // The root is cast to LinearLayout and each child is found by id under it; a child whose
        // type differs from its field's type throws ClassCastException when passed to the
        // constructor.
        return new PurchaseItemBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.purchaseTitle),
                ViewBindings.findChildViewById(root, R.id.routeSummaryText),
                ViewBindings.findChildViewById(root, R.id.totalPrice),
                ViewBindings.findChildViewById(root, R.id.extrasLayout));
    }
}

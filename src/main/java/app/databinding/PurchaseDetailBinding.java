/*
 * Holds the views of the purchase_detail layout for one inflated copy of it. inflate builds the
 * view tree, adds it to the parent only when asked, and passes the dot and main text to the
 * private constructor, which looks up the other four text views itself. None of the six lookups is
 * checked, so a field is null whenever the layout lacks that id.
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

/**
 * Binding for R.layout.purchase_detail: a ticket line of a purchase row (a coloured dot and a text)
 * or of a purchase's details (with its discount, promo code, status and validity, hidden until set).
 */
public final class PurchaseDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View dot;
    public final TextView mainText;
    /**
     * Each of these four may be null: the constructor keeps whatever
     * ViewBindings.findChildViewById returns, so a layout without the id leaves the field null and
     * callers must check it before setting text.
     */
    public final TextView tvDiscountedPrice, tvAppliedPromoCode, status, tvValidity;

    private PurchaseDetailBinding(LinearLayout rootView, View dot, TextView mainText) {
        this.rootView = rootView;
        this.dot = dot;
        this.mainText = mainText;
        tvDiscountedPrice = ViewBindings.findChildViewById(rootView, R.id.tvDiscountedPrice);
        tvAppliedPromoCode = ViewBindings.findChildViewById(rootView, R.id.tvAppliedPromoCode);
        status = ViewBindings.findChildViewById(rootView, R.id.status);
        tvValidity = ViewBindings.findChildViewById(rootView, R.id.tvValidity);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PurchaseDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added afterwards, so root is always the layout's
        // own root view rather than the parent; with attachToParent true the parent must not be
        // null, or addView throws.
        View root = inflater.inflate(R.layout.purchase_detail, parent, false);
        if (attachToParent) parent.addView(root);
        // The cast requires the layout root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new PurchaseDetailBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.dot),
                ViewBindings.findChildViewById(root, R.id.mainText));
    }
}

package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.R;

/** Binding for R.layout.purchase_detail: a ticket line of a purchase row (a coloured dot and a text). */
public final class PurchaseDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View dot;
    public final TextView mainText;

    private PurchaseDetailBinding(LinearLayout rootView, View dot, TextView mainText) {
        this.rootView = rootView;
        this.dot = dot;
        this.mainText = mainText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PurchaseDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.purchase_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return new PurchaseDetailBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.dot),
                ViewBindings.findChildViewById(root, R.id.mainText));
    }
}

/*
 * Gives typed access to the fourteen text views of the fulfilment layout: delivery type, price,
 * refund, email addresses, postage and delivery address, paired as label and value where the names
 * show one. Both entry points end in the private constructor, which resolves every field once. The
 * lookups use ViewBindings.findChildViewById, which searches the root's descendants and returns
 * null when an id is absent. Nothing here checks the results, so a field is null for any id the
 * layout lacks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.R;

/** Binding for R.layout.fulfilment_layout: how a purchase is delivered (PurchaseDetailsFragment's stub). */
public final class FulfilmentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView type, price, tvRefundLabel, tvRefundAmount, tvEmailLabel, email, tvAdditionalEmailLabel,
            additionalEmail, tvPostageTypeLabel, tvPostageType, tvPostalPaidLabel, tvPostalPaidAmount,
            tvDeliveryAddressLabel, tvDeliveryAddress;

    private FulfilmentBinding(LinearLayout root) {
        rootView = root;
        type = ViewBindings.findChildViewById(root, R.id.type);
        price = ViewBindings.findChildViewById(root, R.id.price);
        tvRefundLabel = ViewBindings.findChildViewById(root, R.id.tvRefundLabel);
        tvRefundAmount = ViewBindings.findChildViewById(root, R.id.tvRefundAmount);
        tvEmailLabel = ViewBindings.findChildViewById(root, R.id.tvEmailLabel);
        email = ViewBindings.findChildViewById(root, R.id.email);
        tvAdditionalEmailLabel = ViewBindings.findChildViewById(root, R.id.tvAdditionalEmailLabel);
        additionalEmail = ViewBindings.findChildViewById(root, R.id.additionalEmail);
        tvPostageTypeLabel = ViewBindings.findChildViewById(root, R.id.tvPostageTypeLabel);
        tvPostageType = ViewBindings.findChildViewById(root, R.id.tvPostageType);
        tvPostalPaidLabel = ViewBindings.findChildViewById(root, R.id.tvPostalPaidLabel);
        tvPostalPaidAmount = ViewBindings.findChildViewById(root, R.id.tvPostalPaidAmount);
        tvDeliveryAddressLabel = ViewBindings.findChildViewById(root, R.id.tvDeliveryAddressLabel);
        tvDeliveryAddress = ViewBindings.findChildViewById(root, R.id.tvDeliveryAddress);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FulfilmentBinding bind(View root) {
        // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
        return new FulfilmentBinding((LinearLayout) root);
    }

    public static FulfilmentBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the layout_ attributes on the XML root are not turned into
        // layout params until the caller adds the view somewhere.
        return bind(inflater.inflate(R.layout.fulfilment_layout, null, false));
    }
}

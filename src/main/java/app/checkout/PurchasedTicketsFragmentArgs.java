package app.checkout;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/** The arguments of the order confirmation: the id of the order that was placed. */
public final class PurchasedTicketsFragmentArgs implements NavArgs {

    private final String orderId;

    private PurchasedTicketsFragmentArgs(String orderId) {
        this.orderId = orderId;
    }

    @NonNull
    public static PurchasedTicketsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        bundle.setClassLoader(PurchasedTicketsFragmentArgs.class.getClassLoader());
        return new PurchasedTicketsFragmentArgs(bundle.getString("orderId", ""));
    }

    @NonNull
    public String getOrderId() {
        return orderId;
    }
}

/*
 * Builds the navigation directions for an action that returns to the purchase ticket screen and
 * may carry an order id. A static factory creates the action object. Its chained setter stores the
 * id in a map, and getArguments copies that map into a Bundle. equals, hashCode and toString use
 * the stored id and the action id, so two actions built with the same id compare equal.
 */
package com.obvovik.payment.purchaseconfirmationflow.ui;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import paymentids.Id;

public abstract class PurchaseTicketFragmentDirections {
    @NonNull
    public static ActionPurchaseTicketFragmentToPurchaseTicketFragment actionToPurchaseTicketFragment() {
        return new ActionPurchaseTicketFragmentToPurchaseTicketFragment();
    }

    public static class ActionPurchaseTicketFragmentToPurchaseTicketFragment implements NavDirections {
        /**
         * Holds only the arguments that were set, keyed by name. Whether the key exists matters,
         * because getArguments and equals both branch on containsKey.
         */
        private final HashMap argumentValues = new HashMap();

        private ActionPurchaseTicketFragmentToPurchaseTicketFragment() {
        }

        @NonNull
        public ActionPurchaseTicketFragmentToPurchaseTicketFragment setOrderId(@NonNull String orderId) {
            // The @NonNull annotation is not checked at run time, so this explicit test keeps a
            // null out of the map.
            if (orderId == null) {
                throw new IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.");
            }
            argumentValues.put("orderId", orderId); //$NON-NLS-1$
            return this;
        }

        @NonNull
        public String getOrderId() {
            return (String) argumentValues.get("orderId"); //$NON-NLS-1$
        }

        @Override
        @IdRes
        public int getActionId() {
            return Id.action_purchaseTicketFragment_to_purchaseTicketFragment;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __outArguments = new Bundle();
            if (argumentValues.containsKey("orderId")) { //$NON-NLS-1$
                __outArguments.putString("orderId", (String) argumentValues.get("orderId")); //$NON-NLS-1$ //$NON-NLS-2$
            } else {
                // With no id set, the bundle still gets an orderId key, holding the empty string,
                // so the receiving side always finds the key.
                __outArguments.putString("orderId", ""); //$NON-NLS-1$ //$NON-NLS-2$
            }
            return __outArguments;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            //noinspection SimplifiableIfStatement
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionPurchaseTicketFragmentToPurchaseTicketFragment that = (ActionPurchaseTicketFragmentToPurchaseTicketFragment) object;
            // Key presence is compared before the value. Because setOrderId rejects null, a
            // present key always holds a non-null string.
            if (argumentValues.containsKey("orderId") != that.argumentValues.containsKey("orderId")) { //$NON-NLS-1$ //$NON-NLS-2$
                return false;
            }
            if (getOrderId() != null ? !getOrderId().equals(that.getOrderId()) : that.getOrderId() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: with no order id, the result becomes 31 * 1 + 0 = 31, and the next line
            // turns it into 961 + the action id.
            result = 31 * result + (getOrderId() != null ? getOrderId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionPurchaseTicketFragmentToPurchaseTicketFragment(actionId=" + getActionId() + "){" + "orderId=" + getOrderId() + "}";
        }
    }
}

/*
 * Holds five text views from a summary layout under a ConstraintLayout root. bind is the only
 * factory here, so the view tree must already exist before it is called. bind checks the labels in
 * order, throws with the resource name of the first one absent, and otherwise builds the binding
 * with all five set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

public final class SummaryBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * The five labels are public final and are set once by bind, which stores none of them unless
     * all five lookups return a view.
     */
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;

    /**
     * The constructor is private, so only bind can create a SummaryBinding.
     */
    private SummaryBinding(ConstraintLayout rootView, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive) {
        this.rootView = rootView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SummaryBinding bind(View rootView) {
        // Any missing view breaks out to the error below with its id.
        int id;
        missingId: {
            // The first null among the five lookups decides the error. If labelOne and labelFive
            // are both absent, labelOne's id is reported.
            id = ViewIds.labelOne;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = ViewIds.labelTwo;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = ViewIds.labelThree;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            // labelFour is read from the addressText id, not from a labelFour id. Because
            // TextInputEditText extends TextView, an input with this id would also satisfy the
            // lookup.
            id = ViewIds.addressText;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = ViewIds.labelFive;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            // The cast comes after all five lookups, so a non-ConstraintLayout root throws
            // ClassCastException only when every label was found.
            return new SummaryBinding((ConstraintLayout) rootView, labelOne, labelTwo, labelThree,
                    labelFour, labelFive);
        }
        // id still holds the id that failed, and getResourceName turns it into a readable
        // package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

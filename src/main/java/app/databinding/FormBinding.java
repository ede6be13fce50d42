/*
 * Collects the form layout's 34 child views under a LinearLayout root. They include a title and
 * help icon, four option check boxes, text inputs each paired with a TextInputLayout, address and
 * country rows, a submit button, a scroll view and several texts. inflate creates the tree, bind
 * resolves every view once in a fixed order and throws on the first absent id, and the private
 * constructor only stores the references. Callers then read the public final fields directly.
 * Nothing here queries the tree again or changes any view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.common.customviews.CustomButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import resources.LayoutIds;
import resources.ViewIds;

public final class FormBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the interface's View return type to
     * LinearLayout.
     */
    private final LinearLayout rootView;
    public final AppCompatTextView titleText;
    public final AppCompatImageView helpIcon;
    /**
     * The four option check boxes each have their own id and are each required. bind has no path
     * that leaves one of them out.
     */
    public final CheckBox optionCheckBox1;
    public final CheckBox optionCheckBox2;
    public final CheckBox optionCheckBox3;
    public final CheckBox optionCheckBox4;
    public final LinearLayout optionsLayout;
    /**
     * Each input and its wrapping layout are separate fields found by separate ids. bind does not
     * check that an input actually sits inside the layout of the same name.
     */
    public final TextInputEditText firstNameInput;
    public final TextInputEditText lastNameInput;
    public final TextInputLayout firstNameLayout;
    public final TextInputLayout lastNameLayout;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneLayout;
    public final TextView errorText;
    /**
     * Filled from the addressText id, the only input here whose id does not follow the xInput
     * naming of the others.
     */
    public final TextInputEditText addressInput;
    public final AppCompatImageView addressIcon;
    public final TextInputLayout addressLayout;
    /**
     * bind only finds the spinner. It sets no adapter or selection.
     */
    public final Spinner countrySpinner;
    public final AppCompatImageView countryIcon;
    /**
     * A ConstraintLayout found below the LinearLayout root. It is a distinct view, not the root
     * itself as in BannerBinding.
     */
    public final ConstraintLayout contentLayout;
    public final TextInputEditText zipInput;
    public final TextInputEditText cityInput;
    public final TextInputLayout zipLayout;
    public final TextInputLayout cityLayout;
    public final TextInputEditText stateInput;
    public final TextInputLayout stateLayout;
    public final CustomButton submitButton;
    public final ScrollView scrollView;
    public final AppCompatTextView headerText;
    public final AppCompatTextView footerText;
    public final TextView statusText;
    public final LinearLayout buttonsLayout;

    /**
     * The constructor is private, so a FormBinding can only come from inflate or bind, which pass
     * it nothing but non-null views.
     */
    private FormBinding(LinearLayout rootView, AppCompatTextView titleText, AppCompatImageView helpIcon, CheckBox optionCheckBox1, CheckBox optionCheckBox2, CheckBox optionCheckBox3, CheckBox optionCheckBox4, LinearLayout optionsLayout, TextInputEditText firstNameInput, TextInputEditText lastNameInput, TextInputLayout firstNameLayout, TextInputLayout lastNameLayout, TextInputEditText emailInput, TextInputLayout emailLayout, TextInputEditText phoneInput, TextInputLayout phoneLayout, TextView errorText, TextInputEditText addressInput, AppCompatImageView addressIcon, TextInputLayout addressLayout, Spinner countrySpinner, AppCompatImageView countryIcon, ConstraintLayout contentLayout, TextInputEditText zipInput, TextInputEditText cityInput, TextInputLayout zipLayout, TextInputLayout cityLayout, TextInputEditText stateInput, TextInputLayout stateLayout, CustomButton submitButton, ScrollView scrollView, AppCompatTextView headerText, AppCompatTextView footerText, TextView statusText, LinearLayout buttonsLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.helpIcon = helpIcon;
        this.optionCheckBox1 = optionCheckBox1;
        this.optionCheckBox2 = optionCheckBox2;
        this.optionCheckBox3 = optionCheckBox3;
        this.optionCheckBox4 = optionCheckBox4;
        this.optionsLayout = optionsLayout;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.errorText = errorText;
        this.addressInput = addressInput;
        this.addressIcon = addressIcon;
        this.addressLayout = addressLayout;
        this.countrySpinner = countrySpinner;
        this.countryIcon = countryIcon;
        this.contentLayout = contentLayout;
        this.zipInput = zipInput;
        this.cityInput = cityInput;
        this.zipLayout = zipLayout;
        this.cityLayout = cityLayout;
        this.stateInput = stateInput;
        this.stateLayout = stateLayout;
        this.submitButton = submitButton;
        this.scrollView = scrollView;
        this.headerText = headerText;
        this.footerText = footerText;
        this.statusText = statusText;
        this.buttonsLayout = buttonsLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the caller must place getRoot() into a
     * hierarchy itself.
     */
    public static FormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only shapes the root's layout parameters here. addView below
        // attaches it, and a true attachToParent with a null parent throws NullPointerException
        // there.
        View root = inflater.inflate(LayoutIds.form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, and its lookups search below the new root only, so an
        // attached parent's other children are never matched.
        return bind(root);
    }

    /**
     * Accepts a tree from either inflate overload or one built elsewhere. The root must be a
     * LinearLayout whose descendants carry all the ids below.
     */
    public static FormBinding bind(View rootView) {
        // Any missing view breaks out to the error below with its id.
        int id;
        // The labeled block lets each failed lookup skip the return with a single break. id is
        // left set to the failing id for the message after the block.
        missingId: {
            id = ViewIds.titleText;
            // findChildViewById is generic, so the cast happens at this assignment. A view with
            // this id but another class throws ClassCastException rather than the missing-view
            // error.
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.helpIcon;
            AppCompatImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
            if (helpIcon == null) {
                break missingId;
            }

            // Worked case: if optionCheckBox1 and optionCheckBox2 exist but optionCheckBox3 does
            // not, id stays at optionCheckBox3's id, the break fires, and the remaining lookups
            // never run.
            id = ViewIds.optionCheckBox1;
            CheckBox optionCheckBox1 = ViewBindings.findChildViewById(rootView, id);
            if (optionCheckBox1 == null) {
                break missingId;
            }

            id = ViewIds.optionCheckBox2;
            CheckBox optionCheckBox2 = ViewBindings.findChildViewById(rootView, id);
            if (optionCheckBox2 == null) {
                break missingId;
            }

            id = ViewIds.optionCheckBox3;
            CheckBox optionCheckBox3 = ViewBindings.findChildViewById(rootView, id);
            if (optionCheckBox3 == null) {
                break missingId;
            }

            id = ViewIds.optionCheckBox4;
            CheckBox optionCheckBox4 = ViewBindings.findChildViewById(rootView, id);
            if (optionCheckBox4 == null) {
                break missingId;
            }

            id = ViewIds.optionsLayout;
            LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionsLayout == null) {
                break missingId;
            }

            id = ViewIds.firstNameInput;
            TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
            if (firstNameInput == null) {
                break missingId;
            }

            id = ViewIds.lastNameInput;
            TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
            if (lastNameInput == null) {
                break missingId;
            }

            // The layouts are looked up after both name inputs, so a missing firstNameLayout is
            // reported only when firstNameInput and lastNameInput were found.
            id = ViewIds.firstNameLayout;
            TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstNameLayout == null) {
                break missingId;
            }

            id = ViewIds.lastNameLayout;
            TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (lastNameLayout == null) {
                break missingId;
            }

            id = ViewIds.emailInput;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = ViewIds.emailLayout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = ViewIds.phoneInput;
            TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = ViewIds.phoneLayout;
            TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = ViewIds.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            // addressInput comes from the addressText id. SummaryBinding reads the same id into a
            // TextView, which a TextInputEditText also satisfies.
            id = ViewIds.addressText;
            TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }

            id = ViewIds.addressIcon;
            AppCompatImageView addressIcon = ViewBindings.findChildViewById(rootView, id);
            if (addressIcon == null) {
                break missingId;
            }

            id = ViewIds.addressLayout;
            TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }

            id = ViewIds.countrySpinner;
            Spinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
            if (countrySpinner == null) {
                break missingId;
            }

            id = ViewIds.countryIcon;
            AppCompatImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
            if (countryIcon == null) {
                break missingId;
            }

            // contentLayout is searched for like any descendant. Its children, such as zipInput,
            // are found by their own ids from the root and not through this view.
            id = ViewIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.zipInput;
            TextInputEditText zipInput = ViewBindings.findChildViewById(rootView, id);
            if (zipInput == null) {
                break missingId;
            }

            id = ViewIds.cityInput;
            TextInputEditText cityInput = ViewBindings.findChildViewById(rootView, id);
            if (cityInput == null) {
                break missingId;
            }

            id = ViewIds.zipLayout;
            TextInputLayout zipLayout = ViewBindings.findChildViewById(rootView, id);
            if (zipLayout == null) {
                break missingId;
            }

            id = ViewIds.cityLayout;
            TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
            if (cityLayout == null) {
                break missingId;
            }

            id = ViewIds.stateInput;
            TextInputEditText stateInput = ViewBindings.findChildViewById(rootView, id);
            if (stateInput == null) {
                break missingId;
            }

            id = ViewIds.stateLayout;
            TextInputLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = ViewIds.submitButton;
            // The found view must be a CustomButton or a subclass of it. A plain Button with this
            // id fails the assignment cast.
            CustomButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = ViewIds.scrollView;
            // The ScrollView is required like the others, and the views it contains are still
            // found by id from the root.
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.headerText;
            AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            // BannerBinding and DialogBinding use the footerText id too. Each bind searches only
            // under its own root, so the shared id does not mix the layouts.
            id = ViewIds.footerText;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = ViewIds.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ViewIds.buttonsLayout;
            // This is the last lookup, so its absence is reported only when all 33 earlier views
            // were found.
            LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all 34 lookups succeed. A root of
            // another class fails here with ClassCastException.
            return new FormBinding((LinearLayout) rootView, titleText, helpIcon, optionCheckBox1,
                    optionCheckBox2, optionCheckBox3, optionCheckBox4, optionsLayout,
                    firstNameInput, lastNameInput, firstNameLayout, lastNameLayout, emailInput,
                    emailLayout, phoneInput, phoneLayout, errorText, addressInput, addressIcon,
                    addressLayout, countrySpinner, countryIcon, contentLayout, zipInput, cityInput,
                    zipLayout, cityLayout, stateInput, stateLayout, submitButton, scrollView,
                    headerText, footerText, statusText, buttonsLayout);
        }
        // Example: with phoneLayout missing, id holds phoneLayout's id, and the message ends with
        // that id's package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

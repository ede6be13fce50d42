/*
 * Binds the login form layout. It holds ten views directly: save and cancel buttons, name and
 * email labels, and name, email and phone inputs each with a TextInputLayout. It also holds an
 * included sub-layout wrapped in its own IncludedContactBinding. There is only a three-argument
 * inflate, so callers always state the parent and whether to attach. bind resolves the ten views
 * in order, then binds the included view, then casts the root to LinearLayout and builds the
 * object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import resources.LayoutIds;
import resources.ViewIds;

public final class LoginFormBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatButton saveButton;
    public final TextView nameLabel;
    public final TextView emailLabel;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneLayout;
    public final AppCompatButton cancelButton;
    /**
     * Holds the binding object created from the included view rather than the View itself.
     */
    public final IncludedContactBinding includedContact;

    private LoginFormBinding(LinearLayout rootView, AppCompatButton saveButton, TextView nameLabel, TextView emailLabel, TextInputEditText nameInput, TextInputLayout nameLayout, TextInputEditText emailInput, TextInputLayout emailLayout, TextInputEditText phoneInput, TextInputLayout phoneLayout, AppCompatButton cancelButton, IncludedContactBinding includedContact) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.nameLabel = nameLabel;
        this.emailLabel = emailLabel;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.cancelButton = cancelButton;
        this.includedContact = includedContact;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument overload here, so a caller without a parent passes null and false
     * explicitly. Passing null with true throws NullPointerException at addView.
     */
    public static LoginFormBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.loginForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // All lookups, including those for the included layout, start from the new root, whether
        // or not it was attached.
        return bind(root);
    }

    public static LoginFormBinding bind(View rootView) {
        // Any missing view breaks out to the error below with its id.
        int id;
        missingId: {
            // Lookups run in this order. The error names the first id not found, such as
            // saveButton's id when both buttons are absent.
            id = ViewIds.saveButton;
            AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = ViewIds.nameLabel;
            TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }

            id = ViewIds.emailLabel;
            TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
            if (emailLabel == null) {
                break missingId;
            }

            id = ViewIds.nameInput;
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = ViewIds.nameLayout;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            // Email and phone use the loginEmail and loginPhone ids, not the emailInput and
            // phoneInput ids that FormBinding reads, though the fields here keep the shorter
            // names.
            id = ViewIds.loginEmailInput;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = ViewIds.loginEmailLayout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = ViewIds.loginPhoneInput;
            TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = ViewIds.loginPhoneLayout;
            TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = ViewIds.cancelButton;
            AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = ViewIds.includedContact;
            // Fetched as a plain View because its class depends on the included layout's root.
            // Only its presence is checked here before it is passed on.
            View includedContact = ViewBindings.findChildViewById(rootView, id);
            if (includedContact == null) {
                break missingId;
            }
            // This runs only after all ten direct views are found. Any exception the nested bind
            // throws propagates unchanged to the caller of this bind.
            IncludedContactBinding binding_includedContact = IncludedContactBinding.bind(includedContact);

            // The root is cast to LinearLayout last. A root of another class fails here even
            // though every child was found.
            return new LoginFormBinding((LinearLayout) rootView, saveButton, nameLabel, emailLabel,
                    nameInput, nameLayout, emailInput, emailLayout, phoneInput, phoneLayout,
                    cancelButton, binding_includedContact);
        }
        // Names only ids looked up in this method. A failure inside the nested bind never reaches
        // this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

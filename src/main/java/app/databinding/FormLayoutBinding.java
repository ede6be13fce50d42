/*
 * Gives typed access to a form layout whose LinearLayout root holds six text inputs, each with its
 * own TextInputLayout, plus buttons, labels, a spinner, icons, a barrier, a content container and
 * a nested contact section. inflate creates the tree from LayoutIds.formLayout and passes it to
 * bind. bind can also wrap a tree that already exists. bind resolves every child by ID in one
 * fixed sequence, builds the nested IncludedContactBinding from one of them, and passes them all
 * to the private constructor. It throws on the first ID it cannot find, so no instance is ever
 * built from a partly matched tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ids.LayoutIds;
import ids.ViewIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for the form layout.
 */
public final class FormLayoutBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type narrows the ViewBinding contract
     * to LinearLayout, so callers get the concrete root type without a cast.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final TextView headerText;

    /**
     * Holds the constraint Barrier found under ViewIds.barrier; like the other fields, it is set
     * once in the constructor and never reassigned.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * Each numbered input and its TextInputLayout are separate fields that bind looks up by their
     * own IDs, so neither is obtained from the other, and a layout change must keep both IDs
     * present.
     */
    @NonNull
    public final TextInputEditText firstInput;

    @NonNull
    public final TextInputLayout firstInputLayout;

    @NonNull
    public final TextInputEditText secondInput;

    @NonNull
    public final TextInputLayout secondInputLayout;

    @NonNull
    public final TextInputEditText thirdInput;

    @NonNull
    public final TextInputLayout thirdInputLayout;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextInputEditText fourthInput;

    @NonNull
    public final TextInputLayout fourthInputLayout;

    @NonNull
    public final TextInputEditText fifthInput;

    /**
     * Filled from ViewIds.inputIcon, not from an ID named icon, so renaming or removing that ID in
     * the layout breaks bind.
     */
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextInputLayout fifthInputLayout;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final AppCompatImageView arrowIcon;

    /**
     * Filled from ViewIds.formContent; it is a ConstraintLayout nested under the LinearLayout
     * root, not the root itself.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextInputEditText sixthInput;

    @NonNull
    public final TextInputLayout sixthInputLayout;

    @NonNull
    public final AppCompatButton cancelButton;

    /**
     * Filled by binding the child found under ViewIds.toolbar, so the contact section's binding
     * depends on that ID staying in the form layout.
     */
    @NonNull
    public final IncludedContactBinding includedSection;

    /**
     * The parameter order must match the argument order at the end of bind exactly. Several
     * parameters share a type, such as the six TextInputEditText and six TextInputLayout pairs, so
     * a swapped argument still compiles and silently binds the wrong view.
     */
    private FormLayoutBinding(@NonNull LinearLayout root,
                              @NonNull AppCompatButton submitButton,
                              @NonNull TextView headerText,
                              @NonNull Barrier barrier,
                              @NonNull TextInputEditText firstInput,
                              @NonNull TextInputLayout firstInputLayout,
                              @NonNull TextInputEditText secondInput,
                              @NonNull TextInputLayout secondInputLayout,
                              @NonNull TextInputEditText thirdInput,
                              @NonNull TextInputLayout thirdInputLayout,
                              @NonNull TextView label,
                               @NonNull TextInputEditText fourthInput,
                               @NonNull TextInputLayout fourthInputLayout,
                              @NonNull TextInputEditText fifthInput,
                              @NonNull AppCompatImageView icon,
                              @NonNull TextInputLayout fifthInputLayout,
                              @NonNull Spinner spinner,
                              @NonNull AppCompatImageView arrowIcon,
                              @NonNull ConstraintLayout content,
                              @NonNull TextInputEditText sixthInput,
                              @NonNull TextInputLayout sixthInputLayout,
                              @NonNull AppCompatButton cancelButton,
                              @NonNull IncludedContactBinding includedSection) {
        this.root = root;
        this.submitButton = submitButton;
        this.headerText = headerText;
        this.barrier = barrier;
        this.firstInput = firstInput;
        this.firstInputLayout = firstInputLayout;
        this.secondInput = secondInput;
        this.secondInputLayout = secondInputLayout;
        this.thirdInput = thirdInput;
        this.thirdInputLayout = thirdInputLayout;
        this.label = label;
        this.fourthInput = fourthInput;
        this.fourthInputLayout = fourthInputLayout;
        this.fifthInput = fifthInput;
        this.icon = icon;
        this.fifthInputLayout = fifthInputLayout;
        this.spinner = spinner;
        this.arrowIcon = arrowIcon;
        this.content = content;
        this.sixthInput = sixthInput;
        this.sixthInputLayout = sixthInputLayout;
        this.cancelButton = cancelButton;
        this.includedSection = includedSection;
    }

    /**
     * Returns the same LinearLayout that was passed to bind, so callers can hand it to
     * setContentView or add it to a container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The parent only supplies layout params here because attach is false. It is attached by
        // hand below, which throws if attachToParent is true and parent is null.
        View view = inflater.inflate(LayoutIds.formLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Whether attached or not, the result goes through the same bind path, so inflate and bind
        // apply identical checks.
        return bind(view);
    }

    @NonNull
    public static FormLayoutBinding bind(@NonNull View view) {
        // Holds the ID of the current lookup, so that if the lookup returns null the exception
        // message can resolve and show that ID's resource name.
        int viewId;

        // The lookups run in declaration order, so when several views are missing, only the first
        // one in this sequence is reported.
        viewId = ViewIds.submitButton;
        AppCompatButton submitButton = ViewBindings.findChildViewById(view, viewId);
        if (submitButton == null) {
            // Calling getResourceName for a missing view turns the numeric ID into its readable
            // resource name, which makes the failing layout entry easy to find.
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.headerText;
        TextView headerText = ViewBindings.findChildViewById(view, viewId);
        if (headerText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // A constraint Barrier is itself a View, so it is found by ID like any widget.
        viewId = ViewIds.barrier;
        Barrier barrier = ViewBindings.findChildViewById(view, viewId);
        if (barrier == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.firstInput;
        TextInputEditText firstInput = ViewBindings.findChildViewById(view, viewId);
        if (firstInput == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.firstInputLayout;
        TextInputLayout firstInputLayout = ViewBindings.findChildViewById(view, viewId);
        if (firstInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.secondInput;
        TextInputEditText secondInput = ViewBindings.findChildViewById(view, viewId);
        if (secondInput == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.secondInputLayout;
        TextInputLayout secondInputLayout = ViewBindings.findChildViewById(view, viewId);
        if (secondInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.thirdInput;
        TextInputEditText thirdInput = ViewBindings.findChildViewById(view, viewId);
        if (thirdInput == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.thirdInputLayout;
        TextInputLayout thirdInputLayout = ViewBindings.findChildViewById(view, viewId);
        if (thirdInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.label;
        TextView label = ViewBindings.findChildViewById(view, viewId);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.fourthInput;
        TextInputEditText fourthInput = ViewBindings.findChildViewById(view, viewId);
        if (fourthInput == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.fourthInputLayout;
        TextInputLayout fourthInputLayout = ViewBindings.findChildViewById(view, viewId);
        if (fourthInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.fifthInput;
        TextInputEditText fifthInput = ViewBindings.findChildViewById(view, viewId);
        if (fifthInput == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // The field is named icon but is looked up under inputIcon; keep the two in step when
        // editing the layout.
        viewId = ViewIds.inputIcon;
        AppCompatImageView icon = ViewBindings.findChildViewById(view, viewId);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.fifthInputLayout;
        TextInputLayout fifthInputLayout = ViewBindings.findChildViewById(view, viewId);
        if (fifthInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // Spinner is the platform widget, so any adapter or selection state is set by the caller
        // after binding.
        viewId = ViewIds.spinner;
        Spinner spinner = ViewBindings.findChildViewById(view, viewId);
        if (spinner == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.arrowIcon;
        AppCompatImageView arrowIcon = ViewBindings.findChildViewById(view, viewId);
        if (arrowIcon == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // The nested container is found under formContent; its ConstraintLayout type is fixed by
        // this assignment.
        viewId = ViewIds.formContent;
        ConstraintLayout content = ViewBindings.findChildViewById(view, viewId);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.sixthInput;
        TextInputEditText sixthInput = ViewBindings.findChildViewById(view, viewId);
        if (sixthInput == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.sixthInputLayout;
        TextInputLayout sixthInputLayout = ViewBindings.findChildViewById(view, viewId);
        if (sixthInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.cancelButton;
        AppCompatButton cancelButton = ViewBindings.findChildViewById(view, viewId);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // The view that holds the nested contact layout carries the toolbar ID. It is fetched as a
        // plain View because its own binding, not this class, decides the concrete type it needs.
        viewId = ViewIds.toolbar;
        View includedSectionView = ViewBindings.findChildViewById(view, viewId);
        if (includedSectionView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }
        // The nested binding is built only after its host view has passed the null check above, so
        // IncludedContactBinding.bind is never given null from here.
        IncludedContactBinding includedSection = IncludedContactBinding.bind(includedSectionView);

        // The root is cast to LinearLayout, so bind throws ClassCastException if it is given a
        // view of another type, even when every child ID is present.
        return new FormLayoutBinding((LinearLayout) view, submitButton, headerText, barrier,
            firstInput, firstInputLayout, secondInput, secondInputLayout, thirdInput, thirdInputLayout, label,
                fourthInput, fourthInputLayout, fifthInput, icon, fifthInputLayout, spinner, arrowIcon, content,
                sixthInput, sixthInputLayout, cancelButton, includedSection);
    }
}

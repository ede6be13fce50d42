/*
 * Inflates the journey time dialog and collects its eight child views in the constructor; the
 * layout's root must be a LinearLayout, since the constructor casts it before any lookup.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the journey time dialog: departure/arrival tabs, the now/+30/+60 choices, the
 * date and time picker, and its dismiss and confirm buttons.
 */
public final class DialogCustomTimeSelectionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final RadioGroup radioGroup;
    public final RadioButton nowButton;
    public final RadioButton addThirtyButton;
    public final RadioButton addSixtyButton;
    public final SingleDateAndTimePicker datePicker;
    public final Button dismissButton;
    public final Button confirmButton;

    private DialogCustomTimeSelectionBinding(View root) {
        // Throws ClassCastException if the layout's root is another view type, before any child is
        // looked up.
        rootView = (LinearLayout) root;
        // Each findViewById searches the root and its descendants; the result's type is inferred
        // from the field it is assigned to.
        tabLayout = root.findViewById(R.id.timeTabs);
        radioGroup = root.findViewById(R.id.timeChoices);
        nowButton = root.findViewById(R.id.timeNow);
        addThirtyButton = root.findViewById(R.id.timeAddThirty);
        addSixtyButton = root.findViewById(R.id.timeAddSixty);
        // A library view; the chosen date and time are read from it, as the binding keeps no value
        // of its own.
        datePicker = root.findViewById(R.id.timePicker);
        dismissButton = root.findViewById(R.id.timeDismiss);
        confirmButton = root.findViewById(R.id.timeConfirm);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomTimeSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so root is the dialog view itself; with attach true the
        // inflater would return the parent.
        View root = inflater.inflate(R.layout.dialog_custom_time_selection, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogCustomTimeSelectionBinding(root);
    }
}

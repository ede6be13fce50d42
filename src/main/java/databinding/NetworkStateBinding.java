/*
 * Binds a status row holding a loading spinner, info text and an info icon. inflate creates the
 * row, and the private constructor resolves the three fields once with findViewById. The lookups
 * are unchecked, so a field is null for any id the layout lacks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvovik.R;

/** Binding for the earlier/later journeys row of the journey search (layout network_state). */
public final class NetworkStateBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ProgressBar loadingProgressBar;
    public final TextView infoText;
    public final ImageView infoTextIcon;

    private NetworkStateBinding(View root) {
        // Throws ClassCastException unless the row's root is a LinearLayout.
        rootView = (LinearLayout) root;
        loadingProgressBar = root.findViewById(R.id.loadingProgressBar);
        infoText = root.findViewById(R.id.infoText);
        infoTextIcon = root.findViewById(R.id.infoTextIcon);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NetworkStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps its layout params. attachToParent true
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.network_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new NetworkStateBinding(root);
    }
}

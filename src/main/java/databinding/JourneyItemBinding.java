/*
 * Binds one journey search result row as typed fields: its time, duration, price and first stop,
 * the legs list, the alert and status views, and the provider caption and logo. inflate creates
 * the row and passes it to the private constructor, which resolves every field once with
 * findViewById. A row adapter can then fill in data without repeating lookups. The lookups are
 * unchecked, so a field is null for any id the layout lacks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvovik.R;

/** Binding for a journey search result row (layout journey_item). */
public final class JourneyItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatTextView time;
    public final AppCompatTextView duration;
    public final AppCompatTextView price;
    public final AppCompatTextView firstStop;
    public final RecyclerView legsRecycler;
    public final AppCompatImageView alertImageView;
    public final AppCompatTextView statusText;
    public final AppCompatTextView cancelled;
    public final AppCompatTextView delayed;
    public final AppCompatTextView providerCaptionTv;
    public final AppCompatImageView providerLogoIv;

    private JourneyItemBinding(View root) {
        // The cast requires the row's root to be a LinearLayout; otherwise it throws
        // ClassCastException.
        rootView = (LinearLayout) root;
        time = root.findViewById(R.id.time);
        duration = root.findViewById(R.id.duration);
        price = root.findViewById(R.id.price);
        firstStop = root.findViewById(R.id.firstStop);
        legsRecycler = root.findViewById(R.id.legsRecycler);
        alertImageView = root.findViewById(R.id.alertImageView);
        statusText = root.findViewById(R.id.statusText);
        cancelled = root.findViewById(R.id.cancelled);
        delayed = root.findViewById(R.id.delayed);
        providerCaptionTv = root.findViewById(R.id.providerCaptionTv);
        providerLogoIv = root.findViewById(R.id.providerLogoIv);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JourneyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent's layout params apply to the
        // row. With attachToParent true the row is then added by hand, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.journey_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new JourneyItemBinding(root);
    }
}

// Stand-in for the AndroidX data-binding adapters (not served here): only the members this app calls.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/** View attribute setter used by the bindings' executeBindings. */
public final class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    /** Sets (or, with null, removes) the view's background drawable. */
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}

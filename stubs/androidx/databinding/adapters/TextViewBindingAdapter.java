// Stand-in for the AndroidX data-binding adapters (not served here): only the members this app calls.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

/** Text setter used by the bindings' executeBindings. */
public final class TextViewBindingAdapter {

    private TextViewBindingAdapter() {
    }

    /**
     * Sets the text unless the view already shows the same text, so a rebind with unchanged data
     * keeps the cursor, selection and layout. null and "" count as the same. Spanned text is
     * compared with equals so a change of spans is still applied.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence current = view.getText();
        if (text == current) {
            return;
        }
        boolean newEmpty = text == null || text.length() == 0;
        boolean oldEmpty = current == null || current.length() == 0;
        if (newEmpty && oldEmpty) {
            return;
        }
        if (!newEmpty && !oldEmpty) {
            if (text instanceof Spanned) {
                if (text.equals(current)) {
                    return;
                }
            } else if (text.toString().contentEquals(current)) {
                return;
            }
        }
        view.setText(text);
    }
}

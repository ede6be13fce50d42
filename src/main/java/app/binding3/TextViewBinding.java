/*
 * Wraps a layout whose root is itself a text view, so there are no children to look up; the same
 * view is stored as both root and textView.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class TextViewBinding implements ViewBinding {
    private final AppCompatTextView textRoot;
    public final AppCompatTextView textView;

    private TextViewBinding(AppCompatTextView textRoot, AppCompatTextView textView) {
        this.textRoot = textRoot;
        this.textView = textView;
    }

    public static TextViewBinding bind(@NonNull View view) {
        // Checks before the cast despite the NonNull annotation, so a null view gives
        // NullPointerException with the message rootView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // Any view that is not an AppCompatTextView throws ClassCastException here.
        AppCompatTextView textView = (AppCompatTextView) view;
        return new TextViewBinding(textView, textView);
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return textRoot;
    }
}

/*
 * Extends the dismissal listener with a click callback that carries a String value, while keeping
 * the inherited no-argument click, dismiss and checkbox defaults. The nested static helpers
 * forward each call to the parent's helpers, whose bodies are empty, so calling them has no
 * effect.
 */
package com.obvovik.core.common.dialog.model;

import com.obvovik.core.common.listener.DialogDismissedListener;

import org.jetbrains.annotations.NotNull;

public interface DialogValueListener extends DialogDismissedListener {
    /**
     * The only abstract method in the hierarchy, so a lambda can implement this interface; it
     * overloads the inherited no-argument positiveButtonClicked rather than replacing it.
     */
    void positiveButtonClicked(@NotNull String value);

    final class DefaultImpls {
        public static void checkboxChecked(@NotNull DialogValueListener dialogValueListener, boolean checked) {
            DialogDismissedListener.DefaultImpls.checkboxChecked(dialogValueListener, checked);
        }

        public static void dialogDismissed(@NotNull DialogValueListener dialogValueListener) {
            DialogDismissedListener.DefaultImpls.dialogDismissed(dialogValueListener);
        }

        public static void negativeButtonClicked(@NotNull DialogValueListener dialogValueListener) {
            DialogDismissedListener.DefaultImpls.negativeButtonClicked(dialogValueListener);
        }

        public static void positiveButtonClicked(@NotNull DialogValueListener dialogValueListener) {
            DialogDismissedListener.DefaultImpls.positiveButtonClicked(dialogValueListener);
        }
    }
}

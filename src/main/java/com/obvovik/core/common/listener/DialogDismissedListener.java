/*
 * Callbacks for dialog dismissal, button clicks and checkbox toggles, each with an empty default
 * body so an implementor overrides only the events it needs. The nested static helpers take the
 * listener as an explicit argument and also do nothing; DialogValueListener's helpers delegate to
 * them.
 */
package com.obvovik.core.common.listener;

import org.jetbrains.annotations.NotNull;

public interface DialogDismissedListener {
    default void dialogDismissed() {
    }

    default void positiveButtonClicked() {
    }

    default void negativeButtonClicked() {
    }

    default void checkboxChecked(boolean checked) {
    }

    final class DefaultImpls {
        public static void dialogDismissed(@NotNull DialogDismissedListener dialogDismissedListener) {
        }

        public static void positiveButtonClicked(@NotNull DialogDismissedListener dialogDismissedListener) {
        }

        public static void negativeButtonClicked(@NotNull DialogDismissedListener dialogDismissedListener) {
        }

        public static void checkboxChecked(@NotNull DialogDismissedListener dialogDismissedListener, boolean checked) {
        }
    }
}

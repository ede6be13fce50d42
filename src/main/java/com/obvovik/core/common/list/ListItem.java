package com.obvovik.core.common.list;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * List row built from a layout resource, with swipe settings inherited from Swipible.
 */
public interface ListItem extends Swipible {

    @LayoutRes
    int getLayoutRes();

    /**
     * Each default delegates to Swipible.DefaultImpls: swipable, with white delete text on red.
     */
    final class DefaultImpls {
        @ColorRes
        public static int backgroundColor(@NotNull ListItem item) {
            return Swipible.DefaultImpls.backgroundColor(item);
        }

        public static boolean isSwipable(@NotNull ListItem item) {
            return Swipible.DefaultImpls.isSwipable(item);
        }

        @StringRes
        public static Integer text(@NotNull ListItem item) {
            return Swipible.DefaultImpls.text(item);
        }

        @ColorRes
        public static int textColor(@NotNull ListItem item) {
            return Swipible.DefaultImpls.textColor(item);
        }

        @DimenRes
        public static int textSize(@NotNull ListItem item) {
            return Swipible.DefaultImpls.textSize(item);
        }
    }
}

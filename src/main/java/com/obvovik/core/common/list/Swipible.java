package com.obvovik.core.common.list;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;

import com.obvovik.core.R;

import org.jetbrains.annotations.NotNull;

/**
 * Text, colours and text size for a row's swipe action, plus whether swiping is allowed.
 */
public interface Swipible {

    boolean isSwipable();

    @StringRes
    Integer text();

    @ColorRes
    int textColor();

    @ColorRes
    int backgroundColor();

    @DimenRes
    int textSize();

    /**
     * Defaults: every item is swipable and shows the delete string in white on red.
     */
    final class DefaultImpls {

        @StringRes
        public static Integer text(@NotNull Swipible swipible) {
            return R.string.delete;
        }

        @ColorRes
        public static int textColor(@NotNull Swipible swipible) {
            return R.color.white;
        }

        @ColorRes
        public static int backgroundColor(@NotNull Swipible swipible) {
            return R.color.red;
        }

        @DimenRes
        public static int textSize(@NotNull Swipible swipible) {
            return R.dimen.primary_text_caption1;
        }

        public static boolean isSwipable(@NotNull Swipible swipible) {
            return true;
        }
    }
}

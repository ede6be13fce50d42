/*
 * Gives a static shortcut that builds an Android BlendModeColorFilter from a color int and a
 * BlendMode.
 */
package com.obvovik.core.common.customviews;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public abstract class BlendModeFilters {

    public static BlendModeColorFilter createColorFilter(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }
}

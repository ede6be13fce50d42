/*
 * Holds a single static method, noOp, that returns without doing anything.
 */
package com.obvovik.core.common.customviews;

public abstract class CustomViewHelper {
    public static void noOp() {
        return;
    }
}

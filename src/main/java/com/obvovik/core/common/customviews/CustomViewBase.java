/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.obvovik.core.common.customviews;

public abstract class CustomViewBase {
}

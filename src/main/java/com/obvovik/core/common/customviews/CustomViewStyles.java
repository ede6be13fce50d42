/*
 * Declares an empty abstract class that defines no fields or methods.
 */
package com.obvovik.core.common.customviews;

public abstract class CustomViewStyles {
}

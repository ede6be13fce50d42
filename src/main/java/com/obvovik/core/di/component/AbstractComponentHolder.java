/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.obvovik.core.di.component;

public abstract class AbstractComponentHolder {

}

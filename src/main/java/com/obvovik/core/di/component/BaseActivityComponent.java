/*
 * Narrows BaseComponent so its injection target must be a BaseAppCompatActivity subtype.
 */
package com.obvovik.core.di.component;

import com.obvovik.core.base.BaseAppCompatActivity;

public interface BaseActivityComponent<T extends BaseAppCompatActivity<?>> extends BaseComponent<T> {

}

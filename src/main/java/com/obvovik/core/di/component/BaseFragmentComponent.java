/*
 * Narrows BaseComponent so its injection target must be an AndroidX Fragment subtype.
 */
package com.obvovik.core.di.component;

import androidx.fragment.app.Fragment;

public interface BaseFragmentComponent<T extends Fragment> extends BaseComponent<T> {

}

/*
 * Declares one generic method that receives a target of type T.
 */
package com.obvovik.core.di.component;

public interface BaseComponent<T> {

    void inject(T activityFragment);

}

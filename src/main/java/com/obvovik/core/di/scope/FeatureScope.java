/*
 * Declares a runtime-retained javax.inject scope annotation, usable on components and bindings.
 */
package com.obvovik.core.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@javax.inject.Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FeatureScope {
}

/*
 * Lets any Activity reach the app-wide CoreComponent through its application context.
 */
package com.obvovik.core.base

import android.app.Activity
import com.obvovik.core.di.component.CoreComponent

fun Activity.coreComponent(): CoreComponent = BaseApplication.coreComponent(this)

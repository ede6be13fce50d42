package com.obvovik.core.base

import android.content.Context
import com.obvovik.core.di.component.CoreComponent

/**
 * The application's core graph, reached from any Context of this app (an Activity, a Fragment's
 * context or the Application itself).
 */
fun coreComponent(context: Context): CoreComponent = BaseApplication.coreComponent(context)

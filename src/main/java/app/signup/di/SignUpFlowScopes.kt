package app.signup.di

import javax.inject.Scope

/**
 * Scope of the sign-up screen's component: one instance for each SignUpActivity.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SignUpFlowScopes

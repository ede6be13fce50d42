/*
 * Holds whether a user is verified and whether they are new; isNew defaults to false.
 */
package com.obvovik.core.domain.model

data class UserStatus(val verified:Boolean, val isNew:Boolean = false)

/*
 * A Throwable subtype with no members, identified purely by its type.
 */
package com.obvovik.core.user.data.error;

public final class UserAlreadyExistsError extends Throwable {
}

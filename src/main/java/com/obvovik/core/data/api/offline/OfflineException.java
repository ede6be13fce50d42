/*
 * Checked exception with no fields or constructors of its own, so callers can tell it apart only
 * by its type.
 */
package com.obvovik.core.data.api.offline;

public final class OfflineException extends Exception {
}

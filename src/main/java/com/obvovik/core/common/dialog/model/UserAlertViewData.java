/*
 * Marker interface with no members; implementing it only tags a type as alert view data.
 */
package com.obvovik.core.common.dialog.model;

public interface UserAlertViewData {
}
